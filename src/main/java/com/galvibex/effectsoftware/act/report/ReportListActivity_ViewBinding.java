/*
 * Connects ReportListActivity's layout to its fields. It binds the tab strip and pager by id and
 * forwards clicks on the report button to the activity's onClick through a debouncing listener. It
 * keeps that button so unbind can detach the listener; unbind may run only once, and a second call
 * throws.
 */
package com.galvibex.effectsoftware.act.report;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvoTro.widget.viewpagerindicator.ViewPagerIndicator;
import com.galvibex.effectsoftware.R;

public class ReportListActivity_ViewBinding implements Unbinder {
    private ReportListActivity target;

    private View view0933;

    public ReportListActivity_ViewBinding(ReportListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportListActivity_ViewBinding(final ReportListActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.act_report_list_vp_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_report_list_vp, "field 'mViewPager'", ViewPager.class);
        // The report button has no field in the activity; view0933 is the only reference kept to
        // it, and only for unbind.
        view = Utils.findRequiredView(source, R.id.act_report_list_tv_report, "method 'onClick'");
        view0933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReportListActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPagerIndicator = null;
        target.mViewPager = null;

        view0933.setOnClickListener(null);
        view0933 = null;
    }
}
