/*
 * Generated ButterKnife binder that fills BottomListDialogView.mRecyclerView from the simple_rv
 * view and clears it again on unbind.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class BottomListDialogView_ViewBinding implements Unbinder {
    private BottomListDialogView target;

    public BottomListDialogView_ViewBinding(BottomListDialogView target) {
        // Uses the popup itself as the view to search.
        this(target, target);
    }

    public BottomListDialogView_ViewBinding(BottomListDialogView target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BottomListDialogView target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
