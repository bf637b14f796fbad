/*
 * Connects the views of NewCustomerActivity's layout to the activity's fields and sends widget
 * events to its handler methods. The two-argument constructor looks up each required view under
 * source and stores it on the target. For each interactive view it also keeps its own reference,
 * so that unbind can later detach the same listener. The one-argument constructor searches the
 * window's decor view, so the activity's content must already be set. unbind may run only once: it
 * nulls the target's view fields, then removes every listener it added.
 */
package com.galvibex.effectsoftware.act.customer;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.KeyboardAwareLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as cleared, and unbind checks
   * for that before doing any work.
   */
  private NewCustomerActivity target;

  /**
   * These five fields keep each view that received a listener, so unbind can reach it again after
   * the target's own fields are nulled.
   */
  private View view2131296848;

  private View view2131297517;

  private View view2131296523;

  private View view2131297500;

  private View view2131296516;

  public NewCustomerActivity_ViewBinding(NewCustomerActivity target) {
    // The decor view is the root of the whole window, so every lookup searches the activity's full
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public NewCustomerActivity_ViewBinding(final NewCustomerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so a layout without the
    // view stops binding here instead of leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.man_rb, "field 'mManRb' and method 'onCheckedChanged'");
    target.mManRb = Utils.castView(view, R.id.man_rb, "field 'mManRb'", RadioButton.class);
    view2131296848 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Both radio buttons forward to the same target method, so onCheckedChanged must tell them
        // apart by the CompoundButton it receives.
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.woman_rb, "field 'mWomanRb' and method 'onCheckedChanged'");
    target.mWomanRb = Utils.castView(view, R.id.woman_rb, "field 'mWomanRb'", RadioButton.class);
    view2131297517 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // Views that need no listener are looked up and cast in a single call, and no reference to
    // them is kept here.
    target.mLevelKv = Utils.findRequiredViewAsType(source, R.id.customer_level_kv, "field 'mLevelKv'", TagFlowLayout.class);
    target.mRequireTypeKv = Utils.findRequiredViewAsType(source, R.id.customer_require_type_kv, "field 'mRequireTypeKv'", TagFlowLayout.class);
    target.mFocusAreaKv = Utils.findRequiredViewAsType(source, R.id.customer_focus_area_kv, "field 'mFocusAreaKv'", TagFlowLayout.class);
    target.mFocusBuildingKv = Utils.findRequiredViewAsType(source, R.id.customer_focus_building_kv, "field 'mFocusBuildingKv'", TagFlowLayout.class);
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name_et, "field 'mCustomerName'", EditText.class);
    target.mCustomerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone_et, "field 'mCustomerPhone'", EditText.class);
    target.mCustomerBackup = Utils.findRequiredViewAsType(source, R.id.customer_backup_et, "field 'mCustomerBackup'", EditText.class);
    target.mCustomerOtherPhone = Utils.findRequiredViewAsType(source, R.id.customer_other_phone_et, "field 'mCustomerOtherPhone'", EditText.class);
    target.mCustomerWordNumTv = Utils.findRequiredViewAsType(source, R.id.customer_backup_word_num_tv, "field 'mCustomerWordNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_follow_time_tv, "field 'mFollowTimeTv' and method 'onFollowTimeClick'");
    target.mFollowTimeTv = Utils.castView(view, R.id.customer_follow_time_tv, "field 'mFollowTimeTv'", TextView.class);
    view2131297500 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onFollowTimeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowTimeClick(p0);
      }
    });
    target.mKeyBoardView = Utils.findRequiredViewAsType(source, R.id.keyboard_al, "field 'mKeyBoardView'", KeyboardAwareLayout.class);
    // This view is bound as a plain View, so the lookup does no cast and any view type is accepted
    // for this id.
    target.mCustomerSaveFl = Utils.findRequiredView(source, R.id.new_customer_fl, "field 'mCustomerSaveFl'");
    // This view is bound only for its click. The target has no field for it, so only
    // view2131296523 keeps it.
    view = Utils.findRequiredView(source, R.id.customer_focus_building_tv, "method 'onFocusBuildingClick'");
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFocusBuildingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_customer_save_bt, "method 'onSaveBt'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveBt(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewCustomerActivity target = this.target;
    // A second unbind throws instead of repeating the work on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the order the constructor bound them; mFollowTimeTv also has its
    // click listener removed below.
    target.mManRb = null;
    target.mWomanRb = null;
    target.mLevelKv = null;
    target.mRequireTypeKv = null;
    target.mFocusAreaKv = null;
    target.mFocusBuildingKv = null;
    target.mCustomerName = null;
    target.mCustomerPhone = null;
    target.mCustomerBackup = null;
    target.mCustomerOtherPhone = null;
    target.mCustomerWordNumTv = null;
    target.mFollowTimeTv = null;
    target.mKeyBoardView = null;
    target.mCustomerSaveFl = null;

    ((CompoundButton) view2131296848).setOnCheckedChangeListener(null);
    // The view must be cast back to CompoundButton, because the listener was attached through that
    // type.
    view2131296848 = null;
    ((CompoundButton) view2131297517).setOnCheckedChangeListener(null);
    view2131297517 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
  }
}
