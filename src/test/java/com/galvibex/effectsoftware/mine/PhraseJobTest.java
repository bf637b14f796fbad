package com.galvibex.effectsoftware.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.mine.PersonalSettingActivity;
import com.galvibex.effectsoftware.act.mine.PhraseEditActivity;
import com.galvibex.effectsoftware.act.mine.PhraseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class PhraseJobTest {

    /** Settings → phrases → add: an empty phrase is refused, a new one reaches the server and the list. */
    @Test
    public void phraseAddedFromSettingsReachesTheList() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        PersonalSettingActivity settings = Robolectric.buildActivity(PersonalSettingActivity.class,
                new Intent(main, PersonalSettingActivity.class)).setup().get();
        Host.tap(settings.findViewById(R.id.act_personal_setting_ll_phrase));
        PhraseListActivity list = Host.next();
        RecyclerView rows = list.findViewById(R.id.refresh_rv);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);

        Host.tap(list.findViewById(R.id.customer_new_back_bt));
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        PhraseEditActivity edit = Host.next();
        Host.tap(edit.findViewById(R.id.layout_common_title_tv_right));
        assertEquals("常用语不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.act_personal_resume_edt)).setText("周末可以约看房");
        Host.tap(edit.findViewById(R.id.layout_common_title_tv_right));
        Host.waitFor(edit::isFinishing);
        assertEquals("周末可以约看房", ApiServer.state().phrasesOf(phone).get(3));

        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, null);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 4);
    }
}
