/*
 * Covers the project detail screen for project 1001 and the screens it opens: tabs, banner and
 * house-type previews, charge scheme, materials with the file viewer, the project's reports, and a
 * list-item page that leads to the report form. open() starts RetailDetailActivity with the
 * server's answers held back until its first frame is drawn, so its tab fragments exist when the
 * answers arrive, then waits for the project name. page() and tabs() reach into its ViewPager and
 * TabLayout. Each child screen is taken with Host.next right after the tap that starts it, and
 * server-side effects are checked through ApiServer.state().
 */
package com.galvibex.effectsoftware.report;

import static com.galvibex.effectsoftware.report.ReportAgents.findText;
import static com.galvibex.effectsoftware.report.ReportAgents.start;
import static com.galvibex.effectsoftware.report.ReportAgents.startBeforeAnswers;
import static com.galvibex.effectsoftware.report.ReportAgents.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.retail.ChargeSchemeActivity;
import com.galvibex.effectsoftware.act.retail.RetailDetailActivity;
import com.galvibex.effectsoftware.act.retail.RetailDetailImageListPreActivity;
import com.galvibex.effectsoftware.act.retail.RetailDetailImagePreActivity;
import com.galvibex.effectsoftware.act.retail.RetailHouseDetailActivity;
import com.galvibex.effectsoftware.act.retail.RetailHouseMaterialActivity;
import com.galvibex.effectsoftware.act.retail.RetailHouseTypeImagePreActivity;
import com.galvibex.effectsoftware.act.retail.RetailListDetailActivity;
import com.galvibex.effectsoftware.act.retail.RetailReportActivity;
import com.galvibex.effectsoftware.data.response.retail.RetailListItem;
import com.galvibex.effectsoftware.tbs.FileDisplayActivity;
import com.google.android.material.tabs.TabLayout;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class RetailDetailJobTest {

    /**
     * Checks the tab labels and the rows of the two later tabs, then adds the project to the
     * agent's shop group twice: the first add stores it, and the second is refused.
     */
    @Test
    public void tabsShowProjectAndAddToShopGroupOnce() throws Exception {
        String phone = ReportAgents.loginOnMain();
        RetailDetailActivity detail = open();
        // open() has waited for the project name, and the price comes in that same answer, so it
        // can be read without a wait.
        assertEquals("98000", ((TextView) detail.findViewById(R.id.act_retail_detail_house_info_tv_price)).getText().toString());
        TabLayout tabs = detail.findViewById(R.id.act_retail_detail_tab_layout);
        assertEquals("新房分销 楼盘详情 楼盘动态", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        // The tab's own view is tapped, as a user would, rather than setting the pager's item.
        Host.tap(tabs.getTabAt(1).view);
        RecyclerView apartments = page(detail, 1).findViewById(R.id.frag_retail_house_detail_rv_house_type);
        waitRows(apartments, 2);
        Host.tap(tabs.getTabAt(2).view);
        waitRows(page(detail, 2).findViewById(R.id.fragment_hous_dy_list_rv), 2);

        // The add button opens a group editor that already names the default group, and its
        // confirm posts the add.
        Host.tap(detail.findViewById(R.id.act_retail_detail_title_tv_add));
        assertNotNull(findText(detail.getWindow().getDecorView(), "我的商圈"));
        Host.tap(detail.findViewById(R.id.layout_act_shop_edit_tv_confirm));
        Host.waitFor(() -> "添加成功,请到个人店铺查看".equals(ShadowToast.getTextOfLatestToast()));
        // The server must hold one group containing only project 1001 for this agent.
        assertEquals(Collections.singletonMap("我的商圈", Collections.singletonList("1001")), ApiServer.state().groupHousesOf(phone));
        // The same two taps again must be refused with the already-in-group toast.
        Host.tap(detail.findViewById(R.id.act_retail_detail_title_tv_add));
        Host.tap(detail.findViewById(R.id.layout_act_shop_edit_tv_confirm));
        Host.waitFor(() -> "该楼盘已在我的商圈中".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens the banner's image preview and its full image list, then the preview of a house-type
     * image from the second tab.
     */
    @Test
    public void bannerAndHouseTypeImagesPreviewed() throws Exception {
        ReportAgents.loginOnMain();
        RetailDetailActivity detail = open();
        ViewPager banner = detail.findViewById(R.id.act_retail_detail_vp_banner);
        Host.waitFor(() -> banner.getAdapter().getCount() == 3);
        // Tapping the banner's first child opens the image preview, and its list icon opens a list
        // of all images.
        Host.tap(banner.getChildAt(0));
        RetailDetailImagePreActivity preview = Host.next();
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.act_retail_detail_image_tv_title)).getText().toString());
        Host.tap(preview.findViewById(R.id.act_retail_detail_image_iv_list));
        RetailDetailImageListPreActivity all = Host.next();
        waitRows(all.findViewById(R.id.act_retail_detail_image_list_pre_vp), 2);

        TabLayout tabs = detail.findViewById(R.id.act_retail_detail_tab_layout);
        Host.tap(tabs.getTabAt(1).view);
        RecyclerView apartments = page(detail, 1).findViewById(R.id.frag_retail_house_detail_rv_house_type);
        waitRows(apartments, 2);
        // Tapping the first house type's image opens its preview, which shows the position and the
        // room layout.
        Host.tap(apartments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_retail_house_type_iv));
        RetailHouseTypeImagePreActivity houseType = Host.next();
        assertEquals("1/2", ((TextView) houseType.findViewById(R.id.act_retail_house_tv_title)).getText().toString());
        assertEquals("3室2厅2卫", ((TextView) houseType.findViewById(R.id.act_retail_house_tv_type)).getText().toString());
    }

    /**
     * One report is posted on project 1001 before opening, so the sales tab's report count must
     * read one. The test then opens each linked screen: charge scheme, materials and file viewer,
     * the project's reports, and project info.
     */
    @Test
    public void projectInfoMaterialsCommissionAndReportsOpen() throws Exception {
        ReportAgents.loginOnMain();
        ReportAgents.report("1001", "吴九", "13833334444");
        RetailDetailActivity detail = open();
        View sales = page(detail, 0);
        TextView reportCount = sales.findViewById(R.id.frag_new_retail_tv_report_more);
        // The count arrives with a later answer than the project name, so it is polled.
        Host.waitFor(() -> "1个报备".equals(reportCount.getText().toString()));

        Host.tap(sales.findViewById(R.id.frag_new_retail_ll_charge_scheme_container));
        ChargeSchemeActivity charge = Host.next();
        RecyclerView schemes = charge.findViewById(R.id.act_charge_scheme_rv);
        waitRows(schemes, 1);
        assertNotNull(findText(schemes, "方案1: 成交佣金"));

        Host.tap(sales.findViewById(R.id.frag_new_retail_ll_house_more_container));
        RetailHouseMaterialActivity materials = Host.next();
        RecyclerView files = materials.findViewById(R.id.act_retail_house_material_rv);
        waitRows(files, 3);
        // The first material row opens the file viewer, titled with the file's name.
        Host.tap(files.findViewHolderForAdapterPosition(0).itemView);
        FileDisplayActivity file = Host.next();
        assertEquals("项目楼书.pdf", ((TextView) file.findViewById(R.id.layout_common_title_tv)).getText().toString());
        // the downloaded PDF reaches the X5 reader; without the X5 core of a phone, preOpen refuses it
        ViewGroup reader = file.findViewById(R.id.act_file_display_sfv);
        // Both the reader view and the toast are waited for, since each appears only after the
        // download completes.
        Host.waitFor(() -> reader.getChildCount() == 1 && ShadowToast.getTextOfLatestToast() != null);
        assertTrue(reader.getChildAt(0) instanceof TbsReaderView);
        assertEquals("暂不支持预览该格式文件", ShadowToast.getTextOfLatestToast());
        // The title's right view shares the file through a chooser started from the application
        // context. The test polls with peek so the Intent stays queued for the get that reads its
        // action.
        Host.tap(file.findViewById(R.id.layout_common_title_tv_right));
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // The project's reports screen must list on its first page the one report posted above.
        Host.tap(sales.findViewById(R.id.frag_new_retail_ll_report_more_container));
        RetailReportActivity reports = Host.next();
        ViewPager reportPages = reports.findViewById(R.id.act_retail_report_vp);
        waitRows(((FragmentPagerAdapter) reportPages.getAdapter()).getItem(0).getView().findViewById(R.id.frag_layout_retail_report_rv), 1);

        // The house-detail tab's more link opens the project info screen with its introduction
        // text.
        Host.tap(tabs(detail).getTabAt(1).view);
        Host.tap(page(detail, 1).findViewById(R.id.frag_retail_house_detail_tv_more));
        RetailHouseDetailActivity info = Host.next();
        assertEquals("香蜜湖畔低密度住区，步行可达地铁9号线香梅站。",
                ((TextView) info.findViewById(R.id.act_retail_house_detail_tv_introduce)).getText().toString());
    }

    /**
     * The item is built by hand with the fields the list would pass, and its detail URL points at
     * the test server's page. Tapping the page's report entry must open CreateReportActivity with
     * the project already chosen.
     */
    @Test
    public void listItemDetailPageOffersReport() throws Exception {
        ReportAgents.loginOnMain();
        RetailListItem item = new RetailListItem();
        item.id = "1002";
        item.projectName = "深业科技园公寓";
        item.detailUrl = ApiServer.start() + "h5/borough/1002";
        item.reportingTel = "1";
        RetailListDetailActivity page = start(RetailListDetailActivity.class,
                RetailListDetailActivity.launchRetailListDetailAct(RuntimeEnvironment.getApplication(), item));
        Host.tap(page.findViewById(R.id.layout_act_detail_ll_report));
        assertEquals("深业科技园公寓", ((TextView) ((com.galvibex.effectsoftware.act.report.CreateReportActivity) Host.next())
                .findViewById(R.id.act_create_report_tv_chooseBuildingTitle)).getText().toString());
    }

    /**
     * Uses startBeforeAnswers so the detail answers land after the tab pages exist. The return
     * waits until the project name is bound, so callers may read fields filled by that answer.
     */
    private static RetailDetailActivity open() throws Exception {
        RetailDetailActivity detail = startBeforeAnswers(RetailDetailActivity.class,
                RetailDetailActivity.launchRetailDetailActivity(RuntimeEnvironment.getApplication(), "1001"));
        Host.waitFor(() -> "香蜜湖壹号".equals(((TextView) detail.findViewById(R.id.act_retail_detail_house_info_tv_name)).getText().toString()));
        return detail;
    }

    private static TabLayout tabs(RetailDetailActivity detail) {
        return detail.findViewById(R.id.act_retail_detail_tab_layout);
    }

    /**
     * Like rows() in the list tests, this relies on getItem answering the attached fragment,
     * because its view is read straight away.
     */
    private static View page(RetailDetailActivity detail, int index) {
        ViewPager pager = detail.findViewById(R.id.act_retail_detail_view_Pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}
