/*
 * Builds a 选房单 from start to finish: the add row opens the house-source picker, and the picked
 * listings come back as the list's houses. The preview then saves the list under its title on the
 * ApiServer before a WebViewActivity shows it. Sharing to Moments is checked from both the preview
 * and the builder, each by waiting for the success toast. Further tests cover the picker's limit
 * of eight with nine listings, reopening the picker with earlier picks restored, and refusing an
 * empty list before any save.
 */
package com.galvibex.effectsoftware.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.HouseSourceActivity;
import com.galvibex.effectsoftware.act.House.NewHouseListActivity;
import com.galvibex.effectsoftware.act.WebViewActivity;
import com.galvibex.effectsoftware.data.model.HouseSourceSearchModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import apiserver.ApiServer;

/**
 * 创建选房单 (NewHouseListActivity): houses picked in the house-source picker, the list saved with
 * its title, then previewed or shared.
 */
@RunWith(AppTestRunner.class)
public class NewHouseListJobTest {

    @Before
    public void freshFilters() {
        // Clears the filters kept under the picker's own channel, so a filter left by another test
        // cannot narrow the rows counted here.
        HouseSourceSearchModel.getInstance().clearSearchBean(NewHouseListActivity.CHANNEL_FROM_NEW_HOUSE_LIST);
    }

    @Test
    public void pickedHouseIsSavedWithTitleThenPreviewedAndShared() throws Exception {
        String phone = HouseAgent.login();
        HouseAgent.listing("南北通透三房", 300, "1");
        String picked = HouseAgent.listing("近地铁两房", 90, "1");
        NewHouseListActivity.startActivity(HouseAgent.caller());
        // The builder starts with only its add row, so row 0 is the one that holds the add button.
        NewHouseListActivity builder = Host.next();
        RecyclerView chosen = builder.findViewById(R.id.add_house_rv);

        // The list's last row adds houses: the picker lists the agent's listings.
        Host.tap(HouseAgent.row(chosen, 0).findViewById(R.id.add_house_source_ll));
        HouseSourceActivity picker = Host.next();
        RecyclerView rows = picker.findViewById(R.id.refresh_rv);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Row 0 is the second listing saved, and the assertion on the saved list confirms it is
        // the picked one, so the picker lists the newest listing first.
        Host.tap(HouseAgent.row(rows, 0));
        // The counter reads picked/limit. Confirming with choose_action_tv finishes the picker and
        // hands the pick to the builder.
        assertEquals("1/8", ((TextView) picker.findViewById(R.id.choose_num_tv)).getText().toString());
        Host.tap(picker.findViewById(R.id.choose_action_tv));
        assertTrue(picker.isFinishing());
        assertEquals("已添加：1/8", ((TextView) builder.findViewById(R.id.recommend_house_num_tv)).getText().toString());

        ((EditText) builder.findViewById(R.id.act_personal_resume_edt)).setText("本周精选");
        // The preview first saves the list under the title typed here; the server then maps 本周精选
        // to the one picked id.
        Host.tap(builder.findViewById(R.id.house_list_preview_ll));
        Host.waitFor(() -> ApiServer.state().houseListsOf(phone).containsKey("本周精选"));
        assertEquals(Collections.singletonList(picked), ApiServer.state().houseListsOf(phone).get("本周精选"));
        WebViewActivity preview = Host.next();
        assertEquals("预览效果", ((TextView) preview.findViewById(R.id.layout_common_title_tv)).getText().toString());
        assertTrue(shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadedUrl().startsWith(ApiServer.start()));
        Host.tap(preview.findViewById(R.id.layout_common_title_tv_right));
        Host.waitFor(() -> HouseAgent.inPopup(preview, R.id.layout_house_news_share_dialog_ll_wxmonent) != null);
        Host.tap(HouseAgent.inPopup(preview, R.id.layout_house_news_share_dialog_ll_wxmonent));
        Host.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast so the next wait cannot pass on the preview's success message and has
        // to see the builder's own share.
        ShadowToast.reset();

        Host.tap(builder.findViewById(R.id.house_list_share_ll));
        Host.waitFor(() -> HouseAgent.inPopup(builder, R.id.layout_house_news_share_dialog_ll_wxmonent) != null);
        Host.tap(HouseAgent.inPopup(builder, R.id.layout_house_news_share_dialog_ll_wxmonent));
        Host.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The picker refuses a ninth house, and a house picked earlier can be taken back when it is opened again. */
    @Test
    public void pickerHoldsEightHousesAndEarlierPicksCanBeTakenBack() throws Exception {
        HouseAgent.login();
        // Nine listings, one more than the picker's limit, with totals from 90 to 98.
        for (int i = 0; i < 9; i++) {
            HouseAgent.listing("近地铁两房" + i, 90 + i, "1");
        }
        NewHouseListActivity.startActivity(HouseAgent.caller());
        NewHouseListActivity builder = Host.next();
        RecyclerView chosen = builder.findViewById(R.id.add_house_rv);
        TextView added = builder.findViewById(R.id.recommend_house_num_tv);

        Host.tap(HouseAgent.row(chosen, 0).findViewById(R.id.add_house_source_ll));
        HouseSourceActivity picker = Host.next();
        RecyclerView rows = picker.findViewById(R.id.refresh_rv);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 9);
        for (int i = 0; i < 9; i++) {
            // Taps rows 0 to 8. The first eight are picked and the ninth is refused with a toast,
            // leaving 8/8.
            Host.tap(HouseAgent.row(rows, i));
        }
        assertEquals("不能超过8个", ShadowToast.getTextOfLatestToast());
        assertEquals("8/8", ((TextView) picker.findViewById(R.id.choose_num_tv)).getText().toString());
        Host.tap(picker.findViewById(R.id.choose_action_tv));
        assertEquals("已添加：8/8", added.getText().toString());

        // With eight houses in the list, the add row moves to position 8, after the house rows.
        Host.tap(HouseAgent.row(chosen, 8).findViewById(R.id.add_house_source_ll));
        HouseSourceActivity again = Host.next();
        RecyclerView shown = again.findViewById(R.id.refresh_rv);
        TextView count = again.findViewById(R.id.choose_num_tv);
        // The reopened picker marks the eight earlier picks, so both the rows and the 8/8 counter
        // must be in place before any tap.
        Host.waitFor(() -> shown.getAdapter().getItemCount() == 9 && "8/8".equals(count.getText().toString()));
        // Row 0 was picked earlier, so tapping it takes it back: 8/8 becomes 7/8, and confirming
        // carries that count to the builder.
        Host.tap(HouseAgent.row(shown, 0));
        assertEquals("7/8", count.getText().toString());
        Host.tap(again.findViewById(R.id.choose_action_tv));
        assertEquals("已添加：7/8", added.getText().toString());
    }

    @Test
    public void listWithoutHousesIsNotSaved() throws Exception {
        String phone = HouseAgent.login();
        NewHouseListActivity.startActivity(HouseAgent.caller());
        NewHouseListActivity builder = Host.next();
        // With no houses, the preview is refused with a toast and the server holds no list for
        // this agent.
        Host.tap(builder.findViewById(R.id.house_list_preview_ll));
        assertEquals("请添加房源", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiServer.state().houseListsOf(phone).isEmpty());
    }
}
