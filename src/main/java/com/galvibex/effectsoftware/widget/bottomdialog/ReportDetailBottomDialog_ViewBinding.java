/*
 * Wires thirteen keypad views in the target dialog's layout (ten digits plus wildcard, delete and
 * finish) to the dialog's single onClick method through ButterKnife, and removes that wiring on
 * unbind. The two-argument constructor finds each required view under source, keeps it in a field
 * and installs a debouncing listener that passes the clicked view on to target.onClick, so the
 * dialog must tell the keys apart by the view it receives. unbind may run only once: it clears
 * target first, then detaches and drops every stored view.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class ReportDetailBottomDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ReportDetailBottomDialog target;

  /**
   * Each view field holds a view whose click listener this binding installed, so unbind can detach
   * exactly those listeners later.
   */
  private View view7f0900ab;

  private View view7f0900b0;

  private View view7f0900af;

  private View view7f0900a9;

  private View view7f0900a8;

  private View view7f0900ae;

  private View view7f0900ad;

  private View view7f0900a6;

  private View view7f0900aa;

  private View view7f0900b2;

  private View view7f0900b1;

  private View view7f0900a5;

  private View view7f0900a7;

  /**
   * Uses the dialog both as the object to call back and as the view tree to search, which works
   * only because the dialog is itself a View.
   */
  public ReportDetailBottomDialog_ViewBinding(ReportDetailBottomDialog target) {
    this(target, target);
  }

  /**
   * ButterKnife's findRequiredView throws if an id is missing under source, so the layout must
   * contain all thirteen keys before binding.
   */
  public ReportDetailBottomDialog_ViewBinding(final ReportDetailBottomDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_one, "method 'onClick'");
    view7f0900ab = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_two, "method 'onClick'");
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_three, "method 'onClick'");
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_four, "method 'onClick'");
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_five, "method 'onClick'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_six, "method 'onClick'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_seven, "method 'onClick'");
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_eight, "method 'onClick'");
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_nine, "method 'onClick'");
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_zero, "method 'onClick'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_wildcard, "method 'onClick'");
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The delete key goes to the same onClick as the digits, so removing a character depends on
    // the dialog checking the view's id.
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_del, "method 'onClick'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Finish is bound the same way; closing or submitting is left to the dialog's onClick.
    view = Utils.findRequiredView(source, R.id.act_keyboard_tv_finish, "method 'onClick'");
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the guard above trips on any later call even while the
    // listeners are being removed.
    target = null;

    // The anonymous listeners capture the dialog, so detaching them keeps the views from holding
    // on to it after unbind.
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
  }
}
