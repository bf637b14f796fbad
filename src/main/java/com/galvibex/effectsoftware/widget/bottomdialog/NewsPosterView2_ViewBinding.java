/*
 * Binds the six view fields of NewsPosterView2 from its inflated layout and clears them again on
 * unbind. No click listeners are set, so unbinding only nulls the fields.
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

public class NewsPosterView2_ViewBinding implements Unbinder {
  private NewsPosterView2 target;

  /**
   * Looks up views under the target itself, which holds the inflated layout.
   */
  public NewsPosterView2_ViewBinding(NewsPosterView2 target) {
    this(target, target);
  }

  public NewsPosterView2_ViewBinding(NewsPosterView2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class.
    target.imgMini = Utils.findRequiredViewAsType(source, R.id.img_mini, "field 'imgMini'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgPrew = Utils.findRequiredViewAsType(source, R.id.img_prew, "field 'imgPrew'", ImageView.class);
    target.fl_share = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'fl_share'", FrameLayout.class);
    target.layoutActUserShareDialogIvHead = Utils.findRequiredViewAsType(source, R.id.layout_act_user_share_dialog_iv_head, "field 'layoutActUserShareDialogIvHead'", CircleImageView.class);
  }

  /**
   * Allowed once; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    NewsPosterView2 target = this.target;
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
