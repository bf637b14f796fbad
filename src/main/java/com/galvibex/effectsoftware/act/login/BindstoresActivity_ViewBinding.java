/*
 * Binds the store-code screen's views for ButterKnife. The constructor looks up the code field and
 * the next button in the given view tree, stores them on the activity and routes button clicks to
 * the activity's onClick. unbind clears those references and the click listener, and may run only
 * once per binding.
 */
package com.galvibex.effectsoftware.act.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class BindstoresActivity_ViewBinding implements Unbinder {
  private BindstoresActivity target;

  private View viewNext;

  public BindstoresActivity_ViewBinding(BindstoresActivity target) {
    // With no source view given, lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public BindstoresActivity_ViewBinding(final BindstoresActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtStoresCode = Utils.findRequiredViewAsType(source, R.id.act_bindstores_edt_code, "field 'mEdtStoresCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_bindstores_btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.act_bindstores_btn_next, "field 'mBtnNext'", Button.class);
    // The button is kept here so unbind can detach the listener after the activity's field has
    // been set to null.
    viewNext = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindstoresActivity target = this.target;
    // A second unbind throws rather than failing on the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtStoresCode = null;
    target.mBtnNext = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
