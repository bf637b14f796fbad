package com.galvibex.effectsoftware.customer;

import static org.junit.Assert.assertNotNull;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CustomerListJobTest {

    @Test
    public void probe() throws Exception {
        MainActivity main = Accounts.newAgentOnMain();
        assertNotNull(main);
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_customer));
        Host.advance(1000);
        Host.tap(main.findViewById(R.id.customer_add_customer_tv));
        Object next = Host.next();
        System.out.println("NEXT " + next);
    }
}
