/*
 * Binds the three views of a SubAreaPopAdapter.CustomSortHolder row to its fields by id, and
 * unbind sets them back to null. The constructor does the lookups, so the holder's fields are
 * usable as soon as it returns. Only one unbind is allowed, because the first call clears target
 * and a second call throws.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class SubAreaPopAdapter$CustomSortHolder_ViewBinding implements Unbinder {

    private com.galvibex.effectsoftware.adapter.recycler.SubAreaPopAdapter.CustomSortHolder target;

    /**
     * Each lookup throws an exception that names the field if source has no view with that id, or
     * if the view found is not of the requested class.
     */
    public SubAreaPopAdapter$CustomSortHolder_ViewBinding(com.galvibex.effectsoftware.adapter.recycler.SubAreaPopAdapter.CustomSortHolder target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.custom_sort_tv, "field 'mTitleTv'", TextView.class);
        target.mCheckedIv = Utils.findRequiredViewAsType(source, R.id.custom_sort_check_iv, "field 'mCheckedIv'", ImageView.class);
        target.mCustomSortRl = Utils.findRequiredViewAsType(source, R.id.custom_sort_rl, "field 'mCustomSortRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        com.galvibex.effectsoftware.adapter.recycler.SubAreaPopAdapter.CustomSortHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mCheckedIv = null;
        target.mCustomSortRl = null;
    }
}
