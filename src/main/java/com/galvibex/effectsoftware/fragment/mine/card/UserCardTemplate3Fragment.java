/*
 * Fills one business-card template with the user's name, formatted phone number and head image,
 * and supplies its card root, QR image view and loading view to UserCardBaseTemplateFragment
 * through overrides. initData calls the base version first and then reads mUserMineInfo, which the
 * base class holds. The QR image and the loading view are only exposed here, so filling them is
 * left to the base class.
 */
package com.galvibex.effectsoftware.fragment.mine.card;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.utils.PhoneNumberUtils;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

/**
 * 简单仿照名片分享页，做了可插拔的更换模板的方式
 * 支持替换自身样式（如果是添加新的样式，只需要继承UserCardBaseTemplateFragment即可）
 */
public class UserCardTemplate3Fragment extends UserCardBaseTemplateFragment {


    /**
     * Card root for this template; getFragmentContainer returns it.
     */
    @BindView(R.id.layout_frag_user_card_template_3_container)
    LinearLayout mRlUserCardContainer;

    @BindView(R.id.layout_frag_user_card_template_3_iv_head)
    CircleImageView mCircleImageView;

    @BindView(R.id.layout_frag_user_card_template_3_tv_name)
    TextView mTvName;

    @BindView(R.id.layout_frag_user_card_template_3_tv_phone_number)
    TextView mTvPhone;

    @BindView(R.id.layout_frag_user_card_template_3_iv_qr_code)
    ImageView mIvQRCode;

    @BindView(R.id.layout_frag_user_card_template_3_loading_view)
    TemplateLoadingView mTemplateLoadingView;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs the base setup before any field is read, since mUserMineInfo comes from the base
        // class.
        super.initData(savedInstanceState);
        // With no user info, the name and phone views keep their layout defaults.
        if (mUserMineInfo != null) {
            mTvPhone.setText(PhoneNumberUtils.formatPhoneNumber(mUserMineInfo.operId));
            mTvName.setText(mUserMineInfo.operName);
        }

        if (mUserMineInfo != null) {
            String faceImgUrl = mUserMineInfo.faceImage;
            // An empty or null URL leaves the head image as the layout sets it.
            if (!TextUtils.isEmpty(faceImgUrl)) {
                // Any value starting with http, which includes https, goes through the network
                // image loader; the default head image shows while it loads and stays if loading
                // fails.
                if (faceImgUrl.startsWith("http")) {
                    CommonImageLoader.getInstance().load(faceImgUrl).error(R.mipmap.ic_head_image_1).placeholder(R.mipmap.ic_head_image_1).into(mCircleImageView);
                } else {
                    // Any other value is parsed as a content URI and decoded by MediaStore on the
                    // calling thread.
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(
                                getContext().getContentResolver(),
                                Uri.parse(faceImgUrl));
                        mCircleImageView.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }
        }

    }

    @Override
    protected int getChildViewLayoutRes() {
        // Layout resource for this template; each id bound above must be found in it, because
        // every binding is required.
        return R.layout.layout_frag_user_card_template_3_view;
    }


    @Override
    public View getFragmentContainer() {
        return mRlUserCardContainer;
    }

    @Override
    public ImageView getQrImageView() {
        // Gives the base class the view where the QR code is shown.
        return mIvQRCode;
    }

    @Override
    public View createLoadingView() {
        // Reuses the loading view already in the layout instead of creating a new one.
        return mTemplateLoadingView;
    }
}
