/*
 * Fills poster template 2 and gives BillCommonModuleFragment its layout resource, container,
 * poster image and QR image through the overrides. initModuleView reads posterName and bottomText
 * from mBillPageInfo. It builds the agent line from user info cached in SpManager.
 */
package com.galvibex.effectsoftware.fragment.bill;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvoTro.utils.JsonUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.utils.SpManager;

/**
 * 海报模板2：海报图下方是海报名称、经纪人信息（姓名 | 工号）、底部文案和小程序码
 */
public class BillModule2Fragment extends BillCommonModuleFragment {

    @BindView(R.id.frag_bill_module_2_ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.frag_bill_module_2_iv_poster)
    ImageView mIvPoster;
    @BindView(R.id.frag_bill_module_2_tv_title)
    TextView mTvTitle;
    @BindView(R.id.frag_bill_module_2_tv_user_info)
    TextView mTvUserInfo;
    @BindView(R.id.frag_bill_module_2_tv_bottom_text)
    TextView mTvBottomText;
    @BindView(R.id.frag_bill_module_2_iv_qr_code)
    ImageView mIvQrCode;

    @Override
    protected void initModuleView() {
        mTvTitle.setText(mBillPageInfo.posterName);
        // The agent line comes from the user info cached as JSON under KEY_USER_MINE_INFO.
        String json = SpManager.getInstance().get("KEY_USER_MINE_INFO");
        // Nothing is set when the JSON is empty or cannot be parsed into a UserMineInfo, so the
        // layout's own text stays. For example, with operName "Agent" and operId "1024", the line
        // reads "Agent | 1024".
        if (!TextUtils.isEmpty(json)) {
            UserMineInfo userMineInfo = JsonUtils.gsonToBean(json, UserMineInfo.class);
            if (userMineInfo != null) {
                mTvUserInfo.setText(userMineInfo.operName + " | " + userMineInfo.operId);
            }
        }
        // As in template 1, an empty bottomText keeps the text from the layout.
        if (!TextUtils.isEmpty(mBillPageInfo.bottomText)) {
            mTvBottomText.setText(mBillPageInfo.bottomText);
        }
    }

    @Override
    public View createContainerView() {
        return mLlContainer;
    }

    @Override
    protected ImageView getPosterImageView() {
        return mIvPoster;
    }

    @Override
    protected ImageView getQrImageView() {
        return mIvQrCode;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_bill_module_2;
    }
}
