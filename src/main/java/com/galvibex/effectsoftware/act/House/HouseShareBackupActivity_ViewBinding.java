/*
 * Connects HouseShareBackupActivity to its layout. The constructor looks up each annotated view by
 * id, assigns it to the matching field and hooks the save and share buttons to the activity's
 * onClick; unbind reverses all of this. The field-to-id pairs follow the activity's annotations,
 * so sm3 receives R.id.sm2 and sm2 receives R.id.sm3.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseSharedMonents1View;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseSharedMonents2View;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseSharedMonents3View;

public class HouseShareBackupActivity_ViewBinding implements Unbinder {
  private HouseShareBackupActivity target;

  /**
   * Kept so that unbind can detach the save listener; viewTvShareMont does the same for share.
   */
  private View viewTvSave;

  private View viewTvShareMont;

  /**
   * Binds against the activity's decor view, so every id must exist somewhere in the window.
   */
  public HouseShareBackupActivity_ViewBinding(HouseShareBackupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseShareBackupActivity_ViewBinding(final HouseShareBackupActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is not of the given type.
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvSwitchImg = Utils.findRequiredViewAsType(source, R.id.tv_switch_img, "field 'tvSwitchImg'", TextView.class);
    target.ivPosterType1Shade = Utils.findRequiredViewAsType(source, R.id.iv_poster_type1_shade, "field 'ivPosterType1Shade'", ImageView.class);
    target.cbPosterType1 = Utils.findRequiredViewAsType(source, R.id.cb_poster_type1, "field 'cbPosterType1'", RadioButton.class);
    target.layoutPosterType1 = Utils.findRequiredViewAsType(source, R.id.layout_poster_type1, "field 'layoutPosterType1'", RelativeLayout.class);
    target.ivPosterType2Shade = Utils.findRequiredViewAsType(source, R.id.iv_poster_type2_shade, "field 'ivPosterType2Shade'", ImageView.class);
    target.cbPosterType2 = Utils.findRequiredViewAsType(source, R.id.cb_poster_type2, "field 'cbPosterType2'", RadioButton.class);
    target.layoutPosterType2 = Utils.findRequiredViewAsType(source, R.id.layout_poster_type2, "field 'layoutPosterType2'", RelativeLayout.class);
    target.ivPosterType3Shade = Utils.findRequiredViewAsType(source, R.id.iv_poster_type3_shade, "field 'ivPosterType3Shade'", ImageView.class);
    target.cbPosterType3 = Utils.findRequiredViewAsType(source, R.id.cb_poster_type3, "field 'cbPosterType3'", RadioButton.class);
    target.layoutPosterType3 = Utils.findRequiredViewAsType(source, R.id.layout_poster_type3, "field 'layoutPosterType3'", RelativeLayout.class);
    target.sm1 = Utils.findRequiredViewAsType(source, R.id.sm1, "field 'sm1'", HouseSharedMonents1View.class);
    target.sm3 = Utils.findRequiredViewAsType(source, R.id.sm2, "field 'sm3'", HouseSharedMonents2View.class);
    target.sm2 = Utils.findRequiredViewAsType(source, R.id.sm3, "field 'sm2'", HouseSharedMonents3View.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewTvSave = view;
    // DebouncingOnClickListener drops further clicks until it re-enables on the next main-thread
    // post, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_mont, "method 'onClick'");
    viewTvShareMont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind throws, because target is cleared on the first call; nulling the
    // fields and listeners drops the references between the binding, the activity and its views.
    HouseShareBackupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.tvSwitchImg = null;
    target.ivPosterType1Shade = null;
    target.cbPosterType1 = null;
    target.layoutPosterType1 = null;
    target.ivPosterType2Shade = null;
    target.cbPosterType2 = null;
    target.layoutPosterType2 = null;
    target.ivPosterType3Shade = null;
    target.cbPosterType3 = null;
    target.layoutPosterType3 = null;
    target.sm1 = null;
    target.sm3 = null;
    target.sm2 = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvShareMont.setOnClickListener(null);
    viewTvShareMont = null;
  }
}
