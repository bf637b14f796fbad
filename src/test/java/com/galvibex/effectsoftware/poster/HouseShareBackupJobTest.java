/*
 * Checks that the house share backup screen saves its poster to the gallery and then closes, when
 * started from its launchIntent for the first house the server lists. A freshly registered agent
 * with storage access drives it, and the save is tapped only once the mini program QR code has a
 * drawable.
 */
package com.galvibex.effectsoftware.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.HouseShareBackupActivity;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.request.HouseListRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** HouseShareBackupActivity has no starter in the app: it is started with the Intent of its launchIntent. */
@RunWith(AppTestRunner.class)
public class HouseShareBackupJobTest {

    @Test
    public void momentsPosterSavedToGallery() throws Exception {
        PosterAgent.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        HouseListRequest request = new HouseListRequest();
        request.pageNo = "1";
        request.pageSize = "20";
        request.cityId = "101280601";
        // Reads page 1 of 20 houses for the given city id and uses only the first; an empty list
        // makes get(0) throw.
        HouseListItem house = Host.await(ESRetrofitWrapper.getInstance().loadHouseList(request)).list.get(0);
        Intent intent = HouseShareBackupActivity.launchIntent(RuntimeEnvironment.getApplication(), house);
        HouseShareBackupActivity share = Robolectric.buildActivity(HouseShareBackupActivity.class, intent).setup().get();
        Host.waitFor(() -> ((ImageView) share.findViewById(R.id.poster1_iv_mini_program_qrcode)).getDrawable() != null);
        Host.advance(1000);
        Host.tap(share.findViewById(R.id.tv_save));
        Host.waitFor(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        // One file in DCIM means the save wrote a single image into an empty folder.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles().length);
        Host.advance(2000);
        // The finish is checked only after advancing 2000, so the close that follows the success
        // toast has run.
        assertTrue(share.isFinishing());
    }
}
