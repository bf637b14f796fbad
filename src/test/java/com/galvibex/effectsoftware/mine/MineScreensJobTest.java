/*
 * Tests two personal screens reached from a logged-in session. In the avatar test, the gallery
 * pick and the UCrop result are both handed back through the activity shadow. Small PNG files
 * written by picture() stand in for the picked and cropped images. The test then checks that the
 * cropped picture ends up as the face-image URL on the server and that the picked file is removed.
 * The troop-house test only needs its list to fill from the server.
 */
package com.galvibex.effectsoftware.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.mine.PersonalInfoActivity;
import com.galvibex.effectsoftware.act.mine.PersonalTroopHouseActivity;
import com.galvibex.effectsoftware.act.mine.UserImageActivity;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class MineScreensJobTest {

    /** Personal info → avatar → gallery → crop: the cropped picture is uploaded and saved as the face image. */
    @Test
    public void avatarPickedCroppedAndUploaded() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        // Camera and storage permissions are granted up front, so the avatar screen goes straight
        // to its chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent(main, PersonalInfoActivity.class)).setup().get();
        ListView rows = info.findViewById(R.id.act_personal_info_lv);
        // The info list fills from the server; once it has all 9 rows, row 0 opens the avatar
        // screen.
        Host.waitFor(() -> rows.getAdapter().getCount() == 9);
        rows.performItemClick(null, 0, 0);
        UserImageActivity image = Host.next();

        Host.tap(image.findViewById(R.id.act_user_image_title_tv_right));
        // The chooser is added as the last child of the content view, so the gallery option is
        // looked up there.
        ViewGroup content = image.findViewById(android.R.id.content);
        Host.tap(content.getChildAt(content.getChildCount() - 1).findViewById(R.id.layout_act_user_image_bottom_dialog_tv_gallery));
        // The gallery opens through startActivityForResult with ACTION_PICK, and the shadow
        // records the request so the result can be returned.
        Intent pick = shadowOf(image).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real PNG is written because the picked file is read as an image.
        File picked = picture(new File(image.getCacheDir(), "picked.png"));
        shadowOf(image).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Returning the pick starts the UCrop request. The file at its output URI is written
        // before the crop result is delivered.
        Intent crop = shadowOf(image).getNextStartedActivityForResult().intent;
        Uri destination = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        picture(new File(destination.getPath()));
        shadowOf(image).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        // After the crop the screen finishes, but the upload may end later, so the face image is
        // awaited on the server on its own.
        Host.waitFor(image::isFinishing);
        Host.waitFor(() -> !ApiServer.state().profileOf(phone).get("faceImage").isEmpty());
        assertTrue(ApiServer.state().profileOf(phone).get("faceImage").startsWith("http"));
        // The picked source file is deleted once it has been used.
        assertFalse(picked.exists());
    }

    /** The troop house list (its starter is the mine tab's unused entry) shows the agent's stationed projects. */
    @Test
    public void troopHousesListed() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        // Only operId is filled in, set to the phone, so the list is loaded for this agent.
        UserMineInfo mine = new UserMineInfo();
        mine.operId = phone;
        PersonalTroopHouseActivity troop = Robolectric.buildActivity(PersonalTroopHouseActivity.class,
                PersonalTroopHouseActivity.launchIntent(main, "2", mine)).setup().get();
        ListView houses = troop.findViewById(R.id.act_personal_troop_house_lv);
        Host.waitFor(() -> houses.getAdapter().getCount() > 0);
    }

    private static File picture(File file) throws Exception {
        // mkdirs creates the parent folders, since the crop destination's folder may not exist
        // yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 ARGB bitmap is compressed to PNG, whose format is lossless and ignores the
            // quality value of 100.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
