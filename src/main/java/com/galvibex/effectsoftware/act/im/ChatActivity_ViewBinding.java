/*
 * Binds a ChatActivity's views and input handlers through ButterKnife. The constructor finds each
 * required view by id under a root view and stores it in the activity's fields. It adds a text
 * watcher that forwards to the activity's afterTextChanged, and debounced click listeners that
 * forward to its onClick. Views that carry a listener are also kept in this binding's own fields
 * so that unbind can detach them. unbind clears the activity's fields and these listeners, and
 * calling it a second time throws.
 */
package com.galvibex.effectsoftware.act.im;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.FrameLayoutEx;
import com.galvibex.effectsoftware.widget.KeyboardAwareLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null marks the bindings as already cleared.
   */
  private ChatActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners attached in the constructor.
   */
  private View etChatMsgInputView;

  private TextWatcher etChatMsgInputWatcher;

  private View ivExtraFuncView;

  private View btnChatMsgSendView;

  private View quickReplyTextView;

  private View quickReplyKeyboardView;

  private View titleLeftView;

  private View tipsCloseView;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the root, so every id lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // description is used in that error message.
    target.mTipsContainer = Utils.findRequiredViewAsType(source, R.id.chat_tips_container, "field 'mTipsContainer'", LinearLayout.class);
    target.mTipsContentTv = Utils.findRequiredViewAsType(source, R.id.chat_tips_content_tv, "field 'mTipsContentTv'", TextView.class);
    target.mLlChatContainer = Utils.findRequiredViewAsType(source, R.id.ll_chat_container, "field 'mLlChatContainer'", KeyboardAwareLayout.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.layout_common_title_tv, "field 'mTvHeaderTitle'", TextView.class);
    target.mFlWrapper = Utils.findRequiredViewAsType(source, R.id.fl_chat_msg_wrapper, "field 'mFlWrapper'", FrameLayoutEx.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_chat_msg, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerViewChatMsg = Utils.findRequiredViewAsType(source, R.id.rv_chat_msg, "field 'mRecyclerViewChatMsg'", RecyclerView.class);
    // The lookup and the cast are done separately because the same view also needs a listener; the
    // description names both the field and the handler method for error reporting.
    view = Utils.findRequiredView(source, R.id.et_chat_msg_input, "field 'mEtChatMsgInput' and method 'afterTextChanged'");
    target.mEtChatMsgInput = Utils.castView(view, R.id.et_chat_msg_input, "field 'mEtChatMsgInput'", EditText.class);
    etChatMsgInputView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are required by
    // TextWatcher but do nothing.
    etChatMsgInputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etChatMsgInputWatcher);
    view = Utils.findRequiredView(source, R.id.iv_chat_extra_func, "field 'mIvExtraFunc' and method 'onClick'");
    target.mIvExtraFunc = Utils.castView(view, R.id.iv_chat_extra_func, "field 'mIvExtraFunc'", ImageView.class);
    ivExtraFuncView = view;
    // Every click handler in this class calls the same target.onClick, so the activity must tell
    // the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_chat_msg, "field 'mBtnChatMsgSend' and method 'onClick'");
    target.mBtnChatMsgSend = Utils.castView(view, R.id.btn_send_chat_msg, "field 'mBtnChatMsgSend'", Button.class);
    btnChatMsgSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlExtraFuncContainer = Utils.findRequiredViewAsType(source, R.id.fl_extra_func_container, "field 'mFlExtraFuncContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_quick_reply_text, "field 'mViewQuickReplyText' and method 'onClick'");
    // Stored as a plain View, so no cast is needed.
    target.mViewQuickReplyText = view;
    quickReplyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_quick_reply_keyboard, "field 'mViewQuickReplyKeyboard' and method 'onClick'");
    target.mViewQuickReplyKeyboard = view;
    quickReplyKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title-left and tips-close views have no field on the activity; they are kept only here
    // so their listeners can be cleared.
    view = Utils.findRequiredView(source, R.id.layout_common_title_tv_left, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_tips_close_tv, "method 'onClick'");
    tipsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the guard above.
    this.target = null;

    // After these assignments the activity holds no references to its views.
    target.mTipsContainer = null;
    target.mTipsContentTv = null;
    target.mLlChatContainer = null;
    target.mTvHeaderTitle = null;
    target.mFlWrapper = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerViewChatMsg = null;
    target.mEtChatMsgInput = null;
    target.mIvExtraFunc = null;
    target.mBtnChatMsgSend = null;
    target.mFlExtraFuncContainer = null;
    target.mViewQuickReplyText = null;
    target.mViewQuickReplyKeyboard = null;

    ((TextView) etChatMsgInputView).removeTextChangedListener(etChatMsgInputWatcher);
    // The watcher must be removed while its reference is still held; once the field is nulled it
    // could no longer be detached.
    etChatMsgInputWatcher = null;
    etChatMsgInputView = null;
    // Clearing each listener drops the anonymous handler, and with it the handler's captured
    // reference to the activity.
    ivExtraFuncView.setOnClickListener(null);
    ivExtraFuncView = null;
    btnChatMsgSendView.setOnClickListener(null);
    btnChatMsgSendView = null;
    quickReplyTextView.setOnClickListener(null);
    quickReplyTextView = null;
    quickReplyKeyboardView.setOnClickListener(null);
    quickReplyKeyboardView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tipsCloseView.setOnClickListener(null);
    tipsCloseView = null;
  }
}
