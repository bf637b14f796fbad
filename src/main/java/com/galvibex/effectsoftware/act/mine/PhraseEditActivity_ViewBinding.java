/*
 * Connects PhraseEditActivity's EditText and counter TextView fields to the views of a given root,
 * looking them up by id. unbind sets both fields and its own target to null, and throws if it is
 * called again.
 */
package com.galvibex.effectsoftware.act.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class PhraseEditActivity_ViewBinding implements Unbinder {
  private PhraseEditActivity target;

  public PhraseEditActivity_ViewBinding(PhraseEditActivity target) {
    // Requires the content layout to be set first, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhraseEditActivity_ViewBinding(PhraseEditActivity target, View source) {
    this.target = target;

    target.mEdtResume = Utils.findRequiredViewAsType(source, R.id.act_personal_resume_edt, "field 'mEdtResume'", EditText.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.act_personal_resume_number, "field 'mTvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    PhraseEditActivity target = this.target;
    // Clearing target lets a repeated unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtResume = null;
    target.mTvNumber = null;
  }
}
