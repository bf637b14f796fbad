/*
 * Edits the text of one saved phrase. A caller launches it for a result with the phrase id, title
 * and current content. initView reads the id, installs a watcher that caps the text at 100
 * characters and updates the counter, and then prefills the content. The watcher comes first so
 * that the counter reflects the prefilled text. The title bar's "保存" action validates the text,
 * checks the network, and calls savePhrase on PhrasePresent. onPhraseActionSuccessful then returns
 * RESULT_OK and closes, and onFailed hides the loading dialog and shows a toast.
 */
package com.galvibex.effectsoftware.act.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.contract.PhraseContract;
import com.galvibex.effectsoftware.data.entity.mine.PhraseBean;
import com.galvibex.effectsoftware.data.presenter.PhrasePresent;
import com.galvibex.effectsoftware.data.request.SavePhraseRequest;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;

import java.util.ArrayList;

public class PhraseEditActivity extends AbsTemplateActivity<PhraseContract.PhraseIView, PhrasePresent> implements PhraseContract.PhraseIView {

    @BindView(R.id.act_personal_resume_edt)
    EditText mEdtResume;

    @BindView(R.id.act_personal_resume_number)
    TextView mTvNumber;

    /**
     * Starts as "", but getStringExtra returns null when the extra is absent. That value is what
     * goes into SavePhraseRequest.
     */
    private String mReplayId = "";
    public static final String PHRASE_REPLAY_ID = "phrase_id";
    public static final String PHRASE_TITLE = "phrase_title";
    public static final String PHRASE_CONTENT = "phrase_content";

    /**
     * The caller receives RESULT_OK through its onActivityResult for requestCode only after a
     * successful save.
     */
    public static void startActivityForResult(Activity activity, String phraseId, String title, String content, int requestCode) {
        Intent intent = new Intent(activity, PhraseEditActivity.class);
        intent.putExtra(PHRASE_CONTENT, content);
        intent.putExtra(PHRASE_TITLE, title);
        intent.putExtra(PHRASE_REPLAY_ID, phraseId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected PhrasePresent createPresenter() {
        return new PhrasePresent();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStartLoading(String msg) {
        showLoadDialog();
    }

    /**
     * An empty errMsg falls back to the generic load-error string.
     */
    @Override
    public void onFailed(String code, String errMsg, String requestType) {
        hideLoadDialog();
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.showMidleToast(errMsg);
        } else {
            ToastUtil.showMidleToast(getResources().getString(R.string.common_load_error));
        }

    }

    @Override
    public void onPhraseListSuccessful(ArrayList<PhraseBean> arrayList) {

    }

    @Override
    public void onComplete(String methodName) {


    }

    /**
     * Shows a toast, sets RESULT_OK and closes, so the caller can tell a save happened.
     */
    @Override
    public void onPhraseActionSuccessful(String methodName) {
        ToastUtil.showMidleToast("保存成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initView() {

        if (null != getIntent()) {
            mReplayId = getIntent().getStringExtra(PHRASE_REPLAY_ID);
        }

        // Length is counted on the trimmed text, so "  abc " shows "3/100".
        mEdtResume.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String str = s.toString().trim();
                // Pasting 150 characters gives a trimmed length of 150, so the text is cut to the
                // first 100. setText then runs this watcher again, which sees 100 and shows
                // "100/100". Leading and trailing spaces are lost in that cut.
                if (str.length() >= 101) {
                    str = str.substring(0, 100);
                    mEdtResume.setText(str);
                    // setText moves the cursor to the start, so it is placed back at the end.
                    mEdtResume.setSelection(mEdtResume.getText().length());
                    mTvNumber.setText("100/100");
                } else {
                    mTvNumber.setText(str.length() + "/100");
                }
            }
        });

        if (null != getIntent()) {
            // Setting the text here fires the watcher installed above, so the counter starts
            // correct.
            mEdtResume.setText(getIntent().getStringExtra(PHRASE_CONTENT));
            mEdtResume.setSelection(mEdtResume.getText().length());
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            CommonTitleBarHelp mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightText("保存");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).removeRightImage();
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextVisibility(View.VISIBLE);
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextColor(getResources().getColor(R.color.color_ff5400));
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
            if (null != getIntent()) {
                // The title comes from the caller's extra.
                mCommonTitleBarHelp.getTvTitle().setText(getIntent().getStringExtra(PHRASE_TITLE));
            }
            mCommonTitleBarHelp.setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View view) {
                    // The first check rejects an empty field and the second rejects text made only
                    // of spaces, such as "   ". Each shows its own toast.
                    if (TextUtils.isEmpty(mEdtResume.getText())) {
                        ToastUtil.showMidleToast("常用语不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(mEdtResume.getText().toString().trim())) {
                        ToastUtil.showMidleToast("常用语不能全为空格");
                        return;
                    }

                    if (!TextUtils.isEmpty(mEdtResume.getText()) && !TextUtils.isEmpty(mEdtResume.getText().toString().trim())) {
                        // The trimmed text is what gets saved.
                        String content = mEdtResume.getText().toString().trim();
                        SavePhraseRequest savePhraseRequest = new SavePhraseRequest(content, mReplayId);
                        // Without a network, no request is made and only a toast is shown.
                        if (NetWorkUtils.isNetAvailable(PhraseEditActivity.this)) {
                            mPresenter.savePhrase(savePhraseRequest);
                        } else {
                            ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
                        }

                    }
                }
            });
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_phrase_edit_layout;
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
