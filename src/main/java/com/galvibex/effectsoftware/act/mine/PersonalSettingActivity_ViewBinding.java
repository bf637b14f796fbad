/*
 * Connects PersonalSettingActivity's package-private view fields and its onClick handler to the
 * views of a given root. The constructor looks up the red dot and the version TextView by id and
 * assigns them to the activity. For each of the six clickable views, it keeps a reference and sets
 * a listener that forwards the click to target.onClick. unbind reverses all of this, and calling
 * it a second time throws.
 */
package com.galvibex.effectsoftware.act.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PersonalSettingActivity target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners.
   */
  private View viewLl;

  private View viewUnLogin;

  private View viewLlPhrase;

  private View viewLlVersion;

  private View viewTvYs;

  private View viewTvXy;

  public PersonalSettingActivity_ViewBinding(PersonalSettingActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the field in
    // that error.
    target.mViewRedPoint = Utils.findRequiredView(source, R.id.act_personal_setting_view_red_point, "field 'mViewRedPoint'");
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.act_personal_setting_tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_personal_setting_ll, "method 'onClick'");
    viewLl = view;
    // A debouncing listener filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_setting_un_login, "method 'onClick'");
    viewUnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_setting_ll_phrase, "method 'onClick'");
    viewLlPhrase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_setting_ll_version, "method 'onClick'");
    viewLlVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_setting_tv_ys, "method 'onClick'");
    viewTvYs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_setting_tv_xy, "method 'onClick'");
    viewTvXy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSettingActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewRedPoint = null;
    target.mTvVersion = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to target.
    viewLl.setOnClickListener(null);
    viewLl = null;
    viewUnLogin.setOnClickListener(null);
    viewUnLogin = null;
    viewLlPhrase.setOnClickListener(null);
    viewLlPhrase = null;
    viewLlVersion.setOnClickListener(null);
    viewLlVersion = null;
    viewTvYs.setOnClickListener(null);
    viewTvYs = null;
    viewTvXy.setOnClickListener(null);
    viewTvXy = null;
  }
}
