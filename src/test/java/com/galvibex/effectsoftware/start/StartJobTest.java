/*
 * Walks the app's first run the same way AppStart does, but asserts instead of saving screens.
 * After launch, 2500 ms on the clock carry it past the splash to the guide. The guide's start
 * button opens the city selector, which fills its list asynchronously, hence the wait for more
 * than one row. Tapping row 1 and confirming opens the main screen, whose pager must hold four
 * pages.
 */
package com.galvibex.effectsoftware.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.GuideActivity;
import com.galvibex.effectsoftware.act.city.CitySelectorActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The start as AppStart drives it: splash, guide, city, then the main screen with its four tabs. */
@RunWith(AppTestRunner.class)
public class StartJobTest {

    @Test
    public void firstRunReachesTheMainScreenTabs() throws Exception {
        Host.launch();
        Host.advance(2500);
        Activity guide = Host.next();
        assertTrue(guide instanceof GuideActivity);
        Host.tap(guide.findViewById(R.id.act_guide_tv_start));

        Activity city = Host.next();
        assertTrue(city instanceof CitySelectorActivity);
        RecyclerView cities = city.findViewById(R.id.act_city_selector_rv);
        Host.waitFor(() -> cities.getAdapter().getItemCount() > 1);
        cities.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.tap(city.findViewById(R.id.layout_act_shop_edit_tv_confirm));

        Activity main = Host.next();
        assertTrue(main instanceof MainActivity);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.act_main_vp)).getAdapter().getCount());
    }
}
