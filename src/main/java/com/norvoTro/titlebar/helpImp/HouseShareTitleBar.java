/*
 * Drives a title bar with a title, a left back text, and separate download and share image views,
 * all found once in initTitleBar while the base constructor runs. Each setter and listener
 * registration checks its view for null and does nothing if the view was not found. Clicks are
 * forwarded to TitleBarLeftClickListener for the back text and to the two nested interfaces for
 * download and share; styling options passed by the base class are ignored.
 */
package com.norvoTro.titlebar.helpImp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvoTro.R;
import com.norvoTro.titlebar.BaseTitleBarHelp;
import com.norvoTro.titlebar.ITitleBarView;
import com.norvoTro.titlebar.listener.TitleBarLeftClickListener;
import com.norvoTro.titlebar.options.TitleBarOptions;

public class HouseShareTitleBar extends BaseTitleBarHelp {
    private TextView mTvTitle;
    private TextView mTvLeftBack;
    private ImageView mIvDownload;
    private ImageView mIvShare;

    public HouseShareTitleBar(ITitleBarView iTitleBarView, View rootView, int titleBarLayoutRes) {
        super(iTitleBarView, rootView, titleBarLayoutRes);
    }

    @Override
    protected void initTitleBar() {
        // Looks up views by this layout's own IDs; a layout missing any of them leaves that field
        // null and its setters inert.
        FrameLayout commonTitleBar = (FrameLayout) getTitleBar();
        mTvTitle = commonTitleBar.findViewById(R.id.layout_house_share_common_title_tv);
        mTvLeftBack = commonTitleBar.findViewById(R.id.layout_house_share_title_tv_left);
        mIvDownload = commonTitleBar.findViewById(R.id.layout_house_share_common_title_iv_download);
        mIvShare = commonTitleBar.findViewById(R.id.layout_house_share_common_title_iv_share);
    }

    @Override
    protected void setTitleBarOptions(TitleBarOptions titleBarOptions) {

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
            // GONE also removes the bar's space from the parent layout.
            commonTitleBar.setVisibility(View.GONE);
        }
    }

    public void setTitle(String text) {
        if (mTvTitle != null) {
            mTvTitle.setText(text);
        }
    }

    public void setTitleSize(float size) {
        if (mTvTitle != null) {
            // The float is read as sp by TextView.setTextSize.
            mTvTitle.setTextSize(size);
        }
    }

    public void setTitleColor(int color) {
        if (mTvTitle != null) {
            mTvTitle.setTextColor(color);
        }
    }

    public void setTitleVisibility(int visibility) {
        if (mTvTitle != null) {
            mTvTitle.setVisibility(visibility);
        }
    }

    public void setDownloadImageView(int resId) {
        if (mIvDownload != null) {
            // Takes a drawable resource ID; unlike CommonTitleBarHelp there is no check for
            // negative IDs.
            mIvDownload.setImageResource(resId);
        }
    }

    public void setDownloadImageViewVisibility(int visibility) {
        if (mIvDownload != null) {
            // Hides only the download icon; the share icon keeps its own visibility.
            mIvDownload.setVisibility(visibility);
        }
    }

    public void setShareImageView(int resId) {
        if (mIvShare != null) {
            mIvShare.setImageResource(resId);
        }
    }

    public void setShareImageViewVisibility(int visibility) {
        if (mIvShare != null) {
            mIvShare.setVisibility(visibility);
        }
    }

    public void setOnLeftClickListener(final TitleBarLeftClickListener leftClickListener) {
        if (mTvLeftBack != null) {
            // Replaces any earlier handler; with a null listener the view stays clickable but a
            // tap does nothing.
            mTvLeftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftClickListener != null) {
                        leftClickListener.onLeftClick(v);
                    }
                }
            });
        }
    }

    public void setTitleBarShareClickListener(final TitleBarShareClickListener shareClickListener) {
        if (mIvShare != null) {
            // Same replace-on-each-call rule as the back text; the share view is separate from the
            // download view, so each needs its own registration.
            mIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareClickListener != null) {
                        shareClickListener.onTitleBarShare(v);
                    }
                }
            });
        }

    }

    public interface TitleBarShareClickListener {
        void onTitleBarShare(View v);
    }

    /**
     * Declared beside the share interface and registered through setTitleBarDownloadClickListener
     * below.
     */
    public interface TitleBarDownloadClickListener {
        void onTitleBarDownload(View v);
    }

    public void setTitleBarDownloadClickListener(final TitleBarDownloadClickListener downloadClickListener) {
        if (mIvDownload != null) {
            // A tap calls onTitleBarDownload with the tapped icon as its view.
            mIvDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadClickListener != null) {
                        downloadClickListener.onTitleBarDownload(v);
                    }
                }
            });
        }
    }


}
