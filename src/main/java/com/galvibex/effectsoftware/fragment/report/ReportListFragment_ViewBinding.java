/*
 * Connects ReportListFragment's refresh layout and recycler view fields to views found by id under
 * the source view, and nulls them on unbind. A second unbind call throws IllegalStateException.
 */
package com.galvibex.effectsoftware.fragment.report;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportListFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is the condition the guard in unbind checks.
     */
    private ReportListFragment target;

    public ReportListFragment_ViewBinding(ReportListFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or has another type, with the quoted field name
        // used in the error.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_report_list_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_report_list_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReportListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
