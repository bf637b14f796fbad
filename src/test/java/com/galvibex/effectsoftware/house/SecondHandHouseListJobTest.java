/*
 * Robolectric tests of the agent's listings screen and its search. Each test logs an agent in
 * through HouseAgent, seeds listings on the server (ApiServer) with a title, a price and a status
 * string, and opens the list through openListings. Host taps and waits then drive the views. The
 * first test covers the status popup filter and taking a listing off sale from a row's swipe menu,
 * and checks the server's stored listings afterward. The second covers the empty-search toast, a
 * keyword result and the detail screen that result opens. Each Host.next call comes right after
 * the step that starts the screen it returns.
 */
package com.galvibex.effectsoftware.house;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.SecondHandHouseListActivity;
import com.galvibex.effectsoftware.act.House.SecondHouseDetailActivity;
import com.galvibex.effectsoftware.act.House.SecondHouseSearchActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/**
 * 我的房源 (SecondHandHouseListActivity): the agent's listings, the status filter, taking a listing
 * off sale from its row, and the search (SecondHouseSearchActivity) that opens a listing's detail.
 */
@RunWith(AppTestRunner.class)
public class SecondHandHouseListJobTest {

    /**
     * Starts the list with HouseAgent.caller() as the starting context and returns the screen
     * taken from Host.next, so both tests open it the same way.
     */
    private static SecondHandHouseListActivity openListings() throws Exception {
        SecondHandHouseListActivity.startActivity(HouseAgent.caller());
        return Host.next();
    }

    @Test
    public void statusFilterAndRowSwitchChangeTheListings() throws Exception {
        String phone = HouseAgent.login();
        String onSale = HouseAgent.listing("南北通透三房", 300, "1");
        HouseAgent.listing("精装两房", 80, "3");
        SecondHandHouseListActivity listings = openListings();
        SwipeRecyclerView rows = listings.findViewById(R.id.refresh_rv);
        // The seeded listings, with statuses "1" and "3", both show under the default filter, so
        // waiting for two rows also waits for the first load's answer.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        Host.advance(100); // the pull-down header closes 50 ms after the answer

        // 状态: 草稿
        Host.tap(listings.findViewById(R.id.custom_state_fl));
        // The status choices open in a PopupWindow rather than in the activity's views, so the
        // popup is fetched as the application's latest one.
        PopupWindow statuses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 3 of the popup is tapped; the "草稿" label and the single row left (the listing seeded
        // with status "3") tie that row to that status.
        Host.tap(HouseAgent.row(statuses.getContentView().findViewById(R.id.simple_rv), 3).findViewById(R.id.custom_sort_rl));
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        Host.advance(100);
        assertEquals("草稿", ((TextView) listings.findViewById(R.id.custom_state_tv)).getText().toString());

        // 状态: 全部; then the listing on sale is taken off sale from its row's menu.
        Host.tap(listings.findViewById(R.id.custom_state_fl));
        // The same PopupWindow is reused. Row 0 is 全部, which brings both listings back.
        Host.tap(HouseAgent.row(statuses.getContentView().findViewById(R.id.simple_rv), 0).findViewById(R.id.custom_sort_rl));
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        Host.advance(100);
        // Rows are taken to follow the server's order. If the first stored listing is the status
        // "3" one, the on-sale listing sits at position 1, otherwise at 0.
        int position = "3".equals(ApiServer.state().listingsOf(phone).get(0).get("status")) ? 1 : 0;
        // The row's right swipe menu is opened in code so that its 下架 button is laid out and can
        // be tapped.
        rows.smoothOpenRightMenu(position);
        // The tap goes to the parent of the view with the text 下架, which is the menu item holding
        // that label.
        Host.tap((View) HouseAgent.withText(HouseAgent.row(rows, position), "下架").getParent());
        // The server keeps status "2" for an off-sale listing; the detail test checks the same
        // value after its own 下架 tap.
        Host.waitFor(() -> "2".equals(ApiServer.state().listingsOf(phone).get(position).get("status")));
        // The id check shows that the changed listing is the one seeded as on sale, not the draft.
        assertEquals(onSale, ApiServer.state().listingsOf(phone).get(position).get("id"));
        Host.waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchFindsListingByKeywordAndOpensItsDetail() throws Exception {
        HouseAgent.login();
        HouseAgent.listing("南北通透三房", 300, "1");
        String wanted = HouseAgent.listing("精装两房", 80, "3");
        SecondHandHouseListActivity listings = openListings();
        Host.tap(listings.findViewById(R.id.custom_top_search_ll));
        SecondHouseSearchActivity search = Host.next();
        EditText key = search.findViewById(R.id.act_second_house_search_et);

        // With an empty field, the IME search action only raises the toast.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        key.setText("精装");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.act_second_house_search_rv);
        // The keyword 精装 matches one of the two seeded titles, so exactly one result row is
        // expected.
        Host.waitFor(() -> results.getAdapter().getItemCount() == 1);
        TextView total = HouseAgent.row(results, 0).findViewById(R.id.layout_home_list_rv_info_tv_total);
        assertEquals(View.VISIBLE, total.getVisibility());
        // The row shows the price 80 that was passed to HouseAgent.listing, with no unit attached.
        assertEquals("80", total.getText().toString());
        Host.tap(HouseAgent.row(results, 0));
        SecondHouseDetailActivity detail = Host.next();
        Host.waitFor(() -> "精装两房".equals(((TextView) detail.findViewById(R.id.house_title_tv)).getText().toString()));
        // The detail screen receives the listing as the "house_id" extra, equal to the id that
        // HouseAgent.listing returned.
        assertEquals(wanted, detail.getIntent().getStringExtra("house_id"));
    }

}
