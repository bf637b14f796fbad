/*
 * Checks how the user agreement and privacy pages are reached and how the privacy tip on the city
 * selector is accepted. Pages are compared by reading the HTML last loaded into their WebView
 * through the Robolectric shadow. Agreeing on the city selector removes the tip view, stores the
 * agreed flag, and a new city selector then starts without the tip and without finishing.
 */
package com.galvibex.effectsoftware.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.city.CitySelectorActivity;
import com.galvibex.effectsoftware.act.login.CCAgreementActivity;
import com.galvibex.effectsoftware.act.login.CCPrivacyActivity;
import com.galvibex.effectsoftware.act.mine.PersonalSettingActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class AgreementJobTest {

    /**
     * Reads the data string last passed to loadDataWithBaseURL on the page's WebView; the id must
     * name a WebView.
     */
    private static String shownPage(android.app.Activity page, int webViewId) {
        return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void settingsOpenAgreementAndPrivacyPages() throws Exception {
        PersonalSettingActivity settings = Robolectric.buildActivity(PersonalSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalSettingActivity.class)).setup().get();
        Host.tap(settings.findViewById(R.id.act_personal_setting_tv_xy));
        CCAgreementActivity agreement = Host.next();
        assertTrue(shownPage(agreement, R.id.act_cc_agreement_wv).contains("<h3>用户协议</h3>"));
        // The settings screen is tapped again after the first page opened, since Robolectric keeps
        // the earlier activity usable.
        Host.tap(settings.findViewById(R.id.act_personal_setting_tv_ys));
        CCPrivacyActivity privacy = Host.next();
        // The privacy page uses the same WebView id as the agreement page.
        assertTrue(shownPage(privacy, R.id.act_cc_agreement_wv).contains("隐私政策"));
    }

    @Test
    public void weChatTipOpensPrivacyAndIsGoneOnceAgreed() throws Exception {
        CitySelectorActivity city = Robolectric.buildActivity(CitySelectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CitySelectorActivity.class)).setup().get();
        Host.tap(city.findViewById(R.id.act_user_tv_ys));
        assertTrue(Host.next() instanceof CCPrivacyActivity);
        Host.tap(city.findViewById(R.id.act_user_tv_xy));
        assertTrue(Host.next() instanceof CCAgreementActivity);
        Host.tap(city.findViewById(R.id.tv_agree));
        // Time is moved on so the tip's removal has run before the view is looked up.
        Host.advance(1000);
        // The tip is removed from the layout, not hidden, so findViewById returns null.
        assertNull(city.findViewById(R.id.tv_agree));
        assertTrue(UserDataCacheManager.getInstance().getUserLookYSSTatus());

        CitySelectorActivity again = Robolectric.buildActivity(CitySelectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CitySelectorActivity.class)).setup().get();
        assertNull(again.findViewById(R.id.tv_agree));
        // The second start reads the stored agreement flag, so it neither shows the tip nor
        // finishes.
        assertFalse(again.isFinishing());
    }
}
