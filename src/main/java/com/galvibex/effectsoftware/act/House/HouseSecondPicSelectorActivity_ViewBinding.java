/*
 * Binds HouseSecondPicSelectorActivity's refresh layout and RecyclerView fields to views by id,
 * and sets them back to null when unbound.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseSecondPicSelectorActivity_ViewBinding implements Unbinder {

    private HouseSecondPicSelectorActivity target;

    public HouseSecondPicSelectorActivity_ViewBinding(HouseSecondPicSelectorActivity target) {
        // Looks views up under the Activity window's decor view, so the content layout must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HouseSecondPicSelectorActivity_ViewBinding(HouseSecondPicSelectorActivity target, View source) {
        this.target = target;
        // Throws if either id is absent or refers to a view of another type; the quoted field name
        // appears in that error.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_house_pic_selector_srf, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_house_pic_selector_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HouseSecondPicSelectorActivity target = this.target;
        // Unbinding twice throws, because the target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
