/*
 * Card template 2. After the base class has read the card data and started the QR request, it
 * fills the name, formatted phone, experience, served-customer count, satisfaction score and area
 * labels without prefixes, and loads the avatar. Only the first two serve-region entries are
 * shown. The avatar comes from the network when its address starts with "http", or from a content
 * Uri otherwise. It supplies the container, QR image view and loading view that the base class
 * polls.
 */
package com.galvibex.effectsoftware.fragment.mine.card;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvetix.utils.data.StringUtils;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.utils.PhoneNumberUtils;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

/**
 * 用户电子名片模板2
 */
public class UserCardTemplate2Fragment extends UserCardBaseTemplateFragment {

    /**
     * Returned by getFragmentContainer.
     */
    @BindView(R.id.layout_frag_user_card_template_2_container)
    RelativeLayout mRlUserCardContainer;

    @BindView(R.id.layout_frag_user_card_template_2_iv_head)
    CircleImageView mCircleImageView;

    @BindView(R.id.layout_frag_user_card_template_2_tv_name)
    TextView mTvName;

    @BindView(R.id.layout_frag_user_card_template_2_tv_exp)
    TextView mTvExp;

    @BindView(R.id.layout_frag_user_card_template_2_tv_served)
    TextView mTvServed;

    @BindView(R.id.layout_frag_user_card_template_2_tv_satisfaction)
    TextView mTvSatisfaction;

    @BindView(R.id.layout_frag_user_card_template_2_tv_phone_number)
    TextView mTvPhone;

    @BindView(R.id.layout_frag_user_card_template_2_tv_area)
    TextView mTvArea;

    /**
     * The view whose status tag the base class reads to decide when loading is finished.
     */
    @BindView(R.id.layout_frag_user_card_template_2_iv_qr_code)
    ImageView mIvQRCode;

    /**
     * Returned by createLoadingView; the base class shows it on request and hides it when the QR
     * is ready or the retry limit is reached.
     */
    @BindView(R.id.layout_frag_user_card_template_2_loading_view)
    TemplateLoadingView mTemplateLoadingView;

    /**
     * 获取布局res
     *
     * @return int layout res
     */
    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.layout_frag_user_card_template_2_view;
    }

    //信息填充 解析数据
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run first: it sets mUserMineInfo and starts the QR request before the labels below
        // are filled.
        super.initData(savedInstanceState);
        if (mUserMineInfo != null) {
            // The operId value goes through PhoneNumberUtils.formatPhoneNumber before display,
            // unlike template 1, which shows it as is with a prefix.
            mTvPhone.setText(PhoneNumberUtils.formatPhoneNumber(mUserMineInfo.operId));
            // Experience, served count and score are set directly as the label text, with no
            // prefix or unit.
            mTvExp.setText(mUserMineInfo.exp);
            mTvServed.setText(mUserMineInfo.custCount);
            mTvSatisfaction.setText(mUserMineInfo.operScore);
            // Keeps at most the first two serve-region entries, together with their separator.
            StringBuffer serveRegionBuffer = new StringBuffer();
            if (!StringUtils.isEmpty(mUserMineInfo.serveRegion)) {
                // A comma takes precedence over "、". Example: "A、B、C" has no comma, splits on "、"
                // into three parts, and the loop builds "A、B、", which the trim below turns into
                // "A、B".
                if (mUserMineInfo.serveRegion.contains(",")) {
                    String[] split = mUserMineInfo.serveRegion.split(",");
                    for (int i = 0; i < 2; i++) {
                        if (i < split.length) {
                            serveRegionBuffer.append(split[i]);
                            // This is true for every entry the loop reaches, because when
                            // split.length is 1 only i=0 runs. So a separator always follows each
                            // kept entry, and the trailing one is removed further down.
                            if (split.length != 1 || i != 1) {
                                serveRegionBuffer.append(",");
                            }
                        }
                    }
                } else if (mUserMineInfo.serveRegion.contains("、")) {
                    String[] split = mUserMineInfo.serveRegion.split("、");
                    for (int i = 0; i < 2; i++) {
                        if (i < split.length) {
                            serveRegionBuffer.append(split[i]);
                            if (split.length != 1 || i != 1) {
                                serveRegionBuffer.append("、");
                            }
                        }
                    }
                }
            }
            String serveRegionStr;
            // Text with neither separator leaves the buffer empty, so the whole serveRegion is
            // shown unchanged.
            if (TextUtils.isEmpty(serveRegionBuffer.toString())) {
                if (TextUtils.isEmpty(mUserMineInfo.serveRegion)) {
                    serveRegionStr = "";
                } else {
                    serveRegionStr = mUserMineInfo.serveRegion;
                }
            } else {
                serveRegionStr = serveRegionBuffer.toString();
            }
            // Removes one trailing separator. For example, "A," is built as "A," from the single
            // part ["A"] and shown as "A".
            if (!TextUtils.isEmpty(serveRegionStr) && serveRegionStr.endsWith("、")) {
                serveRegionStr = serveRegionStr.substring(0, serveRegionStr.length() - 1);
            } else if (!TextUtils.isEmpty(serveRegionStr) && serveRegionStr.endsWith(",")) {
                serveRegionStr = serveRegionStr.substring(0, serveRegionStr.length() - 1);
            }
            // Shown without the prefix that template 1 adds.
            mTvArea.setText(serveRegionStr);
            mTvName.setText(mUserMineInfo.operName);
        }

        //加载头像,是网络则采用网络加载,本地图片则本地读取Bitmap
        if (mUserMineInfo != null) {
            String imageUrl = mUserMineInfo.faceImage;
            if (!TextUtils.isEmpty(imageUrl)) {
                // Network addresses load through CommonImageLoader, with the default head image as
                // placeholder and on error.
                if (imageUrl.startsWith("http")) {
                    CommonImageLoader.getInstance()
                            .load(imageUrl)
                            .error(R.mipmap.ic_head_image_1)
                            .placeholder(R.mipmap.ic_head_image_1)
                            .into(mCircleImageView);
                } else {
                    try {
                        // Any other value is parsed as a Uri and decoded through the content
                        // resolver. On IOException the stack trace is printed and the avatar is
                        // left as it was.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), Uri.parse(imageUrl));
                        mCircleImageView.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public View getFragmentContainer() {
        return mRlUserCardContainer;
    }

    @Override
    public ImageView getQrImageView() {
        return mIvQRCode;
    }

    @Override
    public View createLoadingView() {
        return mTemplateLoadingView;
    }
}
