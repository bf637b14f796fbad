/*
 * Fills poster template 1 and hands its views to BillCommonModuleFragment through the overrides:
 * the layout resource, the container view, and the poster and QR image views. initModuleView sets
 * the agent name from SpManager and the bottom text from mBillPageInfo, then loads the avatar from
 * the URL stored under key_user_faceImage.
 */
package com.galvibex.effectsoftware.fragment.bill;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.utils.SpManager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 海报模板1：整张海报图，下方是经纪人头像、姓名、海报底部文案和小程序码
 */
public class BillModule1Fragment extends BillCommonModuleFragment {

    @BindView(R.id.frag_bill_module_1_ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.frag_bill_module_1_iv_poster)
    ImageView mIvPoster;
    @BindView(R.id.frag_bill_module_1_iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.frag_bill_module_1_tv_name)
    TextView mTvName;
    @BindView(R.id.frag_bill_module_1_tv_bottom_text)
    TextView mTvBottomText;
    @BindView(R.id.frag_bill_module_1_iv_qr_code)
    ImageView mIvQrCode;

    @Override
    protected void initModuleView() {
        mTvName.setText(SpManager.getInstance().get("fullName"));
        // An empty bottomText leaves whatever text the layout already gives the view.
        if (!TextUtils.isEmpty(mBillPageInfo.bottomText)) {
            mTvBottomText.setText(mBillPageInfo.bottomText);
        }
        String faceImage = SpManager.getInstance().get("key_user_faceImage");
        // With a stored avatar URL, the image loader falls back to ic_head_image_1 if loading
        // fails. With no URL, the same default is set directly, so both paths end on the same
        // fallback image.
        if (!TextUtils.isEmpty(faceImage)) {
            CommonImageLoader.getInstance().load(faceImage).error(R.mipmap.ic_head_image_1).into(mIvHead);
        } else {
            mIvHead.setImageResource(R.mipmap.ic_head_image_1);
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
        return R.layout.fragment_bill_module_1;
    }
}
