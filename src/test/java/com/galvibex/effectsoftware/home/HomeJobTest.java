/*
 * Exercises the home tab of the main screen: its statistics and news after pull-to-refresh, a
 * refresh with no network, the screens each function cell asks for, and the first-run guide for a
 * guest. Most tests start from Accounts.newAgentOnMain; the guide test instead sets a city and
 * builds MainActivity without a login. opens() clicks each listed cell of a grid and checks the
 * activity asked for through Agents.nextScreen, while number() reads one statistic cell, answering
 * null while that cell is not there yet so waits can poll it early.
 */
package com.galvibex.effectsoftware.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.HouseListActivity;
import com.galvibex.effectsoftware.act.House.HouseSourceActivity;
import com.galvibex.effectsoftware.act.House.NewHouseListActivity;
import com.galvibex.effectsoftware.act.bill.BillPageActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.home.RobCustomerActivity;
import com.galvibex.effectsoftware.act.im.WXTalkListActivity;
import com.galvibex.effectsoftware.act.login.LoginActivity;
import com.galvibex.effectsoftware.act.news.NewsListActivity;
import com.galvibex.effectsoftware.act.report.ReportListActivity;
import com.galvibex.effectsoftware.act.retail.RetailListActivity;
import com.galvibex.effectsoftware.act.shop.ShopManagerActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaaach.citypicker.model.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class HomeJobTest {

    @Test
    public void dashboardShowsTheAgentsFiguresAndTheCitysNews() throws Exception {
        MainActivity main = Accounts.newAgentOnMain();
        Agents.report("张三");
        // The reports are posted after the home has loaded, so a refresh is needed before the
        // figures can show them.
        Agents.report("李四");
        ((SmartRefreshLayout) main.findViewById(R.id.frag_home_srl)).autoRefresh();
        ViewGroup statistics = main.findViewById(R.id.frag_home_statistic_gv);
        // Two reports give 2 in the first cell while the other two cells stay at 0; the news and
        // latest-report flippers are read right after, with no wait of their own.
        Host.waitFor(() -> "2".equals(number(statistics, 0)));
        assertEquals("0", number(statistics, 1));
        assertEquals("0", number(statistics, 2));
        ViewFlipper news = main.findViewById(R.id.frag_home_vf_news);
        assertEquals(3, news.getChildCount());
        assertEquals("深圳新房成交量环比上涨", ((TextView) news.getChildAt(0)).getText().toString());
        ViewFlipper latest = main.findViewById(R.id.frag_home_vf_report);
        // The latest-report line is built from the last reported client, its status and the
        // project that Agents.report uses.
        assertEquals("李四 待确认 香蜜湖壹号", ((TextView) latest.getChildAt(0).findViewById(R.id.layout_home_main_notify_tv)).getText().toString());
    }

    /** Pulled down while offline, the home sends nothing and its refresh ends. */
    @Test
    public void pullToRefreshOfflineEnds() throws Exception {
        MainActivity main = Accounts.newAgentOnMain();
        ViewGroup statistics = main.findViewById(R.id.frag_home_statistic_gv);
        // The first load is awaited before the network is removed, so the refresh tested is the
        // one started offline.
        Host.waitFor(() -> "0".equals(number(statistics, 0)));
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        SmartRefreshLayout refresh = main.findViewById(R.id.frag_home_srl);
        refresh.autoRefresh();
        // The test passes only once the layout stops refreshing.
        Host.waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void eachFunctionOpensItsScreen() throws Exception {
        MainActivity main = Accounts.newAgentOnMain();
        // Nine cells in the main function grid, matched by position to the screens each asks for.
        opens(main.findViewById(R.id.frag_home_gv_btn), RetailListActivity.class, HouseListActivity.class, BillPageActivity.class,
                ReportListActivity.class, HouseSourceActivity.class, ShopManagerActivity.class, NewsListActivity.class,
                WXTalkListActivity.class, RobCustomerActivity.class);
        opens(main.findViewById(R.id.frag_home_sgv_house_build), RetailListActivity.class, HouseListActivity.class,
                HouseSourceActivity.class, BillPageActivity.class);
        // The fourth cell of the mine grid starts no activity; its effect, a switch of tabs, is
        // checked below.
        opens(main.findViewById(R.id.frag_home_sgv_mine), ShopManagerActivity.class, HouseSourceActivity.class,
                ReportListActivity.class, null, WXTalkListActivity.class);
        RecyclerView newFunctions = main.findViewById(R.id.frag_home_rv_new_function);
        Host.tap(newFunctions.getChildAt(0));
        assertEquals(NewHouseListActivity.class.getName(), Agents.nextScreen());

        AdapterView<?> mine = main.findViewById(R.id.frag_home_sgv_mine);
        // 我的消息 moves the main pager to its third page, the message tab, instead of opening a
        // screen.
        mine.performItemClick(mine.getChildAt(3), 3, 3);   // 我的消息
        Host.advance(0);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.act_main_vp)).getCurrentItem());
    }

    @Test
    public void guideOverlaysTheFirstHomeOnceAndGuestsSeeTheirCity() throws Exception {
        // A picked city without a login makes this main screen a guest's, and the guide shows on
        // it.
        UserDataCacheManager.getInstance().setCityData(new City("深圳", "广东", "shenzhen", "101280601"));
        MainActivity main = Agents.main();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The guide is laid over the home as a second child of the content view.
        assertEquals(2, content.getChildCount());
        // Three steps of the user guide and one of the home guide, each tapped on the overlay and
        // followed by Host.advance(600); after the last, the overlay is removed.
        for (int next : new int[]{R.id.layout_user_guide_tv_next, R.id.layout_user_guide_tv_next, R.id.layout_user_guide_tv_next,
                R.id.layout_main_home_guide_tv_next}) {
            Host.tap(content.getChildAt(1).findViewById(next));
            Host.advance(600);
        }
        assertEquals(1, content.getChildCount());
        ViewFlipper news = main.findViewById(R.id.frag_home_vf_news);
        Host.waitFor(() -> news.getChildCount() == 3);

        AdapterView<?> functions = main.findViewById(R.id.frag_home_gv_btn);
        functions.performItemClick(functions.getChildAt(3), 3, 3);   // 我的报备
        // As a guest, 我的报备 asks for login first; after login the app asks for the report list it
        // was going to open.
        assertEquals(LoginActivity.class.getName(), Agents.nextScreen());
        Accounts.login(Accounts.register(), Accounts.PASSWORD);
        assertEquals(ReportListActivity.class.getName(), Agents.nextScreen());

        MainActivity again = Agents.main();
        // A second main screen has no overlay: the guide shows once.
        assertEquals(1, ((ViewGroup) again.findViewById(android.R.id.content)).getChildCount());
    }

    /** Taps each cell of the grid, which asks for the screen given for it (null: none). */
    private static void opens(AdapterView<?> grid, Class<?>... screens) {
        // A grid with more or fewer cells than listed fails here, before any click.
        assertEquals(screens.length, grid.getCount());
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] != null) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                // nextScreen takes the request off the queue, so each check sees only the activity
                // asked for by this click.
                assertEquals(screens[i].getName(), Agents.nextScreen());
            }
        }
    }

    private static String number(ViewGroup statistics, int cell) {
        View view = statistics.getChildAt(cell);
        // Null until the cell exists, so a wait on it can start before the grid is laid out; once
        // present, the cell's number text.
        return view == null ? null : ((TextView) view.findViewById(R.id.frag_home_statistic_tv_number)).getText().toString();
    }
}
