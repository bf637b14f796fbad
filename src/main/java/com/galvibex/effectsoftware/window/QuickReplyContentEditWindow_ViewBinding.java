/*
 * Connects QuickReplyContentEditWindow to the views of its inflated layout. The constructor fills
 * the target's view fields, forwards only afterTextChanged from the text box, and routes clicks on
 * the two buttons and the close icon to target.onClick. It keeps each wired view so that unbind
 * can detach the listeners and null the target's fields. unbind works only once.
 */
package com.galvibex.effectsoftware.window;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class QuickReplyContentEditWindow_ViewBinding implements Unbinder {
  private QuickReplyContentEditWindow target;

  private View etContentView;

  private TextWatcher etContentTextWatcher;

  private View negativeButtonView;

  private View positiveButtonView;

  private View closeIvView;

  @UiThread
  public QuickReplyContentEditWindow_ViewBinding(final QuickReplyContentEditWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'afterTextChanged'");
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The text box is kept so unbind can remove the same watcher instance.
    etContentView = view;
    // Only the after-change callback is forwarded; the other two stay empty.
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    target.mTvWordsCount = Utils.findRequiredViewAsType(source, R.id.tv_words_count, "field 'mTvWordsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.negativeButton, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.negativeButton, "field 'mBtnLeft'", TextView.class);
    negativeButtonView = view;
    // The debouncing listener lets a quick burst of taps reach target.onClick once instead of
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveButton, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.positiveButton, "field 'mBtnRight'", TextView.class);
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // close_iv has no field on the target, only the click method; the view is kept just so unbind
    // can clear its listener.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used because the field is nulled next; a second unbind finds null and throws
    // IllegalStateException.
    QuickReplyContentEditWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target's view fields are null, so its setters would fail; mRunnableMoveCursor
    // checks for this.
    target.mTvTitle = null;
    target.mEtContent = null;
    target.mTvWordsCount = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;

    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;

    // Clearing the listeners stops the views from calling back into the target after unbind.
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
