/*
 * Robolectric tests for the news list screen, whose tabs come from the server; each ViewPager page
 * holds a fragment with a RecyclerView of news for the current city. openNewsList builds the
 * activity directly and waits for both the pager adapter and the first tab's items. listOf reaches
 * a page's list by asking the adapter to instantiate that position, and then reads the fragment's
 * view.
 */
package com.galvibex.effectsoftware.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.news.NewsDetailActivity;
import com.galvibex.effectsoftware.act.news.NewsListActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.zaaach.citypicker.model.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class NewsJobTest {

    @Test
    public void tabsFromTheServerPageTheCityNewsByTab() throws Exception {
        Accounts.newAgentOnMain();
        NewsListActivity news = openNewsList();
        ViewPager pager = news.findViewById(R.id.act_news_vp);
        // There are four tabs, and the first tab lists three news items for the agent's city.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(3, listOf(news, 0).getAdapter().getItemCount());

        // After switching to tab 2, the clock moves 100 ms so that the page's fragment has a view
        // before listOf reads it.
        pager.setCurrentItem(2);
        Host.advance(100);
        RecyclerView policy = listOf(news, 2);
        Host.waitFor(() -> policy.getAdapter().getItemCount() > 0);
        // Tab 2 lists exactly one item.
        assertEquals(1, policy.getAdapter().getItemCount());
    }

    @Test
    public void guestReadsTheNewsOfThePickedCity() throws Exception {
        // Without a login the cached city decides the news; with 广州 picked, the first tab lists
        // two items, against three for the agent's city.
        UserDataCacheManager.getInstance().setCityData(new City("广州", "广东", "guangzhou", "101280101"));
        NewsListActivity news = openNewsList();
        assertEquals(4, ((ViewPager) news.findViewById(R.id.act_news_vp)).getAdapter().getCount());
        assertEquals(2, listOf(news, 0).getAdapter().getItemCount());
    }

    @Test
    public void articleOpensInItsWebViewAndIsShared() throws Exception {
        String phone = Accounts.register();
        Accounts.login(phone, Accounts.PASSWORD);
        NewsListActivity news = openNewsList();
        RecyclerView list = listOf(news, 0);
        // A layout pass gives the list children, so the first row can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        Host.tap(list.getChildAt(0));
        NewsDetailActivity detail = Host.next();
        Host.advance(100);
        WebView web = detail.findViewById(R.id.layout_act_detail_web_view);
        // The detail loads the article address with counselorApp=2 appended.
        assertEquals(ApiServer.start() + "h5/article/501?counselorApp=2", shadowOf(web).getLastLoadedUrl());

        Host.tap(detail.findViewById(R.id.layout_act_detail_ll_share));
        Host.tap(inPopup(detail, R.id.layout_house_news_share_dialog_ll_send_link));
        Host.waitFor(() -> !ApiServer.state().sharesOf(phone).isEmpty());
        // Exactly one share is recorded, "201:501", and it ends with the tapped article's id.
        assertEquals(Collections.singletonList("201:501"), ApiServer.state().sharesOf(phone));
    }

    /** The news list as the home screen starts it, once its first tab's list has arrived. */
    private static NewsListActivity openNewsList() throws Exception {
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class)).setup().get();
        // The pager adapter is set only after the tabs arrive, so it is awaited before listOf can
        // use it.
        Host.waitFor(() -> ((ViewPager) news.findViewById(R.id.act_news_vp)).getAdapter() != null);
        Host.waitFor(() -> listOf(news, 0).getAdapter().getItemCount() > 0);
        return news;
    }

    private static RecyclerView listOf(NewsListActivity news, int position) {
        ViewPager pager = news.findViewById(R.id.act_news_vp);
        // instantiateItem supplies the fragment for that position, and its view must already exist
        // for the list lookup.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return page.getView().findViewById(R.id.fragment_news_recycler_view);
    }

    /**
     * Returns the view with the given id inside the topmost child of the content frame, where the
     * shown popup sits; the result is null if that child has no such view.
     */
    private static <T extends View> T inPopup(Activity activity, int id) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }
}
