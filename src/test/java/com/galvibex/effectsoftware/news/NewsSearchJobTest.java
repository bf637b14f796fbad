/*
 * Robolectric tests for the search screen opened in its news mode. A search runs when the keyword
 * field receives the IME search action, results fill a ListView, and the hot words from the server
 * fill a container whose entries each wrap a TextView. Every test builds the activity afresh
 * through open() after setting up an agent on the main screen.
 */
package com.galvibex.effectsoftware.news;

import static org.junit.Assert.assertEquals;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.SearchActivity;
import com.galvibex.effectsoftware.act.news.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class NewsSearchJobTest {

    @Test
    public void keywordFindsTheCityNewsAndOpensIt() throws Exception {
        Accounts.newAgentOnMain();
        SearchActivity search = open();
        EditText key = search.findViewById(R.id.act_search_edt_key);
        key.setText("限购");
        // The search is started by the editor action rather than by a button.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView result = search.findViewById(R.id.layout_search_page_result_rv);
        Host.waitFor(() -> result.getAdapter() != null && result.getAdapter().getCount() > 0);
        // Exactly one news item of the city matches 限购.
        assertEquals(1, result.getAdapter().getCount());

        result.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        result.layout(0, 0, 1080, 1920);
        // The list is laid out first so that child 0 exists, and the 100 ms advance lets the
        // detail screen start before Host.next reads it.
        result.performItemClick(result.getChildAt(0), 0, 0);
        Host.advance(100);
        NewsDetailActivity detail = Host.next();
        assertEquals(NewsDetailActivity.class, detail.getClass());
    }

    @Test
    public void hotWordsFromTheServerAreOfferedAndATappedOneIsSearched() throws Exception {
        Accounts.newAgentOnMain();
        SearchActivity search = open();
        ViewGroup hot = search.findViewById(R.id.layout_search_page_hot_tf);
        // Four hot words arrive, and each child is a group whose first child is the word's
        // TextView.
        Host.waitFor(() -> hot.getChildCount() == 4);
        TextView first = (TextView) ((ViewGroup) hot.getChildAt(0)).getChildAt(0);
        assertEquals("香蜜湖", first.getText().toString());
        // Tapping the third word fills the field with 限购 and runs the search at once, which
        // returns one result.
        Host.tap(hot.getChildAt(2));
        assertEquals("限购", ((EditText) search.findViewById(R.id.act_search_edt_key)).getText().toString());
        ListView result = search.findViewById(R.id.layout_search_page_result_rv);
        Host.waitFor(() -> result.getAdapter() != null && result.getAdapter().getCount() == 1);
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        Accounts.newAgentOnMain();
        SearchActivity search = open();
        ((EditText) search.findViewById(R.id.act_search_edt_key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    /** The search as the news list's title bar starts it. */
    private static SearchActivity open() {
        // The VALUE_SEARCH_COME_TYPE_NEW come-type value sets what this search screen looks up.
        return Robolectric.buildActivity(SearchActivity.class, SearchActivity.launchIntent(RuntimeEnvironment.getApplication(),
                SearchActivity.VALUE_SEARCH_COME_TYPE_NEW)).setup().get();
    }
}
