/*
 * Wires ReportCustomerActivity's five text views and two click targets by id, and undoes that
 * wiring in unbind. The constructor looks up each required view under source and assigns the text
 * views to the activity's fields. Both buttons get a DebouncingOnClickListener that forwards to
 * the activity's single onClick, which tells them apart by view id. The button views are kept in
 * fields so that unbind can detach their listeners. unbind may run only once and throws on a
 * second call.
 */
package com.galvibex.effectsoftware.act.report;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class ReportCustomerActivity_ViewBinding implements Unbinder {
    private ReportCustomerActivity target;

    /**
     * Kept only so unbind can remove the click listeners. Each listener holds the activity through
     * the captured final target.
     */
    private View viewWxReport;
    private View viewFinish;

    public ReportCustomerActivity_ViewBinding(ReportCustomerActivity target) {
        // Uses the decor view as the root, so every id is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public ReportCustomerActivity_ViewBinding(final ReportCustomerActivity target, View source) {
        this.target = target;

        View view;
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.act_report_customer_tv_projectName, "field 'tvProjectName'", TextView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.act_report_customer_tv_customer, "field 'tvCustomer'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_report_customer_tv_time, "field 'tvTime'", TextView.class);
        target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.act_report_customer_tv_visitTime, "field 'tvVisitTime'", TextView.class);
        target.tvRulesTip = Utils.findRequiredViewAsType(source, R.id.act_report_customer_tv_tip, "field 'tvRulesTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_report_customer_tv_wxReport, "method 'onClick'");
        viewWxReport = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap triggers
        // onClick once rather than opening two popups or two detail pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_report_customer_tv_finish, "method 'onClick'");
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ReportCustomerActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProjectName = null;
        target.tvCustomer = null;
        target.tvTime = null;
        target.tvVisitTime = null;
        target.tvRulesTip = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back to the activity.
        viewWxReport.setOnClickListener(null);
        viewWxReport = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
    }
}
