/*
 * Looks up the grid view with id layout_home_frag_statistic_gv in the given root view, stores it
 * in HomeStatisticFragment's field, and clears that field again on unbind.
 */
package com.galvibex.effectsoftware.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvetix.widget.NoScrollGridView;

import com.galvibex.effectsoftware.R;

public class HomeStatisticFragment_ViewBinding implements Unbinder {

    private HomeStatisticFragment target;

    public HomeStatisticFragment_ViewBinding(HomeStatisticFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails here if the view is absent or is not a
        // NoScrollGridView.
        target.mNoScrollGridView = Utils.findRequiredViewAsType(source, R.id.layout_home_frag_statistic_gv, "field 'mNoScrollGridView'", NoScrollGridView.class);
    }

    @Override
    public void unbind() {
        HomeStatisticFragment target = this.target;
        // The target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoScrollGridView = null;

    }
}
