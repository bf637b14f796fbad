/*
 * Tests three profile screens that are each opened only through their own launchIntent. The
 * familiar-area grid is checked by the toast that lists the areas picked. The name and resume
 * editors are checked by whether their save button can be clicked. start() builds whichever
 * activity an intent names, so every screen is set up the same way from a bare caller activity.
 */
package com.galvibex.effectsoftware.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.mine.FamiliarAreaActivity;
import com.galvibex.effectsoftware.act.mine.PersonalAgeNameSettingActivity;
import com.galvibex.effectsoftware.act.mine.PersonalResumeActivity;
import com.galvibex.effectsoftware.data.entity.FamiliarAreaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The deprecated profile screens, which no screen starts: reached by their own launchIntent.
 */
@RunWith(AppTestRunner.class)
public class DeprecatedProfileScreensJobTest {

    @Test
    public void areasPickedAreToastedAndNameAndResumeSaveOnlyWithText() throws Exception {
        // A bare Activity serves only as the context the launchIntent helpers need.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FamiliarAreaInfo tianhe = new FamiliarAreaInfo();
        tianhe.areaName = "天河区";
        // One area comes in already picked; the tap below adds a second one.
        FamiliarAreaActivity areas = start(FamiliarAreaActivity.launchIntent(caller, new ArrayList<>(Collections.singletonList(tianhe))));
        RecyclerView grid = areas.findViewById(R.id.act_familiar_area_rv);
        // The grid is measured and laid out by hand at 1080×1800. Without this it has no view
        // holders, and findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1800);
        Host.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        Host.tap(areas.findViewById(R.id.layout_common_title_tv_right));
        // The toast joins the picks in order, each followed by a comma: the preselected area
        // first, then the area at position 1.
        assertEquals("天河区,海珠区,", ShadowToast.getTextOfLatestToast());

        // The name screen starts with empty text and the name type, which sets its title as
        // checked below.
        PersonalAgeNameSettingActivity name = start(PersonalAgeNameSettingActivity.launchIntent(caller, "",
                PersonalAgeNameSettingActivity.TYPE_LAUNCH_INTENT_NAME));
        assertEquals("我的姓名", ((TextView) name.findViewById(R.id.layout_common_title_tv)).getText().toString());
        assertSaveFollowsText(name, name.findViewById(R.id.act_personal_age_name_setting_edt));

        PersonalResumeActivity resume = start(PersonalResumeActivity.launchIntent(caller, ""));
        assertSaveFollowsText(resume, resume.findViewById(R.id.act_personal_resume_edt));
    }

    /**
     * Save is not clickable while the field is empty and becomes clickable once text is entered,
     * so these asserts need an empty starting text.
     */
    private static void assertSaveFollowsText(Activity screen, EditText input) {
        View save = screen.findViewById(R.id.layout_common_title_tv_right);
        assertFalse(save.isClickable());
        input.setText("王五");
        assertTrue(save.isClickable());
    }

    private static <T extends Activity> T start(Intent intent) throws Exception {
        // The class is read from the intent's component, and the unchecked cast relies on the
        // caller's T matching that class.
        @SuppressWarnings("unchecked") Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
