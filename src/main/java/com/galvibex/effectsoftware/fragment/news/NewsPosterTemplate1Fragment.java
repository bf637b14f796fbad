/*
 * Fills the first news poster layout with the stored user name, the news title, the news thumbnail
 * and the user's avatar. It hands its views to the base class: llc is the screenshot area, imgMini
 * is the QR view and templateLoadingView is the spinner. Completion is judged only from the status
 * tag that the base class writes on imgMini. changeHeadImage reloads imgPrew with Glide, tags its
 * load status and stores the URL on the view.
 */
package com.galvibex.effectsoftware.fragment.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvetix.utils.data.StringUtils;

import com.norvoTro.imageloader.CommonImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.utils.SpManager;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 新闻分享示例
 */
public class NewsPosterTemplate1Fragment extends NewsPosterCommonFragment {

    /**
     * Shown and hidden by the base class through createLoadingView.
     */
    @BindView(R.id.layout_news_card_template_1_loading_view)
    TemplateLoadingView templateLoadingView;
    /**
     * The QR view; its status tag drives isIvComplete and isAllComplete.
     */
    @BindView(R.id.img_mini)
    ImageView imgMini;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_prew)
    ImageView imgPrew;
    @BindView(R.id.fl_share)
    FrameLayout fl_share;
    @BindView(R.id.layout_act_user_share_dialog_iv_head)
    CircleImageView layoutActUserShareDialogIvHead;
    @BindView(R.id.layout_share_content)
    LinearLayout llc ;

    /**
     * Called by the base class only after it has confirmed that newsDetailInfo is non-null, so
     * reading its title and thumb is guarded.
     */
    @Override
    public void initView() {
        tvName.setText(SpManager.getInstance().get("fullName"));
        tvContent.setText(newsDetailInfo.title);
        CommonImageLoader.getInstance()
                         .load(newsDetailInfo.thumb)
                         .error(R.mipmap.icon_default_image)
                         .placeholder(R.mipmap.icon_default_image)
                         .into(imgPrew);
        // With no stored face image URL, the bundled default avatar is set directly instead of
        // going through the loader.
        if (!TextUtils.isEmpty(SpManager.getInstance().get("key_user_faceImage"))) {
            CommonImageLoader.getInstance()
                             .load(SpManager.getInstance().get("key_user_faceImage"))
                             .error(R.mipmap.ic_head_image_1)
                             .into(layoutActUserShareDialogIvHead);
        } else {
            layoutActUserShareDialogIvHead.setImageResource(R.mipmap.ic_head_image_1);
        }
        // The QR view and preview image are registered in the base class's shared list.
        if (mImageViewList != null) {
            mImageViewList.add(imgMini);
            mImageViewList.add(imgPrew);
        }
    }

    /**
     * llc is the content area that forms the poster image.
     */
    @Override
    public View createImageView() {
        return llc;
    }

    @Override
    public void changeHeadImage(String headUrl) {
        // Returns without loading if the URL is empty, the view is unbound, or the fragment has no
        // context for Glide.with.
        if (StringUtils.isEmpty(headUrl) || imgPrew == null || getContext() == null)
            return;
        // Clears only the key-less tag; the keyed status tag and URL tag set below are separate
        // entries.
        imgPrew.setTag(null);
        Glide.with(getContext())
             .load(headUrl)
             .placeholder(R.mipmap.icon_default_image)
             .error(R.mipmap.icon_default_image)
             .listener(new RequestListener<android.graphics.drawable.Drawable>() {
                 @Override
                 public boolean onLoadFailed(GlideException e, Object model, Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                     // Status is tagged on imgPrew, not the QR view, so the base poller does not
                     // see this load.
                     imgPrew.setTag(R.id.tag_image_view_load_image_status, IV_LOAD_ERROR);
                     return false;
                 }

                 @Override
                 public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, Target<android.graphics.drawable.Drawable> target, DataSource dataSource, boolean isFirstResource) {
                     imgPrew.setTag(R.id.tag_image_view_load_image_status, IV_LOAD_COMPLETE);
                     return false;
                 }
             })
             .into(imgPrew);
        // Keeps the requested URL under its own key, so the current head image URL can be read
        // back from the view.
        if (imgPrew != null) {
            imgPrew.setTag(R.id.tag_drag_image_view_status_type, headUrl);
        }
    }

    @Override
    public View createLoadingView() {
        return templateLoadingView;
    }

    @Override
    public ImageView createQrImageView() {
        return imgMini;
    }

    /**
     * No tag yet means null, which fails the instanceof check; both success and error count as
     * done so polling also stops after a failed load.
     */
    @Override
    public boolean isIvComplete() {
        Object status = createQrImageView().getTag(R.id.tag_image_view_load_image_status);
        return (status instanceof String) && (IV_LOAD_COMPLETE.equals(status) || IV_LOAD_ERROR.equals(status));
    }

    /**
     * Only the QR view is consulted; the preview and avatar do not affect the result.
     */
    @Override
    public boolean isAllComplete() {
        Object status = createQrImageView().getTag(R.id.tag_image_view_load_image_status);
        // True only after the QR image loaded successfully.
        return (status instanceof String) && IV_LOAD_COMPLETE.equals(status);
    }

    /**
     * Layout inflated for this template.
     */
    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.layout_new_poster_one;
    }
}
