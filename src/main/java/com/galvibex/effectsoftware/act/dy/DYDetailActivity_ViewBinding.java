/*
 * Connects DYDetailActivity to its layout: the constructor looks up each @BindView field by id in
 * a root view and assigns it, and it attaches click listeners that forward to the activity's
 * onClick for four views. unbind undoes this once, clearing the fields and removing the listeners.
 */
package com.galvibex.effectsoftware.act.dy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.CircleVideoView;
import com.galvibex.effectsoftware.widget.MultiImageView;

public class DYDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value later marks the bindings as already cleared.
   */
  private DYDetailActivity target;

  /**
   * The click views are kept so that unbind can remove their listeners; three of them are not
   * stored in any activity field.
   */
  private View view7f09006d;

  private View view7f090083;

  private View view7f09006f;

  private View view7f090070;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be in
   * its window when this runs.
   */
  public DYDetailActivity_ViewBinding(DYDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DYDetailActivity_ViewBinding(final DYDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_tv_title, "field 'tvTitle'", TextView.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_tv_house, "field 'tvHouse'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_tv_content, "field 'tvContent'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_multiImagView, "field 'imageView'", MultiImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_videoView, "field 'videoView'", CircleVideoView.class);
    // This view is both a field and a click target, so it is found once, kept for unbind, and then
    // cast for the field.
    view7f090083 = Utils.findRequiredView(source, R.id.act_fl_video_thumb, "field 'flVideoThumb' and method 'onClick'");
    target.flVideoThumb = Utils.castView(view7f090083, R.id.act_fl_video_thumb, "field 'flVideoThumb'", FrameLayout.class);
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling the activity's
    // onClick.
    view7f090083.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.act_image_video_thumb, "field 'ivVideoThumb'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_tv_author, "field 'tvAuthor'", TextView.class);
    target.llCommissionPlan = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_ll_commissionPlan, "field 'llCommissionPlan'", LinearLayout.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_tv_charge, "field 'tvCharge'", TextView.class);
    target.tvChargeTitle = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_tv_charge_title, "field 'tvChargeTitle'", TextView.class);
    target.tvChargeUnit = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_tv_charge_unit, "field 'tvChargeUnit'", TextView.class);
    target.tvBrokerage = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_tv_brokerage, "field 'tvBrokerage'", TextView.class);
    target.mLlAvgPriceContainer = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_ll_avg_price, "field 'mLlAvgPriceContainer'", LinearLayout.class);
    target.tvAvgPriceCharge = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_tv_avg_price, "field 'tvAvgPriceCharge'", TextView.class);
    target.tvAvgPriceChargeUnit = Utils.findRequiredViewAsType(source, R.id.act_dy_detail_tv_avg_price_unit, "field 'tvAvgPriceChargeUnit'", TextView.class);
    // The share, report and house views are click-only; no activity field holds them.
    view7f090070 = Utils.findRequiredView(source, R.id.act_dy_detail_share, "method 'onClick'");
    view7f090070.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f09006f = Utils.findRequiredView(source, R.id.act_dy_detail_report_customer, "method 'onClick'");
    view7f09006f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f09006d = Utils.findRequiredView(source, R.id.act_dy_detail_ll_house_des, "method 'onClick'");
    view7f09006d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target is nulled on the first. Nulling the activity's fields
   * drops its references to the views, and removing the listeners stops the views from calling
   * back into the activity.
   */
  @Override
  public void unbind() {
    DYDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHouse = null;
    target.tvTime = null;
    target.tvContent = null;
    target.imageView = null;
    target.videoView = null;
    target.flVideoThumb = null;
    target.ivVideoThumb = null;
    target.tvAuthor = null;
    target.llCommissionPlan = null;
    target.tvCharge = null;
    target.tvChargeTitle = null;
    target.tvChargeUnit = null;
    target.tvBrokerage = null;
    target.mLlAvgPriceContainer = null;
    target.tvAvgPriceCharge = null;
    target.tvAvgPriceChargeUnit = null;

    view7f090083.setOnClickListener(null);
    view7f090083 = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
  }
}
