/*
 * Binds HousePicSelectorActivity's refresh layout and RecyclerView fields to views by id, and sets
 * those fields back to null on unbind.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HousePicSelectorActivity_ViewBinding implements Unbinder {

    private HousePicSelectorActivity target;

    public HousePicSelectorActivity_ViewBinding(HousePicSelectorActivity target) {
        // Searches the Activity window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public HousePicSelectorActivity_ViewBinding(HousePicSelectorActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_house_pic_selector_srf, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_house_pic_selector_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HousePicSelectorActivity target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
