/*
 * ButterKnife binding for NewsPosterView that finds six child views by id, checks their classes
 * and writes them into the target's fields, and clears them again on unbind. Here fl_share must be
 * a FrameLayout, whereas NewsPosterView3's binding requires a LinearLayout under the same id. Each
 * binding therefore only matches the layout its own view inflates.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsPosterView_ViewBinding implements Unbinder {
  private NewsPosterView target;

  /**
   * The target view serves as its own lookup root.
   */
  public NewsPosterView_ViewBinding(NewsPosterView target) {
    this(target, target);
  }

  /**
   * Each lookup throws if the id is missing or the view is not of the given class; the quoted
   * field description names the field in that failure.
   */
  public NewsPosterView_ViewBinding(NewsPosterView target, View source) {
    this.target = target;

    target.imgMini = Utils.findRequiredViewAsType(source, R.id.img_mini, "field 'imgMini'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgPrew = Utils.findRequiredViewAsType(source, R.id.img_prew, "field 'imgPrew'", ImageView.class);
    target.fl_share = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'fl_share'", FrameLayout.class);
    target.layoutActUserShareDialogIvHead = Utils.findRequiredViewAsType(source, R.id.layout_act_user_share_dialog_iv_head, "field 'layoutActUserShareDialogIvHead'", CircleImageView.class);
  }

  /**
   * Copying target into a local lets this.target be nulled first, so a repeated call throws
   * instead of clearing the fields twice.
   */
  @Override
  public void unbind() {
    NewsPosterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMini = null;
    target.tvName = null;
    target.tvContent = null;
    target.imgPrew = null;
    target.fl_share = null;
    target.layoutActUserShareDialogIvHead = null;
  }
}
