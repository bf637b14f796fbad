/*
 * Builds its whole layout in code, with no layout resource: the constructor drops the title, sets
 * the panel from createContentView as content, then makes the window background transparent so
 * only the rounded panel shows. All sizes pass through SizeUtils.dp2px, so padding, corners and
 * spacing scale with screen density.
 */
package com.norvoTro.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvoTro.utils.SizeUtils;

/**
 * Modal "loading" dialog: a spinner and a line of text on a dark rounded panel. It cannot be
 * cancelled by touches outside it; the caller dismisses it.
 */
public class LoadingViewDialog extends Dialog {

    public LoadingViewDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android refuses window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView(context));
        // Without this, the default dialog window background would show around the panel's rounded
        // corners.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only outside touches are blocked; setCancelable is left at its default, so the back key
        // can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    private LinearLayout createContentView(Context context) {
        int padding = SizeUtils.dp2px(context, 20);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour string: alpha 0xCC (204 of 255, about 80 percent opaque) over black.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(SizeUtils.dp2px(context, 8));
        panel.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        panel.addView(progressBar);

        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The top padding separates the text from the spinner; at density 2.0 it is 10 * 2 + 0.5 =
        // 20 px.
        textView.setPadding(0, SizeUtils.dp2px(context, 10), 0, 0);
        panel.addView(textView);
        return panel;
    }
}
