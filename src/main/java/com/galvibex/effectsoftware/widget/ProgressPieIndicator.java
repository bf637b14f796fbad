/*
 * Supplies the big-image viewer with a pie-shaped progress view and updates its fill and
 * percentage label as loading advances. getView builds and styles the view once, centred in its
 * parent, and then reuses it. onProgress does nothing until getView has run, and it clamps values
 * before applying them. onStart and onFinish leave the view unchanged.
 */
package com.galvibex.effectsoftware.widget;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.filippudak.ProgressPieView.ProgressPieView;
import com.github.piasy.biv.indicator.ProgressIndicator;
import com.github.piasy.biv.view.BigImageView;
import com.galvibex.effectsoftware.utils.UIUtils;

public class ProgressPieIndicator implements ProgressIndicator {

    private ProgressPieView mProgressPieView;

    @Override
    public ProgressPieView getView(BigImageView parent) {
        // The view is built only on the first call. Later calls return the same instance, so this
        // styling runs once.
        if (mProgressPieView == null) {
            mProgressPieView = new ProgressPieView(parent.getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mProgressPieView.setLayoutParams(layoutParams);
            mProgressPieView.setTextColor(0xFFFFFFFF);
            mProgressPieView.setTextSize(18);
            mProgressPieView.setBackgroundColor(0x00000000);
            mProgressPieView.setProgressColor(0xFFFCC697);
            mProgressPieView.setProgressFillType(ProgressPieView.FILL_TYPE_RADIAL);
            mProgressPieView.setStrokeColor(0xFFFCC697);
            mProgressPieView.setStrokeWidth(UIUtils.px2dp(parent.getContext(), 5));
        }
        return mProgressPieView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {
        // Progress that arrives before getView has built the view is dropped.
        if (mProgressPieView == null) {
            return;
        }

        // Out-of-range values are clamped to 0..100, so -5 shows as 0 and 130 as 100.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }

        mProgressPieView.setProgress(progress);
        // "%1$d%%" prints the number followed by a literal percent sign, so 42 becomes "42%".
        mProgressPieView.setText(String.format("%1$d%%", progress));
    }

    @Override
    public void onFinish() {

    }
}
