/*
 * Drives the city's new-project list through Robolectric against the test ApiServer. It covers a
 * logged-in agent's list, a guest's list for a city picked beforehand, the keyword search, and the
 * detail page whose share to Moments must reach the server. Tests that need an agent call
 * HouseAgent.login, which registers a fresh one. shareToMoments is shared by two ways into the
 * same detail page: from a list row, and from an intent built by hand.
 */
package com.galvibex.effectsoftware.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.HouseDetailActivity;
import com.galvibex.effectsoftware.act.House.HouseListActivity;
import com.galvibex.effectsoftware.act.SearchActivity;
import com.galvibex.effectsoftware.act.login.LoginActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.entity.house.HouseDetailInfo;

import com.zaaach.citypicker.model.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/**
 * 同城热盘: the new-house list of the agent's city, its search, and the detail page with its share.
 */
@RunWith(AppTestRunner.class)
public class HouseListJobTest {

    /**
     * Builds the list screen with an explicit intent and runs it through setup, so it is created,
     * started and resumed before the test reads its views.
     */
    private static HouseListActivity openList() {
        return Robolectric.buildActivity(HouseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseListActivity.class)).setup().get();
    }

    /** Shares the project's link to WeChat Moments from its detail page; waits until the share is recorded. */
    private static void shareToMoments(HouseDetailActivity detail, String phone) throws Exception {
        // The three taps must come in this order: the share button opens the popup, the send-link
        // entry brings up the channel choice, and only then is the Moments entry in the popup last
        // added to the content view.
        Host.tap(detail.findViewById(R.id.layout_act_detail_ll_share));
        Host.tap(HouseAgent.inPopup(detail, R.id.layout_house_news_share_dialog_ll_send_link));
        Host.tap(HouseAgent.inPopup(detail, R.id.tv_s2_share_wx_moment));
        // The wait ends once this agent's share record on the server holds project 1001. The toast
        // is checked only after that, because the record has to be written first.
        Host.waitFor(() -> ApiServer.state().sharesOf(phone).contains("202:1001"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listOpensDetailPageWhoseShareIsRecorded() throws Exception {
        String phone = HouseAgent.login();
        HouseListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.act_build_list_recycler_view);
        // The adapter fills only once the city's projects arrive, so the exact count below is read
        // after this wait.
        Host.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // The agent's city (深圳) has three projects.
        assertEquals(3, rows.getAdapter().getItemCount());
        TextView name = HouseAgent.row(rows, 0).findViewById(R.id.layout_home_list_rv_info_tv_name);
        assertEquals("香蜜湖壹号", name.getText().toString());

        Host.tap(HouseAgent.row(rows, 0));
        HouseDetailActivity detail = Host.next();
        WebView page = detail.findViewById(R.id.layout_act_detail_web_view);
        // The page loads the project's detail URL with counselorApp=2 added as a query parameter,
        // not the bare URL.
        assertEquals(ApiServer.start() + "h5/borough/1001?counselorApp=2", shadowOf(page).getLastLoadedUrl());

        shareToMoments(detail, phone);
    }

    @Test
    public void projectWithoutAveragePriceIsSharedToMoments() throws Exception {
        String phone = HouseAgent.login();
        // The detail screen is started straight from an intent built around this info, skipping
        // the list, so the share runs on a project whose average price is empty.
        HouseDetailInfo info = new HouseDetailInfo();
        info.id = "1001";
        info.boroughName = "香蜜湖壹号";
        info.boroughAvgprice = "";
        info.detailUrl = ApiServer.start() + "h5/borough/1001";
        info.shareUrl = ApiServer.start() + "h5/borough/1001";
        HouseDetailActivity detail = Robolectric.buildActivity(HouseDetailActivity.class,
                HouseDetailActivity.launchIntent(RuntimeEnvironment.getApplication(), info)).setup().get();
        shareToMoments(detail, phone);
    }

    @Test
    public void guestSeesTheProjectsOfThePickedCityAndLogsInToOpenOne() throws Exception {
        // As the city picker of the first run keeps it.
        UserDataCacheManager.getInstance().setCityData(new City("广州", "广东", "guangzhou", "101280101"));
        // With no login, the list follows the cached city, 广州, where the server has one project.
        // Opening that project must send the guest to the login screen instead of the detail page.
        HouseListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.act_build_list_recycler_view);
        Host.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        Host.tap(HouseAgent.row(rows, 0));
        assertTrue(Host.next() instanceof LoginActivity);
    }

    @Test
    public void searchFindsProjectByKeywordAndOpensItsDetail() throws Exception {
        HouseAgent.login();
        HouseListActivity list = openList();
        Host.tap(list.findViewById(R.id.layout_common_title_tv_right));
        SearchActivity search = Host.next();
        EditText key = search.findViewById(R.id.act_search_edt_key);

        // A search with the box still empty must be refused with a toast.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        key.setText("科技园");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(R.id.layout_search_page_result_rv);
        Host.waitFor(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        HouseDetailActivity detail = Host.next();
        WebView page = detail.findViewById(R.id.layout_act_detail_web_view);
        // Only the prefix is checked, because the detail URL can carry a query string, as in the
        // first test.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ApiServer.start() + "h5/borough/1002"));
    }
}
