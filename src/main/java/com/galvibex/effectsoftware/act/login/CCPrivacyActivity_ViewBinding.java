package com.galvibex.effectsoftware.act.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class CCPrivacyActivity_ViewBinding implements Unbinder {
  private CCPrivacyActivity target;

  public CCPrivacyActivity_ViewBinding(CCPrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CCPrivacyActivity_ViewBinding(CCPrivacyActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.act_cc_privacy_wv, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    CCPrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
