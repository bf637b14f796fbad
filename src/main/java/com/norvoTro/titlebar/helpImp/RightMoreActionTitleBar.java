/*
 * Exposes a title bar with a title, a left back text and two right-hand text actions, found in
 * initTitleBar while the base constructor runs. Callers configure them through the getters;
 * options are ignored.
 */
package com.norvoTro.titlebar.helpImp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvoTro.R;
import com.norvoTro.titlebar.BaseTitleBarHelp;
import com.norvoTro.titlebar.ITitleBarView;
import com.norvoTro.titlebar.options.TitleBarOptions;

public class RightMoreActionTitleBar extends BaseTitleBarHelp {
    private TextView mTvTitle;
    private TextView mTvLeftBack;
    private TextView mFirstRightTv;
    private TextView mSecondRightTv;

    public RightMoreActionTitleBar(ITitleBarView iTitleBarView, View rootView, int titleBarLayoutRes) {
        super(iTitleBarView, rootView, titleBarLayoutRes);
    }

    @Override
    protected void initTitleBar() {
        FrameLayout titleBar = (FrameLayout) getTitleBar();
        mTvTitle = titleBar.findViewById(R.id.layout_common_title_tv);
        mTvLeftBack = titleBar.findViewById(R.id.layout_common_title_tv_left);
        // The first right action reuses the common bar's right text ID; the second has its own ID,
        // so a layout without it leaves that getter returning null.
        mFirstRightTv = titleBar.findViewById(R.id.layout_common_title_tv_right);
        mSecondRightTv = titleBar.findViewById(R.id.layout_common_title_tv_second_right);
    }

    @Override
    protected void setTitleBarOptions(TitleBarOptions titleBarOptions) {
    }

    @Override
    public void showTiTleBar() {
        // No null check: calling this requires the container to have been found in the root view.
        getTitleBar().setVisibility(View.VISIBLE);

    }

    @Override
    public void hiddenTitleBar() {
        getTitleBar().setVisibility(View.GONE);
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public TextView getTvLeftBack() {
        return mTvLeftBack;
    }

    public TextView getSecondRightTv() {
        return mSecondRightTv;
    }

    public TextView getFirstRightTv() {
        return mFirstRightTv;
    }
}
