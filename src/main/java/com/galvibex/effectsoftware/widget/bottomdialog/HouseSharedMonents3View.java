/*
 * Fills a poster layout with one housing project's details so the hosting share activity can use
 * it as a share image. The caller first passes the activity and the listing to initdata, which
 * writes the text fields and hides badges that have no data. changeQrcode and changePic then fill
 * the two images, and changePic hands the scroll view back to the activity through changeivThumb.
 * Each constructor inflates the same layout into this view and binds the annotated fields, so the
 * bound fields can be used as soon as construction finishes.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import com.galvibex.effectsoftware.utils.ShareUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class HouseSharedMonents3View extends LinearLayout {
    /**
     * Listing stored by initdata; the apartment and address steps read it back through this field.
     */
    private HouseListItem houseListItem;
    @BindView(R.id.poster3_iv)
    ImageView poster3Iv;
    @BindView(R.id.poster3_tv_title)
    TextView poster3TvTitle;
    @BindView(R.id.poster3_tv_sale)
    TextView poster3TvSale;
    @BindView(R.id.poster3_tv_type)
    TextView poster3TvType;
    @BindView(R.id.poster3_tv_company)
    TextView poster3TvCompany;
    @BindView(R.id.poster3_tv_renovation)
    TextView poster3TvRenovation;
    @BindView(R.id.poster3_tv_price)
    TextView poster3TvPrice;
    @BindView(R.id.poster3_tv_apartment)
    TextView poster3TvApartment;
    @BindView(R.id.poster3_tv_area)
    TextView poster3TvArea;
    @BindView(R.id.poster3_tv_address)
    TextView poster3TvAddress;
    @BindView(R.id.poster3_iv_mini_program_qrcode)
    CircleImageView poster3IvMiniProgramQrcode;
    @BindView(R.id.layout_share_content)
    LinearLayout layoutShareContent;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Set by initdata and used by changePic, so initdata must run before changePic.
     */
    private HouseShareBackupActivity shareActivity;

    public HouseSharedMonents3View(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout's views as its children, which
        // ButterKnife.bind then finds by id to fill the annotated fields.
        LayoutInflater.from(context).inflate(R.layout.activity_house_share_moments_poster3, this);
        ButterKnife.bind(this);
    }

    public HouseSharedMonents3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.activity_house_share_moments_poster3, this);
        ButterKnife.bind(this);
    }

    public HouseSharedMonents3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.activity_house_share_moments_poster3, this);
        ButterKnife.bind(this);
    }

    public HouseSharedMonents3View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.activity_house_share_moments_poster3, this);
        ButterKnife.bind(this);
    }

    /**
     * Requires a non-null listing, because each block below reads it without a null check.
     */
    public void initdata(HouseShareBackupActivity shareActivity, HouseListItem houseListItem) {
        this.houseListItem = houseListItem;
        this.shareActivity = shareActivity;

        poster3TvTitle.setText(houseListItem.getBoroughName());

        poster3TvSale.setText(houseListItem.getBoroughProperties());
        // The text is set first, and the badge is then hidden when the value is empty, so no blank
        // badge is left showing.
        if (StringUtils.isEmpty(houseListItem.getBoroughProperties())) {
            poster3TvSale.setVisibility(GONE);
        }

        poster3TvType.setText(houseListItem.getBoroughType());
        if (StringUtils.isEmpty(houseListItem.getBoroughType())) {
            poster3TvType.setVisibility(GONE);
        }

        // Shows up to two feature tags. With two or more, the first two fill the company and
        // renovation badges; with one, only the company badge shows; with none or a null list,
        // both are hidden.
        if (houseListItem.getBoroughFeature() != null && houseListItem.getBoroughFeature().size() > 1) {
            poster3TvCompany.setText(houseListItem.getBoroughFeature().get(0));
            poster3TvRenovation.setText(houseListItem.getBoroughFeature().get(1));
        } else if (houseListItem.getBoroughFeature() != null && houseListItem.getBoroughFeature().size() > 0) {
            poster3TvCompany.setText(houseListItem.getBoroughFeature().get(0));
            poster3TvRenovation.setVisibility(GONE);
        } else {
            poster3TvRenovation.setVisibility(GONE);

            poster3TvCompany.setVisibility(GONE);
        }


        // An empty or "0" average price counts as unknown and shows 待定; a value such as "12000"
        // shows as "12000元/m²".
        if (!StringUtils.isEmpty(houseListItem.boroughAvgprice) && !"0".equals(houseListItem.boroughAvgprice)) {
            poster3TvPrice.setText(houseListItem.boroughAvgprice + "元/m²");
        } else {
            poster3TvPrice.setText("待定");
        }

        // Builds the room range. Min "2" with max "4" gives getRoom("2")+"房-"+getRoom("4")+"房",
        // and equal values give a single part. An empty min leaves the buffer empty, so max is
        // ignored and 待定 is shown.
        StringBuffer buffer = new StringBuffer();
        if (!StringUtils.isEmpty(this.houseListItem.minRoonSize)) {
            buffer.append(ShareUtils.getRoom(this.houseListItem.minRoonSize) + "房");
        }
        if (!StringUtils.isEmpty(houseListItem.minRoonSize) && !StringUtils.isEmpty(this.houseListItem.maxRoomSize)) {
            if (!this.houseListItem.minRoonSize.equals(this.houseListItem.maxRoomSize)) {
                buffer.append("-");
                buffer.append(ShareUtils.getRoom(this.houseListItem.maxRoomSize) + "房");
            }
        }
        if (!StringUtils.isEmpty(buffer.toString())) {
            poster3TvApartment.setText("" + buffer.toString());
        } else {
            poster3TvApartment.setText("待定");
        }

        // Builds the area range from areaInterval and areaMax, where empty and "0" both count as
        // missing. "80" with "120" gives "80-120m²"; "80" with "80", "0" or an empty max gives
        // "80m²"; empty with "120" gives "120m²"; "0" with "120" matches no branch and shows 待定.
        StringBuffer areaBuffer = new StringBuffer();
        if (!StringUtils.isEmpty(houseListItem.areaInterval) && !"0".equals(houseListItem.areaInterval)) {
            areaBuffer.append(houseListItem.areaInterval);
        }
        if (!StringUtils.isEmpty(houseListItem.areaInterval) && !"0".equals(houseListItem.areaInterval) && !StringUtils.isEmpty(houseListItem.areaMax) && !"0".equals(houseListItem.areaMax) && !houseListItem.areaInterval.equals(houseListItem.areaMax)) {
            areaBuffer.append("-");
            areaBuffer.append(houseListItem.areaMax + "m²");
        } else if (StringUtils.isEmpty(houseListItem.areaInterval) && !StringUtils.isEmpty(houseListItem.areaMax) && !"0".equals(houseListItem.areaMax)) {
            areaBuffer.append(houseListItem.areaMax + "m²");
        } else if (!StringUtils.isEmpty(houseListItem.areaInterval) && !"0".equals(houseListItem.areaInterval)) {
            areaBuffer.append("m²");
        }
        if (!StringUtils.isEmpty(areaBuffer.toString()) && !areaBuffer.toString().equals("m²")) {
            poster3TvArea.setText("" + areaBuffer.toString());
        } else {
            poster3TvArea.setText("待定");
        }

        // The label prefix and the address are joined without the empty check the fields above
        // use.
        poster3TvAddress.setText("楼盘地址：" + this.houseListItem.getBoroughAddress());
    }

    /**
     * Does nothing when no login info is cached. An empty url falls back to the login's cardUrl,
     * and if that is also empty, to a fixed default address.
     */
    public void changeQrcode(String url, boolean useDefault) {
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        if (loginInfo != null) {
            if (TextUtils.isEmpty(url)) {
                if (TextUtils.isEmpty(loginInfo.cardUrl)) {
                    url = "https://m.sharecard.example/"; //兜底的默认分享名片地址
                } else {
                    url = loginInfo.cardUrl;
                }
            }
            // A url beginning with "http" is treated as a ready image and loaded; any other text
            // is encoded into a QR bitmap.
            if (url.startsWith("http") || url.startsWith("https")) {
                CommonImageLoader.getInstance().load(url).into(poster3IvMiniProgramQrcode);
            } else {
                // Converts 70dp to pixels for the current screen density and passes that as the QR
                // size.
                Bitmap bitmap = ZXingUtil.createQRCode(url, SizeUtils.dp2px(getContext(), 70.0F));
                poster3IvMiniProgramQrcode.setImageBitmap(bitmap);
            }
        }

    }

    /**
     * An empty url keeps the current image. Otherwise the image loads with the default icon shown
     * while loading and on error. In both cases the activity's changeivThumb then receives the
     * scroll view.
     */
    public void changePic(String url) {
        if (!StringUtils.isEmpty(url)) {
            CommonImageLoader.getInstance().load(url)
                    .error(R.mipmap.icon_default_image)
                    .placeholder(R.mipmap.icon_default_image)
                    .into(poster3Iv);
        }
        shareActivity.changeivThumb(scrollView);
    }

    /**
     * Returns the scroll view that changePic passes to the activity.
     */
    public ScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Replaces the scroll view, so a later changePic passes the replacement instead of the bound
     * one.
     */
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
