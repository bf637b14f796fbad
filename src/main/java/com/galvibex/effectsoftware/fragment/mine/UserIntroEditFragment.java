/*
 * Edits the free-text introduction with a live character counter. A text watcher rewrites the
 * counter on every change. The prefilled intro is set after the watcher is attached, so the
 * counter is right from the start. The update request copies all other profile fields from the
 * inherited user info and takes the intro from the field.
 */
package com.galvibex.effectsoftware.fragment.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.request.UpdateUserInfoRequest;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;
import com.galvibex.effectsoftware.utils.EditTextFilterUtils;

public class UserIntroEditFragment extends UserInfoEditFragment {
    @BindView(R.id.act_personal_resume_edt)
    EditText mEdtResume;
    @BindView(R.id.act_personal_resume_number)
    TextView mTvNumber;

    /**
     * The input filter and the counter's denominator both use this value, so changing it moves
     * both.
     */
    private static final int MAX_INPUT_LENGTH = 100;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.activity_personal_resume;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mEdtResume.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The counter counts trimmed text, e.g. "  hi  " shows "2/100", while the request
                // sends the untrimmed text.
                String trim = s.toString().trim();
                mTvNumber.setText(trim.length() + "/" + MAX_INPUT_LENGTH);
            }
        });
        EditTextFilterUtils.setInputFilter(mEdtResume, MAX_INPUT_LENGTH);

        // This runs after the watcher is registered, so setText fires onTextChanged and the
        // counter reflects the existing intro.
        if (mUserInfo != null) {
            mEdtResume.setText(mUserInfo.intro);
            mEdtResume.setSelection(mEdtResume.getText().length());
        }
    }

    @Override
    public String getFragmentType() {
        // Returns no type key, unlike the age and name editors.
        return null;
    }

    @Override
    public String getFragmentName() {
        return "个人简介";
    }

    @Override
    public boolean isSatisfy() {
        return true;
    }

    @Override
    public UpdateUserInfoRequest createRequest() {
        if (mUserInfo != null) {
            UpdateUserInfoRequest request = new UpdateUserInfoRequest();
            request.age = String.valueOf(mUserInfo.age);
            request.exp = mUserInfo.exp;
            request.faceImage = mUserInfo.faceImage;
            request.intro = mEdtResume.getText().toString();
            request.operName = mUserInfo.operName;
            request.serveRegion = mUserInfo.serveRegion;
            request.id = mUserInfo.id;
            request.wxQrcodeUrl = mUserInfo.wxQrcodeUrl;
            return request;
        }
        return null;
    }
}
