/*
 * Share-preview view for a news item that inflates its layout and binds seven child views,
 * including a scroll view, in each constructor. The host NewsShareActivity first calls initdata,
 * which fills the user name, title, thumbnail and avatar and stores the activity. It then calls
 * changeQrcode, which fills the small image either with a locally generated QR code or with a
 * remotely loaded image. Finally it hands the scroll view back to the activity through
 * changeivThumb. changeQrcode uses the activity stored by initdata, so that call order is
 * required.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvoTro.imageloader.CommonImageLoader;
import com.norvoTro.utils.SizeUtils;
import com.norvoTro.utils.zxing.ZXingUtil;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.news.NewsShareActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.entity.news.NewsListItem;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.utils.SpManager;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsSharedMonents1View extends LinearLayout {
    /**
     * Set by initdata and used at the end of changeQrcode; null until initdata runs.
     */
    private NewsShareActivity shareActivity;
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
    /**
     * This is the view handed to the activity by changeQrcode; setScrollView can replace the bound
     * instance.
     */
    @BindView(R.id.scroll_view)
     ScrollView scrollView;
    private NewsListItem newsDetailInfo;

    public NewsSharedMonents1View(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_newslist_share_detail_prew, this);
        ButterKnife.bind(this);
    }

    public NewsSharedMonents1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_newslist_share_detail_prew, this);
        ButterKnife.bind(this);
    }

    public NewsSharedMonents1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_newslist_share_detail_prew, this);
        ButterKnife.bind(this);
    }

    public NewsSharedMonents1View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.layout_newslist_share_detail_prew, this);
        ButterKnife.bind(this);
    }


    /**
     * The news item must be non-null, since its title and thumb are read directly. Both image
     * loads fall back to bundled default images when loading fails.
     */
    public void initdata(NewsShareActivity shareActivity, NewsListItem newsDetailInfo) {
        this.newsDetailInfo = newsDetailInfo;
        this.shareActivity=shareActivity;
        tvName.setText(SpManager.getInstance().get("fullName"));
        tvContent.setText(this.newsDetailInfo.title);
        CommonImageLoader.getInstance().load(this.newsDetailInfo.thumb).error(R.mipmap.icon_default_image).into(imgPrew);
        CommonImageLoader.getInstance().load(SpManager.getInstance().get("key_user_faceImage")).error(R.mipmap.ic_head_image_1).into(layoutActUserShareDialogIvHead);
    }

    /**
     * Without cached login info the small image is left as it was, but the activity callback still
     * runs.
     */
    public void changeQrcode(String qrCodeUrl) {
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        if (loginInfo != null) {
            // An empty argument falls back to the user's card URL, and to a fixed URL if that is
            // empty too.
            if (TextUtils.isEmpty(qrCodeUrl)) {
                if (TextUtils.isEmpty(loginInfo.cardUrl)) {
                    qrCodeUrl = "https://card.example/";
                } else {
                    qrCodeUrl = loginInfo.cardUrl;
                }
            }
            // Any value starting with "http" is treated as an image address and loaded. Anything
            // else, such as "abc123", is encoded into a QR bitmap. Since "https" also starts with
            // "http", the first test alone decides, and the fixed fallback is always loaded as an
            // image.
            if (!qrCodeUrl.startsWith("http") && !qrCodeUrl.startsWith("https")) {
                // The 70dp width is converted to pixels for the screen density before the bitmap
                // is generated.
                Bitmap bitmapMid = ZXingUtil.createQRCode(qrCodeUrl, SizeUtils.dp2px(getContext(), 70));
                imgMini.setImageBitmap(bitmapMid);
            } else {
                CommonImageLoader.getInstance().load(qrCodeUrl).into(imgMini);
            }
        }
        // Requires initdata to have set shareActivity, as this line dereferences it whether or not
        // login info was found.
        shareActivity.changeivThumb(scrollView);
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
