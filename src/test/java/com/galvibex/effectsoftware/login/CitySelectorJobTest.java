/*
 * Checks the city selector: the city list from the server with the located city, search filtering,
 * keeping the picked city, and the main screen that follows. The located city comes from a system
 * property that each test may set and clearLocation removes. The row helper lays the list out and
 * returns the TextView of a row. Picking a city stores its name and id in UserDataCacheManager,
 * and a hot city pick leads to a home screen with that city's news.
 */
package com.galvibex.effectsoftware.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.city.CitySelectorActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(AppTestRunner.class)
public class CitySelectorJobTest {

    @After
    public void clearLocation() {
        // Removed after every test so a located city set by one test never leaks into the next.
        System.clearProperty("baidu.location.city");
    }

    private static CitySelectorActivity open() {
        return Robolectric.buildActivity(CitySelectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CitySelectorActivity.class)).setup().get();
    }

    /**
     * Lays the list out at a fixed 1080 × 1920 so view holders exist; a row is either a TextView
     * itself or a group whose first child is one.
     */
    private static TextView row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView instanceof TextView ? (TextView) holder.itemView : (TextView) ((android.view.ViewGroup) holder.itemView).getChildAt(0);
    }

    @Test
    public void listsServerCitiesWithLocatedCitySearchesAndKeepsThePickedCity() throws Exception {
        System.setProperty("baidu.location.city", "深圳市");
        CitySelectorActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.act_city_selector_rv);
        // Four items are expected, the first showing the located city in the short form the test
        // expects.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 4 && "深圳".equals(row(list, 0).getText().toString()));

        EditText search = activity.findViewById(R.id.act_city_selector_search_et);
        search.setText("广");
        // Filtering is checked without waiting, so the text change updates the list at once.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("广州", row(list, 0).getText().toString());
        search.setText("西安");
        // A search with no match shows the empty view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cp_empty_view).getVisibility());
        search.setText("");
        // Clearing the search gives back all four items.
        assertEquals(4, list.getAdapter().getItemCount());

        // The search leaves one match in row 0, which is tapped and then confirmed.
        search.setText("东");
        Host.tap(row(list, 0));
        Host.tap(activity.findViewById(R.id.layout_act_shop_edit_tv_confirm));
        assertEquals("东莞", UserDataCacheManager.getInstance().getCityData().getName());
        // The picked city's id is stored alongside its name.
        assertEquals("101281601", UserDataCacheManager.getInstance().getCityId());
        assertTrue(Host.next() instanceof MainActivity);
    }

    @Test
    public void hotCityPickedShowsItsHome() throws Exception {
        CitySelectorActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.act_city_selector_rv);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 4);
        ArrayList<View> cells = new ArrayList<>();
        row(list, 0);
        // The hot city cells sit inside the first list item, so the matching view is found by its
        // text there.
        list.getChildAt(0).findViewsWithText(cells, "广州", View.FIND_VIEWS_WITH_TEXT);   // the hot-city cell
        Host.tap(cells.get(0));
        Host.tap(activity.findViewById(R.id.layout_act_shop_edit_tv_confirm));
        assertEquals("101280101", UserDataCacheManager.getInstance().getCityId());
        MainActivity main = Host.next();
        ViewFlipper news = main.findViewById(R.id.frag_home_vf_news);
        Host.waitFor(() -> news.getChildCount() > 0);
        // The home page news is expected to belong to the picked city.
        assertEquals("广州天河新盘集中入市", ((TextView) news.getChildAt(0)).getText().toString());
    }

    @Test
    public void unservedLocationShowsLocateFailed() throws Exception {
        System.setProperty("baidu.location.city", "拉萨市");
        CitySelectorActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.act_city_selector_rv);
        // A located city the server does not serve leaves the locate-failed text in the first row.
        Host.waitFor(() -> activity.getString(R.string.cp_locate_failed).equals(row(list, 0).getText().toString()));
    }
}
