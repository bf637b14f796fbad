/*
 * Shares a second-hand listing's poster to a friend and checks what the share screen shows along
 * the way. The agent saves a listing with six photos, and the share screen starts with server
 * answers held back for its first frame. The test then picks the last template from the strip and
 * waits for its fragment's pictures and QR code. It checks the agent signature and the photo list
 * handed to the picture selector, then shares. The server must end up holding one share record for
 * the listing.
 */
package com.galvibex.effectsoftware.poster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.HouseSecondPicSelectorActivity;
import com.galvibex.effectsoftware.act.House.HouseSecondShareActivity;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.fragment.house.SecondHouseShareCommonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class SecondHousePosterJobTest {

    private static final int QR = R.id.layout_frag_second_house_share_template_1_poster_iv_mini_program_qrcode;
    private static final int PICTURE = R.id.layout_frag_second_house_share_template_1_poster_iv;

    @Test
    public void posterOfTheListingSharedToFriendRecordsTheActivation() throws Exception {
        UserMineInfo mine = PosterAgent.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // listing saves the detail at housing 3001 with each photo's url set to the server address
        // plus its path, in order, then finds the listing among the agent's on-sale listings.
        SecondHouseListBean.SimpleSecondHouseBean house = PosterAgent.listing("百花园三房",
                "img/esf-1.png", "img/esf-2.png", "img/esf-3.png", "img/esf-4.png", "img/esf-5.png", "img/esf-6.png");
        Intent intent = HouseSecondShareActivity.launchIntent(RuntimeEnvironment.getApplication(), house);
        HouseSecondShareActivity share = PosterAgent.startLaidOut(HouseSecondShareActivity.class, intent);
        Host.waitFor(() -> share.findViewById(QR) != null && share.findViewById(QR).getTag(R.id.tag_image_view_load_image_status) != null
                && share.findViewById(PICTURE).getTag(R.id.tag_image_view_load_image_status) != null);
        Host.advance(100);
        // Template 1 titles the poster with the estate name, not the listing title.
        assertEquals("百花园", ((TextView) share.findViewById(R.id.layout_frag_second_house_share_template_1_poster_tv_title)).getText().toString());
        // six pictures give the last template, which signs the poster with the agent's name and id
        RecyclerView strip = share.findViewById(R.id.act_house_share_rv);
        // A 6000-wide strip lays out every template thumbnail, so the last adapter position has a
        // view holder to tap.
        strip.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 6000, 400);
        Host.tap(strip.findViewHolderForAdapterPosition(strip.getAdapter().getItemCount() - 1).itemView);
        // the poster is shared once it shows: its pictures and QR code loaded
        ViewPager pager = share.findViewById(R.id.act_house_share_vp);
        // The current page's fragment is taken from the pager's adapter to read its load flags.
        SecondHouseShareCommonFragment last = (SecondHouseShareCommonFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        Host.waitFor(() -> last.isIvComplete() && last.isAllComplete());
        // The signature joins the agent's name and operId with a middle dot.
        assertEquals(mine.operName + "·" + mine.operId, ((TextView) share.findViewById(R.id.tv_user_nickname)).getText().toString());

        Host.tap(share.findViewById(R.id.act_house_share_tv_switch_img));
        // Only the Intent is read; the selector itself is never started.
        Intent selector = shadowOf(share).getNextStartedActivity();
        assertEquals(HouseSecondPicSelectorActivity.class.getName(), selector.getComponent().getClassName());
        // The list holds six urls: the listing's own url first, then photos 2 to 6, so the first
        // photo reaches the selector as the listing's url.
        assertEquals(Arrays.asList(house.url, ApiServer.start() + "img/esf-2.png", ApiServer.start() + "img/esf-3.png",
                ApiServer.start() + "img/esf-4.png", ApiServer.start() + "img/esf-5.png", ApiServer.start() + "img/esf-6.png"),
                selector.getStringArrayListExtra(HouseSecondPicSelectorActivity.KEY_HOUSE_PIC_LIST));

        Host.tap(share.findViewById(R.id.layout_house_share_common_title_iv_share));
        Host.tap(PosterAgent.inPopup(share, R.id.tv_s2_share_wx));
        Host.advance(1500);
        Host.waitFor(() -> !ApiServer.state().sharesOf(mine.operId).isEmpty());
        // Exactly one record is expected: the code "203" joined to the listing id.
        assertEquals(Collections.singletonList("203:" + house.id), ApiServer.state().sharesOf(mine.operId));
    }
}
