/*
 * Typed digits live only in mCode, and the six TextViews in mBoxes just display them. Every edit
 * path ends in input or deleteLast: IME commits, IME deletes and hardware key events all go there.
 * Both then call onCodeChanged, which redraws the boxes through updateBoxes and notifies the
 * listener. clear also goes through updateBoxes but skips the listener. The listener is a Kotlin
 * Function2, so Kotlin callers can pass a lambda.
 */
package com.norvoTro.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvoTro.utils.SizeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Verification code input: a row of six boxes, one digit each. The view itself is the text
 * editor, so requestFocus() and InputMethodManager.showSoftInput(this, 0) bring up the number
 * keyboard for it. After every change the listener gets the digits typed so far and whether all
 * boxes are filled.
 */
public class VerificationView extends LinearLayout {
    /**
     * Sets both the number of boxes built and the cap on mCode, so changing it changes both.
     */
    private static final int CODE_LENGTH = 6;
    private static final int BORDER_COLOR = Color.parseColor("#DDDDDD");
    private static final int CURRENT_BORDER_COLOR = Color.parseColor("#FF5A00");

    /**
     * Holds only digits and never more than CODE_LENGTH of them; every box's text is derived from
     * it.
     */
    private final StringBuilder mCode = new StringBuilder();
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private Function2<String, Boolean, Unit> mListener;

    public VerificationView(Context context) {
        this(context, null);
    }

    public VerificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setFocusable(true);
        // Needed so that requestFocus from a tap succeeds in touch mode; without focus the
        // keyboard cannot attach to this view.
        setFocusableInTouchMode(true);
        int boxSize = SizeUtils.dp2px(context, 44);
        int margin = SizeUtils.dp2px(context, 5);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // Zero width with weight 1 makes the boxes share the row width equally, with a fixed
            // 44dp height.
            LayoutParams params = new LayoutParams(0, boxSize, 1f);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            mBoxes[i] = box;
        }
        // Draws the empty state, with the first box highlighted as the next to be filled.
        updateBoxes();
    }

    /**
     * Replaces any earlier listener; the second argument is true once all boxes are filled.
     */
    public void setListener(Function2<String, Boolean, Unit> listener) {
        mListener = listener;
    }

    /**
     * Empties every box. The listener is not called.
     */
    public void clear() {
        mCode.setLength(0);
        updateBoxes();
    }

    private void input(CharSequence text) {
        // Non-digits are skipped and the loop stops once the code is full. For example,
        // "12a345678" on an empty code appends 1 through 6, skips 'a', then stops, so 7 and 8 are
        // dropped.
        for (int i = 0; i < text.length() && mCode.length() < CODE_LENGTH; i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                mCode.append(c);
            }
        }
        // Runs even when nothing was appended, so the listener also hears about rejected input.
        onCodeChanged();
    }

    private void deleteLast() {
        // Deleting from an empty code does nothing and does not notify the listener.
        if (mCode.length() > 0) {
            mCode.deleteCharAt(mCode.length() - 1);
            onCodeChanged();
        }
    }

    private void onCodeChanged() {
        updateBoxes();
        if (mListener != null) {
            mListener.invoke(mCode.toString(), mCode.length() == CODE_LENGTH);
        }
    }

    /**
     * The box that takes the next digit gets the highlighted border.
     */
    private void updateBoxes() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Once all six digits are in, no index equals mCode.length(), so no box is
            // highlighted.
            mBoxes[i].setText(i < mCode.length() ? String.valueOf(mCode.charAt(i)) : "");
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(SizeUtils.dp2px(getContext(), 4));
            // A new drawable is made per box because each box's stroke colour depends on its own
            // index.
            border.setStroke(SizeUtils.dp2px(getContext(), 1), i == mCode.length() ? CURRENT_BORDER_COLOR : BORDER_COLOR);
            mBoxes[i].setBackground(border);
        }
    }

    /**
     * A tap focuses the view and shows the keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(this, 0);
            }
        }
        // Consuming every action, including ACTION_DOWN, is what makes the view receive the
        // ACTION_UP of the same gesture.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Tells the input method framework that this view takes text; showSoftInput relies on
        // that.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The number class brings up a digit keyboard, and NO_EXTRACT_UI keeps the IME from
        // opening its full-screen editor in landscape.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE;
        // Both overrides below return without calling super, so text never reaches the
        // connection's own editable; mCode is the only store.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                input(text);
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Any delete request removes exactly one digit, whatever lengths the IME asks for.
                deleteLast();
                return true;
            }
        };
    }

    /**
     * Hardware keys and keyboards that send key events: digits are typed, DEL deletes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteLast();
            return true;
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Key codes for 0 to 9 are consecutive, so KEYCODE_7 - KEYCODE_0 gives 7.
            input(String.valueOf(keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        // Other keys get LinearLayout's normal handling.
        return super.onKeyDown(keyCode, event);
    }
}
