/*
 * Runs the quick-reply panel of the chat screen, which shows saved phrases in a list or an empty
 * view when there are none; tapping a phrase hands it to the select listener. A reusable dialog
 * collects a new phrase of at most 100 characters. saveQuickReply sends that phrase to the server
 * and, on success, appends it to both the panel's list and the app-wide holder list. The confirm
 * button also sends the saved phrase at once, through mShouldSend. The settings entry opens
 * PhraseListActivity, and onActivityResult then reloads the panel from the holder list, with
 * switchView keeping the empty view and list in step with mListData after each change.
 */
package com.galvibex.effectsoftware.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.mine.PhraseListActivity;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.entity.QuickReply;
import com.galvibex.effectsoftware.data.request.SavePhraseRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.UIUtils;
import com.galvibex.effectsoftware.widget.BaseProgressDialog;
import com.galvibex.effectsoftware.widget.BasicDialog;
import com.galvibex.effectsoftware.widget.RecycleViewDivider;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public final class QuickReplyFunction extends AbstractCallbackFunction {
    @BindView(R.id.rv_quick_reply)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_quick_reply)
    View mViewEmpty;
    Adapter mAdapter;
    /**
     * The only list the adapter reads: it is handed over once in init and then only changed in
     * place, so the notify calls always refer to the list on screen.
     */
    final List<QuickReply> mListData = new ArrayList<>();
    private BasicDialog mBasicDialog;

    private EditText mEtContent;
    BaseProgressDialog mBaseProgressDialog;
    /**
     * Records which dialog button started the current save: true for the confirm button, which
     * also sends the phrase after saving, and false for the close button, which only saves.
     */
    boolean mShouldSend = false;
    private QuickReplyFunction.OnQuickReplySelectListener mOnQuickReplySelectListener;

    QuickReplyFunction(ViewGroup viewChatFunctionBody,
                       ChatCallback chatCallback) {
        super(viewChatFunctionBody, chatCallback);
    }

    @Override
    protected View getFunctionView(ViewGroup viewChatFunctionBody) {
        // Inflated with attachToRoot set to false, so the view is not yet added to the chat body
        // here.
        return LayoutInflater.from(mChatCallback.getActivity())
                .inflate(R.layout.layout_quick_reply_function, viewChatFunctionBody, false);
    }


    @Override
    protected void init() {
        // Binding must come first, because every view used below is null until this call fills it.
        ButterKnife.bind(this, mViewFunction);
        Activity context = mChatCallback.getActivity();
        mAdapter = new QuickReplyFunction.Adapter(context);
        mAdapter.setDataList(mListData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(context,
                LinearLayoutManager.VERTICAL,
                1,
                0xE5E5E5));
        // Covers data set before init: setQuickReplyContent may already have filled mListData
        // while mAdapter was still null.
        switchView();
    }

    public void setOnQuickReplySelectListener(QuickReplyFunction.OnQuickReplySelectListener onQuickReplySelectListener) {
        mOnQuickReplySelectListener = onQuickReplySelectListener;
    }

    /**
     * Copies the given entries instead of keeping the list itself, so a null or empty argument
     * just clears the panel; for example, passing three phrases leaves mListData with those three
     * and the list visible.
     */
    public void setQuickReplyContent(List<QuickReply> listQuickReply) {
        mListData.clear();
        if (listQuickReply != null && !listQuickReply.isEmpty()) {
            mListData.addAll(listQuickReply);
        }
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
        switchView();
    }

    /**
     * False before the first showAddNewQuickReply, because the dialog does not exist yet.
     */
    public boolean isAddNewQuickReplyShown() {
        return null != mBasicDialog && mBasicDialog.isShowing();
    }

    private void showAddNewQuickReply() {
        // The dialog is built only once and then reused. Both close paths call hide rather than
        // dismiss, so later calls just clear the text and show the dialog again.
        if (null == mBasicDialog) {
            mBasicDialog = new BasicDialog(mChatCallback.getActivity(), R.style.basic_dialog_style);
            View basicView = mChatCallback.getActivity().getLayoutInflater().inflate(R.layout.layout_quick_replay_dialog, null);
            mBasicDialog.setContentView(basicView);

            final TextView titleView = ((TextView) basicView.findViewById(R.id.title));
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            final TextView tvWordsCount = ((TextView) basicView.findViewById(R.id.tv_words_count));
            mEtContent = (EditText) basicView.findViewById(R.id.et_content);
            mEtContent.addTextChangedListener(new TextWatcher() {//实时监控输入的字符数
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Counts the trimmed text against 100; for example, 37 characters show
                    // "37/100". If more than 100 ever arrive, the text is cut to its first 100 and
                    // the cursor is moved to the end. That setText re-enters this callback with
                    // 100 characters, which takes the else branch and shows "100/100".
                    String contentText = s.toString().trim();
                    if (contentText.length() >= 101) {
                        String contentChange = contentText.substring(0, 100);
                        mEtContent.setText(contentChange);// 把输入框重新设置值
                        mEtContent.setSelection(mEtContent.getText().length());//设置光标为当前EditText的长度
                        tvWordsCount.setText("100/100");
                    } else {
                        tvWordsCount.setText(contentText.length() + "/100");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            final TextView btnClose = (TextView) basicView.findViewById(R.id.negativeButton);
            final TextView btnConfirm = (TextView) basicView.findViewById(R.id.positiveButton);
            btnConfirm.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            basicView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtils.hideKeyboard(mEtContent);
                    mBasicDialog.hide();
                }
            });
            final Editable editable = mEtContent.getEditableText();
            // Caps raw input at 100 characters, the same limit the counter shows.
            mEtContent.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(100)
            });
            mEtContent.setText(editable);
            // Both buttons save the typed text; only the mShouldSend value differs, and onNext
            // reads it later.
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShouldSend = false;
                    final String content = mEtContent.getText().toString();
                    saveQuickReply(content);
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShouldSend = true;
                    final String content = mEtContent.getText().toString();
                    saveQuickReply(content);
                }
            });
            // The window background is made transparent, and the width is fixed at 300dp converted
            // to pixels for the current screen.
            mBasicDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            final WindowManager.LayoutParams attributes = mBasicDialog.getWindow().getAttributes();
            attributes.width = SizeUtils.dp2px(mChatCallback.getActivity(), 300.0F);
            mBasicDialog.getWindow().setAttributes(attributes);
        }
        // Clears any text left from the last time the reused dialog was shown.
        if (null != mEtContent) {
            mEtContent.setText("");
        }

        mBasicDialog.show();
    }

    /**
     * Called after a successful save; hide keeps the dialog so it can be shown again.
     */
    void hideAddNewQuickReply() {
        if (null != mBasicDialog && mBasicDialog.isShowing()) {
            mBasicDialog.hide();
        }
    }

    private void showLoadingDialog() {
        // Created lazily, once. The isShowing check keeps a second save from showing the dialog
        // twice.
        if (null == mBaseProgressDialog) {
            mBaseProgressDialog = new BaseProgressDialog(mChatCallback.getActivity());
            mBaseProgressDialog.setMessage("保存中...");
        }
        if (mBaseProgressDialog.isShowing()) {
            return;
        }
        mBaseProgressDialog.show();
    }

    void hideLoadingDialog() {
        // Does nothing if no save has ever created the dialog.
        if (null == mBaseProgressDialog) {
            return;
        }
        if (mBaseProgressDialog.isShowing()) {
            mBaseProgressDialog.hide();
        }
    }

    /**
     * Rejects empty input and input made only of whitespace with a toast; otherwise it saves the
     * trimmed text, so "  hi " is stored as "hi". The add dialog closes only in onNext, so after
     * an error it stays open with its text for another try.
     */
    void saveQuickReply(final String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showMidleToast("常用语不能为空");
            return;
        }
        final String trimedContent = content.trim();
        if (TextUtils.isEmpty(trimedContent)) {
            ToastUtil.showMidleToast("常用语不能全为空格");
            return;
        }
        showLoadingDialog();
        UIUtils.hideKeyboard(mRecyclerView);
        SavePhraseRequest request = new SavePhraseRequest(trimedContent, "");
        ESRetrofitWrapper.getInstance().saveQuickReply(request).subscribe(new Subscriber<String>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                ToastUtil.showMidleToast(e.getMessage());
            }

            @Override
            public void onNext(String s) {
                // The local entry uses the trimmed text, not the response string s. With 3 phrases
                // shown, the new one lands at index 3, and that index is both notified as inserted
                // and scrolled to.
                hideLoadingDialog();
                final QuickReply quickReply = new QuickReply();
                quickReply.content = trimedContent;
                mListData.add(quickReply);
                mAdapter.notifyItemInserted(mListData.size() - 1);
                mRecyclerView.scrollToPosition(mListData.size() - 1);
                // The holder list is created on first use, so a later onActivityResult reload,
                // which reads this list, still includes the new phrase.
                List<QuickReply> listQuickReplyHolder = GlobalApp.getInstance().getDataHolder().listQuickReply;
                if (null == listQuickReplyHolder) {
                    listQuickReplyHolder = new ArrayList<>();
                    GlobalApp.getInstance().getDataHolder().listQuickReply = listQuickReplyHolder;
                }
                listQuickReplyHolder.add(quickReply);
                hideAddNewQuickReply();
                if (mShouldSend) {
                    sendQuickReply(quickReply);
                }
                // Runs last, so that saving the first phrase swaps the empty view for the list.
                switchView();
            }
        });
    }

    void sendQuickReply(QuickReply quickReply) {
        if (null != mOnQuickReplySelectListener) {
            mOnQuickReplySelectListener.OnQuickReplySelect(quickReply);
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_CODE_QUICK_REPLY_SETTING is the request code used when opening PhraseListActivity
        // below. The list is reloaded from the shared holder whatever the result code is.
        if (requestCode != ChatConstant.REQUEST_CODE_QUICK_REPLY_SETTING) {
            return;
        }
        setQuickReplyContent(GlobalApp.getInstance().getDataHolder().listQuickReply);
    }

    void switchView() {
        // Returns early when init has not bound the views yet.
        if (null == mViewEmpty) {
            return;
        }
        if (mListData.isEmpty()) {
            mViewEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_add_new_quick_reply, R.id.fl_quick_reply_setting})
    void onClick(View view) {
        int vid = view.getId();
        // One handler serves both bound views, telling them apart by id; any other id does
        // nothing.
        switch (vid) {
            case R.id.ll_add_new_quick_reply:
                showAddNewQuickReply();
                break;
            case R.id.fl_quick_reply_setting:
                final Activity activity = mChatCallback.getActivity();
                final Intent intent = new Intent();
                intent.setClass(activity, PhraseListActivity.class);
                // Started for a result with REQUEST_CODE_QUICK_REPLY_SETTING, the code
                // onActivityResult checks before reloading the list.
                activity.startActivityForResult(intent, ChatConstant.REQUEST_CODE_QUICK_REPLY_SETTING);
                break;

        }
    }

    /**
     * Only row creation is overridden here; each row is an inflated item_quick_reply view wrapped
     * in a ViewHolder.
     */
    private class Adapter extends AbstractRecyclerViewAdapter<QuickReply, QuickReplyFunction.ViewHolder> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public QuickReplyFunction.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = super.getLayoutInflater().inflate(R.layout.item_quick_reply, parent, false);
            return new QuickReplyFunction.ViewHolder(view);
        }

    }


    /**
     * An inner, non-static class, so that a tapped row can call the outer sendQuickReply with its
     * phrase.
     */
    class ViewHolder extends AbstractRecyclerViewHolder<QuickReply> {
        @BindView(R.id.tv_quick_reply_content)
        TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(QuickReply quickReply) {
            mTvContent.setText(quickReply.content);
        }

        @OnClick({R.id.tv_quick_reply_content})
        void onClick(View view) {
            int vid = view.getId();
            switch (vid) {
                case R.id.tv_quick_reply_content:
                    // Hands the row's phrase to the select listener; nothing happens if no
                    // listener has been set.
                    sendQuickReply(super.getBindData());
                    break;
            }
        }
    }


    /**
     * Receives a phrase both when a row is tapped and when a phrase is saved with the confirm
     * button.
     */
    public interface OnQuickReplySelectListener {
        void OnQuickReplySelect(QuickReply quickReply);
    }
}
