/*
 * Exercises the report list's status tabs and search, and the refusal of report creation for an
 * agent without report permission. Reports are posted and confirmed through ApiServer before
 * ReportListActivity starts. Each tab page is a fragment of the ViewPager's FragmentPagerAdapter;
 * rows() reaches that fragment's list, and waitRows waits on it until the server's answer fills
 * it.
 */
package com.galvibex.effectsoftware.report;

import static com.galvibex.effectsoftware.report.ReportAgents.findText;
import static com.galvibex.effectsoftware.report.ReportAgents.start;
import static com.galvibex.effectsoftware.report.ReportAgents.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.SearchActivity;
import com.galvibex.effectsoftware.act.report.ReportDetailActivity;
import com.galvibex.effectsoftware.act.report.ReportListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class ReportListJobTest {

    /**
     * Two reports, one of them confirmed: the first tab must list both, and the next tab must list
     * only the confirmed one.
     */
    @Test
    public void tabsShowReportsByStatusAndSearchOpensDetail() throws Exception {
        ReportAgents.loginOnMain();
        ReportAgents.report("1001", "张三", "13800001111");
        ApiServer.state().confirmReport(ReportAgents.report("1002", "李四", "13800002222"));

        ReportListActivity list = start(ReportListActivity.class, ReportListActivity.launchReportListAct(RuntimeEnvironment.getApplication()));
        ViewPager pager = list.findViewById(R.id.act_report_list_vp);
        waitRows(rows(pager, 0), 2);
        // Tapping the tab label, as a user would, must move the pager to page 1.
        Host.tap(findText(list.getWindow().getDecorView(), "已报备"));
        assertEquals(1, pager.getCurrentItem());
        waitRows(rows(pager, 1), 1);
        assertEquals("李四", ((TextView) rows(pager, 1).findViewById(R.id.layout_report_list_item_tv_name)).getText().toString());

        // The title's right view opens SearchActivity, and the search is submitted through the IME
        // search action, as the keyboard's search key sends it.
        Host.tap(list.findViewById(R.id.layout_common_title_tv_right));
        SearchActivity search = Host.next();
        EditText key = search.findViewById(R.id.act_search_edt_key);
        key.setText("张三");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(R.id.layout_search_page_result_rv);
        Host.waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        // performItemClick with a null view and position 0 stands for tapping the single match,
        // which must open that report's detail.
        results.performItemClick(null, 0, 0);
        ReportDetailActivity detail = Host.next();
        TextView name = detail.findViewById(R.id.act_report_detail_tv_name);
        Host.waitFor(() -> name.getText().toString().startsWith("张三"));
    }

    @Test
    public void agentWithoutReportPermissionGetsNoReportForm() throws Exception {
        ReportAgents.loginOnMain("DG0001");
        ReportListActivity list = start(ReportListActivity.class, ReportListActivity.launchReportListAct(RuntimeEnvironment.getApplication()));
        Host.tap(list.findViewById(R.id.act_report_list_tv_report));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "抱歉，您的账号无报备权限，\n如需报备请联系项目经理"));
        assertNull(Host.next());
    }

    /**
     * Reads the page's view right away, so this works only when getItem answers the fragment
     * already attached to the pager and not a new one.
     */
    private static RecyclerView rows(ViewPager pager, int page) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.fragment_report_list_rv);
    }
}
