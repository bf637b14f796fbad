/*
 * Drives a title bar with a title, a left back text and a right text, where the left and right
 * icons are compound drawables on those two TextViews rather than separate image views. The views
 * are looked up once in initTitleBar during the base constructor; every setter then checks its
 * view for null, so calls are silently ignored if the container or an ID was missing from the
 * layout. Clicks are forwarded to the small listener interfaces declared at the bottom.
 */
package com.norvoTro.titlebar.helpImp;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.norvoTro.R;
import com.norvoTro.titlebar.BaseTitleBarHelp;
import com.norvoTro.titlebar.ITitleBarView;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.SizeUtils;

public class CommonTitleBarHelp extends BaseTitleBarHelp {
    private LeftClickListener mLeftClickListener;
    private RightClickListener mRightClickListener;
    private TextView mTvTitle;
    /**
     * Back button: text plus an optional left compound drawable.
     */
    private TextView mTvLeftBack;
    /**
     * Right action: text plus an optional right compound drawable, so hiding it hides both.
     */
    private TextView mTvRight;

    public CommonTitleBarHelp(ITitleBarView iTitleBarView, View rootView, int titleBarLayoutRes) {
        super(iTitleBarView, rootView, titleBarLayoutRes);
    }

    @Override
    protected void initTitleBar() {
        // The cast holds because getTitleBar returns the FrameLayout container field.
        FrameLayout commonTitleBar = (FrameLayout) getTitleBar();
        mTvTitle = commonTitleBar.findViewById(R.id.layout_common_title_tv);
        mTvLeftBack = commonTitleBar.findViewById(R.id.layout_common_title_tv_left);
        mTvRight = commonTitleBar.findViewById(R.id.layout_common_title_tv_right);
    }

    public void setTitle(String text) {
        if (mTvTitle != null) {
            mTvTitle.setText(text);
        }
    }

    public void setTitleSize(float size) {
        if (mTvTitle != null) {
            // The single-argument setTextSize reads the value as sp, so 18 means 18sp.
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

    public void setRightText(String mRightText) {
        if (mTvRight != null) {
            mTvRight.setText(mRightText);
            // Every call resets the size to 16sp, so setRightTextSize(14) made before
            // setRightText("Save") is lost; call it afterwards to keep 14.
            mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    public void setRightTextColor(@ColorInt int color) {
        if (mTvRight != null) {
            mTvRight.setTextColor(color);
        }
    }

    public void setRightTextSize(float textSize) {
        if (mTvRight != null) {
            mTvRight.setTextSize(textSize);
        }
    }

    public void setRightTextVisibility(int visibility) {
        if (mTvRight != null) {
            mTvRight.setVisibility(visibility);
        }
    }

    /**
     * 右侧图片是文字控件的复合图片，所以直接切换文字控件的可见性
     */
    public void setRightImageVisibility(int visibility) {
        setRightTextVisibility(visibility);
    }

    public void removeRightImage() {
        if (mTvRight != null) {
            // Clears only the drawables; the 10dp and 15dp padding set by setRightImageDrawable
            // stays. Gravity is reset so the remaining text sits right-aligned and vertically
            // centred.
            mTvRight.setCompoundDrawables(null, null, null, null);
            mTvRight.setCompoundDrawablePadding(0);
            mTvRight.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
    }

    public void setRightImage(@DrawableRes int drawableRes) {
        // Negative IDs are treated as no image and ignored.
        if (drawableRes <= -1) {
            return;
        }
        if (mTvRight != null) {
            Drawable drawable = ContextCompat.getDrawable(mContext, drawableRes);
            setRightImageDrawable(drawable);
        }
    }

    public void setRightImageDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (mTvRight != null) {
            int minWidth = SizeUtils.dp2px(mContext, 18f);
            int minHeight = SizeUtils.dp2px(mContext, 18f);
            // setCompoundDrawables draws the drawable at its own bounds, so they must be set
            // before it is attached; here an 18dp square converted to pixels by dp2px.
            drawable.setBounds(0, 0, minWidth, minHeight);
            int padding = SizeUtils.dp2px(mContext, 10f);
            mTvRight.setCompoundDrawables(null, null, drawable, null);
            // Left padding 10dp, right 15dp; top and bottom become 0, replacing any padding from
            // the layout.
            mTvRight.setPadding(padding, 0, SizeUtils.dp2px(mContext, 15f), 0);
        }
    }


    public void setLeftText(String mLeftText) {
        if (mTvLeftBack != null) {
            mTvLeftBack.setText(mLeftText);
        }
    }

    public void setLeftTextColor(int mLeftColor) {
        if (mTvLeftBack != null) {
            mTvLeftBack.setTextColor(mLeftColor);
        }
    }

    public void setLeftTextSize(float mLeftTextSize) {
        if (mTvLeftBack != null) {
            mTvLeftBack.setTextSize(mLeftTextSize);
        }
    }

    public void setLeftTextVisibility(int visibility) {
        if (mTvLeftBack != null) {
            mTvLeftBack.setVisibility(visibility);
        }
    }

    /**
     * 左侧图片是文字控件的复合图片，所以直接切换文字控件的可见性
     */
    public void setLeftImageVisibility(int visibility) {
        setLeftTextVisibility(visibility);
    }

    public void setLeftImage(@DrawableRes int drawableRes) {
        if (drawableRes <= -1) {
            return;
        }
        if (mTvLeftBack != null) {
            Drawable drawable = ContextCompat.getDrawable(mContext, drawableRes);
            // If the drawable resolves to null, no image is set but the 10dp left padding below is
            // still applied.
            setLeftImageDrawable(drawable);
            int padding = SizeUtils.dp2px(mContext, 10f);
            // Only this path sets left padding; calling setLeftImageDrawable directly keeps the
            // layout's padding. Here right, top and bottom padding become 0.
            mTvLeftBack.setPadding(padding, 0, 0, 0);
        }
    }

    public void removeLeftImage() {
        if (mTvLeftBack != null) {
            // Padding set by setLeftImage is not reset.
            mTvLeftBack.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setLeftImageDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (mTvLeftBack != null) {
            int minWidth = SizeUtils.dp2px(mContext, 18f);
            int minHeight = SizeUtils.dp2px(mContext, 18f);
            drawable.setBounds(0, 0, minWidth, minHeight);
            mTvLeftBack.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setOnLeftClickListener(final LeftClickListener leftClickListener) {
        if (mTvLeftBack != null) {
            // Each call replaces the previous handler; a null listener still installs one, leaving
            // the view clickable but doing nothing on tap.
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

    public void setOnRightClickListener(final RightClickListener rightClickListener) {
        if (mTvRight != null) {
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        rightClickListener.onRightClick(v);
                    }
                }
            });
        }
    }

    public TextView getRightTv() {
        return mTvRight;
    }

    public TextView getLeftTv() {
        return mTvLeftBack;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public void setTitleBarBackground(@ColorInt int color) {
        View titleBar = getTitleBar();
        // Assumes the container was found: getTitleBar is used without a null check.
        titleBar.setBackgroundColor(color);
    }

    /**
     * Options are ignored; styling comes only from the layout and the setters.
     */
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
            // GONE rather than INVISIBLE, so the container frees its space in the parent layout.
            commonTitleBar.setVisibility(View.GONE);
        }
    }


    public interface LeftClickListener {
        void onLeftClick(View v);
    }

    public interface RightClickListener {
        void onRightClick(View v);
    }
}
