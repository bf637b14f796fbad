/*
 * Drives the poster screens end to end against the test server with a freshly registered agent.
 * The first test opens the bill list with page index "2", taps the first row, waits for the
 * detail's QR and poster images, downloads, and checks two things: the server's shareNum rose by
 * one, and DCIM holds a single file. The second test builds the older detail screen straight from
 * its startActivity Intent and compares the saved bitmap's height with the poster container's.
 * baikePoster reads the first poster from the server again on each call, so the before and after
 * share counts come from separate requests. row lays out a RecyclerView at a fixed size so a view
 * holder exists to tap.
 */
package com.galvibex.effectsoftware.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.bill.BillPageActivity;
import com.galvibex.effectsoftware.act.bill.BillPageDetailActivity;
import com.galvibex.effectsoftware.act.bill.NewBillPageDetailActivity;
import com.galvibex.effectsoftware.data.entity.bill.BillPageInfo;
import com.galvibex.effectsoftware.data.request.bill.BillPageDataRequest;
import com.galvibex.effectsoftware.fragment.bill.BillPageFragment;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(AppTestRunner.class)
public class BillPosterJobTest {

    @Test
    public void posterDownloadCountsItOnTheServerAndSavesIt() throws Exception {
        // Registers a new agent whose phone number is built from the clock and a counter, logs it
        // in and stores its login and mine info, so each test runs as a distinct user.
        PosterAgent.login();
        // Storage access is granted before any screen opens, so the download tap runs with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // The count is read from the server before the download; for example, a shareNum of "7"
        // makes the check below expect 8. A non-numeric value throws NumberFormatException here.
        int before = Integer.parseInt(baikePoster().shareNum);
        // as BillPageActivity.startActivity builds it for a system message's link content "2"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillPageActivity.class).putExtra(BillPageActivity.INIT_PAGE_INDEX, "2");
        BillPageActivity bills = Robolectric.buildActivity(BillPageActivity.class, intent).setup().get();
        RecyclerView list = bills.findViewById(R.id.layout_fragment_bill_page_rv);
        // Rows only exist after the list's data arrives, so tapping before the adapter has an item
        // would find no view holder.
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0);
        Host.tap(row(list, 0));

        // Host.next gives the activity the row tap started, and the declared type means the row
        // opens the newer detail screen.
        NewBillPageDetailActivity detail = Host.next();
        assertEquals("毒鸡汤海报", ((android.widget.TextView) detail.findViewById(R.id.layout_house_share_common_title_tv)).getText().toString());
        // Both the QR code and the poster image must carry a load-status tag before the download,
        // so the saved picture is taken with both images in place.
        Host.waitFor(() -> detail.findViewById(R.id.frag_bill_module_1_iv_qr_code).getTag(R.id.tag_image_view_load_image_status) != null
                && detail.findViewById(R.id.frag_bill_module_1_iv_poster).getTag(R.id.tag_image_view_load_image_status) != null);
        Host.advance(100);
        Host.tap(detail.findViewById(R.id.layout_house_share_common_title_iv_download));
        Host.waitFor(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        // This is a second server read, not the earlier object, so a rise of exactly one shows the
        // download was counted once.
        assertEquals(before + 1, Integer.parseInt(baikePoster().shareNum));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles();
        // Exactly one file holds only if DCIM was empty before the save and the save wrote a
        // single image.
        assertEquals(1, saved.length);
        Host.advance(1000);
        // The screen closes itself after saving; the check comes after advancing 1000 so that the
        // close has run.
        assertTrue(detail.isFinishing());
    }

    /** BillPageDetailActivity has no starter in the app: it is started with the Intent of its startActivity. */
    @Test
    public void olderPosterScreenSavesThePosterToTheGallery() throws Exception {
        PosterAgent.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // The same first poster from the server feeds the Intent, with its own posterName as the
        // title and the wiki from-type.
        BillPageInfo poster = baikePoster();
        Intent intent = BillPageDetailActivity.startActivity(RuntimeEnvironment.getApplication(), poster, poster.posterName,
                BillPageFragment.VALUE_COMMON_FROM_TYPE_WIKI);
        BillPageDetailActivity detail = Robolectric.buildActivity(BillPageDetailActivity.class, intent).setup().get();
        // the poster shows once the QR code that the server answers is loaded inside it
        ViewGroup container = detail.findViewById(R.id.layout_act_bill_page_container);
        // The cast assumes the third child is an ImageView, and any child count other than 3 keeps
        // the condition false.
        Host.waitFor(() -> container.getChildCount() == 3 && ((ImageView) container.getChildAt(2)).getDrawable() != null);
        Host.tap(detail.findViewById(R.id.layout_house_share_common_title_iv_download));
        Host.waitFor(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles();
        assertEquals(1, saved.length);
        // The saved bitmap's height must match the container's laid-out height; for example, a
        // container 2000 px tall gives a 2000 px tall image, so the save renders the container
        // itself.
        assertEquals(container.getHeight(), BitmapFactory.decodeFile(saved[0].getPath()).getHeight());
        Host.advance(1000);
        assertTrue(detail.isFinishing());
    }

    /**
     * Asks for page 1 of 15 posters for org ORG-SZ and type "3" and returns the first; an empty
     * page makes get(0) throw IndexOutOfBoundsException.
     */
    private static BillPageInfo baikePoster() throws Exception {
        BillPageDataRequest request = new BillPageDataRequest();
        request.pageNo = "1";
        request.pageSize = "15";
        request.orgCode = "ORG-SZ";
        request.type = "3";
        List<BillPageInfo> posters = Host.await(ESRetrofitWrapper.getInstance().loadBillPageList(request));
        return posters.get(0);
    }

    /**
     * Measures the list at exactly 1080 by 3000 and lays it out so view holders exist for the
     * visible rows. A position outside that area has no holder, and .itemView then throws
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
