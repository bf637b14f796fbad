/*
 * Wires the fields of HouseSharedMonents2View to the views of its inflated layout, and clears them
 * again on unbind. ButterKnife.bind in the view's constructors creates an instance of this class.
 * Its constructor looks each id up once and checks its type, and unbind nulls every field so the
 * view drops those references.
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
import com.galvibex.effectsoftware.widget.verticalTextView.VerticalTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HouseSharedMonents2View_ViewBinding implements Unbinder {
  private HouseSharedMonents2View target;

  public HouseSharedMonents2View_ViewBinding(HouseSharedMonents2View target) {
    // With only a target, the view itself is the tree searched for the ids.
    this(target, target);
  }

  public HouseSharedMonents2View_ViewBinding(HouseSharedMonents2View target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the named type,
    // naming the field in the error.
    target.poster2Iv = Utils.findRequiredViewAsType(source, R.id.poster2_iv, "field 'poster2Iv'", ImageView.class);
    target.poster2TvPrice = Utils.findRequiredViewAsType(source, R.id.poster2_tv_price, "field 'poster2TvPrice'", TextView.class);
    target.poster2TvCompany = Utils.findRequiredViewAsType(source, R.id.poster2_tv_company, "field 'poster2TvCompany'", TextView.class);
    target.poster2TvRenovation = Utils.findRequiredViewAsType(source, R.id.poster2_tv_renovation, "field 'poster2TvRenovation'", TextView.class);
    target.poster2TvSale = Utils.findRequiredViewAsType(source, R.id.poster2_tv_sale, "field 'poster2TvSale'", TextView.class);
    target.poster2TvType = Utils.findRequiredViewAsType(source, R.id.poster2_tv_type, "field 'poster2TvType'", TextView.class);
    target.poster2_tv_price_unit = Utils.findRequiredViewAsType(source, R.id.poster2_tv_price_unit, "field 'poster2_tv_price_unit'", TextView.class);
    // The title's layout element must be a VerticalTextView, and the code image's element must be
    // a CircleImageView, or these lookups fail.
    target.poster2TvTitle = Utils.findRequiredViewAsType(source, R.id.poster2_tv_title, "field 'poster2TvTitle'", VerticalTextView.class);
    target.poster2IvMiniProgramQrcode = Utils.findRequiredViewAsType(source, R.id.poster2_iv_mini_program_qrcode, "field 'poster2IvMiniProgramQrcode'", CircleImageView.class);
    target.layoutShareContent = Utils.findRequiredViewAsType(source, R.id.layout_share_content, "field 'layoutShareContent'", LinearLayout.class);
    // The spacers use the untyped lookup because their fields are declared as plain View.
    target.poster2_space2 = Utils.findRequiredView(source, R.id.poster2_space2, "field 'poster2_space2'");
    target.poster2_space1 = Utils.findRequiredView(source, R.id.poster2_space1, "field 'poster2_space1'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    HouseSharedMonents2View target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared in the same set the constructor filled, so after unbind every bound
    // field on the view reads null.
    target.poster2Iv = null;
    target.poster2TvPrice = null;
    target.poster2TvCompany = null;
    target.poster2TvRenovation = null;
    target.poster2TvSale = null;
    target.poster2TvType = null;
    target.poster2_tv_price_unit = null;
    target.poster2TvTitle = null;
    target.poster2IvMiniProgramQrcode = null;
    target.layoutShareContent = null;
    target.poster2_space2 = null;
    target.poster2_space1 = null;
    target.scrollView = null;
  }
}
