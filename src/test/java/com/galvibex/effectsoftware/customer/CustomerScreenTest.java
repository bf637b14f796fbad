package com.galvibex.effectsoftware.customer;

import com.galvibex.effectsoftware.data.model.CustomerModel;

import org.junit.Before;

/** Tests of the screens that share the customer model (the detail and those it opens). */
abstract class CustomerScreenTest {

    /**
     * Each test as in a new app process: the screens of the test before are never destroyed here, so the
     * customer model they shared (reset by the detail's onDestroy) is dropped.
     */
    @Before
    public void dropTheCustomerModel() {
        CustomerModel.getInstance().destroy();
    }
}
