/*
 * Fills a fixed poster layout from the HouseListItem: name, sale and type tags, up to two feature
 * tags, average price, room range, area range and district, writing 待定 where a value is missing or
 * "0". It registers the QR view and then the head image view in mImageViewList. isIvComplete,
 * isAllComplete and the changeHeadImage listener depend on that order: index 0 is the QR code and
 * index 1 is the head image. changeHeadImage loads the first url with Glide and stores it in a
 * tag, which getCurrentImageUrl reads back. The base class's loading calls toggle this layout's
 * TemplateLoadingView.
 */
package com.galvibex.effectsoftware.fragment.house;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvetix.utils.data.StringUtils;
import cn.melvetix.utils.log.QLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import java.util.ArrayList;
import java.util.List;

public class HouseSharedTemplate1Fragment extends HouseShareCommonFragment {

    /**
     * List index 0 and the target of the base class's changeQrCode.
     */
    @BindView(R.id.layout_frag_house_share_template_1_poster_iv_mini_program_qrcode)
    ImageView poster1IvMiniProgramQrcode;
    /**
     * List index 1; holds the house head image set by changeHeadImage.
     */
    @BindView(R.id.layout_frag_house_share_template_1_poster_iv)
    ImageView poster1Iv;
    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_sale)
    TextView poster1TvSale;

    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_title)
    TextView poster1TvTitle;
    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_type)
    TextView poster1TvType;
    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_company)
    TextView poster1TvCompany;
    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_renovation)//装修
    TextView poster1TvRenovation;
    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_price)
    TextView poster1TvPrice;
    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_apartment)
    TextView poster1TvApartment;
    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_area) //面积
            TextView poster1TvArea;
    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_areaname)
            TextView poster1Tvareaname;
    /**
     * The whole poster container, returned from createImageView.
     */
    @BindView(R.id.layout_frag_house_share_template_1_container)
    LinearLayout layoutShareContent;
    /**
     * Returned by createLoadingView, so the base class's show and hide calls act on it.
     */
    @BindView(R.id.layout_frag_house_share_template_1_poster_loading_view)
    TemplateLoadingView mTemplateLoadingView;


    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.layout_frag_house_shared_template_1_view;
    }


    @Override
    public void initView() {
        showTemplateLoading();

        poster1TvTitle.setText(mHouseListItem.getBoroughName());

        poster1TvSale.setText(mHouseListItem.getBoroughProperties());
        // The text is set first and the tag is hidden only when the value is empty.
        if (StringUtils.isEmpty(mHouseListItem.getBoroughProperties())) {
            poster1TvSale.setVisibility(View.GONE);
        }

        poster1TvType.setText(mHouseListItem.getBoroughType());
        if (StringUtils.isEmpty(mHouseListItem.getBoroughType())) {
            poster1TvType.setVisibility(View.GONE);
        }
        // Two or more features fill both tags, and one feature hides the renovation tag. An empty
        // list hides both views.
        if (mHouseListItem.getBoroughFeature() != null) {
            // A null feature list leaves both tags as the layout defines them.
            if (mHouseListItem.getBoroughFeature().size() > 1) {
                poster1TvCompany.setText(mHouseListItem.getBoroughFeature().get(0));
                poster1TvRenovation.setText(mHouseListItem.getBoroughFeature().get(1));
            } else if (mHouseListItem.getBoroughFeature().size() > 0) {
                poster1TvCompany.setText(mHouseListItem.getBoroughFeature().get(0));
                poster1TvRenovation.setVisibility(View.GONE);
            } else if (mHouseListItem.getBoroughFeature().size() == 0) {
                poster1TvRenovation.setVisibility(View.GONE);
                poster1TvCompany.setVisibility(View.GONE);
            }
        }

        // The price shows only when it is non-empty and not "0"; for example, "12000" gives
        // 均价：12000元/m², and "0" gives 均价：待定.
        if (!StringUtils.isEmpty(mHouseListItem.boroughAvgprice) && !"0".equals(mHouseListItem.boroughAvgprice)) {
            poster1TvPrice.setText("均价：" + mHouseListItem.boroughAvgprice + "元/m²");
        } else {
            poster1TvPrice.setText("均价：待定");
        }

        // Room range: getRoom(min)+"室" alone when max is empty or equal to min, and otherwise
        // getRoom(min)+"室-"+getRoom(max)+"室".
        StringBuffer currentHouseType = new StringBuffer();
        if (!StringUtils.isEmpty(mHouseListItem.minRoonSize)) {
            currentHouseType.append(ShareUtils.getRoom(mHouseListItem.minRoonSize) + "室");
        }
        if (!StringUtils.isEmpty(mHouseListItem.minRoonSize) && !StringUtils.isEmpty(mHouseListItem.maxRoomSize) && !mHouseListItem.minRoonSize.equals(mHouseListItem.maxRoomSize)) {
            currentHouseType.append("-");
            currentHouseType.append(ShareUtils.getRoom(mHouseListItem.maxRoomSize) + "室");
        }

        // Retail listings use their prepared rooms text instead of the min/max range.
        if ("TYPE_FROM_RETAIL".equals(mHouseListItem.isFromRetail)) {
            if (!TextUtils.isEmpty(mHouseListItem.rooms)) {
                poster1TvApartment.setText("户型：" + mHouseListItem.rooms);
            } else {
                poster1TvApartment.setText("户型：待定");
            }
        } else if (!StringUtils.isEmpty(currentHouseType.toString())) {
            poster1TvApartment.setText("户型：" + currentHouseType.toString());
        } else {
            poster1TvApartment.setText("户型：待定");
        }

        // Area range traces: "80" and "120" give 80-120m²; "80" and "80" give 80m²; "" and "120"
        // give 120m²; "0" and "120" give an empty text, which shows as 待定.
        StringBuffer currentAreaInterval = new StringBuffer();
        if (!StringUtils.isEmpty(mHouseListItem.areaInterval) && !"0".equals(mHouseListItem.areaInterval)) {
            currentAreaInterval.append(mHouseListItem.areaInterval);
        }
        if (!StringUtils.isEmpty(mHouseListItem.areaInterval) && !"0".equals(mHouseListItem.areaInterval) && !StringUtils.isEmpty(mHouseListItem.areaMax) && !"0".equals(mHouseListItem.areaMax) && !mHouseListItem.areaInterval.equals(mHouseListItem.areaMax)) {
            currentAreaInterval.append("-");
            currentAreaInterval.append(mHouseListItem.areaMax + "m²");
        } else if (StringUtils.isEmpty(mHouseListItem.areaInterval) && !StringUtils.isEmpty(mHouseListItem.areaMax) && !"0".equals(mHouseListItem.areaMax)) {
            currentAreaInterval.append(mHouseListItem.areaMax + "m²");
        } else if (!StringUtils.isEmpty(mHouseListItem.areaInterval) && !"0".equals(mHouseListItem.areaInterval)) {
            currentAreaInterval.append("m²");
        }
        if (StringUtils.isEmpty(currentAreaInterval.toString()) || currentAreaInterval.toString().equals("m²")) {
            poster1TvArea.setText("面积：待定");
        } else {
            poster1TvArea.setText("面积：" + currentAreaInterval.toString());
        }

        // District in square brackets, or blank when missing.
        if (!StringUtils.isEmpty(mHouseListItem.cityArea)) {
            poster1Tvareaname.setText("[" + mHouseListItem.cityArea + "]");
        } else {
            poster1Tvareaname.setText("");
        }


        // Insertion order sets the indexes the rest of the class uses: the QR code first, then the
        // head image.
        if (mImageViewList != null) {
            mImageViewList.add(poster1IvMiniProgramQrcode);
            mImageViewList.add(poster1Iv);
        }
    }

    @Override
    public ImageView getQrCodeImageView() {
        return poster1IvMiniProgramQrcode;
    }

    @Override
    public View createImageView() {
        return layoutShareContent;
    }

    @Override
    public void changeHeadImage(List<String> imgUrlList, boolean isForceChange) {
        // A null or empty list leaves the current head image in place.
        if (imgUrlList == null || imgUrlList.size() <= 0) {
            return;
        }
        String headImageUrl = imgUrlList.get(0);
        if (!StringUtils.isEmpty(headImageUrl)) {
            if (poster1Iv != null) {
                // With the status tag cleared, isIvComplete reports the head image as unfinished
                // until the listener below sets a status.
                poster1Iv.setTag(null);
                poster1Iv.setTag(R.id.tag_image_view_load_image_status, null);
            }
            // The default icon shows while loading and on error. The listener writes its status
            // through mImageViewList index 1, which is poster1Iv.
            Glide.with(getContext()).load(headImageUrl).placeholder(R.mipmap.icon_default_image).error(R.mipmap.icon_default_image).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    mImageViewList.get(1).setTag(R.id.tag_image_view_load_image_status, IV_LOAD_ERROR);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    mImageViewList.get(1).setTag(R.id.tag_image_view_load_image_status, IV_LOAD_COMPLETE);
                    return false;
                }
            }).into(poster1Iv);
            if (poster1Iv != null) {
                // The url is stored so that getCurrentImageUrl can return it.
                poster1Iv.setTag(R.id.tag_drag_image_view_status_type, headImageUrl);
            }
        } else {
            // An empty url shows the default icon, counts as a finished error for polling, and
            // stores the STRING_URL_UN_KNOW_HOST marker as the url.
            if (poster1Iv != null) {
                poster1Iv.setImageResource(R.mipmap.icon_default_image);
                poster1Iv.setTag(R.id.tag_image_view_load_image_status, IV_LOAD_ERROR);
                poster1Iv.setTag(R.id.tag_drag_image_view_status_type, STRING_URL_UN_KNOW_HOST);
            }
        }
    }

    /**
     * Returns at most one item: the stored head url or the marker string. The list is empty if
     * changeHeadImage never stored either.
     */
    @Override
    public ArrayList<String> getCurrentImageUrl() {
        ArrayList<String> currentImageUrl = new ArrayList<>();
        Object headImageUrlObj = poster1Iv.getTag(R.id.tag_drag_image_view_status_type);
        if (headImageUrlObj instanceof String) {
            currentImageUrl.add((String) headImageUrlObj);
        }
        return currentImageUrl;
    }

    @Override
    public List<ImageView> getCurrentImageViewList() {
        return mImageViewList;
    }

    /**
     * True only when every listed view is tagged complete or error. The first view with no status
     * or any other value makes the result false and ends the loop. An empty list counts as done.
     */
    @Override
    public boolean isIvComplete() {
        boolean isComplete = true;
        if (getCurrentImageViewList() == null || getCurrentImageViewList().size() <= 0) {
            return isComplete;
        }
        int size = getCurrentImageViewList().size();
        for (int i = 0; i < size && isComplete; i++) {
            Object imageViewStatusObj = getCurrentImageViewList().get(i).getTag(R.id.tag_image_view_load_image_status);
            if (imageViewStatusObj instanceof String) {
                String imageViewStatus = (String) imageViewStatusObj;
                QLog.e("the tag is " + imageViewStatus);
                if (IV_LOAD_COMPLETE.equals(imageViewStatus) || IV_LOAD_ERROR.equals(imageViewStatus)) {
                    isComplete = true;
                } else {
                    isComplete = false;
                }
            } else {
                isComplete = false;
            }
        }
        QLog.e(" is complete " + isComplete);
        return isComplete;
    }

    /**
     * True only when the QR code at index 0 loaded successfully; an error status or the head
     * image's state does not make it true.
     */
    @Override
    public boolean isAllComplete() {
        Object qrCodeStatusObj = getCurrentImageViewList().get(0).getTag(R.id.tag_image_view_load_image_status);
        if (qrCodeStatusObj instanceof String) {
            String qrCodeStatus = (String) qrCodeStatusObj;
            if (IV_LOAD_COMPLETE.equals(qrCodeStatus)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View createLoadingView() {
        return mTemplateLoadingView;
    }
}
