/*
 * Drives a title bar with a title, a left back text and a right ImageView, found in initTitleBar
 * while the base constructor runs. It has no setters of its own: callers style and wire the views
 * through the getters, which return null if the layout lacks that ID or the container was missing.
 * Options are ignored.
 */
package com.norvoTro.titlebar.helpImp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvoTro.R;
import com.norvoTro.titlebar.BaseTitleBarHelp;
import com.norvoTro.titlebar.ITitleBarView;
import com.norvoTro.titlebar.options.TitleBarOptions;

public class RightIvTitleBarHelp extends BaseTitleBarHelp {
    private ImageView mIvRight;
    private TextView mTvTitle;
    private TextView mTvLeftBack;

    public RightIvTitleBarHelp(ITitleBarView iTitleBarView, View rootView, int titleBarLayoutRes) {
        super(iTitleBarView, rootView, titleBarLayoutRes);
    }

    @Override
    protected void initTitleBar() {
        FrameLayout commonTitleBar = (FrameLayout) getTitleBar();
        mTvTitle = commonTitleBar.findViewById(R.id.layout_common_title_tv);
        mTvLeftBack = commonTitleBar.findViewById(R.id.layout_common_title_tv_left);
        mIvRight = commonTitleBar.findViewById(R.id.layout_common_title_iv_right);
    }

    @Override
    protected void setTitleBarOptions(TitleBarOptions titleBarOptions) {
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public TextView getTvLeftBack() {
        return mTvLeftBack;
    }

    /**
     * The right-hand icon view; set its image and click handler on it directly.
     */
    public ImageView getTvRightIv() {
        return mIvRight;
    }

    @Override
    public void showTiTleBar() {
        FrameLayout commonTitleBar = (FrameLayout) getTitleBar();
        if (commonTitleBar != null) {
            commonTitleBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hiddenTitleBar() {
        FrameLayout commonTitleBar = (FrameLayout) getTitleBar();
        if (commonTitleBar != null) {
            // GONE frees the bar's space; showTiTleBar restores it.
            commonTitleBar.setVisibility(View.GONE);
        }
    }
}
