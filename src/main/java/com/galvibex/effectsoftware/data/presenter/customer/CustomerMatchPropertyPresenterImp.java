/*
 * Loads properties matched to a customer through loadBoroughList and reports them to a view. The
 * contract method delivers to the presenter's attached mView, which is read again when the
 * response arrives. The extra overload takes the view as an argument and uses it for both the
 * subscriber and the callback, so results can go to a view other than the attached one. Both paths
 * tag the subscription with LOAD_MATCH_PROPERTY_CHANNEL and add it to mSubscriptions.
 */
package com.galvibex.effectsoftware.data.presenter.customer;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.customer.CustomerMatchPropertyContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMatchPropertyInfo;
import com.galvibex.effectsoftware.data.presenter.BaseDefaultSubscribe;
import com.galvibex.effectsoftware.data.request.customer.CustomerMatchPropertyRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

public class CustomerMatchPropertyPresenterImp extends AbsBasePresenter<CustomerMatchPropertyContract.ICustomerMatchPropertyView> implements CustomerMatchPropertyContract.ICustomerMatchPropertyPresenter {


    /**
     * This tag is defined here rather than in CustomerPresentChannel, and both overloads pass it
     * to BaseDefaultSubscribe.
     */
    public static final String LOAD_MATCH_PROPERTY_CHANNEL = "LOAD_MATCH_PROPERTY_CHANNEL";

    @Override
    public void doLoadMatchProperty(CustomerMatchPropertyRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadBoroughList(request).subscribe(new BaseDefaultSubscribe<CustomerMatchPropertyInfo>(mView, LOAD_MATCH_PROPERTY_CHANNEL) {
            @Override
            public void onNext(CustomerMatchPropertyInfo customerMatchPropertyInfo) {
                if (CustomerMatchPropertyPresenterImp.this.mView != null) {
                    CustomerMatchPropertyPresenterImp.this.mView.onLoadMatchPropertySuccess(customerMatchPropertyInfo);
                }
            }
        }));
    }

    public void doLoadMatchProperty(CustomerMatchPropertyRequest request, final CustomerMatchPropertyContract.ICustomerMatchPropertyView customerMatchPropertyView) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadBoroughList(request).
                subscribe(new BaseDefaultSubscribe<CustomerMatchPropertyInfo>(customerMatchPropertyView, LOAD_MATCH_PROPERTY_CHANNEL) {
                    @Override
                    public void onNext(CustomerMatchPropertyInfo customerMatchPropertyInfo) {
                        // The view is a final parameter captured at call time, so this check
                        // guards only against a null argument. The mView check above, by contrast,
                        // sees changes made after the call.
                        if (customerMatchPropertyView != null) {
                            customerMatchPropertyView.onLoadMatchPropertySuccess(customerMatchPropertyInfo);
                        }
                    }
                }));
    }
}
