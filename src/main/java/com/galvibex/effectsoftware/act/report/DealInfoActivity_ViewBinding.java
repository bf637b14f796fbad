/*
 * Binds DealInfoActivity's refresh layout and its two lists by view id, and clears them again in
 * unbind. Each lookup under source casts the view to the field's type and fails if the id is
 * missing. unbind nulls the fields once and throws if it is called again.
 */
package com.galvibex.effectsoftware.act.report;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.NoScrollRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DealInfoActivity_ViewBinding implements Unbinder {
    private DealInfoActivity target;

    public DealInfoActivity_ViewBinding(DealInfoActivity target) {
        // Uses the window's decor view as the root, so all three ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public DealInfoActivity_ViewBinding(DealInfoActivity target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_deal_info_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mBaseInfoRv = Utils.findRequiredViewAsType(source, R.id.act_deal_info_rv_base, "field 'mBaseInfoRv'", NoScrollRecyclerView.class);
        target.mDetailRv = Utils.findRequiredViewAsType(source, R.id.act_deal_info_rv_detail, "field 'mDetailRv'", NoScrollRecyclerView.class);
    }

    @Override
    public void unbind() {
        DealInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mBaseInfoRv = null;
        target.mDetailRv = null;
    }
}
