package com.norvoTro.pagestatus;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvoTro.R;

/**
 * Supplies the five page-state views of a PageViewStatusLayout: the page's own content layout,
 * the default loading and network layouts, and an empty and an error view built here, each with a
 * centred text (ids layout_page_status_empty_tv and layout_page_status_error_tv).
 */
public class DefaultPageViewStatus {
    private final Context mContext;
    private final int mContentLayoutRes;

    public DefaultPageViewStatus(Context context, int contentLayoutRes) {
        mContext = context;
        mContentLayoutRes = contentLayoutRes;
    }

    /**
     * Inflated against the parent, so the root keeps the layout params written in its XML.
     */
    public View createContentView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(mContentLayoutRes, parent, false);
    }

    public View createLoadingView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_default_page_status_loading, parent, false);
    }

    public View createNetworkView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_default_page_status_network, parent, false);
    }

    public View createEmptyView() {
        RelativeLayout emptyView = createTextStatusView(R.id.layout_page_status_empty_tv, "暂无数据");
        emptyView.setId(R.id.layout_page_status_empty_ll_container);
        return emptyView;
    }

    public View createErrorView() {
        return createTextStatusView(R.id.layout_page_status_error_tv, mContext.getString(R.string.common_load_error));
    }

    private RelativeLayout createTextStatusView(int textViewId, String text) {
        RelativeLayout container = new RelativeLayout(mContext);
        container.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setId(textViewId);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(textView, params);
        return container;
    }
}
