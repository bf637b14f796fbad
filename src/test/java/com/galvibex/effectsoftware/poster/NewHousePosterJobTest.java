/*
 * Tests the new-house share screen for two listed projects. open starts the screen with the server
 * held back until its first frame is drawn, then proceeds once the template's QR code and picture
 * carry load-status tags. The first test switches the poster picture through the selector and
 * preview screens, handing each screen's result back by hand, then saves to DCIM. The second
 * checks the next template's price line and that a share to a friend is recorded by the server.
 * project finds a project by id on the first page of the house list.
 */
package com.galvibex.effectsoftware.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.HousePicPreviewActivity;
import com.galvibex.effectsoftware.act.House.HousePicSelectorActivity;
import com.galvibex.effectsoftware.act.House.HouseShareActivity;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.request.HouseListRequest;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class NewHousePosterJobTest {

    /**
     * View ids in the first template, read by open's load condition and by the picture checks.
     */
    private static final int QR = R.id.layout_frag_house_share_template_1_poster_iv_mini_program_qrcode;
    private static final int PICTURE = R.id.layout_frag_house_share_template_1_poster_iv;

    @Test
    public void pictureSwitchedThenPosterSavedToGallery() throws Exception {
        PosterAgent.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        HouseShareActivity share = open(project("1001"));
        // The picture's identity before switching, read from its drag-status tag; the cast expects
        // a String there.
        String first = (String) share.findViewById(PICTURE).getTag(R.id.tag_drag_image_view_status_type);

        Host.tap(share.findViewById(R.id.act_house_share_tv_switch_img));
        HousePicSelectorActivity selector = Host.next();
        RecyclerView pictures = selector.findViewById(R.id.act_house_pic_selector_rv);
        // the template holds one picture: the chosen first one is taken off, then the second is chosen
        pick(selector, pictures, 0);
        pick(selector, pictures, 1);
        Host.tap(selector.findViewById(R.id.layout_common_title_tv_right));
        // receiveResult hands the selector's result code and Intent to the share screen as if the
        // selector had returned to it.
        shadowOf(share).receiveResult(new Intent(share, HousePicSelectorActivity.class),
                shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        Object chosen = share.findViewById(PICTURE).getTag(R.id.tag_drag_image_view_status_type);
        // The tag must now differ from the one read before, so the poster shows the newly chosen
        // picture.
        assertTrue(!first.equals(chosen));

        // The download waits for the new picture's load-status tag, just as open waited for the
        // first picture's.
        Host.waitFor(() -> share.findViewById(PICTURE).getTag(R.id.tag_image_view_load_image_status) != null);
        Host.tap(share.findViewById(R.id.layout_house_share_common_title_iv_download));
        Host.waitFor(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles().length);
        // No advance comes before this check, so this screen is already finishing by the time the
        // success toast appears.
        assertTrue(share.isFinishing());
    }

    @Test
    public void posterSharedToFriendRecordsTheActivation() throws Exception {
        // The agent's operId keys the share records read below.
        UserMineInfo mine = PosterAgent.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        HouseListItem house = project("1002");
        HouseShareActivity share = open(house);
        // the next template, laid out beside the first, shows the average price per square metre
        assertEquals("65000元/㎡", ((TextView) share.findViewById(R.id.layout_frag_house_share_template_2_poster_tv_price)).getText().toString()
                + ((TextView) share.findViewById(R.id.layout_frag_house_share_template_2_poster_tv_price_unit)).getText());
        Host.tap(share.findViewById(R.id.layout_house_share_common_title_iv_share));
        // inPopup returns the view from the last child of the content view, where the share popup
        // is expected after the share tap.
        Host.tap(PosterAgent.inPopup(share, R.id.tv_s2_share_wx));
        Host.advance(1500);
        Host.waitFor(() -> !ApiServer.state().sharesOf(mine.operId).isEmpty());
        // The server must hold exactly one record for this agent: the code "202" joined to the
        // project id, for example "202:1002".
        assertEquals(Collections.singletonList("202:" + house.id), ApiServer.state().sharesOf(mine.operId));
    }

    /**
     * Opens the preview for one picture row, toggles its checkbox and leaves by the left title
     * button. It then hands the preview's result back to the selector, so the selector reflects
     * the toggle before the next pick.
     */
    private static void pick(HousePicSelectorActivity selector, RecyclerView pictures, int position) throws Exception {
        Host.tap(row(pictures, position).findViewById(R.id.layout_pic_sel_item_iv));
        HousePicPreviewActivity preview = Host.next();
        Host.tap(preview.findViewById(R.id.act_house_pic_selector_cb));
        Host.tap(preview.findViewById(R.id.act_house_pic_selector_tv_left));
        shadowOf(selector).receiveResult(new Intent(selector, HousePicPreviewActivity.class),
                shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
    }

    /**
     * startLaidOut builds the activity while holding the server state's lock and advances 20, so
     * the first frame is drawn before any answer. The null check on QR comes first because the
     * template view may not exist yet.
     */
    private static HouseShareActivity open(HouseListItem house) throws Exception {
        Intent intent = HouseShareActivity.launchIntent(RuntimeEnvironment.getApplication(), house);
        HouseShareActivity share = PosterAgent.startLaidOut(HouseShareActivity.class, intent);
        Host.waitFor(() -> share.findViewById(QR) != null && share.findViewById(QR).getTag(R.id.tag_image_view_load_image_status) != null
                && share.findViewById(PICTURE).getTag(R.id.tag_image_view_load_image_status) != null);
        Host.advance(100);
        return share;
    }

    /**
     * Searches only the first 20 projects of the city; a project past that page, or not listed at
     * all, ends in an AssertionError.
     */
    private static HouseListItem project(String id) throws Exception {
        HouseListRequest request = new HouseListRequest();
        request.pageNo = "1";
        request.pageSize = "20";
        request.cityId = "101280601";
        for (HouseListItem item : Host.await(ESRetrofitWrapper.getInstance().loadHouseList(request)).list) {
            if (id.equals(item.id)) return item;
        }
        throw new AssertionError("no project " + id);
    }

    /**
     * Uses the same fixed 1080 by 3000 layout as the other tests, so a view holder exists for the
     * tapped position.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
