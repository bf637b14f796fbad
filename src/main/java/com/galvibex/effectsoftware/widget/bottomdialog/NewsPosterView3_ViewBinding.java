/*
 * ButterKnife binding for NewsPosterView3. The constructor finds each annotated child by id under
 * the source view, checks it against the field's class and writes it straight into the target's
 * package-visible field. unbind releases those fields again. Binding fails during the view's
 * construction if the inflated layout lacks one of these ids or holds a view of another type.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsPosterView3_ViewBinding implements Unbinder {
  private NewsPosterView3 target;

  /**
   * Uses the view itself as the search root, which is what ButterKnife.bind(this) inside the view
   * relies on.
   */
  public NewsPosterView3_ViewBinding(NewsPosterView3 target) {
    this(target, target);
  }

  public NewsPosterView3_ViewBinding(NewsPosterView3 target, View source) {
    this.target = target;

    target.imgMini = Utils.findRequiredViewAsType(source, R.id.img_mini, "field 'imgMini'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.fl_share = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'fl_share'", LinearLayout.class);
    target.layoutActUserShareDialogIvHead = Utils.findRequiredViewAsType(source, R.id.layout_act_user_share_dialog_iv_head, "field 'layoutActUserShareDialogIvHead'", CircleImageView.class);
  }

  /**
   * Can succeed only once: the target reference is cleared before the fields, so a second call
   * finds it null and throws.
   */
  @Override
  public void unbind() {
    NewsPosterView3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMini = null;
    target.tvName = null;
    target.tvContent = null;
    target.fl_share = null;
    target.layoutActUserShareDialogIvHead = null;
  }
}
