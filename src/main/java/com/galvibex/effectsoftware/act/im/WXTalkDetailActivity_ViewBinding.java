/*
 * Attaches WXTalkDetailActivity's five view fields and its two click handlers to the layout, and
 * detaches them again on unbind. Both clickable views route to the single onClick method, which
 * tells them apart by view id. The clickable views are kept in fields so that unbind can remove
 * their listeners, and the one-argument constructor searches from the window's decor view.
 */
package com.galvibex.effectsoftware.act.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class WXTalkDetailActivity_ViewBinding implements Unbinder {
    private WXTalkDetailActivity target;

    /**
     * Kept only so unbind can clear the listeners; both are assigned in the constructor.
     */
    private View view7f09030b;
    private View view7f090309;

    public WXTalkDetailActivity_ViewBinding(WXTalkDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WXTalkDetailActivity_ViewBinding(final WXTalkDetailActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_wxtalk_detail_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.imHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_wxtalk_detail_headimg, "field 'imHeadimg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_wxtalk_detail_name, "field 'tvName'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_wxtalk_detail_des, "field 'tvDes'", TextView.class);
        target.intentionTv = Utils.findRequiredViewAsType(source, R.id.tv_wxtalk_intention_tv, "field 'intentionTv'", TextView.class);
        // Throws an exception that names onClick if the id is missing from the layout.
        view7f09030b = Utils.findRequiredView(source, R.id.ll_act_wxtalk_detail_copy_nickname, "method 'onClick'");
        // DebouncingOnClickListener ignores clicks that come in rapid succession and forwards the
        // rest to target.onClick.
        view7f09030b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f090309 = Utils.findRequiredView(source, R.id.ll_act_wxtalk_detail_add_client, "method 'onClick'");
        view7f090309.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WXTalkDetailActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call; fields and listeners
        // are cleared in the same pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.imHeadimg = null;
        target.tvName = null;
        target.tvDes = null;
        target.intentionTv = null;

        // Removing the listeners drops the anonymous classes, which hold the final target
        // activity, from the views.
        view7f09030b.setOnClickListener(null);
        view7f09030b = null;
        view7f090309.setOnClickListener(null);
        view7f090309 = null;
    }
}
