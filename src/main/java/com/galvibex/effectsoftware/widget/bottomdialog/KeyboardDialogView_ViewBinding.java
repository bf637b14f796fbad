/*
 * Connects KeyboardDialogView to its layout. The constructor looks up the phone and wildcard text
 * views into the target's fields and gives every key, plus the mark and container areas, a
 * debouncing click listener that forwards to target.onClick. Each clicked view is kept in its own
 * field so that unbind can later remove its listener. unbind may run once: it clears the target's
 * view fields and every stored listener, and a second call throws.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class KeyboardDialogView_ViewBinding implements Unbinder {
  private KeyboardDialogView target;

  /**
   * Each field of this form keeps one clicked view from the constructor so that unbind can detach
   * its listener.
   */
  private View view2131296420;

  private View view2131296419;

  private View view2131296434;

  private View view2131296433;

  private View view2131296431;

  private View view2131296424;

  private View view2131296432;

  private View view2131296425;

  private View view2131296427;

  private View view2131296426;

  private View view2131296421;

  private View view2131296430;

  private View view2131296423;

  private View view2131296429;

  private View view2131296422;

  /**
   * Uses the target itself as the root for view lookups.
   */
  public KeyboardDialogView_ViewBinding(KeyboardDialogView target) {
    this(target, target);
  }

  /**
   * Every lookup here is a required variant that throws when the id is missing from source; the
   * description string names the field or method in that error.
   */
  public KeyboardDialogView_ViewBinding(final KeyboardDialogView target, View source) {
    this.target = target;

    View view;
    // tvPhone is the only view bound as a field without a click listener.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.act_keyboard_tv_phone, "field 'tvPhone'", TextView.class);
    // The wildcard view is fetched once and used both as the tvWildcard field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_wildcard, "field 'tvWildcard' and method 'onClick'");
    target.tvWildcard = Utils.castView(view, R.id.act_keyboard_tv_wildcard, "field 'tvWildcard'", TextView.class);
    view2131296433 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the reset it posts after the
    // previous click, so a rapid double tap adds one character, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_ll_mark, "method 'onClick'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container is wired as well, though onClick has no case for its id.
    view = Utils.findRequiredView(source, R.id.act_keyboard_ll_container, "method 'onClick'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_one, "method 'onClick'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_two, "method 'onClick'");
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_three, "method 'onClick'");
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_four, "method 'onClick'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_five, "method 'onClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_six, "method 'onClick'");
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_seven, "method 'onClick'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_eight, "method 'onClick'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_nine, "method 'onClick'");
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_zero, "method 'onClick'");
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Delete and finish use the same forwarding as the digits; onClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_del, "method 'onClick'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_finish, "method 'onClick'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Copying target into a local and nulling the field first makes a repeated call fail on the
   * check instead of clearing twice.
   */
  @Override
  public void unbind() {
    KeyboardDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the dialog's references to the bound views.
    target.tvPhone = null;
    target.tvWildcard = null;

    // Each stored view loses its listener, which refers to the target, and is then released.
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}
