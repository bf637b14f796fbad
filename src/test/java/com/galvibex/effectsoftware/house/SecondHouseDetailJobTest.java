/*
 * Robolectric test that reaches a listing's detail from 我的房源 by tapping its only row. It then
 * checks the title, price, room layout and banner counter, opens the full-screen preview from the
 * banner's first page, and takes the listing off sale with the off_shop button. Afterward the
 * stored listing is read from ApiServer to confirm status "2" under the same id, and the detail
 * screen must be finishing. The text helper reads a TextView's text by id.
 */
package com.galvibex.effectsoftware.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.SecondHandHouseListActivity;
import com.galvibex.effectsoftware.act.House.SecondHouseDetailActivity;
import com.luck.picture.lib.PictureExternalPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/**
 * 房源详情 (SecondHouseDetailActivity) from 我的房源: the listing with its photo and video, their
 * full-screen preview, and taking the listing off sale.
 */
@RunWith(AppTestRunner.class)
public class SecondHouseDetailJobTest {

    @Test
    public void detailShowsListingPreviewsMediaAndTakesItOffSale() throws Exception {
        String phone = HouseAgent.login();
        String id = HouseAgent.listing("近地铁两房", 90, "1");
        SecondHandHouseListActivity.startActivity(HouseAgent.caller());
        SecondHandHouseListActivity listings = Host.next();
        RecyclerView rows = listings.findViewById(R.id.refresh_rv);
        // The agent has one seeded listing, so row 0 is that listing.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        Host.tap(HouseAgent.row(rows, 0));

        SecondHouseDetailActivity detail = Host.next();
        Host.waitFor(() -> "近地铁两房".equals(text(detail, R.id.house_title_tv)));
        // The price 90 passed to HouseAgent.listing is shown with the 万 unit.
        assertEquals("90万", text(detail, R.id.house_price_bold_tv));
        assertEquals("3室2厅1卫", text(detail, R.id.house_type_bold_tv));
        // The counter reads the first of two banner items.
        assertEquals("1/2", text(detail, R.id.banner_pager_tv));

        ViewPager banner = detail.findViewById(R.id.house_banner);
        // Tapping the banner's first child must start PictureExternalPreviewActivity; the check is
        // by type only.
        Host.tap(banner.getChildAt(0));
        assertTrue(Host.next() instanceof PictureExternalPreviewActivity);

        Host.tap(detail.findViewById(R.id.off_shop));
        Host.waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", ApiServer.state().listingsOf(phone).get(0).get("status"));
        assertEquals(id, ApiServer.state().listingsOf(phone).get(0).get("id"));
        // After the off-sale answer arrives, the detail screen finishes itself.
        assertTrue(detail.isFinishing());
    }

    private static String text(SecondHouseDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
