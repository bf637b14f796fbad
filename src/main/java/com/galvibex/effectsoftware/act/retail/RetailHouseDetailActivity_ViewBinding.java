/*
 * Binds the five views of RetailHouseDetailActivity by id and clears them again on unbind. The
 * one-argument constructor searches from the window's decor view, so it must run after the content
 * view is set. findRequiredViewAsType looks up each id, casts the view to the given class, and
 * fails with an exception naming the field when the view is missing.
 */
package com.galvibex.effectsoftware.act.retail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class RetailHouseDetailActivity_ViewBinding implements Unbinder {
    private RetailHouseDetailActivity target;

    public RetailHouseDetailActivity_ViewBinding(RetailHouseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RetailHouseDetailActivity_ViewBinding(RetailHouseDetailActivity target, View source) {
        this.target = target;

        target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.act_retail_house_detail_tv_introduce, "field 'mTvIntroduce'", TextView.class);
        target.mRvBasicInfo = Utils.findRequiredViewAsType(source, R.id.act_retail_house_detail_rv_basic_info, "field 'mRvBasicInfo'", RecyclerView.class);
        target.mRvProperty = Utils.findRequiredViewAsType(source, R.id.act_retail_house_detail_rv_property, "field 'mRvProperty'", RecyclerView.class);
        target.mTvTraffic = Utils.findRequiredViewAsType(source, R.id.act_retail_house_detail_tv_traffic_matching, "field 'mTvTraffic'", TextView.class);
        target.mTvNearBy = Utils.findRequiredViewAsType(source, R.id.act_retail_house_detail_tv_nearby, "field 'mTvNearBy'", TextView.class);
    }

    @Override
    public void unbind() {
        RetailHouseDetailActivity target = this.target;
        // A second unbind throws here, because target is set to null just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the view fields so the activity no longer references the bound views.
        target.mTvIntroduce = null;
        target.mRvBasicInfo = null;
        target.mRvProperty = null;
        target.mTvTraffic = null;
        target.mTvNearBy = null;
    }
}
