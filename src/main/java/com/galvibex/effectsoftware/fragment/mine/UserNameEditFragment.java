/*
 * Edits the user's display name, reusing the age editor's layout with a name tip and hint. It
 * prefills the field from the inherited user info, and isSatisfy rejects a blank name with a
 * toast. The update request copies the other profile fields and takes the name from the field.
 */
package com.galvibex.effectsoftware.fragment.mine;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.request.UpdateUserInfoRequest;

public class UserNameEditFragment extends UserInfoEditFragment {
    @BindView(R.id.act_personal_age_name_setting_edt)
    EditText mEdtName;
    @BindView(R.id.act_personal_age_name_setting_tv_tip)
    TextView mTvTips;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.activity_personal_age_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The layout is shared with the age editor, so the tip and hint are set here.
        mTvTips.setText(getText(R.string.str_act_age_name_tips_tv_name));
        mEdtName.setHint("请输入您的姓名");
        if (mUserInfo != null) {
            mEdtName.setText(mUserInfo.operName);
            mEdtName.setSelection(mEdtName.getText().length());
            // Plain text input is set only inside this branch, so without user info the field
            // keeps the type the shared layout declares.
            mEdtName.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    public String getFragmentType() {
        return TYPE_USER_INFO_FRAGMENT_NAME;
    }

    @Override
    public String getFragmentName() {
        return "我的姓名";
    }

    @Override
    public boolean isSatisfy() {
        // Trimming makes whitespace-only input such as "   " count as empty, so it is reported
        // with a toast and rejected.
        if (TextUtils.isEmpty(mEdtName.getText().toString().trim())) {
            ToastUtil.showMidleToast("用户姓名不可以为空");
            return false;
        }
        return true;
    }

    @Override
    public UpdateUserInfoRequest createRequest() {
        if (mUserInfo != null) {
            UpdateUserInfoRequest request = new UpdateUserInfoRequest();
            request.age = String.valueOf(mUserInfo.age);
            request.exp = mUserInfo.exp;
            request.faceImage = mUserInfo.faceImage;
            request.intro = mUserInfo.intro;
            // The name is sent untrimmed, so " Ann " passes the check and is stored with its
            // spaces.
            request.operName = mEdtName.getText().toString();
            request.serveRegion = mUserInfo.serveRegion;
            request.wxQrcodeUrl = mUserInfo.wxQrcodeUrl;
            request.id = mUserInfo.id;
            return request;
        }
        return null;
    }
}
