/*
 * Binds a HouseSaleStateAttachView: it finds the RecyclerView and the container view in a source
 * view, sends container clicks through a debouncing listener to target.onClick, and reverses both
 * in unbind. The container view is kept in a field so unbind can remove its listener. unbind may
 * run only once; a second call throws.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class HouseSaleStateAttachView_ViewBinding implements Unbinder {
    private HouseSaleStateAttachView target;

    private View view7f0902a2;

    public HouseSaleStateAttachView_ViewBinding(HouseSaleStateAttachView target) {
        // Uses the target as its own source view.
        this(target, target);
    }

    public HouseSaleStateAttachView_ViewBinding(final HouseSaleStateAttachView target, View source) {
        this.target = target;

        View view;
        // Required lookups throw, with the quoted text naming the field or method, if the id is
        // missing or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_rv, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.custom_sort_pop_container, "method 'onClick'");
        view7f0902a2 = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a burst of clicks reaches
        // target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HouseSaleStateAttachView target = this.target;
        // Nulling target first makes a repeated unbind fail here; the local copy keeps the target
        // reachable while its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        view7f0902a2.setOnClickListener(null);
        view7f0902a2 = null;
    }
}
