/*
 * Shared construction for title bar helpers: the constructor finds the container in the screen's
 * root view, clears it, inflates the requested layout into it, then calls initTitleBar so the
 * subclass can look up its views, and finally passes styling options to setTitleBarOptions, taking
 * them from the screen or else from the global manager.
 */
package com.norvoTro.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norvoTro.R;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.titlebar.options.TitleBarOptionsManager;

public abstract class BaseTitleBarHelp extends AbsTitleBarHelp {
    protected ITitleBarView mTitleBarView;
    protected Context mContext;
    private FrameLayout mTitleBarContainer;


    public BaseTitleBarHelp(ITitleBarView iTitleBarView, View rootView, int titleBarLayoutRes) {
        mTitleBarView = iTitleBarView;
        mContext = rootView.getContext();
        mTitleBarContainer = rootView.findViewById(R.id.layout_common_title_bar_container);
        if (mTitleBarContainer != null) {
            // Clearing first means building a second helper on the same root replaces the old bar
            // instead of stacking a second one inside the container.
            mTitleBarContainer.removeAllViews();
        }
        View inflate = LayoutInflater.from(mContext).inflate(titleBarLayoutRes, mTitleBarContainer, true);

        if (inflate != null) {
            // Runs before the subclass constructor body. A field initializer in a subclass would
            // run afterwards and overwrite what initTitleBar assigned. Without a container there
            // are no title bar views to look up.
            if (mTitleBarContainer != null) {
                initTitleBar();
            }
            TitleBarOptions titleBarOptions = mTitleBarView.getTitleBarOptions();
            // Screen-level options win; the singleton manager's options are only a fallback.
            if (titleBarOptions == null) {
                titleBarOptions = TitleBarOptionsManager.Holder.getInstance().getTitleBarOptions();
            }
            setTitleBarOptions(titleBarOptions);
        }

    }

    @Override
    public View getTitleBar() {
        return mTitleBarContainer;
    }

    protected abstract void initTitleBar();

    protected abstract void setTitleBarOptions(TitleBarOptions titleBarOptions);

}
