/*
 * Binds the WebView of the legal text page for ButterKnife, finding it in the window's decor view
 * when no source is given and clearing the activity's reference on unbind.
 */
package com.galvibex.effectsoftware.act.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class CCAgreementActivity_ViewBinding implements Unbinder {
  private CCAgreementActivity target;

  public CCAgreementActivity_ViewBinding(CCAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CCAgreementActivity_ViewBinding(CCAgreementActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.act_cc_agreement_wv, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    CCAgreementActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
