/*
 * Checks the news poster screen for the first news item. The screen must show the news title and
 * the agent's name, save one image to DCIM and close. A second copy of the screen then shares to a
 * friend, which the server must record once. open starts the screen and proceeds once the mini
 * image carries a load-status tag; firstNews reads page 1 of 10 news items for the city.
 */
package com.galvibex.effectsoftware.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.news.NewsPosterFragmentAct;
import com.galvibex.effectsoftware.data.entity.news.NewsListItem;
import com.galvibex.effectsoftware.data.request.NewsListRequest;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class NewsPosterJobTest {

    @Test
    public void posterSavedToGalleryThenSharedRecordsTheActivation() throws Exception {
        UserMineInfo mine = PosterAgent.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        NewsListItem news = firstNews();
        NewsPosterFragmentAct poster = open(news);
        assertEquals(news.title, ((TextView) poster.findViewById(R.id.tv_content)).getText().toString());
        // The agent's name comes from the mine info that login fetched.
        assertEquals(mine.operName, ((TextView) poster.findViewById(R.id.tv_name)).getText().toString());

        Host.tap(poster.findViewById(R.id.layout_house_share_common_title_iv_download));
        Host.waitFor(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles().length);
        assertTrue(poster.isFinishing());

        // A new screen is opened because the first one finished after saving.
        NewsPosterFragmentAct again = open(news);
        Host.tap(again.findViewById(R.id.layout_house_share_common_title_iv_share));
        Host.tap(PosterAgent.inPopup(again, R.id.layout_news_poster_share_dialog_ll_wx_friend));
        Host.waitFor(() -> !ApiServer.state().sharesOf(mine.operId).isEmpty());
        // Exactly one record is expected: the code "201" joined to the news id.
        assertEquals(Collections.singletonList("201:" + news.id), ApiServer.state().sharesOf(mine.operId));
    }

    private static NewsPosterFragmentAct open(NewsListItem news) throws Exception {
        Intent intent = NewsPosterFragmentAct.launchIntent(RuntimeEnvironment.getApplication(), news);
        NewsPosterFragmentAct poster = Robolectric.buildActivity(NewsPosterFragmentAct.class, intent).setup().get();
        Host.waitFor(() -> poster.findViewById(R.id.img_mini).getTag(R.id.tag_image_view_load_image_status) != null);
        Host.advance(100);
        return poster;
    }

    /**
     * An empty news page makes get(0) throw.
     */
    private static NewsListItem firstNews() throws Exception {
        NewsListRequest request = new NewsListRequest();
        request.pageNo = "1";
        request.pageSize = "10";
        request.cityId = "101280601";
        return Host.await(ESRetrofitWrapper.getInstance().loadNewsList(request)).list.get(0);
    }
}
