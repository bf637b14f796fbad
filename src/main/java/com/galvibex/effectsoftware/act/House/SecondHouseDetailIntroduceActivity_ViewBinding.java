/*
 * Looks up the DetailWebView with id introduce_wv under the activity's decor view and stores it in
 * mWebView. The lookup throws if the id is missing or the view has another type. unbind clears the
 * field once and throws if called again.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.DetailWebView;

public class SecondHouseDetailIntroduceActivity_ViewBinding implements Unbinder {
  private SecondHouseDetailIntroduceActivity target;

  public SecondHouseDetailIntroduceActivity_ViewBinding(SecondHouseDetailIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondHouseDetailIntroduceActivity_ViewBinding(SecondHouseDetailIntroduceActivity target,
      View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.introduce_wv, "field 'mWebView'", DetailWebView.class);
  }

  @Override
  public void unbind() {
    SecondHouseDetailIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
