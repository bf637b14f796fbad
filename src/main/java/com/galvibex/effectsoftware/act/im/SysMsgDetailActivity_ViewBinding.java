/*
 * Connects the three TextView fields of SysMsgDetailActivity to views in its layout, and clears
 * them again on unbind. The one-argument constructor searches from the window's decor view, and
 * unbind may be called only once.
 */
package com.galvibex.effectsoftware.act.im;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class SysMsgDetailActivity_ViewBinding implements Unbinder {
    private SysMsgDetailActivity target;

    public SysMsgDetailActivity_ViewBinding(SysMsgDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SysMsgDetailActivity_ViewBinding(SysMsgDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view is not
        // a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_sys_msg_detail_tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_sys_msg_detail_tv_time, "field 'tvTime'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.act_sys_msg_detail_tv_des, "field 'tvDes'", TextView.class);
    }

    @Override
    public void unbind() {
        SysMsgDetailActivity target = this.target;
        // A second unbind throws rather than passing silently, because target is nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvDes = null;
    }
}
