/*
 * Connects the activity's annotated view fields and its back-button handler to the inflated
 * layout, and unbind undoes this. Each lookup fails if the id is absent or the view has the wrong
 * type. Clicks pass through a debouncing listener to target.onClick.
 */
package com.galvibex.effectsoftware.act.im;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportFeedbackMsgListActivity_ViewBinding implements Unbinder {
    private ReportFeedbackMsgListActivity target;

    private View layoutCommonTitleTvLeftView;

    public ReportFeedbackMsgListActivity_ViewBinding(ReportFeedbackMsgListActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ReportFeedbackMsgListActivity_ViewBinding(final ReportFeedbackMsgListActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_system_message_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_system_message_list_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.layout_common_title_tv, "field 'mTitleTv'", TextView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.system_msg_empty_view, "field 'mEmptyView'");
        // The view is kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.layout_common_title_tv_left, "method 'onClick'");
        layoutCommonTitleTvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        ReportFeedbackMsgListActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mTitleTv = null;
        target.mEmptyView = null;


        // Removing the listener drops the reference it holds to the activity.
        layoutCommonTitleTvLeftView.setOnClickListener(null);
        layoutCommonTitleTvLeftView = null;
    }
}
