/*
 * Styles a status badge TextView from a report status code. Each public method resets the badge
 * background, then picks a label, text color and background tint for the code and applies them
 * through one shared helper. The three methods differ only for codes 1 and 2. The home variant
 * never shows expiry for them, and the general one shows an expired badge when flag is "1". The
 * reported-list variant also gives code 1 its own pending label and drawable.
 */
package com.galvibex.effectsoftware.act.report;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.common.GlobalApp;

public class ReportOperatorHelp {
    /**
     * Codes 1 and 2 share one badge and the flag is not consulted, so only code 5 gives the
     * expired look here. reportStatus must not be null, because a switch on a null String throws
     * NullPointerException. An unknown code keeps the old text and colors on the reset background.
     */
    public static void setAllTextClientStateHome(String reportStatus, TextView mTvClientState) {
        mTvClientState.setBackgroundResource(R.drawable.shape_common_flag_rect_angle);
        switch (reportStatus) {
            case "1":
            case "2":
                setOutDateFlagTextView(mTvClientState, "已报备", R.color.common_color_0073FF, R.color.common_color_E5F1FF);
                break;
            case "3":
                setOutDateFlagTextView(mTvClientState, "已带看", R.color.common_color_00B275, R.color.common_color_E5F7F1);
                break;
            case "4":
                setOutDateFlagTextView(mTvClientState, "已成交", R.color.common_color_8049FF, R.color.common_color_F2ECFF);
                break;
            case "5":
                setOutDateFlagTextView(mTvClientState, "已过期", R.color.common_color_FF5A00, R.color.common_color_FFEEE5);
                break;
            case "6":
                setOutDateFlagTextView(mTvClientState, "已作废", R.color.common_color_999999, R.color.common_color_F6F6F6);
                break;
            default:
                break;
        }
    }

    public static void setAllTextClientState(String reportStatus, String flag, TextView mTvClientState) {
        mTvClientState.setBackgroundResource(R.drawable.shape_common_flag_rect_angle);
        switch (reportStatus) {
            case "1":
            case "2":
                // Flag "1" turns codes 1 and 2 into the same expired badge as code 5; any other
                // flag value, null included, keeps the reported badge.
                if ("1".equals(flag)) {
                    setOutDateFlagTextView(mTvClientState, "已过期", R.color.common_color_FF5A00, R.color.common_color_FFEEE5);
                } else {
                    setOutDateFlagTextView(mTvClientState, "已报备", R.color.common_color_0073FF, R.color.common_color_E5F1FF);
                }
                break;
            case "3":
                setOutDateFlagTextView(mTvClientState, "已带看", R.color.common_color_00B275, R.color.common_color_E5F7F1);
                break;
            case "4":
                setOutDateFlagTextView(mTvClientState, "已成交", R.color.common_color_8049FF, R.color.common_color_F2ECFF);
                break;
            case "5":
                setOutDateFlagTextView(mTvClientState, "已过期", R.color.common_color_FF5A00, R.color.common_color_FFEEE5);
                break;
            case "6":
                setOutDateFlagTextView(mTvClientState, "已作废", R.color.common_color_999999, R.color.common_color_F6F6F6);
                break;
            default:
                break;
        }
    }

    public static void setReportedTextClientState(String reportStatus, String flag, TextView mTvClientState) {
        mTvClientState.setBackgroundResource(R.drawable.shape_common_flag_rect_angle);
        switch (reportStatus) {
            case "1":
                if ("1".equals(flag)) {
                    setOutDateFlagTextView(mTvClientState, "已过期", R.color.common_color_FF5A00, R.color.common_color_FFEEE5);
                } else {
                    // Code 1 without the expired flag swaps in a different background drawable
                    // before the tint is applied, so unlike every other case in this method it
                    // does not use the common flag shape.
                    mTvClientState.setBackgroundResource(R.drawable.shape_report_has_reported);
                    setOutDateFlagTextView(mTvClientState, "待确认", R.color.common_color_0073FF, R.color.common_color_1C82FF);
                }
                break;
            case "2":
                if ("1".equals(flag)) {
                    setOutDateFlagTextView(mTvClientState, "已过期", R.color.common_color_FF5A00, R.color.common_color_FFEEE5);
                } else {
                    setOutDateFlagTextView(mTvClientState, "已报备", R.color.common_color_0073FF, R.color.common_color_E5F1FF);
                }
                break;
            case "3":
                setOutDateFlagTextView(mTvClientState, "已带看", R.color.common_color_00B275, R.color.common_color_E5F7F1);
                break;
            case "4":
                setOutDateFlagTextView(mTvClientState, "已成交", R.color.common_color_8049FF, R.color.common_color_F2ECFF);
                break;
            case "5":
                setOutDateFlagTextView(mTvClientState, "已过期", R.color.common_color_FF5A00, R.color.common_color_FFEEE5);
                break;
            case "6":
                setOutDateFlagTextView(mTvClientState, "已作废", R.color.common_color_999999, R.color.common_color_F6F6F6);
                break;
            default:
                break;
        }
    }


    private static void setOutDateFlagTextView(TextView tv, String message, int color, int tint) {
        tv.setText(message);
        // Colors are read through the application's Resources rather than the TextView's context.
        // The tint recolors whatever background drawable is set, so callers must set the drawable
        // first, as every public method does.
        tv.setTextColor(GlobalApp.getInstance().getResources().getColor(color));
        tv.setBackgroundTintList(ColorStateList.valueOf(GlobalApp.getInstance().getResources().getColor(tint)));
    }

}
