package com.galvibex.effectsoftware.report;

import android.app.Activity;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.report.ReportListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ReportProbeTest {
    @Test public void probe() throws Exception {
        ReportAgents.loginOnMain();
        ReportListActivity list = Robolectric.buildActivity(ReportListActivity.class, ReportListActivity.launchReportListAct(RuntimeEnvironment.getApplication())).setup().get();
        Host.advance(500);
        Host.tap(list.findViewById(R.id.act_report_list_tv_report));
        System.out.println("PROBE dialog " + ShadowDialog.getLatestDialog());
        System.out.println("PROBE next " + Host.next());
    }
}
