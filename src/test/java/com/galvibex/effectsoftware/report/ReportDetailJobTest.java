/*
 * Drives the report detail screen end to end against the in-process ApiServer. Each test first
 * logs in a fresh agent with ReportAgents.loginOnMain and posts a report through the app's own
 * request. It then starts ReportDetailActivity with the Intent its launcher builds and waits on
 * Host until the server's answer fills the views. Assertions check both the screen and what
 * ApiServer.state() recorded, so edits made through the UI are confirmed on the server side.
 * Server-side changes such as confirming a report or recording a deal are made on
 * ApiServer.state() between screens, and a new detail activity is started to see them.
 */
package com.galvibex.effectsoftware.report;

import static com.galvibex.effectsoftware.report.ReportAgents.start;
import static com.galvibex.effectsoftware.report.ReportAgents.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.report.DealInfoActivity;
import com.galvibex.effectsoftware.act.report.ReportDetailActivity;
import com.galvibex.effectsoftware.act.report.TakeLookActivity;
import com.galvibex.effectsoftware.act.report.UploadEvidenceActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.State;

@RunWith(AppTestRunner.class)
public class ReportDetailJobTest {

    /**
     * Bytes of a PNG file, decoded from base64 once per class. The visit test writes them to app
     * storage so that the path handed back as the picker's result points at an existing image
     * file.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /**
     * Completes a report's masked number on the detail screen's keypad, then checks that a second
     * report is refused and that the copied template holds the changed data.
     */
    @Test
    public void detailChangesHiddenNumberRefusesReReportAndCopiesTemplate() throws Exception {
        String phone = ReportAgents.loginOnMain();
        // The number carries four masked digits, so the screen offers to change it; the four
        // keypad taps below (one, two, three, four) fill them in order, turning 138****5678 into
        // 13812345678.
        String id = ReportAgents.report("1002", "孙七", "138****5678");
        ReportDetailActivity detail = start(ReportDetailActivity.class, ReportDetailActivity.launchReportDetailAct(RuntimeEnvironment.getApplication(), id));
        TextView number = detail.findViewById(R.id.act_report_detail_tv_number);
        // Waits until the server's answer is bound; the name and tel assertions after it read
        // views filled by that same answer, so they need no wait of their own.
        Host.waitFor(() -> "138****5678".equals(number.getText().toString()));
        assertEquals("孙七 (先生)", ((TextView) detail.findViewById(R.id.act_report_detail_tv_name)).getText().toString());
        assertEquals("13900000002", ((TextView) detail.findViewById(R.id.act_report_detail_tv_tel_number)).getText().toString());

        Host.tap(detail.findViewById(R.id.act_report_detail_tv_change_number));
        // The test finds the change-number popup's keypad, name field and confirm button through
        // the activity's decor view, so all of them must sit in that hierarchy.
        View popup = detail.getWindow().getDecorView();
        for (int key : new int[]{R.id.act_keyboard_tv_one, R.id.act_keyboard_tv_two, R.id.act_keyboard_tv_three, R.id.act_keyboard_tv_four}) {
            Host.tap(popup.findViewById(key));
        }
        ((EditText) popup.findViewById(R.id.layout_act_report_detail_edt_name)).setText("孙小七");
        // Confirm sends the change; the wait ends only when the full number is shown and the
        // change entry is GONE, so the screen no longer offers a second change.
        Host.tap(popup.findViewById(R.id.layout_act_report_detail_tv_confirm));
        Host.waitFor(() -> "13812345678".equals(number.getText().toString())
                && detail.findViewById(R.id.act_report_detail_tv_change_number).getVisibility() == View.GONE);
        // get(0) is this report because the agent was just registered and has posted only this
        // one.
        Map<String, String> report = ApiServer.state().reportRecordsOf(phone).get(0);
        assertEquals("孙小七 13812345678", report.get("clientName") + " " + report.get("clientNumber"));

        // The refusal is shown as a toast at once, with no server round trip to wait for.
        Host.tap(detail.findViewById(R.id.layout_act_report_detail_ll_report));
        assertEquals("报备单有效期内不允许重复提交", ShadowToast.getTextOfLatestToast());

        // The template must contain the changed client name, which proves it is built from the
        // edited data, and the name of project 1002.
        Host.tap(detail.findViewById(R.id.layout_act_report_detail_ll_report_wx));
        String template = ((TextView) detail.findViewById(R.id.act_wx_report_tv_mode)).getText().toString();
        assertTrue(template, template.contains("孙小七") && template.contains("深业科技园公寓"));
        Host.tap(detail.findViewById(R.id.act_wx_report_tv_copy));
        assertEquals("报备信息已复制至粘贴板", ShadowToast.getTextOfLatestToast());
        // The clipboard's first item must hold exactly the template text shown on screen.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(template, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * A report opened by an agent other than the one who posted it shows the server's not-found
     * message as text on the screen.
     */
    @Test
    public void reportOfAnotherAgentShowsServerMessage() throws Exception {
        ReportAgents.loginOnMain();
        String id = ReportAgents.report("1001", "郑十", "13855556666");
        // The second login replaces the cached login info and user id, so the detail request below
        // goes out as the new agent.
        ReportAgents.loginOnMain();
        ReportDetailActivity detail = start(ReportDetailActivity.class, ReportDetailActivity.launchReportDetailAct(RuntimeEnvironment.getApplication(), id));
        // findText matches only shown TextViews, so the message must actually be visible.
        Host.waitFor(() -> ReportAgents.findText(detail.getWindow().getDecorView(), "报备不存在") != null);
    }

    /**
     * Uploads visit evidence for a confirmed report through the take-look sheet, then records a
     * deal on the server and checks what a newly opened detail screen shows.
     */
    @Test
    public void visitTicketsUploadedFromTakeLookSheetThenDealShown() throws Exception {
        String phone = ReportAgents.loginOnMain();
        String id = ReportAgents.report("1001", "周八", "13822223333");
        // The report is confirmed on the server before the screen opens, which is the state in
        // which this test uses the take-look entry.
        ApiServer.state().confirmReport(id);
        ReportDetailActivity detail = start(ReportDetailActivity.class, ReportDetailActivity.launchReportDetailAct(RuntimeEnvironment.getApplication(), id));
        Host.waitFor(() -> "13822223333".equals(((TextView) detail.findViewById(R.id.act_report_detail_tv_number)).getText().toString()));
        Host.tap(detail.findViewById(R.id.act_report_detail_tv_take_look));
        // Host.next answers the activity started by the tap just before it.
        TakeLookActivity sheet = Host.next();
        assertEquals("客户信息: 周八(先生) 13822223333", ((TextView) sheet.findViewById(R.id.act_take_look_tv_user_info)).getText().toString());
        Host.tap(sheet.findViewById(R.id.act_take_look_rl_upload_container));
        UploadEvidenceActivity upload = Host.next();

        // Uploading before any photo is chosen is refused with a toast.
        Host.tap(upload.findViewById(R.id.act_upload_evidence_tv_upload));
        assertEquals("请上传图片凭据", ShadowToast.getTextOfLatestToast());
        RecyclerView photos = upload.findViewById(R.id.act_upload_evidence_rv);
        // Before any photo is chosen the list holds one cell; tapping that cell's image starts the
        // picker for a result.
        waitRows(photos, 1);
        Host.tap(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo_iv));
        // The recorded picker Intent is passed back to receiveResult, so the result matches the
        // request the screen made.
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "visit.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(PNG);
        }
        // The media entry carries the written file's path and mime type, and
        // PictureSelector.putIntentResult packs it into the result Intent the screen unpacks.
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/png");
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ((EditText) upload.findViewById(R.id.act_upload_evidence_edt_resume)).setText("客户已到访");
        Host.tap(upload.findViewById(R.id.act_upload_evidence_tv_upload));
        // Success is observed through the activity finishing itself, and only then is the toast
        // read.
        Host.waitFor(upload::isFinishing);
        assertEquals("凭证上传成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> report = ApiServer.state().reportRecordsOf(phone).get(0);
        // The server must record the state together with the remark, and the ticket must be an
        // address under the server's base plus scrm-cc/release/, so the stored value is an
        // uploaded file's address and not the local path.
        assertEquals("3 客户已到访", report.get("state") + " " + report.get("visitRemark"));
        assertTrue(report.get("visitTickets"), report.get("visitTickets").startsWith(ApiServer.start() + "scrm-cc/release/"));

        // The deal is written straight into server state, and a new detail screen is started to
        // load it.
        State.Deal deal = new State.Deal();
        deal.signClientName = "周八";
        deal.priceTotal = "872万";
        ApiServer.state().recordDeal(id, deal);
        ReportDetailActivity dealt = start(ReportDetailActivity.class, ReportDetailActivity.launchReportDetailAct(RuntimeEnvironment.getApplication(), id));
        Host.waitFor(() -> "13822223333".equals(((TextView) dealt.findViewById(R.id.act_report_detail_tv_number)).getText().toString()));
        // Once the report has a deal, the take-look entry is hidden.
        assertEquals(View.GONE, dealt.findViewById(R.id.act_report_detail_tv_take_look).getVisibility());
        Host.tap(dealt.findViewById(R.id.act_report_detail_tv_show_deal));
        DealInfoActivity dealInfo = Host.next();
        RecyclerView rows = dealInfo.findViewById(R.id.act_deal_info_rv_base);
        // Rows arrive with a later answer, so the test waits for at least one before searching the
        // window for the deal's client name.
        Host.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertTrue(ReportAgents.findText(dealInfo.getWindow().getDecorView(), "周八") != null);
    }
}
