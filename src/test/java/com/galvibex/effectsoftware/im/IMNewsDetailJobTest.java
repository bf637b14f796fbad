/*
 * Robolectric tests of the news detail screen, built straight from
 * IMNewsDetailActivity.launchIntent with a news id and an empty second argument, after an agent
 * logs in. The first test waits for news 501 by tapping share until the share dialog's copy-link
 * view appears. It then copies the link and expects the server's base address followed by
 * h5/article/501 on the clipboard. The second test opens id 999 and expects the server's not-found
 * message as a toast.
 */
package com.galvibex.effectsoftware.im;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.im.IMNewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/**
 * Nothing in the app starts IMNewsDetailActivity; it is started with the Intent of its launchIntent.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IMNewsDetailJobTest {

    @Test
    public void newsIsLoadedAndItsLinkCopiedFromTheShareDialog() throws Exception {
        MainActivity main = ImAgents.newAgentOnMain();
        // setup() runs the activity through create, start and resume, so the news loads without
        // further steps.
        IMNewsDetailActivity news = Robolectric.buildActivity(IMNewsDetailActivity.class,
                IMNewsDetailActivity.launchIntent(main, 501, "")).setup().get();
        // Share taps do nothing until the news has come.
        Host.waitFor(() -> {
            // Each poll taps again, until a tap made after the news arrived has opened the dialog.
            Host.tap(news.findViewById(R.id.layout_act_detail_ll_share));
            return news.findViewById(R.id.layout_house_news_share_dialog_ll_copy_link) != null;
        });
        Host.tap(news.findViewById(R.id.layout_house_news_share_dialog_ll_copy_link));
        ClipboardManager clipboard = (ClipboardManager) news.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must begin with the base address that ApiServer.start() returns.
        assertEquals(ApiServer.start() + "h5/article/501", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void unknownNewsShowsTheServersMessage() throws Exception {
        MainActivity main = ImAgents.newAgentOnMain();
        Robolectric.buildActivity(IMNewsDetailActivity.class, IMNewsDetailActivity.launchIntent(main, 999, "")).setup();
        Host.waitFor(() -> "资讯不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
    }
}
