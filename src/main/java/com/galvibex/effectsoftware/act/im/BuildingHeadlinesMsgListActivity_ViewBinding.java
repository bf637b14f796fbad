/*
 * Connects BuildingHeadlinesMsgListActivity to its layout. The constructor looks up the four
 * annotated views under a root view, assigns them to the activity's fields, and wires the title's
 * left view to the activity's onClick. unbind undoes this by nulling the fields and the listener,
 * and it may run only once.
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

public class BuildingHeadlinesMsgListActivity_ViewBinding implements Unbinder {

    private BuildingHeadlinesMsgListActivity target;
    private View titleLeftView;

    public BuildingHeadlinesMsgListActivity_ViewBinding(BuildingHeadlinesMsgListActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public BuildingHeadlinesMsgListActivity_ViewBinding(final BuildingHeadlinesMsgListActivity target, View source) {

        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type, so the
        // layout must keep these ids.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_system_message_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_system_message_list_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.layout_common_title_tv, "field 'mTitleTv'", TextView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.system_msg_empty_view, "field 'mEmptyView'");

        titleLeftView = Utils.findRequiredView(source, R.id.layout_common_title_tv_left, "method 'onClick'");
        // The debouncing listener ignores rapid repeat taps before forwarding to onClick.
        titleLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {

        BuildingHeadlinesMsgListActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mTitleTv = null;
        target.mEmptyView = null;

        // Removing the listener drops its reference to the activity.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
