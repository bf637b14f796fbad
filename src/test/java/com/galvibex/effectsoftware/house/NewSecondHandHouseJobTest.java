/*
 * Walks the add-listing flow one screen at a time: estate search, then the building, unit, floor
 * and room picks. The editor then takes price, area, rooms, orientation, introduction and gallery
 * media before publishing. Screens started for a result get their results through returnResult or
 * receiveResult; the others are read as the next screen opened. The published listing is checked
 * on the server and in the agent's list, and a later price edit from its detail must change the
 * unit price in both lists. Smaller tests cover the floor picker's top floor and deleting an owner
 * confirmed earlier.
 */
package com.galvibex.effectsoftware.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.BuildingNumberActivity;
import com.galvibex.effectsoftware.act.House.CommunitySearchActivity;
import com.galvibex.effectsoftware.act.House.HouseSourceActivity;
import com.galvibex.effectsoftware.act.House.NewSecondHandHouseActivity;
import com.galvibex.effectsoftware.act.House.SecondHandHouseListActivity;
import com.galvibex.effectsoftware.act.House.SecondHouseDetailActivity;
import com.galvibex.effectsoftware.act.House.SecondHouseDetailIntroduceActivity;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.model.HouseSourceSearchModel;
import com.galvibex.effectsoftware.data.model.SecondHandHouseModel;
import com.galvibex.effectsoftware.widget.PhoneNameNumberView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import apiserver.ApiServer;

/**
 * 添加房源: estate (CommunitySearchActivity), building/unit/room (BuildingNumberActivity), price,
 * area, rooms, details, introduction (SecondHouseDetailIntroduceActivity), a photo and a video,
 * then publish (NewSecondHandHouseActivity); the listing then shows in My listings and 我的房源 with
 * its unit price, and an edit of its price from its detail changes both prices there.
 */
@RunWith(AppTestRunner.class)
public class NewSecondHandHouseJobTest {

    @Test
    public void listingBuiltStepByStepIsPublishedAndListed() throws Exception {
        String phone = HouseAgent.login();
        SecondHandHouseListActivity.startActivity(HouseAgent.caller());
        SecondHandHouseListActivity listings = Host.next();
        Host.tap(listings.findViewById(R.id.add_new_second_house));

        // 选择小区
        CommunitySearchActivity estates = Host.next();
        ((EditText) estates.findViewById(R.id.customer_search_et)).setText("百花");
        // Typing 百花 is enough: the estate search returns exactly one row, 百花园, which opens the
        // building screen.
        RecyclerView found = estates.findViewById(R.id.refresh_rv);
        Host.waitFor(() -> found.getAdapter().getItemCount() == 1);
        Host.tap(HouseAgent.row(found, 0).findViewById(R.id.ll_community));

        // 楼栋门牌: 3栋, the first unit (1单元), floor 5 of 18, the first room (01)
        BuildingNumberActivity building = Host.next();
        // The building screen's rows are 0 building (typed), 1 unit, 2 floor, 3 total floors and 4
        // room. The unit and room rows open a picker whose default is accepted by confirming at
        // once.
        RecyclerView rows = building.findViewById(R.id.act_building_number_rv);
        ((EditText) HouseAgent.row(rows, 0).findViewById(R.id.layout_building_number_item_edt_content)).setText("3");
        Host.tap(HouseAgent.row(rows, 1).findViewById(R.id.layout_building_number_item_ll_content));
        Host.waitFor(() -> HouseAgent.inPopup(building, R.id.layout_build_number_dialog_tv_confirm) != null);
        Host.tap(HouseAgent.inPopup(building, R.id.layout_build_number_dialog_tv_confirm));
        // Floor indices start at 0, so index 4 is floor 5 and index 17 is 18 floors.
        pickFloor(building, rows, 2, 4);
        pickFloor(building, rows, 3, 17);
        Host.tap(HouseAgent.row(rows, 4).findViewById(R.id.layout_building_number_item_ll_content));
        Host.waitFor(() -> HouseAgent.inPopup(building, R.id.layout_build_number_dialog_tv_confirm) != null);
        Host.tap(HouseAgent.inPopup(building, R.id.layout_build_number_dialog_tv_confirm));
        // The title's right button carries the picks on to the editor.
        Host.tap(building.findViewById(R.id.layout_common_title_tv_right));

        NewSecondHandHouseActivity editor = Host.next();
        assertEquals("百花园", text(editor, R.id.community_content_tv));
        assertEquals("3栋1单元501", text(editor, R.id.building_number_content_tv));
        assertEquals("5/18层", text(editor, R.id.house_num_content_tv));

        Host.tap(editor.findViewById(R.id.house_price_ll));
        ((EditText) HouseAgent.inPopup(editor, R.id.price_et)).setText("12.5");
        Host.tap(HouseAgent.inPopup(editor, R.id.sure_tv));
        // The total price takes whole 万 only: 12.5 is refused with a toast and the popup stays
        // open for 615.
        assertEquals("请输入整数", ShadowToast.getTextOfLatestToast());
        ((EditText) HouseAgent.inPopup(editor, R.id.price_et)).setText("615");
        Host.tap(HouseAgent.inPopup(editor, R.id.sure_tv));

        // The area popup reuses price_et but accepts decimals, so 88.6 goes through and is saved
        // as typed.
        Host.tap(editor.findViewById(R.id.house_area_ll));
        ((EditText) HouseAgent.inPopup(editor, R.id.price_et)).setText("88.6");
        Host.tap(HouseAgent.inPopup(editor, R.id.sure_tv));

        Host.tap(editor.findViewById(R.id.house_type_ll));
        // These three tag picks make 3室2厅1卫, as the generated title asserted below shows.
        Host.tap(((TagFlowLayout) HouseAgent.inPopup(editor, R.id.bed_room_tag)).getChildAt(2));
        Host.tap(((TagFlowLayout) HouseAgent.inPopup(editor, R.id.sitting_room_tag)).getChildAt(2));
        Host.tap(((TagFlowLayout) HouseAgent.inPopup(editor, R.id.wash_room_tag)).getChildAt(1));
        Host.tap(HouseAgent.inPopup(editor, R.id.sure_tv));

        Host.tap(editor.findViewById(R.id.house_detail_ll));
        // The first orientation tag is the one saved as 东南.
        Host.tap(((TagFlowLayout) HouseAgent.inPopup(editor, R.id.house_direction_tag)).getChildAt(0));
        Host.tap(HouseAgent.inPopup(editor, R.id.sure_tv));

        // 详细介绍: the editor page saves through its "MyHouse" bridge.
        Host.tap(editor.findViewById(R.id.detail_introduce_ll));
        SecondHouseDetailIntroduceActivity introduce = Host.next();
        // Calls the bridge's save with the JSON the editor page would send; its parameters HTML
        // becomes the saved multForm.
        introduce.onSave("{\"parameters\":\"<p>南北通透，采光好</p>\"}");
        // The introduce screen finishes after the save. 120 is the request code the editor started
        // it with, and the result fills the editor.
        returnResult(editor, introduce, 120);

        // A photo and a video from the gallery.
        Host.tap(HouseAgent.row(editor.findViewById(R.id.recycler_view), 0).findViewById(R.id.photo_iv));
        // The photo cell starts the gallery for a result with CHOOSE_REQUEST. The result is handed
        // back by hand, with one image and one video built by media().
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(
                media("room.png", "image/png"), media("walk.mp4", "video/mp4")))));
        // After the media result, the title field reads the estate and the room layout, which
        // shows the title was generated from the earlier picks.
        assertEquals("百花园 3室2厅1卫", ((EditText) editor.findViewById(R.id.house_title_et)).getText().toString());

        publish(editor);
        Host.waitFor(() -> !ApiServer.state().listingsOf(phone).isEmpty());
        Map<String, String> saved = ApiServer.state().listingsOf(phone).get(0);
        // Status 1 is the on-sale status, the same one HouseAgent.listing uses.
        assertEquals("1", saved.get("status"));
        assertEquals("3001", saved.get("housingId"));
        assertEquals("615", saved.get("houseTotalPrice"));
        assertEquals("88.6", saved.get("houseArea"));
        assertEquals("3栋1单元501", saved.get("roomMergeNum"));
        assertEquals("东南", saved.get("infoOrientation"));
        assertEquals("<p>南北通透，采光好</p>", saved.get("multForm"));
        // The saved media list must hold a video entry and URLs under the server's media-bucket,
        // with img and video folders.
        assertTrue(saved.get("mediaList"), saved.get("mediaList").contains("\"mediaType\":2"));
        assertTrue(saved.get("mediaList"), saved.get("mediaList").contains(ApiServer.start() + "media-bucket/")
                && saved.get("mediaList").contains("/img/") && saved.get("mediaList").contains("/video/"));

        RecyclerView mine = listings.findViewById(R.id.refresh_rv);
        Host.waitFor(() -> mine.getAdapter().getItemCount() == 1);
        // The unit price is total over area: 6150000 / 88.6 = 69413.09, shown as 69413元/㎡.
        assertPrices(mine, "615", "69413元/㎡");

        // Its detail, then 编辑 with a new price.
        Host.tap(HouseAgent.row(mine, 0));
        SecondHouseDetailActivity detail = Host.next();
        // The detail's unit price is awaited, so the edit starts from a loaded listing.
        Host.waitFor(() -> "69413元/㎡".equals(text(detail, R.id.house_price_tv)));
        Host.tap(detail.findViewById(R.id.second_hand_edit_ll));
        NewSecondHandHouseActivity edit = Host.next();
        Host.tap(edit.findViewById(R.id.house_price_ll));
        ((EditText) HouseAgent.inPopup(edit, R.id.price_et)).setText("598");
        Host.tap(HouseAgent.inPopup(edit, R.id.sure_tv));
        publish(edit);
        // Publishing the edit refreshes the list behind it. 5980000 / 88.6 = 67494.35, which shows
        // as 67494元/㎡.
        Host.waitFor(() -> "598".equals(text(HouseAgent.row(mine, 0), R.id.layout_home_list_rv_info_tv_total)));
        assertPrices(mine, "598", "67494元/㎡");

        // Clears the filters as a fresh 房源 screen would start, so the single on-sale listing is
        // counted.
        HouseSourceSearchModel.getInstance().clearSearchBean("home");
        HouseSourceActivity.startActivity(HouseAgent.caller(), "home");
        RecyclerView sources = Host.<HouseSourceActivity>next().findViewById(R.id.refresh_rv);
        Host.waitFor(() -> sources.getAdapter().getItemCount() == 1);
        assertPrices(sources, "598", "67494元/㎡");
    }

    /** The dictionary's floors run 1 to 33; the top one can be picked as the floor and as the total. */
    @Test
    public void topFloorCanBePickedAsFloorAndTotal() throws Exception {
        HouseAgent.login();
        // as CommunitySearchActivity opens it for a picked estate
        SecondHandHouseDetail detail = new SecondHandHouseDetail();
        // One detail object is put in the model and passed in the intent, so both see the estate
        // fields set next, 百花园 (3001).
        SecondHandHouseModel.getInstance().setHouseDetail(detail);
        detail.housingId = "3001";
        detail.estateName = "百花园";
        BuildingNumberActivity building = Robolectric.buildActivity(BuildingNumberActivity.class, BuildingNumberActivity
                .launchBuildingNumberActivity(RuntimeEnvironment.getApplication(), "VALUE_BUILD_NUMBER_FROME_TYPE_NEW", detail)).setup().get();
        RecyclerView rows = building.findViewById(R.id.act_building_number_rv);
        // Index 32 is the last of floors 1 to 33. It is picked as both floor and total, and both
        // rows must read 33层.
        pickFloor(building, rows, 2, 32);
        pickFloor(building, rows, 3, 32);
        assertEquals("33层", text(HouseAgent.row(rows, 2), R.id.layout_building_number_item_tv_content));
        assertEquals("33层", text(HouseAgent.row(rows, 3), R.id.layout_building_number_item_tv_content));
    }

    /** Owners confirmed earlier come back in the owners dialog, and the second can be deleted there. */
    @Test
    public void ownerConfirmedEarlierCanBeDeleted() throws Exception {
        HouseAgent.login();
        // The editor reads its listing from the shared model, so a fresh detail is put there
        // first.
        SecondHandHouseModel.getInstance().setHouseDetail(new SecondHandHouseDetail());
        NewSecondHandHouseActivity.startActivity(HouseAgent.caller(), NewSecondHandHouseActivity.VALUE_NEW_SECOND_HOUSE_TYPE_ADD);
        NewSecondHandHouseActivity editor = Host.next();
        // Passing null as the earlier dialog means any owners dialog ends the wait.
        LinearLayout owners = openOwners(editor, null);
        // The dialog starts with one row; add makes a second one, so both children can be filled.
        Host.tap(HouseAgent.inPopup(editor, R.id.layout_owner_phone_number_tv_add));
        fillOwner(owners.getChildAt(0), "张三", "13800000001");
        fillOwner(owners.getChildAt(1), "李四", "13800000002");
        Host.tap(HouseAgent.inPopup(editor, R.id.layout_owner_phone_number_dialog_tv_confirm));
        // The editor's owner line shows only the first owner's name and phone.
        assertEquals("张三 13800000001", text(editor, R.id.master_number_content_tv));

        // The first dialog is passed in, so the wait skips it until a new one is the last popup.
        LinearLayout again = openOwners(editor, owners);
        assertEquals("李四", ((PhoneNameNumberView) again.getChildAt(1)).getPhoneName());
        Host.tap(again.getChildAt(1).findViewById(R.id.layout_phone_name_number_iv_del));
        // After the delete, child 1 is no longer an owner row.
        assertFalse(again.getChildAt(1) instanceof PhoneNameNumberView);
    }

    /** Taps 房东号码 and waits for its dialog, a new one when an earlier one is given. */
    private static LinearLayout openOwners(Activity editor, LinearLayout earlier) throws Exception {
        Host.tap(editor.findViewById(R.id.master_number_ll));
        // inPopup reads the last child of the content view, where an old dialog can still sit. The
        // check against earlier holds the wait until a different dialog has been added.
        Host.waitFor(() -> HouseAgent.inPopup(editor, R.id.layout_owner_phone_number_ll) != null
                && HouseAgent.inPopup(editor, R.id.layout_owner_phone_number_ll) != earlier);
        return HouseAgent.inPopup(editor, R.id.layout_owner_phone_number_ll);
    }

    private static void fillOwner(View row, String name, String mobile) {
        ((EditText) row.findViewById(R.id.layout_phone_name_number_edt_name)).setText(name);
        ((EditText) row.findViewById(R.id.layout_phone_name_number_edt_number)).setText(mobile);
    }

    /** Publishes, and at 发布成功 does not add the listing to the shop group now; the editor closes. */
    private static void publish(NewSecondHandHouseActivity editor) throws Exception {
        // The second right button in the title bar is publish.
        Host.tap(editor.findViewById(R.id.layout_common_title_tv_second_right));
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && HouseAgent.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布成功") != null);
        // The negative button declines adding the listing to the shop group; the editor must still
        // close.
        Host.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(editor.isFinishing());
    }

    /** The first row's total (万) and unit price. */
    private static void assertPrices(RecyclerView rows, String total, String unitPrice) {
        // Only row 0 is read, so callers first wait for the count they expect.
        assertEquals(total, text(HouseAgent.row(rows, 0), R.id.layout_home_list_rv_info_tv_total));
        assertEquals(unitPrice, text(HouseAgent.row(rows, 0), R.id.layout_home_list_rv_info_tv_price));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, so views in the activity's layout are found without a root.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Opens the floor row's list, taps the entry at the index and confirms. */
    private static void pickFloor(Activity building, RecyclerView rows, int row, int index) throws Exception {
        // The floor row opens a list popup. Its confirm button shows the popup is ready, and the
        // floor list is read from the same popup.
        Host.tap(HouseAgent.row(rows, row).findViewById(R.id.layout_building_number_item_ll_content));
        Host.waitFor(() -> HouseAgent.inPopup(building, R.id.layout_floor_selector_tv_confirm) != null);
        RecyclerView floors = HouseAgent.inPopup(building, R.id.layout_floor_selector_rv);
        Host.tap(HouseAgent.row(floors, index).findViewById(R.id.layout_floor_selector_rv_item_tv));
        Host.tap(HouseAgent.inPopup(building, R.id.layout_floor_selector_tv_confirm));
    }

    /** Hands the finished screen's result back to the screen that started it for one. */
    private static void returnResult(Activity caller, Activity finished, int requestCode) {
        // The finished screen must have called finish. Its result code and intent are then
        // delivered to the caller, as the framework would deliver them.
        assertTrue(finished.isFinishing());
        // Takes the caller's next activity started for a result and checks its request code, so
        // the result goes to the request that expects it.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** A picked gallery item: a small file of the app, as a file Uri. */
    private static LocalMedia media(String name, String mimeType) throws Exception {
        // Writes a small file in the app's files directory so the path exists. The image and the
        // video items get the same bytes; only the mime type differs.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, 0, 0, 0});
        }
        LocalMedia media = new LocalMedia();
        media.setPath("file://" + file.getAbsolutePath());
        media.setMimeType(mimeType);
        return media;
    }
}
