/*
 * Sets a title bar's title and makes its left button finish the given activity.
 */
package com.galvibex.effectsoftware.utils;

import android.app.Activity;
import android.view.View;

import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;

public class TitleBarSetting {
    public static void initTitleBarSetting(final Activity activity, CommonTitleBarHelp commonTitleBarHelp, String title){
        commonTitleBarHelp.setTitle(title);
        commonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                // The isFinishing check skips finish when the activity is already closing, for
                // example after a quick double tap.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
    }

}
