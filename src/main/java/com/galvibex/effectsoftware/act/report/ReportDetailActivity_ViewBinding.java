/*
 * Connects the report-detail layout to ReportDetailActivity. The constructor looks up each view by
 * id under a root view and writes it into the activity's fields. It also wires seven clickable
 * views to the activity's single onClick method through debouncing listeners. Those seven views
 * are kept in fields so unbind can detach their listeners later. The binder must be built after
 * the activity's content view is set, because lookups run on the window's views, and unbind may
 * run only once.
 */
package com.galvibex.effectsoftware.act.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.NoScrollRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so that a second unbind call can be detected and
     * rejected.
     */
    private ReportDetailActivity target;

    /**
     * Views that received a click listener in the constructor, kept only so unbind can remove
     * those listeners again.
     */
    private View view09d4;
    private View view0945;
    private View view0946;
    private View view099f;
    private View view0989;
    private View view098b;
    private View view097b;

    /**
     * Uses the window's decor view as the lookup root, so every id below must exist somewhere in
     * the activity's inflated window.
     */
    public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired lookup throws if the id is missing from source, and the cast variants also
     * throw if the view has another type. A layout missing any of these views therefore fails here
     * rather than later with a null field. The quoted descriptions only feed those error messages.
     */
    public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the lookup result long enough to cast it into a
        // field, store it for unbind and attach the listener.
        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_report_detail_rv, "field 'mRecyclerView'", NoScrollRecyclerView.class);
        target.mTvHead = Utils.findRequiredViewAsType(source, R.id.act_report_detail_tv_head, "field 'mTvHead'", TextView.class);
        target.mTvClientName = Utils.findRequiredViewAsType(source, R.id.act_report_detail_tv_name, "field 'mTvClientName'", TextView.class);
        target.mTvClientPhone = Utils.findRequiredViewAsType(source, R.id.act_report_detail_tv_number, "field 'mTvClientPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_report_detail_tv_change_number, "field 'mTvChangeNumber' and method 'onClick'");
        target.mTvChangeNumber = Utils.castView(view, R.id.act_report_detail_tv_change_number, "field 'mTvChangeNumber'", TextView.class);
        view097b = view;
        // All seven listeners forward to the same target.onClick, so that method has to tell the
        // sources apart by view id. The debouncing base class drops rapid repeat clicks before
        // they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvClientState = Utils.findRequiredViewAsType(source, R.id.act_report_detail_tv_flag_reported, "field 'mTvClientState'", TextView.class);
        target.mTvHouseName = Utils.findRequiredViewAsType(source, R.id.act_report_detail_tv_house_name, "field 'mTvHouseName'", TextView.class);
        target.mTvMangerName = Utils.findRequiredViewAsType(source, R.id.act_report_detail_tv_manager, "field 'mTvMangerName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_report_detail_tv_tel_number, "field 'mTvManagerPhone' and method 'onClick'");
        target.mTvManagerPhone = Utils.castView(view, R.id.act_report_detail_tv_tel_number, "field 'mTvManagerPhone'", TextView.class);
        view0989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvManger1Name = Utils.findRequiredViewAsType(source, R.id.act_report_detail_tv_manager_name, "field 'mTvManger1Name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_report_detail_tv_manager_tel_number, "field 'mTvManager1Phone' and method 'onClick'");
        target.mTvManager1Phone = Utils.castView(view, R.id.act_report_detail_tv_manager_tel_number, "field 'mTvManager1Phone'", TextView.class);
        view0946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cast to LinearLayout, unlike the TextView fields, so the layout must declare this id on
        // a LinearLayout or the cast throws.
        view = Utils.findRequiredView(source, R.id.layout_act_report_detail_ll_report, "field 'mLlReported' and method 'onClick'");
        target.mLlReported = Utils.castView(view, R.id.layout_act_report_detail_ll_report, "field 'mLlReported'", LinearLayout.class);
        view09d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_report_detail_tv_take_look, "field 'mTvTakeLook' and method 'onClick'");
        target.mTvTakeLook = Utils.castView(view, R.id.act_report_detail_tv_take_look, "field 'mTvTakeLook'", TextView.class);
        view0945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_report_detail_tv_show_deal, "field 'mTvDeal' and method 'onClick'");
        target.mTvDeal = Utils.castView(view, R.id.act_report_detail_tv_show_deal, "field 'mTvDeal'", TextView.class);
        view099f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvManageTitle = Utils.findRequiredViewAsType(source, R.id.act_report_detail_tv_manager_title, "field 'mTvManageTitle'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_report_detail_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        // This view gets a listener but no field in the activity, so the activity only sees it as
        // the argument of onClick.
        view = Utils.findRequiredView(source, R.id.layout_act_report_detail_ll_report_wx, "method 'onClick'");
        view098b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the rest of the method can
        // still use it while any later unbind call sees null and throws.
        ReportDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the views; code running after
        // unbind must not use these fields.
        target.mRecyclerView = null;
        target.mTvHead = null;
        target.mTvClientName = null;
        target.mTvClientPhone = null;
        target.mTvChangeNumber = null;
        target.mTvClientState = null;
        target.mTvHouseName = null;
        target.mTvMangerName = null;
        target.mTvManagerPhone = null;
        target.mTvManger1Name = null;
        target.mTvManager1Phone = null;
        target.mLlReported = null;
        target.mTvTakeLook = null;
        target.mTvDeal = null;
        target.mTvManageTitle = null;
        target.mSmartRefreshLayout = null;

        // The anonymous listeners capture the activity, so removing them breaks the link from each
        // view back to it.
        view097b.setOnClickListener(null);
        view097b = null;
        view0989.setOnClickListener(null);
        view0989 = null;
        view0946.setOnClickListener(null);
        view0946 = null;
        view09d4.setOnClickListener(null);
        view09d4 = null;
        view0945.setOnClickListener(null);
        view0945 = null;
        view099f.setOnClickListener(null);
        view099f = null;
        view098b.setOnClickListener(null);
        view098b = null;
    }
}
