/*
 * Fills a share-poster layout with one house listing's details and tracks when the poster's images
 * have finished loading. initView reads the inherited mHouseListItem to set the text rows and hide
 * the empty tag and area rows. It then registers the QR code view and the head picture view, in
 * that order, in mImageViewList. changeHeadImage loads the first URL into the picture with Glide,
 * storing a load status under tag_image_view_load_image_status and the URL under
 * tag_drag_image_view_status_type. isIvComplete, isAllComplete and getCurrentImageUrl read those
 * tags back, so initView must run before them.
 */
package com.galvibex.effectsoftware.fragment.house;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvetix.utils.data.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享模板5
 */
public class HouseSharedTemplate5Fragment extends HouseShareCommonFragment {

    /**
     * Root of the poster layout; createImageView hands this container back rather than building a
     * new view.
     */
    @BindView(R.id.house_share_template_5_rl_container)
    RelativeLayout mRlContainer;

    @BindView(R.id.house_share_template_5_tv_house_name)
    TextView mTvTemplate5HouseName;

    @BindView(R.id.house_share_template_5_tv_house_price)
    TextView mTvTemplate5HousePrice;

    @BindView(R.id.house_share_template_5_tv_house_apartment)
    TextView mTvTemplate5HouseApartment;

    @BindView(R.id.house_share_template_5_tv_house_size)
    TextView mTvTemplate5HouseSize;

    @BindView(R.id.house_share_template_5_tv_house_address)
    TextView mTvTemplate5HouseAddr;

    @BindView(R.id.house_share_template_5_tv_area)
    TextView mTvTemlate5HouseArea;

    /**
     * Shows the joined property, type and feature tags; initView hides it when there is nothing to
     * join.
     */
    @BindView(R.id.house_share_template_5_tv_house_flag)
    TextView mTvTemlate5HouseType;

    /**
     * Registered first in mImageViewList, so isAllComplete finds it at index 0.
     */
    @BindView(R.id.house_share_template_5_iv_qr_code)
    CircleImageView mIvTemplate5QrCode;

    /**
     * Registered second; changeHeadImage keeps its load status and current URL in view tags.
     */
    @BindView(R.id.house_share_template_5_iv_pic)
    ImageView mIvTemplate5Pic;

    @BindView(R.id.layout_frag_house_share_template_5_poster_loading_view)
    TemplateLoadingView mTemplateLoadingView;


    @Override
    public ImageView getQrCodeImageView() {
        return mIvTemplate5QrCode;
    }

    @Override
    public View createImageView() {
        return mRlContainer;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.layout_frag_house_shared_template_5_view;
    }


    @Override
    public void initView() {

        mTvTemplate5HouseName.setText(mHouseListItem.getBoroughName());

        // Any exception in the tag block is only printed, so the rest of initView still fills the
        // other rows.
        try {
            // Each non-empty segment is followed by the five-character separator "  |  " (two
            // spaces, a pipe, two spaces).
            StringBuilder houseTypeBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(mHouseListItem.getBoroughProperties())) {
                houseTypeBuilder.append(mHouseListItem.getBoroughProperties()).append("  ").append("|").append("  ");
            }

            if (!TextUtils.isEmpty(mHouseListItem.getBoroughType())) {
                houseTypeBuilder.append(mHouseListItem.getBoroughType()).append("  ").append("|").append("  ");
            }

            List<String> boroughFeature = mHouseListItem.getBoroughFeature();
            String houseType = houseTypeBuilder.toString();
            if (boroughFeature != null && boroughFeature.size() > 0) {
                int size = boroughFeature.size();
                for (int index = 0; index < size; index++) {
                    // Only the first two features are used, so ["F1","F2","F3"] contributes F1 and
                    // F2.
                    if (index >= 2) {
                        break;
                    }
                    houseTypeBuilder.append(boroughFeature.get(index)).append("  ").append("|").append("  ");
                }
                // Cutting three characters removes the final pipe and its two trailing spaces:
                // properties "P" with features ["F1","F2","F3"] gives "P  |  F1  |  F2  ", which
                // keeps two trailing spaces.
                houseType = houseTypeBuilder.substring(0,houseTypeBuilder.length() - 3);
            }else if(!TextUtils.isEmpty(houseTypeBuilder.toString())) {
                houseType = houseTypeBuilder.substring(0,houseTypeBuilder.length() - 3);
            }

            mTvTemlate5HouseType.setText(houseType);

            // Checks the builder rather than houseType; when nothing was appended, houseType is ""
            // and the row is removed.
            if(TextUtils.isEmpty(houseTypeBuilder.toString())) {
                mTvTemlate5HouseType.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTvTemlate5HouseArea.setText(mHouseListItem.getCityArea());

        if(StringUtils.isEmpty(mHouseListItem.getCityArea())) {
            mTvTemlate5HouseArea.setVisibility(View.GONE);
        }

        // A price of "0" is treated like a missing one and shows the "待定" fallback.
        if (!StringUtils.isEmpty(mHouseListItem.boroughAvgprice) && !"0".equals(mHouseListItem.boroughAvgprice)) {
            mTvTemplate5HousePrice.setText(mHouseListItem.boroughAvgprice);
        } else {
            mTvTemplate5HousePrice.setText("待定");
        }
        StringBuffer roomRange = new StringBuffer();
        // The minimum room count starts the range; a maximum on its own is never shown.
        if (!StringUtils.isEmpty(mHouseListItem.minRoonSize))
            roomRange.append(ShareUtils.getRoom(mHouseListItem.minRoonSize) + "室");
        // The "-max" part is added only when both sizes are present and differ as strings, so min
        // "2" with max "2" shows a single value.
        if (!StringUtils.isEmpty(mHouseListItem.minRoonSize) && !StringUtils.isEmpty(mHouseListItem.maxRoomSize) && !mHouseListItem.minRoonSize.equals(mHouseListItem.maxRoomSize)) {
            roomRange.append("-");
            roomRange.append(ShareUtils.getRoom(mHouseListItem.maxRoomSize) + "室");
        }

        // Retail listings show the raw rooms string after a full-width colon; other listings use
        // the built range after an ASCII colon.
        if ("TYPE_FROM_RETAIL".equals(mHouseListItem.isFromRetail)) {
            if (!TextUtils.isEmpty(mHouseListItem.rooms)) {
                mTvTemplate5HouseApartment.setText("户型：" + mHouseListItem.rooms);
            } else {
                mTvTemplate5HouseApartment.setText("户型：待定");
            }
        } else {
            if (!StringUtils.isEmpty(roomRange.toString())) {
                mTvTemplate5HouseApartment.setText("户型:" + roomRange.toString());
            } else {
                mTvTemplate5HouseApartment.setText("户型:待定");
            }
        }

        StringBuffer areaRange = new StringBuffer();
        // Cases: min "80", max "120" gives "80-120m²"; min "80" with max "80", empty or "0" gives
        // "80m²"; min empty with max "120" gives "120m²"; min "0" matches no branch and falls
        // through to "待定".
        if (!StringUtils.isEmpty(mHouseListItem.areaInterval) && !"0".equals(mHouseListItem.areaInterval))
            areaRange.append(mHouseListItem.areaInterval);
        if (!StringUtils.isEmpty(mHouseListItem.areaInterval) && !"0".equals(mHouseListItem.areaInterval) &&
                !StringUtils.isEmpty(mHouseListItem.areaMax) && !"0".equals(mHouseListItem.areaMax) &&
                !mHouseListItem.areaInterval.equals(mHouseListItem.areaMax)) {
            areaRange.append("-");
            areaRange.append(mHouseListItem.areaMax + "m²");
        } else if (StringUtils.isEmpty(mHouseListItem.areaInterval) && !StringUtils.isEmpty(mHouseListItem.areaMax) && !"0".equals(mHouseListItem.areaMax)) {
            areaRange.append(mHouseListItem.areaMax + "m²");
        } else if (!StringUtils.isEmpty(mHouseListItem.areaInterval) && !"0".equals(mHouseListItem.areaInterval)) {
            areaRange.append("m²");
        }

        if (!StringUtils.isEmpty(areaRange.toString()) && !areaRange.toString().equals("m²")) {
            mTvTemplate5HouseSize.setText("面积:" + areaRange.toString());
        } else {
            mTvTemplate5HouseSize.setText("面积:待定");
        }

        mTvTemplate5HouseAddr.setText("地址：" + mHouseListItem.getBoroughAddress());

        // The order matters: the QR view must be at index 0 for isAllComplete, and both views
        // start without a status tag, so isIvComplete reports false until each is resolved.
        if (mImageViewList != null) {
            // 默认把QrCode 和 头图添加进去，用来判断资源是否下载完成
            mImageViewList.add(mIvTemplate5QrCode);
            mImageViewList.add(mIvTemplate5Pic);
        }
    }

    @Override
    public void changeHeadImage(List<String> imgUrlList, final boolean isForceChange) {
        // Only the first URL is used; a null or empty list leaves the picture and its tags
        // unchanged.
        if (imgUrlList != null && imgUrlList.size() > 0) {
            String url = imgUrlList.get(0);

            if (!StringUtils.isEmpty(url)) {

                // Clearing the status tag makes isIvComplete treat the picture as pending until
                // one of the listener callbacks sets it.
                if (mIvTemplate5Pic != null) {
                    mIvTemplate5Pic.setTag(null);
                    mIvTemplate5Pic.setTag(R.id.tag_image_view_load_image_status, null);
                }

                Glide.with(getContext())
                        .load(url)
                        .placeholder(R.mipmap.icon_default_image)
                        .error(R.mipmap.icon_default_image)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                mIvTemplate5Pic.setImageResource(R.mipmap.icon_default_image);
                                mIvTemplate5Pic.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
                                // Returning false lets Glide still apply the error drawable to the
                                // target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Marks the picture resolved so the completion checks stop waiting
                                // on it.
                                mIvTemplate5Pic.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_COMPLETE");

                                return false;
                            }
                        })
                        .into(mIvTemplate5Pic);

                // The URL tag is set as soon as the load starts, so getCurrentImageUrl reports it
                // even while loading.
                mIvTemplate5Pic.setTag(R.id.tag_drag_image_view_status_type, url);
            } else {
                // An empty URL skips Glide and marks the picture as failed right away, so the
                // completion checks do not wait on it.
                if (mIvTemplate5Pic != null) {
                    mIvTemplate5Pic.setImageResource(R.mipmap.icon_default_image);
                    mIvTemplate5Pic.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
                    // getCurrentImageUrl returns this marker string in place of a URL.
                    mIvTemplate5Pic.setTag(R.id.tag_drag_image_view_status_type, "STRING_URL_UN_KNOW_HOST");
                }
            }
        }
    }

    @Override
    public ArrayList<String> getCurrentImageUrl() {
        // Holds zero or one entry: the picture's URL tag if it is a String.
        ArrayList<String> resultList = new ArrayList<>();
        if (mIvTemplate5Pic != null) {
            Object tag = mIvTemplate5Pic.getTag(R.id.tag_drag_image_view_status_type);
            if (tag instanceof String) {
                resultList.add((String) tag);
            }
        }

        return resultList;
    }

    @Override
    public List<ImageView> getCurrentImageViewList() {
        return mImageViewList;
    }

    @Override
    public boolean isIvComplete() {
        // Stays true when the list is null or empty; any view whose status is missing or is
        // neither terminal value makes it false.
        boolean isComplete = true;
        if (getCurrentImageViewList() != null && getCurrentImageViewList().size() > 0) {
            int size = getCurrentImageViewList().size();

            for (int index = 0; index < size; index++) {
                ImageView imageView = getCurrentImageViewList().get(index);
                Object tag = imageView.getTag(R.id.tag_image_view_load_image_status);
                if(tag instanceof String) {
                    String status = (String) tag;
                    if(!"IV_LOAD_COMPLETE".equals(status) && !"IV_LOAD_ERROR".equals(status)) {
                        isComplete = false;
                    }
                }else {
                    // A view with no status tag yet counts as still loading.
                    isComplete = false;
                }
            }
        }

        return isComplete;
    }

    @Override
    public boolean isAllComplete() {
        // Checks only index 0, the QR view registered first by initView; unlike isIvComplete, an
        // "IV_LOAD_ERROR" status here gives false.
        ImageView qrCodeView = getCurrentImageViewList().get(0);
        Object tag = qrCodeView.getTag(R.id.tag_image_view_load_image_status);

        if (tag instanceof String) {
            if ("IV_LOAD_COMPLETE".equals(tag)) {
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
