package com.galvibex.effectsoftware.act.login;

import android.content.Context;
import android.content.Intent;

import com.galvibex.effectsoftware.R;

/**
 * 隐私政策: the agreement's page with the policy's title and copy. startActivity takes the address of
 * the page; an empty address shows the copy the app carries in res/raw.
 */
public class CCPrivacyActivity extends CCAgreementActivity {

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, CCPrivacyActivity.class);
        intent.putExtra(STRING_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "隐私政策";
    }

    @Override
    protected int getPageRaw() {
        return R.raw.cc_privacy;
    }
}
