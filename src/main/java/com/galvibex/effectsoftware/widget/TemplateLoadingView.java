/*
 * A loading panel that inflates its own layout and shows a white icon spinning without end above a
 * message that callers can change. Every constructor chains to the three-argument one, which
 * inflates and binds the views before it starts the rotation.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;

public class TemplateLoadingView extends RelativeLayout {

    private ImageView mIvLoading;
    private TextView mTvContent;


    public TemplateLoadingView(Context context) {
        this(context, null);
    }

    public TemplateLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TemplateLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initView must come first because it binds mIvLoading, which setProgressView uses at
        // once.
        initView();
        setProgressView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_template_loading_view, this, true);
        mIvLoading = (ImageView) findViewById(R.id.template_loading_iv_loading);
        mTvContent = (TextView) findViewById(R.id.template_loading_tv_msg);
    }

    /**
     * 设置加载图标
     */
    public void setProgressView() {
        // Calling this again replaces the running animation with a new one that starts from 0
        // degrees.
        mIvLoading.setImageResource(R.drawable.loading_icon_white);
        // Pivots of 0.5f relative to the view itself spin the icon around its own
        // center.
        Animation rotateAnimation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A linear interpolator keeps the speed constant, so there is no visible slowdown where
        // one turn joins the next.
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(2000);
        // Each turn takes 2000 ms and repeats endlessly; nothing in this class stops it.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        mIvLoading.startAnimation(rotateAnimation);
    }

    /**
     * 设置显示文字
     */
    public void setLoadingContent(String msg) {
        // The null check covers a layout that lacks the message view; the text is then ignored.
        if (mTvContent != null) {
            mTvContent.setText(msg);
        }
    }
}
