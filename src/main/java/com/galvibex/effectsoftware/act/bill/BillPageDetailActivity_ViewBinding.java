/*
 * Wires the activity to its layout. The constructor looks up the container, name and background
 * views by id, stores them in the activity's fields, and routes clicks on the save and timeline
 * buttons to BillPageDetailActivity.onClick through debouncing listeners. unbind reverses this
 * once and throws if called again.
 */
package com.galvibex.effectsoftware.act.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class BillPageDetailActivity_ViewBinding implements Unbinder {

    private BillPageDetailActivity target;

    /**
     * Kept so that unbind can detach the click listeners set in the constructor.
     */
    private View viewSave;
    private View viewWxMoment;

    public BillPageDetailActivity_ViewBinding(BillPageDetailActivity target) {
        // Searches the window's decor view. findRequiredView throws if an id is absent, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BillPageDetailActivity_ViewBinding(final BillPageDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mRlBillPageContainer = Utils.findRequiredViewAsType(source, R.id.layout_act_bill_page_container, "field 'mRlBillPageContainer'", RelativeLayout.class);
        target.mTvBillPageName = Utils.findRequiredViewAsType(source, R.id.act_bill_page_detail_tv_name, "field 'mTvBillPageName'", TextView.class);
        target.mIvBillPageBg = Utils.findRequiredViewAsType(source, R.id.act_bill_page_detail_iv_bg, "field 'mIvBillPageBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.act_bill_page_share_tv_save, "method 'onClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_bill_page_share_tv_wx_moment, "method 'onClick'");
        viewWxMoment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BillPageDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second call to unbind hits the exception above.
        this.target = null;

        target.mRlBillPageContainer = null;
        target.mTvBillPageName = null;
        target.mIvBillPageBg = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
        viewWxMoment.setOnClickListener(null);
        viewWxMoment = null;
    }
}
