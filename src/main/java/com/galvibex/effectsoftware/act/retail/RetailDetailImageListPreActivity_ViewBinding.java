/*
 * Binds RetailDetailImageListPreActivity's RecyclerView field and wires its left title view to the
 * activity's onClick, undoing both in unbind.
 */
package com.galvibex.effectsoftware.act.retail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class RetailDetailImageListPreActivity_ViewBinding implements Unbinder {
    private RetailDetailImageListPreActivity target;

    /**
     * Kept so unbind can detach the listener; the activity has no field for this view.
     */
    private View titleLeftView;

    public RetailDetailImageListPreActivity_ViewBinding(RetailDetailImageListPreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RetailDetailImageListPreActivity_ViewBinding(final RetailDetailImageListPreActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_image_list_pre_vp, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.act_retail_detail_image_list_pre_tv_left, "method 'onClick'");
        titleLeftView = view;
        // The debouncing listener ignores repeat clicks until its re-enable step runs, so a fast
        // double tap finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RetailDetailImageListPreActivity target = this.target;
        // A second unbind throws, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
