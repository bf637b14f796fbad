package com.galvibex.effectsoftware.report;

import static com.galvibex.effectsoftware.report.ReportAgents.findText;
import static com.galvibex.effectsoftware.report.ReportAgents.start;
import static com.galvibex.effectsoftware.report.ReportAgents.tapRow;
import static com.galvibex.effectsoftware.report.ReportAgents.waitRows;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.shop.ShopDetailActivity;
import com.galvibex.effectsoftware.act.shop.ShopHouseListAddActivity;
import com.galvibex.effectsoftware.act.shop.ShopManagerActivity;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class ShopGroupJobTest {

    @Test
    public void groupsAddedRenamedAndDeleted() throws Exception {
        String phone = ReportAgents.loginOnMain();
        ShopManagerActivity manager = start(ShopManagerActivity.class, ShopManagerActivity.launchShopManagerAct(RuntimeEnvironment.getApplication()));
        RecyclerView groups = manager.findViewById(R.id.act_shop_manager_swipe_rv);
        // The new agent starts with one group, 我的商圈, as the key-set assertion further down
        // confirms.
        waitRows(groups, 1);

        Host.tap(manager.findViewById(R.id.layout_common_title_tv_right));
        EditText name = manager.findViewById(R.id.layout_act_shop_manager_dialog_edt_title);
        name.setText("学");
        Host.tap(manager.findViewById(R.id.layout_act_shop_manager_dialog_tv_confirm));
        // A one-character name is refused right away with a toast, without waiting on the server,
        // and the dialog stays open so the same field can be refilled.
        assertEquals("栏目名称必须至少包含两个字符", ShadowToast.getTextOfLatestToast());
        name.setText("学区房");
        Host.tap(manager.findViewById(R.id.layout_act_shop_manager_dialog_tv_confirm));
        waitRows(groups, 2);
        // The server keeps its groups in insertion order, so the new group follows the default
        // one.
        assertEquals(Arrays.asList("我的商圈", "学区房"), Arrays.asList(ApiServer.state().groupHousesOf(phone).keySet().toArray()));

        Host.tap(manager.findViewById(R.id.layout_common_title_tv_right));
        ((EditText) manager.findViewById(R.id.layout_act_shop_manager_dialog_edt_title)).setText("学区房");
        Host.tap(manager.findViewById(R.id.layout_act_shop_manager_dialog_tv_confirm));
        // A duplicate name is refused only after the request comes back, so this waits for the
        // toast instead of asserting at once.
        Host.waitFor(() -> "栏目添加失败! 商圈名称已存在".equals(ShadowToast.getTextOfLatestToast()));

        // Row 1 is the added group and row 0 the default. The tap goes to the parent of the 编辑
        // label, not to the label itself.
        Host.tap((View) findText(groups.findViewHolderForAdapterPosition(1).itemView, "编辑").getParent());
        EditText rename = manager.findViewById(R.id.layout_act_shop_manager_dialog_edt_title);
        assertEquals("学区房", rename.getText().toString());
        rename.setText("地铁房");
        Host.tap(manager.findViewById(R.id.layout_act_shop_manager_dialog_tv_confirm));
        Host.waitFor(() -> ApiServer.state().groupHousesOf(phone).containsKey("地铁房"));
        // After the rename the list reloads; letting the refresh settle and the rows re-bind keeps
        // the next lookup from finding a stale or missing view holder.
        SmartRefreshLayout refresh = manager.findViewById(R.id.act_shop_manager_smart_refresh_layout);
        ReportAgents.waitSettled(refresh);
        waitRows(groups, 2);
        Host.tap((View) findText(groups.findViewHolderForAdapterPosition(1).itemView, "删除").getParent());
        waitRows(groups, 1);
        // Unlike the earlier list comparison, this one compares sets, so only membership is
        // checked.
        assertEquals(Collections.singleton("我的商圈"), ApiServer.state().groupHousesOf(phone).keySet());
    }

    @Test
    public void housesAddedFromCreatedAndStationedListsSortedAndDeleted() throws Exception {
        String phone = ReportAgents.loginOnMain();
        SecondHandHouseDetail listing = new SecondHandHouseDetail();
        listing.housingId = "3001";
        listing.title = "百花园南北两房";
        listing.status = "1";
        // Saved straight through the API, the listing shows up in the add screen's created list,
        // which is page 0 of kind 0.
        String listingId = String.valueOf(Host.await(ESRetrofitWrapper.getInstance().saveOrUpdateDetail(listing)));

        ShopManagerActivity manager = start(ShopManagerActivity.class, ShopManagerActivity.launchShopManagerAct(RuntimeEnvironment.getApplication()));
        RecyclerView groups = manager.findViewById(R.id.act_shop_manager_swipe_rv);
        waitRows(groups, 1);
        tapRow(groups, 0);
        // Host.next answers the activity started most recently, here the default group's detail
        // screen.
        ShopDetailActivity detail = Host.next();
        Host.tap(detail.findViewById(R.id.layout_house_share_common_title_iv_share));
        ShopHouseListAddActivity add = Host.next();
        ViewPager kinds = add.findViewById(R.id.act_shop_house_add_vp);

        RecyclerView created = list(kinds, 0, 0);
        waitRows(created, 1);
        ReportAgents.waitSettled(page(kinds, 0, 0).findViewById(R.id.frag_shop_house_add_smart_refresh_layout));
        Host.tap(created.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_shop_house_add_rv_sort_mark_iv));
        Host.waitFor(() -> ApiServer.state().groupHousesOf(phone).get("我的商圈").contains(listingId));
        TextView count = page(kinds, 0, 0).findViewById(R.id.frag_shop_house_add_tv_title);
        // The waits for the server's record and then for this title keep the UI from being checked
        // before the add has gone through.
        Host.waitFor(() -> "共0个楼盘".equals(count.getText().toString()));

        Host.tap(findText(add.getWindow().getDecorView(), "我驻守的"));
        waitRows(list(kinds, 1, 0), 3);
        ((EditText) add.findViewById(R.id.act_shop_house_add_edt)).setText("科技园");
        // Advancing the clock 1000 ms lets the search typed into the box run. Its result shows on
        // page 1 of the stationed kind, its search page.
        Host.advance(1000);
        RecyclerView found = list(kinds, 1, 1);
        waitRows(found, 1);
        Host.tap(found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_shop_house_add_rv_sort_mark_iv));
        // Added houses are appended, so the listing comes first and estate 1002 second.
        Host.waitFor(() -> ApiServer.state().groupHousesOf(phone).get("我的商圈").equals(Arrays.asList(listingId, "1002")));

        RecyclerView houses = detail.findViewById(R.id.act_shop_detail_swipe_rv);
        waitRows(houses, 2);
        ReportAgents.waitSettled(detail.findViewById(R.id.act_shop_detail_smart_refresh_layout));
        // Dragging row 0 onto row 1's place swaps the two, and the server's order flips to match.
        drag(houses, 0, 1);
        Host.waitFor(() -> ApiServer.state().groupHousesOf(phone).get("我的商圈").equals(Arrays.asList("1002", listingId)));

        // The first item of row 0's swipe menu deletes estate 1002, leaving only the listing.
        Host.tap(swipeMenu(houses.findViewHolderForAdapterPosition(0).itemView));
        Host.waitFor(() -> ApiServer.state().groupHousesOf(phone).get("我的商圈").equals(Collections.singletonList(listingId)));
        waitRows(houses, 1);
    }

    /** The page's list of the kind's pager (0 the list, 1 its search). */
    private static RecyclerView list(ViewPager kinds, int kind, int page) {
        return page(kinds, kind, page).findViewById(R.id.frag_shop_house_add_rv);
    }

    /**
     * Each page of the outer pager holds its own inner pager, found inside that page's fragment
     * view; the page's view is taken from the inner pager's fragment.
     */
    private static View page(ViewPager kinds, int kind, int page) {
        ViewPager pages = ((FragmentStatePagerAdapter) kinds.getAdapter()).getItem(kind).getView().findViewById(R.id.frag_shop_house_add_list_layout_vp);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView();
    }

    /** Long-presses the row and drags it down onto the other row's place, as a finger does. */
    private static void drag(RecyclerView list, int from, int to) {
        View row = list.findViewHolderForAdapterPosition(from).itemView;
        View target = list.findViewHolderForAdapterPosition(to).itemView;
        // The finger starts at the row's centre. For a 200 px row at top 0 with the target's
        // bottom at 400, y is 100 and toY 399, one pixel inside the target row.
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        float toY = target.getBottom() - 1;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding still past the long-press timeout, with 100 ms to spare, starts the list's drag
        // before any move is sent.
        Host.advance(ViewConfiguration.getLongPressTimeout() + 100);
        for (int step = 1; step <= 10; step++) {
            // Ten equal steps 20 ms apart. With the numbers above, step 5 puts the finger at 100 +
            // 299 × 5 / 10 = 249.5.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (toY - y) * step / 10, 0));
            Host.advance(20);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
        // The 500 ms after lifting give the drop animation and the reorder request time to run.
        Host.advance(500);
    }

    /** The first item of the row's swipe menu. */
    private static View swipeMenu(View row) {
        // The swipe_right container holds the menu's items.
        return ((android.view.ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0);
    }
}
