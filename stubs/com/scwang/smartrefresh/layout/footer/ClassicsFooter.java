// Stand-in for SmartRefreshLayout 1.0.x: com.scwang.smartrefresh.layout.footer.ClassicsFooter (a plain text footer that names the load state, with a square mark while loading).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    private final ColorDrawable mLoadingDrawable = new ColorDrawable(Color.GRAY);

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setCompoundDrawablePadding((int) (8 * getResources().getDisplayMetrics().density));
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        setMinHeight(height);
        setHeight(height);
        setDrawableSize(16);
        onStateChanged(SmartRefreshLayout.STATE_NONE);
    }

    /** Size in dp of the mark shown beside the text while loading. */
    public ClassicsFooter setDrawableSize(float size) {
        int pixels = (int) (size * getResources().getDisplayMetrics().density);
        mLoadingDrawable.setBounds(0, 0, pixels, pixels);
        return this;
    }

    @Override
    public TextView getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
            mLoadingDrawable.setColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // This stub marks loading with a plain square, while the library's footer shows an
        // animated progress image beside its text.
        setCompoundDrawables(state == SmartRefreshLayout.STATE_WORKING ? mLoadingDrawable : null, null, null, null);
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE:
                setText("释放立即加载");
                break;
            case SmartRefreshLayout.STATE_WORKING:
                setText("正在加载...");
                break;
            default:
                setText("上拉加载更多");
                break;
        }
    }
}
