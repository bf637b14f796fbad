/*
 * Fills a second, vertical-style poster layout with a housing listing for sharing. initdata writes
 * the name into a VerticalTextView, turns each tag into a column of single characters through
 * initVertext, and shows the average price beside a separate unit label. changeQrcode sets the
 * code image and changePic sets the cover picture. As with the first poster, ButterKnife binds the
 * views after inflation, and changePic calls back the activity stored by initdata, so initdata
 * must run first.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melvetix.utils.data.StringUtils;

import com.norvoTro.imageloader.CommonImageLoader;
import com.norvoTro.utils.SizeUtils;
import com.norvoTro.utils.zxing.ZXingUtil;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.HouseShareBackupActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.widget.verticalTextView.VerticalTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HouseSharedMonents2View extends LinearLayout {
    private HouseListItem houseListItem;
    /**
     * Set by initdata and used by changePic for its callback; null before initdata runs.
     */
    private HouseShareBackupActivity shareActivity;
    @BindView(R.id.poster2_iv)
    ImageView poster2Iv;
    @BindView(R.id.poster2_tv_title)
    VerticalTextView poster2TvTitle;
    @BindView(R.id.poster2_tv_sale)
    TextView poster2TvSale;
    @BindView(R.id.poster2_tv_type)
    TextView poster2TvType;
    @BindView(R.id.poster2_tv_company)
    TextView poster2TvCompany;
    @BindView(R.id.poster2_tv_renovation)
    TextView poster2TvRenovation;
    @BindView(R.id.poster2_iv_mini_program_qrcode)
    CircleImageView poster2IvMiniProgramQrcode;
    @BindView(R.id.layout_share_content)
    LinearLayout layoutShareContent;
    /**
     * A gap view beside the type tag; initdata hides it together with that tag when the type is
     * empty.
     */
    @BindView(R.id.poster2_space1)
    View poster2_space1;
    @BindView(R.id.poster2_space2)
    View poster2_space2;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.poster2_tv_price)
    TextView poster2TvPrice;
    @BindView(R.id.poster2_tv_price_unit)
    TextView poster2_tv_price_unit;

    /**
     * Each constructor inflates the layout before binding, because the binding looks the ids up
     * among the inflated children.
     */
    public HouseSharedMonents2View(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.activity_house_share_moments_poster2, this);
        ButterKnife.bind(this);
    }

    public HouseSharedMonents2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.activity_house_share_moments_poster2, this);
        ButterKnife.bind(this);
    }

    public HouseSharedMonents2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.activity_house_share_moments_poster2, this);
        ButterKnife.bind(this);
    }

    public HouseSharedMonents2View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.activity_house_share_moments_poster2, this);
        ButterKnife.bind(this);
    }

    /**
     * Views hidden here are never re-shown, so reusing the view for another listing keeps the
     * earlier hides.
     */
    public void initdata(HouseShareBackupActivity shareActivity, HouseListItem houseListItem) {
        this.houseListItem = houseListItem;
        this.shareActivity = shareActivity;
        poster2TvTitle.setText(houseListItem.getBoroughName());
        initVertext(poster2TvSale, null, houseListItem.getBoroughProperties());
        // Only the type tag passes a spacer, so it is the only tag that collapses the gap next to
        // it when empty.
        initVertext(poster2TvType, poster2_space1, houseListItem.getBoroughType());
        // A null list changes nothing. Two or more entries fill both feature columns, one entry
        // fills the first and hides the second, and an empty list hides both.
        if (houseListItem.getBoroughFeature() != null &&
                houseListItem.getBoroughFeature().size() > 1) {
            initVertext(poster2TvCompany, null, houseListItem.getBoroughFeature().get(0));
            initVertext(poster2TvRenovation, null, houseListItem.getBoroughFeature().get(1));
        } else if (houseListItem.getBoroughFeature() != null && houseListItem.getBoroughFeature().size() > 0) {
            initVertext(poster2TvCompany, null, houseListItem.getBoroughFeature().get(0));

            poster2TvRenovation.setVisibility(View.GONE);
        } else if (houseListItem.getBoroughFeature() != null && houseListItem.getBoroughFeature().size() == 0) {
            poster2TvRenovation.setVisibility(View.GONE);
            poster2TvCompany.setVisibility(View.GONE);
        }
        // The price view holds just the number, for example 8500. When the price is empty or "0",
        // the text becomes 待定 and the unit label turns INVISIBLE, which unlike GONE keeps its
        // space in the layout.
        if (!StringUtils.isEmpty(houseListItem.boroughAvgprice) && !"0".equals(houseListItem.boroughAvgprice)) {
            poster2TvPrice.setText(houseListItem.boroughAvgprice);
        } else {
            poster2TvPrice.setText("待定");
            poster2_tv_price_unit.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows the text one character per line, or hides the view (and the optional spacer) when empty.
     */
    private void initVertext(TextView view, View spacer, String text) {
        // "ABC" becomes A, B and C on separate lines: a newline follows every character except the
        // last, so no blank line trails the column.
        StringBuffer verticalText = new StringBuffer();
        if (!StringUtils.isEmpty(text)) {
            char[] textChar = text.toCharArray();
            for (int i = 0; i < textChar.length; i++) {
                verticalText.append(textChar[i]);
                if (i < textChar.length - 1) {
                    verticalText.append("\n");
                }
            }
            view.setText(verticalText.toString());
        } else {
            // spacer is optional. Pass null when there is no spacer to hide alongside the text.
            if (spacer != null) {
                spacer.setVisibility(View.GONE);
            }
            view.setVisibility(View.GONE);
        }
    }


    /**
     * Nothing happens without cached login info. An empty url becomes the card address, or a fixed
     * site address when that is empty too. Addresses starting with http are loaded as images, and
     * any other text is encoded into a QR bitmap 70 dp square.
     */
    public void changeQrcode(String url, boolean useDefault) {
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        if (null == loginInfo) return;
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(loginInfo.cardUrl)) {   //官网
                url = "https://m.poster-site.example/";
            } else {
                url = loginInfo.cardUrl;
            }
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            CommonImageLoader.getInstance().load(url).into(poster2IvMiniProgramQrcode);
        } else {
            int dimension = SizeUtils.dp2px(getContext(), 70);
            Bitmap bitmap = ZXingUtil.createQRCode(url, dimension);
            poster2IvMiniProgramQrcode.setImageBitmap(bitmap);
        }
    }

    /**
     * 修改图片
     *
     * @param url
     */
    public void changePic(String url) {

        // An empty url keeps the current image, but the activity is still notified below.
        if (!StringUtils.isEmpty(url)) {
            CommonImageLoader.getInstance()
                    .load(url)
                    .error(R.mipmap.icon_default_image)
                    .placeholder(R.mipmap.icon_default_image)
                    .into(poster2Iv);
        }
        shareActivity.changeivThumb(scrollView);
    }


    public ScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Changes which scroll view changePic hands to the activity; the layout itself is not altered.
     */
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
