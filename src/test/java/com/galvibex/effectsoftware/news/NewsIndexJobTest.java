/*
 * A Robolectric test for the news index opened from an agent's main screen: it waits for the list,
 * checks that it holds six items, taps the second item and checks the article address that the
 * detail's WebView loads.
 */
package com.galvibex.effectsoftware.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.news.NewsDetailActivity;
import com.galvibex.effectsoftware.act.news.NewsIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class NewsIndexJobTest {

    @Test
    public void indexShowsHeadlinesSpecialtyAndMoreAndOpensTheArticle() throws Exception {
        Activity main = Accounts.newAgentOnMain();
        NewsIndexActivity.toNewsIndexAct(main, "VALUE_FROM_TYPE");
        NewsIndexActivity index = Host.next();
        RecyclerView list = index.findViewById(R.id.act_news_index_list_rv);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // the banner of the headlines (501), the specialty article (502), the rest (503), then the city's list page (501-503)
        assertEquals(6, list.getAdapter().getItemCount());

        // A 4000 px tall layout gives room for all six items, so getChildAt(1) is the second item,
        // the specialty article 502.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        Host.tap(list.getChildAt(1));
        NewsDetailActivity detail = Host.next();
        Host.waitFor(() -> shadowOf((WebView) detail.findViewById(R.id.layout_act_detail_web_view)).getLastLoadedUrl() != null);
        // The query string is split off, so only the base and h5/article/502 are compared.
        assertEquals(ApiServer.start() + "h5/article/502", shadowOf((WebView) detail.findViewById(R.id.layout_act_detail_web_view)).getLastLoadedUrl().split("\\?")[0]);
    }
}
