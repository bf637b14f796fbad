/*
 * Robolectric tests for the dynamics list and detail screens, run as an agent account placed on
 * the main screen. Detail screens are opened by id: 801 has pictures, 803 has a video and 899 is
 * reported as deleted. Taps that start another screen are checked through the application's
 * started-activity queue with nextStarted, and Host.next is used where the started activity itself
 * is needed. Views are measured and laid out by hand before their children or holders are read.
 */
package com.galvibex.effectsoftware.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.dy.DYDetailActivity;
import com.galvibex.effectsoftware.act.dy.DYListActivity;
import com.galvibex.effectsoftware.act.dy.ImagePagerActivity;
import com.galvibex.effectsoftware.act.dy.VideoPreActivity;
import com.galvibex.effectsoftware.act.report.CreateReportActivity;
import com.galvibex.effectsoftware.act.retail.RetailDetailActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.viewholder.DYViewHolder;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.widget.MultiImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class DynamicsJobTest {

    @Test
    public void listShowsAPageOfDynamics() throws Exception {
        Activity main = Accounts.newAgentOnMain();
        DYListActivity.launchDYListAct(main);
        DYListActivity list = Host.next();
        RecyclerView recycler = list.findViewById(R.id.fragment_dy_list_rv);
        Host.waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        // the dynamics of the agent's city (深圳: three of the four)
        assertEquals(3, recycler.getAdapter().getItemCount());
        // Rows get view holders only after layout, so the fixed 1080×1800 pass lets position 0 be
        // read.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1800);
        // The first row is dynamic 801, whose title also appears on its detail screen.
        assertEquals("香蜜湖壹号二期加推", ((DYViewHolder) recycler.findViewHolderForAdapterPosition(0)).titleTv.getText().toString());
    }

    @Test
    public void detailShowsTheDynamicAndClosesWhenItIsGone() throws Exception {
        Activity main = Accounts.newAgentOnMain();
        DYDetailActivity.launchDYDetailAct(main, "801");
        DYDetailActivity detail = Host.next();
        TextView title = detail.findViewById(R.id.act_dy_detail_tv_title);
        Host.waitFor(() -> title.getText().length() > 0);
        assertEquals("香蜜湖壹号二期加推", title.getText().toString());
        assertEquals("香蜜湖壹号", ((TextView) detail.findViewById(R.id.act_dy_detail_tv_house)).getText().toString());

        DYDetailActivity.launchDYDetailAct(main, "899");
        DYDetailActivity gone = Host.next();
        // The toast 该条动态已被删除 reports the dynamic as deleted, and after two seconds the detail
        // screen is finishing on its own.
        Host.waitFor(() -> "该条动态已被删除".equals(ShadowToast.getTextOfLatestToast()));
        Host.advance(2000);
        assertTrue(gone.isFinishing());
    }

    @Test
    public void detailOpensItsPicturesVideoProjectAndReport() throws Exception {
        Activity main = Accounts.newAgentOnMain();
        // The report button is tapped later, so the cached report status must first turn true.
        Host.waitFor(() -> UserDataCacheManager.getInstance().getUserReportStatus());
        DYDetailActivity.launchDYDetailAct(main, "801");
        DYDetailActivity detail = Host.next();
        MultiImageView pictures = detail.findViewById(R.id.act_dy_detail_multiImagView);
        Host.waitFor(() -> pictures.getVisibility() == View.VISIBLE);
        // The width is fixed at 1000 and the height left unspecified, so the view sizes itself to
        // its pictures before firstImage looks for one.
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        pictures.layout(0, 0, 1000, pictures.getMeasuredHeight());
        Host.tap(firstImage(pictures));
        ImagePagerActivity pager = Host.next();
        // The pager receives exactly one address: the server base followed by img/dy-801.png.
        assertEquals(Collections.singletonList(ApiServer.start() + "img/dy-801.png"),
                pager.getIntent().getStringArrayListExtra(ImagePagerActivity.INTENT_IMGURLS));

        Host.tap(detail.findViewById(R.id.act_dy_detail_ll_house_des));
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // started by the tap just before it.
        assertEquals(RetailDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        Host.tap(detail.findViewById(R.id.act_dy_detail_report_customer));
        assertEquals(CreateReportActivity.class.getName(), nextStarted().getComponent().getClassName());

        DYDetailActivity.launchDYDetailAct(main, "803");
        DYDetailActivity video = Host.next();
        View thumb = video.findViewById(R.id.act_fl_video_thumb);
        // The thumbnail becomes visible only after dynamic 803 has loaded.
        Host.waitFor(() -> thumb.getVisibility() == View.VISIBLE);
        Host.tap(thumb);
        Intent play = nextStarted();
        assertEquals(VideoPreActivity.class.getName(), play.getComponent().getClassName());
        // The video address travels in the "path" extra.
        assertEquals(ApiServer.start() + "img/dy-803.mp4", play.getStringExtra("path"));
    }

    /** A picture post shared without its pictures is shared once, at once; with them, once they are saved. */
    @Test
    public void picturePostIsSharedOnceWithOrWithoutItsPictures() throws Exception {
        Activity main = Accounts.newAgentOnMain();
        DYDetailActivity.launchDYDetailAct(main, "801");
        DYDetailActivity detail = Host.next();
        TextView title = detail.findViewById(R.id.act_dy_detail_tv_title);
        Host.waitFor(() -> title.getText().length() > 0);
        // The toast count is read before sharing, so only the toasts of the shares below are
        // counted.
        int shown = ShadowToast.shownToastCount();
        shareToFriend(detail, false);
        Host.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        shareToFriend(detail, true);
        // Saving the pictures shows its own toast, and the second 分享成功 follows it.
        Host.waitFor(() -> ShadowToast.showedToast("图片已保存至相册"));
        Host.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // 分享成功, then 图片已保存至相册 and 分享成功: the first share fetched no pictures to share again after
        assertEquals(shown + 3, ShadowToast.shownToastCount());
    }

    /**
     * Opens the share popup, sets its pictures checkbox to withPictures and taps the ll_wx_friend
     * item.
     */
    private static void shareToFriend(DYDetailActivity detail, boolean withPictures) {
        Host.tap(detail.findViewById(R.id.act_dy_detail_share));
        ViewGroup content = detail.findViewById(android.R.id.content);
        // The popup is the last child of the content frame right after the share tap.
        View popup = content.getChildAt(content.getChildCount() - 1);
        ((CheckBox) popup.findViewById(R.id.layout_house_news_share_dialog_tv_check)).setChecked(withPictures);
        Host.tap(popup.findViewById(R.id.layout_dy_share_dialog_ll_wx_friend));
    }

    /**
     * Takes the next intent from the application's started-activity queue, which returns null when
     * the queue is empty.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first search that checks the view itself first, then each child in order; it returns
     * null when no ImageView is found.
     */
    private static View firstImage(View view) {
        if (view instanceof ImageView) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstImage(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
