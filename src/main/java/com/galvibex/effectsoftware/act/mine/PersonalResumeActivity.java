/*
 * Edits a text passed in through launchIntent, keeps it to at most 100 characters with a live
 * counter, and enables the title bar's save text only while the field is non-empty. initView
 * installs the TextWatcher that drives both the counter and the save state, and initData loads the
 * passed-in text with the cursor at its end. No presenter or view is supplied to the base class.
 */
package com.galvibex.effectsoftware.act.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;

@Deprecated
public class PersonalResumeActivity extends AbsTemplateActivity {

    /**
     * Extra key shared by launchIntent, which writes the text, and initData, which reads it.
     */
    private static final String KEY_LAUNCH_INTENT_RESUME = "KEY_LAUNCH_INTENT_RESUME";

    @BindView(R.id.act_personal_resume_edt)
    EditText mEdtResume;

    @BindView(R.id.act_personal_resume_number)
    TextView mTvNumber;

    public static Intent launchIntent(Context context, String resume) {
        Intent intent = new Intent(context, PersonalResumeActivity.class);
        intent.putExtra(KEY_LAUNCH_INTENT_RESUME, resume);
        return intent;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra gives null, which leaves the field empty; the cursor still moves to the
        // end of whatever text results.
        if (intent != null) {
            String resume = intent.getStringExtra(KEY_LAUNCH_INTENT_RESUME);
            mEdtResume.setText(resume);
            mEdtResume.setSelection(mEdtResume.getText().length());
        }
    }

    @Override
    protected void initView() {
        // Called once here so the save text starts in the right state before any typing, then
        // again on every change.
        initRightBtn();
        mEdtResume.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initRightBtn();

                // The length is counted after trimming. Above 100, the text is cut to its
                // first 100 characters and written back, which fires this listener again with the
                // shorter text. For example, 105 characters become 100, and the counter shows
                // "100/100".
                String inputValue = s.toString().trim();
                if (inputValue.length() > 100) {
                    inputValue = inputValue.substring(0, 100);
                    // Writing back the trimmed text also drops leading and trailing spaces
                    // whenever the limit is passed.
                    mEdtResume.setText(inputValue);
                    mEdtResume.setSelection(mEdtResume.getText().length());
                    mTvNumber.setText("100/100");
                }
                mTvNumber.setText(inputValue.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The right-side image is replaced by a save text whose colour and clickability
        // initRightBtn manages.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("个人简介");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).removeRightImage();
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextVisibility(View.VISIBLE);
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightText("保存");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View v) {
                }
            });
        }
    }

    /**
     * Checks the untrimmed text, so a field holding only spaces still counts as non-empty and
     * enables saving. Empty text switches the save text to the BBBBBB colour and makes it
     * unclickable.
     */
    private void initRightBtn() {
        if (TextUtils.isEmpty(mEdtResume.getText().toString())) {
            if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
                ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextColor(getResources().getColor(R.color.common_color_BBBBBB));
                ((CommonTitleBarHelp) mAbsTitleBarHelp).getRightTv().setClickable(false);
            }
        } else {
            if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
                ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextColor(getResources().getColor(R.color.common_color_FF5A00));
                ((CommonTitleBarHelp) mAbsTitleBarHelp).getRightTv().setClickable(true);
            }
        }
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_personal_resume;
    }

    @Override
    protected IView getIView() {
        return null;
    }
}
