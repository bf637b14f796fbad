package com.galvibex.effectsoftware.customer;

import static org.junit.Assert.assertNotNull;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.act.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CustomerListJobTest {

    @Test
    public void probe() throws Exception {
        MainActivity main = Agents.signUp(Agents.freshPhone());
        assertNotNull(main);
    }
}
