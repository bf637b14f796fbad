/*
 * Binds ChargeSchemeActivity's refresh layout and RecyclerView fields to the views with the
 * matching ids, and clears them again in unbind.
 */
package com.galvibex.effectsoftware.act.retail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChargeSchemeActivity_ViewBinding implements Unbinder {
    private ChargeSchemeActivity target;

    public ChargeSchemeActivity_ViewBinding(ChargeSchemeActivity target) {
        // Searches the whole window through the decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChargeSchemeActivity_ViewBinding(ChargeSchemeActivity target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_charge_scheme_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_charge_scheme_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChargeSchemeActivity target = this.target;
        // Guards against a second unbind: target is nulled right after this check, so any later
        // call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
