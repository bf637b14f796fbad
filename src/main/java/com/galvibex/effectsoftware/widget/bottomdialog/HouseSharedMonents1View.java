/*
 * Fills a poster layout with one housing listing so it can be shared. initdata writes the name,
 * tags, average price, room range, area range and district into text views. changeQrcode puts a
 * scannable code image on the poster, and changePic loads the cover picture and then hands the
 * scroll view to the owning HouseShareBackupActivity. The views come from the layout inflated in
 * each constructor and are wired by ButterKnife through the generated binding class. initdata must
 * run before changePic, because changePic calls the activity reference that initdata stores.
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
import com.galvibex.effectsoftware.utils.ShareUtils;

public class HouseSharedMonents1View extends LinearLayout {

    private HouseListItem houseListItem;
    /**
     * Set by initdata and called back by changePic; it stays null until initdata runs.
     */
    private HouseShareBackupActivity shareActivity;
    @BindView(R.id.poster1_iv)
    ImageView poster1Iv;
    @BindView(R.id.poster1_tv_title)
    TextView poster1TvTitle;
    @BindView(R.id.poster1_tv_sale)
    TextView poster1TvSale;
    @BindView(R.id.poster1_tv_type)
    TextView poster1TvType;
    @BindView(R.id.poster1_tv_company)
    TextView poster1TvCompany;
    @BindView(R.id.poster1_tv_renovation)
    TextView poster1TvRenovation;
    @BindView(R.id.poster1_tv_price)
    TextView poster1TvPrice;
    @BindView(R.id.poster1_tv_apartment)
    TextView poster1TvApartment;
    @BindView(R.id.poster1_tv_area)
    TextView poster1TvArea;
    @BindView(R.id.poster1_tv_areaname)
    TextView poster1Tvareaname;
    @BindView(R.id.layout_share_content)
    LinearLayout layoutShareContent;
    @BindView(R.id.poster1_iv_mini_program_qrcode)
    ImageView poster1IvMiniProgramQrcode;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Every constructor inflates the same layout into this view before binding, because
     * ButterKnife.bind looks the ids up among the inflated children and fails on any id that is
     * missing.
     */
    public HouseSharedMonents1View(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.activity_house_share_moments_poster1, this);
        ButterKnife.bind(this);
    }


    public HouseSharedMonents1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.activity_house_share_moments_poster1, this);
        ButterKnife.bind(this);
    }

    public HouseSharedMonents1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.activity_house_share_moments_poster1, this);
        ButterKnife.bind(this);
    }

    public HouseSharedMonents1View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.activity_house_share_moments_poster1, this);
        ButterKnife.bind(this);
    }

    /**
     * Views hidden here are never made visible again, so reusing one instance for a second listing
     * keeps the earlier GONE states.
     */
    public void initdata(HouseShareBackupActivity shareActivity, HouseListItem houseListItem) {
        this.houseListItem = houseListItem;
        this.shareActivity = shareActivity;
        poster1TvTitle.setText(houseListItem.getBoroughName());

        /**住宅**/
        poster1TvSale.setText(houseListItem.getBoroughProperties());
        // The text is set first, and an empty property label then hides its chip rather than
        // leaving a blank one.
        if (StringUtils.isEmpty(houseListItem.getBoroughProperties())) {
            poster1TvSale.setVisibility(View.GONE);
        }

        /**普通住宅**/
        poster1TvType.setText(houseListItem.getBoroughType());
        if (StringUtils.isEmpty(houseListItem.getBoroughType())) {
            poster1TvType.setVisibility(View.GONE);
        }


        // A null feature list leaves both chips as the layout defines them. Two or more entries
        // fill both chips from the first two, one entry fills the first chip and hides the second,
        // and an empty list hides both.
        if (houseListItem.getBoroughFeature() != null) {
            if (houseListItem.getBoroughFeature().size() > 1) {
                poster1TvCompany.setText(houseListItem.getBoroughFeature().get(0));


                poster1TvRenovation.setText(houseListItem.getBoroughFeature().get(1));

            } else if (houseListItem.getBoroughFeature().size() > 0) {
                poster1TvCompany.setText(houseListItem.getBoroughFeature().get(0));

                poster1TvRenovation.setVisibility(View.GONE);
            } else if (houseListItem.getBoroughFeature().size() == 0) {
                poster1TvRenovation.setVisibility(View.GONE);
                poster1TvCompany.setVisibility(View.GONE);
            }
        }
        // An empty price or the literal "0" shows the pending label: "8500" becomes 均价：8500元/m²
        // while "0" becomes 均价：待定.
        if (!StringUtils.isEmpty(houseListItem.boroughAvgprice) && !"0".equals(houseListItem.boroughAvgprice)) {
            poster1TvPrice.setText("均价：" + houseListItem.boroughAvgprice + "元/m\u00B2");
        } else {
            poster1TvPrice.setText("均价：待定");

        }
        // Each bound of the room range goes through ShareUtils.getRoom. Sizes 2 and 4 give
        // getRoom("2")房-getRoom("4")房, and equal sizes give one value. A missing minimum drops the
        // maximum too, so the label ends as 户型：待定.
        StringBuffer apartmentBuffer = new StringBuffer();
        if (!StringUtils.isEmpty(houseListItem.minRoonSize)) {
            apartmentBuffer.append(ShareUtils.getRoom(houseListItem.minRoonSize) + "房");
        }
        if (!StringUtils.isEmpty(houseListItem.minRoonSize) &&
                !StringUtils.isEmpty(houseListItem.maxRoomSize) &&
                !houseListItem.minRoonSize.equals(houseListItem.maxRoomSize)) {
            apartmentBuffer.append("-");
            apartmentBuffer.append(ShareUtils.getRoom(houseListItem.maxRoomSize) + "房");
        }

        if (!StringUtils.isEmpty(apartmentBuffer.toString())) {
            poster1TvApartment.setText("户型：" + apartmentBuffer.toString());
        } else {
            poster1TvApartment.setText("户型：待定");
        }

        // For the area range, 80 and 120 give 80-120m², and 80 and 80 give 80m² through the last
        // branch. An empty lower bound with 120 gives 120m². A lower bound of "0" fails every
        // branch, so the label falls back to pending.
        StringBuffer areaBuffer = new StringBuffer();
        if (!StringUtils.isEmpty(houseListItem.areaInterval) && !"0".equals(houseListItem.areaInterval)) {
            areaBuffer.append(houseListItem.areaInterval);
        }
        if (!StringUtils.isEmpty(houseListItem.areaInterval) && !"0".equals(houseListItem.areaInterval) &&
                !StringUtils.isEmpty(houseListItem.areaMax) && !"0".equals(houseListItem.areaMax) &&
                !houseListItem.areaInterval.equals(houseListItem.areaMax)) {
            areaBuffer.append("-");
            areaBuffer.append(houseListItem.areaMax + "m\u00B2");
        } else if (StringUtils.isEmpty(houseListItem.areaInterval) &&
                !StringUtils.isEmpty(houseListItem.areaMax) && !"0".equals(houseListItem.areaMax)) {
            areaBuffer.append(houseListItem.areaMax + "m\u00B2");
        } else if (!StringUtils.isEmpty(houseListItem.areaInterval) && !"0".equals(houseListItem.areaInterval)) {
            areaBuffer.append("m\u00B2");
        }
        if (!StringUtils.isEmpty(areaBuffer.toString()) && !areaBuffer.toString().equals("m\u00B2")) {
            poster1TvArea.setText("面积：" + areaBuffer.toString());
        } else {
            poster1TvArea.setText("面积：待定");
        }

        // The district is wrapped in brackets, or the text is cleared so a reused view shows no
        // stale name.
        if (!StringUtils.isEmpty(houseListItem.cityArea)) {
            poster1Tvareaname.setText("[" + houseListItem.cityArea + "]");
        } else {
            poster1Tvareaname.setText("");
        }

    }


    /**
     * Without cached login info, the code image is left untouched. An empty url falls back to the
     * user's card address, and failing that to a fixed site address. A string starting with http
     * is fetched as an image. Anything else is encoded into a QR bitmap 70 dp square, converted to
     * pixels by SizeUtils.
     */
    public void changeQrcode(String url, boolean useDefault) {
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        if (loginInfo != null) {
            if (TextUtils.isEmpty(url)) {
                if (TextUtils.isEmpty(loginInfo.cardUrl)) {
                    url = "https://m.poster-site.example/";
                } else {
                    url = loginInfo.cardUrl;
                }
            }
            if (url.startsWith("http") || url.startsWith("https")) {
                CommonImageLoader.getInstance().load(url).into(poster1IvMiniProgramQrcode);
            } else {
                int dimension = SizeUtils.dp2px(getContext(), 70);
                Bitmap bitmap = ZXingUtil.createQRCode(url, dimension);
                poster1IvMiniProgramQrcode.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 修改图片
     *
     * @param url
     */
    public void changePic(String url) {

        // An empty url keeps the current picture, but the activity is still told to refresh its
        // thumbnail below.
        if (!StringUtils.isEmpty(url)) {
            CommonImageLoader.getInstance()
                    .load(url)
                    .error(R.mipmap.icon_default_image)
                    .placeholder(R.mipmap.icon_default_image)
                    .into(poster1Iv);
        }
        // Passes whichever scroll view is current, including one installed through setScrollView.
        shareActivity.changeivThumb(scrollView);

    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Replacing the field only changes which view changePic reports to the activity; the poster
     * content is not moved into it.
     */
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
