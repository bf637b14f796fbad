/*
 * Fills a news poster with the stored user's full name and avatar and the news item's title and
 * digest, then hands the parent class the views it works with: the share-content layout as the
 * poster image, the loading view and the QR image view. Both completion checks read the
 * load-status tag stored on the QR image view under R.id.tag_image_view_load_image_status; they
 * differ only in how they treat a failed load.
 */
package com.galvibex.effectsoftware.fragment.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvoTro.imageloader.CommonImageLoader;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.utils.SpManager;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsPosterTemplate3Fragment extends NewsPosterCommonFragment {

    @BindView(R.id.img_mini)
    ImageView imgMini;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.layout_act_user_share_dialog_tv_des)
    TextView tvDes;

    @BindView(R.id.layout_act_user_share_dialog_iv_head)
    CircleImageView layoutActUserShareDialogIvHead;

    @BindView(R.id.layout_share_content)
    RelativeLayout llP;

    @BindView(R.id.layout_news_card_template_3_loading_view)
    TemplateLoadingView templateLoadingView;

    /**
     * Empty here, so the avatar is set only once, in initView, from the stored face-image value.
     */
    @Override
    public void changeHeadImage(String imageUrl) {

    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.layout_new_poster_three;
    }

    @Override
    public void initView() {
        tvName.setText(SpManager.getInstance().get("fullName"));
        // newsDetailInfo is inherited from the parent class; its title fills the main text and its
        // digest the description.
        tvContent.setText(newsDetailInfo.title);
        tvDes.setText(newsDetailInfo.digest);
        // The same default head image is used both when no face-image URL is stored and, through
        // error(), when loading the stored URL fails.
        if (!TextUtils.isEmpty(SpManager.getInstance().get("key_user_faceImage"))) {
            CommonImageLoader.getInstance().load(SpManager.getInstance().get("key_user_faceImage"))
                    .error(R.mipmap.ic_head_image_1).into(layoutActUserShareDialogIvHead);
        } else {
            layoutActUserShareDialogIvHead.setImageResource(R.mipmap.ic_head_image_1);
        }
    }

    @Override
    public View createImageView() {
        // The whole share-content layout is returned, so it is this layout, not a single
        // ImageView, that serves as the poster's image view.
        return llP;
    }

    @Override
    public View createLoadingView() {
        return templateLoadingView;
    }

    @Override
    public ImageView createQrImageView() {
        return imgMini;
    }

    @Override
    public boolean isIvComplete() {
        // Returns true once the QR image has finished loading, whether it succeeded or failed; a
        // missing or non-String tag gives false.
        boolean isComplete = false;
        Object tag = createQrImageView().getTag(R.id.tag_image_view_load_image_status);
        if (tag instanceof String) {
            String tagStr = (String) tag;
            if ("IV_LOAD_COMPLETE".equals(tagStr) || "IV_LOAD_ERROR".equals(tagStr)) {
                isComplete = true;
            }
        }
        return isComplete;
    }

    /**
     * True only for the IV_LOAD_COMPLETE tag; a failed load returns false here.
     */
    @Override
    public boolean isAllComplete() {
        boolean isComplete = false;
        // Reads the tag through createQrImageView, so this check follows the QR image alone, like
        // isIvComplete.
        Object tag = createQrImageView().getTag(R.id.tag_image_view_load_image_status);
        if (tag instanceof String) {
            String tagStr = (String) tag;
            if ("IV_LOAD_COMPLETE".equals(tagStr)) {
                isComplete = true;
            }
        }
        return isComplete;
    }
}
