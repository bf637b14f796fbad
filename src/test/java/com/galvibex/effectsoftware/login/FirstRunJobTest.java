/*
 * Checks the first launch and a later launch of the app. On the first launch the splash screen
 * finishes after two seconds and leads to a three-page guide whose start button, on its last page,
 * opens the city selector. A second launch, after the guide has been seen, goes from the splash
 * screen straight to the city selector.
 */
package com.galvibex.effectsoftware.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.GuideActivity;
import com.galvibex.effectsoftware.act.city.CitySelectorActivity;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class FirstRunJobTest {

    @Test
    public void firstLaunchShowsGuideThenCityPickerAndLaterLaunchSkipsGuide() throws Exception {
        Activity splash = Host.launch();
        // Two seconds are moved on so the splash screen's delay has passed.
        Host.advance(2000);
        assertTrue(splash.isFinishing());
        GuideActivity guide = Host.next();
        ViewPager pager = guide.findViewById(R.id.act_guide_vp);
        assertEquals(3, pager.getAdapter().getCount());
        // The start button is tapped on the last of the three pages.
        pager.setCurrentItem(2);
        Host.tap(guide.findViewById(R.id.act_guide_tv_start));
        assertTrue(Host.next() instanceof CitySelectorActivity);

        Host.launch();
        Host.advance(2000);
        // The screen after the splash is the city selector, not the guide.
        assertTrue(Host.next() instanceof CitySelectorActivity);
    }
}
