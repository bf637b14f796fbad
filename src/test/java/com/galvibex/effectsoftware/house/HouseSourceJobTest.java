/*
 * Checks the agent's listing screen and the listing detail it leads to. Listings are saved through
 * HouseAgent.listing before the screen opens. Each filter is checked by waiting for the row count
 * it should leave, so the seeded totals and statuses are chosen to split the filters apart. A
 * detail is followed from a row through the owner-phone reveal, the dial intent and a price edit
 * that the server must store on the same listing. The last test opens an id the agent never saved
 * and expects the server's message.
 */
package com.galvibex.effectsoftware.house;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.HouseSourceActivity;
import com.galvibex.effectsoftware.act.House.NewHouseDetailActivity;
import com.galvibex.effectsoftware.data.model.HouseSourceSearchModel;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/**
 * 房源 (HouseSourceActivity with HouseSourceFragment): the agent's listings with their filters, and
 * a listing's detail (NewHouseDetailActivity) reached from a row: its owners' phones and its prices.
 */
@RunWith(AppTestRunner.class)
public class HouseSourceJobTest {

    @Before
    public void freshFilters() {
        // The filters live in a process-wide model; a fresh app starts without any.
        HouseSourceSearchModel.getInstance().clearSearchBean("home");
    }

    private static HouseSourceActivity openSources() throws Exception {
        HouseSourceActivity.startActivity(HouseAgent.caller(), "home");
        return Host.next();
    }

    private static String total(RecyclerView rows, int position) {
        return ((TextView) HouseAgent.row(rows, position).findViewById(R.id.layout_home_list_rv_info_tv_total)).getText().toString();
    }

    @Test
    public void keywordStatusAndPriceNarrowTheListings() throws Exception {
        HouseAgent.login();
        // 300 and 90 are on sale (status 1) and 80 is a draft (status 3), so the status filter,
        // the price band and the keyword each remove a different listing.
        HouseAgent.listing("南北通透三房", 300, "1");
        HouseAgent.listing("精装两房", 80, "3");
        HouseAgent.listing("近地铁两房", 90, "1");
        HouseSourceActivity sources = openSources();
        RecyclerView rows = sources.findViewById(R.id.refresh_rv);
        // A fresh screen shows the listings on sale.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("在售", ((TextView) sources.findViewById(R.id.sale_state_tv)).getText().toString());

        // 房源状态: 全部
        Host.tap(sources.findViewById(R.id.sale_state_fl));
        // The first entry of the status popup is 全部. Once it is picked, the label falls back to
        // the placeholder 房源状态 and the draft joins the list, giving 3 rows.
        Host.tap(HouseAgent.row(HouseAgent.inPopup(sources, R.id.simple_rv), 0).findViewById(R.id.custom_sort_rl));
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("房源状态", ((TextView) sources.findViewById(R.id.sale_state_tv)).getText().toString());

        // 总价 70-100万
        Host.tap(sources.findViewById(R.id.house_type_sale_fl));
        TagFlowLayout prices = HouseAgent.inPopup(sources, R.id.house_sale_tag);
        // Child 3 of the price tags is the 70-100万 band. Of 300, 80 and 90 it keeps 80 and 90, so
        // the count drops to 2 once sure_tv applies it.
        Host.tap(prices.getChildAt(3));
        Host.tap(HouseAgent.inPopup(sources, R.id.sure_tv));
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        ((EditText) sources.findViewById(R.id.customer_search_et)).setText("精装");
        // The keyword narrows the list as the text changes, with no search action. Only 精装两房, at
        // 80万, matches.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("80", total(rows, 0));
    }

    /** 总价 30-50万 narrows the listings to the one of 40万. */
    @Test
    public void priceBandThirtyToFiftyPicksItsListing() throws Exception {
        HouseAgent.login();
        HouseAgent.listing("小两房", 40, "1");
        HouseAgent.listing("近地铁两房", 90, "1");
        HouseSourceActivity sources = openSources();
        RecyclerView rows = sources.findViewById(R.id.refresh_rv);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        Host.tap(sources.findViewById(R.id.house_type_sale_fl));
        TagFlowLayout prices = HouseAgent.inPopup(sources, R.id.house_sale_tag);
        // Child 1 of the price tags is the 30-50万 band: it keeps the 40 listing and drops the 90
        // one.
        Host.tap(prices.getChildAt(1));
        Host.tap(HouseAgent.inPopup(sources, R.id.sure_tv));
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("40", total(rows, 0));
    }

    @Test
    public void rowOpensListingDetailWhereOwnerIsDialledAndPriceChanged() throws Exception {
        String phone = HouseAgent.login();
        String id = HouseAgent.listing("近地铁两房", 90, "1");
        HouseSourceActivity sources = openSources();
        RecyclerView rows = sources.findViewById(R.id.refresh_rv);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        Host.tap(HouseAgent.row(rows, 0));
        NewHouseDetailActivity detail = Host.next();
        TextView price = detail.findViewById(R.id.house_price_bold_tv);
        // The title is awaited because the detail fills in after the screen opens; the price view
        // is read only after that.
        Host.waitFor(() -> "近地铁两房".equals(((TextView) detail.findViewById(R.id.house_title_tv)).getText().toString()));
        assertEquals("90万", price.getText().toString());

        // 业主电话: shown on demand, a tap dials the owner.
        Host.tap(detail.findViewById(R.id.house_can_see_ll));
        // The owners' list has rows only after the reveal tap. Tapping the first row's phone
        // container starts a dial intent, which is read back from the application's started
        // activities.
        Host.tap(HouseAgent.row(detail.findViewById(R.id.recycler_view), 0).findViewById(R.id.phone_container_ll));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:" + HouseAgent.OWNER_PHONE, call.getDataString());

        Host.tap(detail.findViewById(R.id.house_edit_tv));
        Host.tap(HouseAgent.inPopup(detail, R.id.price_house_ll));
        ((EditText) HouseAgent.inPopup(detail, R.id.price_et)).setText("95");
        Host.tap(HouseAgent.inPopup(detail, R.id.sure_tv));
        // Totals are in 万 and HouseAgent.listing saves an area of 100㎡. So the unit price awaited
        // next is 950000 / 100 = 9500元/㎡.
        Host.waitFor(() -> "95万".equals(price.getText().toString()));
        // the detail is loaded again, with the unit price of the new total
        Host.waitFor(() -> "9500元/㎡".equals(((TextView) detail.findViewById(R.id.house_price_tv)).getText().toString()));
        // The edit updates the saved listing rather than adding one: the agent's first stored
        // listing carries the new total and still has the id returned at the start.
        assertEquals("95", ApiServer.state().listingsOf(phone).get(0).get("houseTotalPrice"));
        assertEquals(id, ApiServer.state().listingsOf(phone).get(0).get("id"));
    }

    @Test
    public void detailOfAListingNotTheAgentsShowsTheServerMessage() throws Exception {
        HouseAgent.login();
        // 999999 was never saved by this agent. The server's error text must appear in a visible
        // view of the window, because withText skips hidden views.
        NewHouseDetailActivity.startActivity(HouseAgent.caller(), "999999");
        NewHouseDetailActivity detail = Host.next();
        Host.waitFor(() -> HouseAgent.withText(detail.getWindow().getDecorView(), "房源不存在") != null);
    }
}
