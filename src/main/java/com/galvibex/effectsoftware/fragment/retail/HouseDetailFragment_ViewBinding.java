/*
 * Wires the detail fragment's views by id. Each lookup throws if the view is missing or is not of
 * the requested type. The "more" view is also bound to the fragment's onClick through a debouncing
 * listener. unbind clears every field and the listener and is allowed only once.
 */
package com.galvibex.effectsoftware.fragment.retail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.NoScrollRecyclerView;

public class HouseDetailFragment_ViewBinding implements Unbinder {
  private HouseDetailFragment target;

  private View mTvMoreView;

  public HouseDetailFragment_ViewBinding(final HouseDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mRvHouseType = Utils.findRequiredViewAsType(source, R.id.frag_retail_house_detail_rv_house_type, "field 'mRvHouseType'", RecyclerView.class);
    target.mRvBasicInfo = Utils.findRequiredViewAsType(source, R.id.frag_retail_house_detail_rv_basic_info, "field 'mRvBasicInfo'", NoScrollRecyclerView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.frag_retail_house_detail_tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mLlApartmentContainer = Utils.findRequiredViewAsType(source, R.id.frag_retail_house_detail_ll_apartment_container, "field 'mLlApartmentContainer'", LinearLayout.class);
    // A single lookup serves both the mTvMore field and the click handler; the view is kept so
    // that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.frag_retail_house_detail_tv_more, "field 'mTvMore' and method 'onClick'");
    target.mTvMore = Utils.castView(view, R.id.frag_retail_house_detail_tv_more, "field 'mTvMore'", TextView.class);
    mTvMoreView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseDetailFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHouseType = null;
    target.mRvBasicInfo = null;
    target.mTvIntroduce = null;
    target.mLlApartmentContainer = null;
    target.mTvMore = null;

    // Detaching the listener stops it from calling into the fragment after the fields are cleared.
    mTvMoreView.setOnClickListener(null);
    mTvMoreView = null;
  }
}
