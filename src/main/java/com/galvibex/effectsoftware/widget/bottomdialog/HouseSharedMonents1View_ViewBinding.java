/*
 * Wires the fields of HouseSharedMonents1View to the views of its inflated layout, and clears them
 * again on unbind. ButterKnife.bind in the view's constructors creates an instance of this class.
 * Its constructor looks each id up once, and unbind drops every reference so the view no longer
 * holds its children through these fields.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class HouseSharedMonents1View_ViewBinding implements Unbinder {
  private HouseSharedMonents1View target;

  public HouseSharedMonents1View_ViewBinding(HouseSharedMonents1View target) {
    // With only a target, the view itself is the tree searched for the ids.
    this(target, target);
  }

  public HouseSharedMonents1View_ViewBinding(HouseSharedMonents1View target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the named type. The
    // quoted field name goes into that error message so the failing binding can be identified.
    target.poster1Iv = Utils.findRequiredViewAsType(source, R.id.poster1_iv, "field 'poster1Iv'", ImageView.class);
    target.poster1TvTitle = Utils.findRequiredViewAsType(source, R.id.poster1_tv_title, "field 'poster1TvTitle'", TextView.class);
    target.poster1Tvareaname = Utils.findRequiredViewAsType(source, R.id.poster1_tv_areaname, "field 'poster1Tvareaname'", TextView.class);
    target.poster1TvSale = Utils.findRequiredViewAsType(source, R.id.poster1_tv_sale, "field 'poster1TvSale'", TextView.class);
    target.poster1TvType = Utils.findRequiredViewAsType(source, R.id.poster1_tv_type, "field 'poster1TvType'", TextView.class);
    target.poster1TvCompany = Utils.findRequiredViewAsType(source, R.id.poster1_tv_company, "field 'poster1TvCompany'", TextView.class);
    target.poster1TvRenovation = Utils.findRequiredViewAsType(source, R.id.poster1_tv_renovation, "field 'poster1TvRenovation'", TextView.class);
    target.poster1TvPrice = Utils.findRequiredViewAsType(source, R.id.poster1_tv_price, "field 'poster1TvPrice'", TextView.class);
    target.poster1TvApartment = Utils.findRequiredViewAsType(source, R.id.poster1_tv_apartment, "field 'poster1TvApartment'", TextView.class);
    target.poster1TvArea = Utils.findRequiredViewAsType(source, R.id.poster1_tv_area, "field 'poster1TvArea'", TextView.class);
    target.poster1IvMiniProgramQrcode = Utils.findRequiredViewAsType(source, R.id.poster1_iv_mini_program_qrcode, "field 'poster1IvMiniProgramQrcode'", ImageView.class);
    target.layoutShareContent = Utils.findRequiredViewAsType(source, R.id.layout_share_content, "field 'layoutShareContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    HouseSharedMonents1View target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled in the same set the constructor assigned, so after unbind every bound
    // field on the view reads null until a new binding is created.
    target.poster1Iv = null;
    target.poster1TvTitle = null;
    target.poster1Tvareaname = null;
    target.poster1TvSale = null;
    target.poster1TvType = null;
    target.poster1TvCompany = null;
    target.poster1TvRenovation = null;
    target.poster1TvPrice = null;
    target.poster1TvApartment = null;
    target.poster1TvArea = null;
    target.poster1IvMiniProgramQrcode = null;
    target.layoutShareContent = null;
    target.scrollView = null;
  }
}
