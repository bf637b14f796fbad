/*
 * Edits the user's age. It prefills a text field from the inherited user info, and on request it
 * builds an update request that copies every other profile field from that info and takes the age
 * from the field.
 */
package com.galvibex.effectsoftware.fragment.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.request.UpdateUserInfoRequest;

public class UserAgeEditFragment extends UserInfoEditFragment {
    @BindView(R.id.act_personal_age_name_setting_edt)
    EditText mEdtAge;
    @BindView(R.id.act_personal_age_name_setting_tv_tip)
    TextView mTvTips;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.activity_personal_age_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The layout is shared with the name editor, so the age-specific tip is set here.
        mTvTips.setText(getText(R.string.str_act_age_name_tips_tv_age));
        if (mUserInfo != null) {
            mEdtAge.setText(String.valueOf(mUserInfo.age));
            // Putting the cursor after the prefilled text, e.g. at position 2 after "30", lets
            // editing start from the end.
            mEdtAge.setSelection(mEdtAge.getText().length());
        }
    }

    @Override
    public String getFragmentType() {
        return TYPE_USER_INFO_FRAGMENT_AGE;
    }

    @Override
    public String getFragmentName() {
        return "我的年龄";
    }

    @Override
    public boolean isSatisfy() {
        // There is no validation here, so any text, including an empty field, is accepted.
        return true;
    }

    @Override
    public UpdateUserInfoRequest createRequest() {
        // Without user info there are no other fields to copy, so null is returned instead of a
        // request.
        if (mUserInfo != null) {
            UpdateUserInfoRequest request = new UpdateUserInfoRequest();
            // The age is sent as the raw field text, neither trimmed nor parsed as a number.
            request.age = mEdtAge.getText().toString();
            request.exp = mUserInfo.exp;
            request.faceImage = mUserInfo.faceImage;
            request.intro = mUserInfo.intro;
            request.operName = mUserInfo.operName;
            request.serveRegion = mUserInfo.serveRegion;
            request.id = mUserInfo.id;
            request.wxQrcodeUrl = mUserInfo.wxQrcodeUrl;
            return request;
        }

        return null;
    }
}
