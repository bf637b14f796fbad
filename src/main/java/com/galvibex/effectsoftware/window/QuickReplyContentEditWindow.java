/*
 * A dimmed dialog window with a title, a text box, a character counter, two buttons and a close
 * icon. Views are inflated by the base constructor and bound by ButterKnife right after it, so
 * every setter works only after construction. Setters return this for chaining. The buttons pass
 * the current text to the listener without hiding the window; only the close icon hides it. onHide
 * stores a timestamp, so isAddNewQuickReplyShown also reports true for 200 ms after hiding.
 */
package com.galvibex.effectsoftware.window;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.utils.UIUtils;

public class QuickReplyContentEditWindow extends AbstractWindow {

    /**
     * Example output: 12 characters against a limit of 100 gives "12/100".
     */
    private static final String FORMAT_WORDS_COUNT = "%1$d/%2$d";
    private OnFuncBtnClickListener mOnFuncBtnClickListener;

    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_words_count)
    TextView mTvWordsCount;
    @BindView(R.id.negativeButton)
    TextView mBtnLeft;
    @BindView(R.id.positiveButton)
    TextView mBtnRight;

    /**
     * -1 means the window was never hidden. Its distance from the current time is far above 200
     * ms.
     */
    long mHideTime = -1;
    private int mLimit = 100;

    public QuickReplyContentEditWindow(Context context) {
        super(context);
        // All @BindView fields stay null until this call fills them from the inflated layout.
        ButterKnife.bind(this, super.getContentView());
        super.setWindowBackground(0x77000000);
        super.setHideByKeycodeBack(false);
        // OR-ing in ADJUST_RESIZE keeps any other softInputMode bits and lets the window resize
        // when the keyboard appears.
        super.mLpContent.softInputMode |= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    @Override
    protected View onCreateContentView(ViewGroup parent) {
        return super.getLayoutInflater().inflate(R.layout.layout_quick_replay_dialog, parent, false);
    }

    @Override
    protected void onShown() {
        super.onShown();
        // Removing before posting keeps only one pending cursor move. Posting defers it until the
        // view has been attached and laid out.
        mEtContent.removeCallbacks(mRunnableMoveCursor);
        mEtContent.post(mRunnableMoveCursor);
    }

    private final Runnable mRunnableMoveCursor = new Runnable() {
        @Override
        public void run() {
            // mEtContent becomes null after the binding is unbound, and a posted run can still
            // arrive after that.
            if (mEtContent == null) {
                return;
            }

            final Editable editable = mEtContent.getEditableText();
            if (TextUtils.isEmpty(editable)) {
                mEtContent.setSelection(0);
            } else {
                // The cursor goes to the end of the text, for example to position 12 for 12
                // characters.
                mEtContent.setSelection(editable.length());
            }
        }
    };

    @Override
    protected void onHide() {
        super.onHide();
        mEtContent.removeCallbacks(mRunnableMoveCursor);
        // Recorded before the view is removed; isAddNewQuickReplyShown reads it.
        mHideTime = System.currentTimeMillis();
    }

    public QuickReplyContentEditWindow setTitle(CharSequence content) {
        mTvTitle.setText(content);
        mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return this;
    }

    public QuickReplyContentEditWindow setContent(CharSequence content) {
        mEtContent.setText(content);
        mEtContent.removeCallbacks(mRunnableMoveCursor);
        mEtContent.post(mRunnableMoveCursor);
        return this;
    }

    public QuickReplyContentEditWindow setLeftBtnText(CharSequence content) {
        mBtnLeft.setText(content);
        return this;
    }

    public QuickReplyContentEditWindow setRightBtnText(CharSequence content) {
        mBtnRight.setText(content);
        mBtnRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return this;
    }

    @SuppressWarnings("UnusedReturnValue, SameParameterValue")
    public QuickReplyContentEditWindow setWordsLimit(int limit) {
        // Limits below 5 are ignored, and the old limit and filter stay. For example,
        // setWordsLimit(3) leaves 100.
        if (limit < 5) {
            return this;
        }
        Editable editable = mEtContent.getEditableText();
        mLimit = limit;
        // setFilters replaces every filter on the field. Setting the text again passes it back
        // through the new filter, so 120 characters become 100 under a limit of 100, and the
        // counter updates.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        mEtContent.setText(editable);
        return this;
    }

    public QuickReplyContentEditWindow setOnFuncBtnClickListener(OnFuncBtnClickListener listener) {
        mOnFuncBtnClickListener = listener;
        return this;
    }

    public boolean isAddNewQuickReplyShown() {
        // abs makes the 200 ms window apply on both sides of the hide time. For example, hidden at
        // t: a call at t+150 returns true and one at t+250 returns false.
        return super.isShownOnScreen() || Math.abs(System.currentTimeMillis() - mHideTime) < 200;
    }

    /**
     * All three ids arrive here through the binding class. The two buttons only notify the
     * listener; the close icon hides the keyboard and then the window.
     */
    @OnClick({R.id.negativeButton, R.id.positiveButton, R.id.close_iv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.negativeButton: {
                if (mOnFuncBtnClickListener != null) {
                    mOnFuncBtnClickListener.onLeftBtnClick(mEtContent.getEditableText().toString());
                }
            }
            break;

            case R.id.positiveButton: {
                if (mOnFuncBtnClickListener != null) {
                    mOnFuncBtnClickListener.onRightBtnClick(mEtContent.getEditableText().toString());
                }
            }
            break;

            case R.id.close_iv: {
                UIUtils.hideKeyboard(mEtContent);
                hide();
            }
            break;
        }
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // Runs after every text change, including the setText calls in setContent and
        // setWordsLimit. It counts chars via s.length().
        String wordsCount = String.format(FORMAT_WORDS_COUNT, s.length(), mLimit);
        mTvWordsCount.setText(wordsCount);
    }

    /**
     * Each callback receives the field's text at the moment of the click, as a String.
     */
    public interface OnFuncBtnClickListener {
        void onLeftBtnClick(String content);

        void onRightBtnClick(String content);
    }
}
