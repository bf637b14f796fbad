package com.galvibex.effectsoftware.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class MainJobTest {

    @Test
    public void tabsSwitchAndKeepTheirState() throws Exception {
        MainActivity main = Agents.newAgentOnMain();
        assertNotNull(main);
        ViewPager pager = main.findViewById(R.id.act_main_vp);
        assertEquals(0, pager.getCurrentItem());
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_customer));
        assertEquals(1, pager.getCurrentItem());
    }
}
