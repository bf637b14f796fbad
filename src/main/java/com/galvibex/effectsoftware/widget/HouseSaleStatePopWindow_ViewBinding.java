package com.galvibex.effectsoftware.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

/**
 * Links the popup's list and its container click to HouseSaleStatePopWindow. The popup is not a
 * view, so only the (target, source) form exists; the container view is kept so unbind can remove
 * its listener.
 */
public class HouseSaleStatePopWindow_ViewBinding implements Unbinder {
    private HouseSaleStatePopWindow target;

    private View view7f0901fe;

    public HouseSaleStatePopWindow_ViewBinding(final HouseSaleStatePopWindow target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_rv, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.custom_sort_pop_container, "method 'onClick'");
        view7f0901fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HouseSaleStatePopWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        view7f0901fe.setOnClickListener(null);
        view7f0901fe = null;
    }
}
