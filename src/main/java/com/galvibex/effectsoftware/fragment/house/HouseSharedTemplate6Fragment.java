/*
 * Fills a poster-style share template for one house listing. initView writes name, price, room
 * range, area range and address from mHouseListItem into the bound text views, then gathers the
 * five draggable picture views and the QR code view. changeHeadImage loads listing images into the
 * five pictures with Glide, recording each view's URL and load outcome as view tags. The parent
 * reads those tags through getCurrentImageUrl, isIvComplete and isAllComplete, so initView must
 * run first: before it the picture list is null and image loading does nothing.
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
import com.dragLayout.DraggableImageView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HouseSharedTemplate6Fragment extends HouseShareCommonFragment {

    @BindView(R.id.house_share_template_6_rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.house_share_template_6_tv_house_name)
    TextView mTvTemplate6HouseName;
    @BindView(R.id.house_share_template_6_tv_price)
    TextView mTvTemplate6HousePrice;
    @BindView(R.id.house_share_template_6_tv_house_address)
    TextView mTvTemplate6HouseAddr;
    @BindView(R.id.house_share_template_6_tv_apartment)
    TextView mTvTemplate6HouseApartment;
    @BindView(R.id.house_share_template_6_tv_size)
    TextView mTvTemplate6HouseSize;
    @BindView(R.id.house_share_template_6_iv_qr_code)
    CircleImageView mIvTemplate6QrCode;

    @BindView(R.id.house_share_template_6_iv_1)
    DraggableImageView mIvTemplate6Pic1;
    @BindView(R.id.house_share_template_6_iv_2)
    DraggableImageView mIvTemplate6Pic2;
    @BindView(R.id.house_share_template_6_iv_3)
    DraggableImageView mIvTemplate6Pic3;
    @BindView(R.id.house_share_template_6_iv_4)
    DraggableImageView mIvTemplate6Pic4;
    @BindView(R.id.house_share_template_6_iv_5)
    DraggableImageView mIvTemplate6Pic5;

    @BindView(R.id.layout_frag_house_share_template_6_poster_loading_view)
    TemplateLoadingView mTemplateLoadingView;

    /**
     * Fixed order of the five picture views, built in initView; toggleHeadImage and
     * getCurrentImageUrl both walk it by index, so position i always pairs with the i-th URL.
     */
    private List<DraggableImageView> mDraggableImageViewList;

    @Override
    public ImageView getQrCodeImageView() {
        return mIvTemplate6QrCode;
    }

    @Override
    public View createImageView() {
        // The container holding the whole template is what this template returns as its image
        // view.
        return mRlContainer;
    }

    @Override
    public void initView() {
        mTvTemplate6HouseName.setText(mHouseListItem.getBoroughName());

        // An empty price and a literal "0" are treated alike and show the fallback text instead of
        // a price.
        if (StringUtils.isEmpty(mHouseListItem.boroughAvgprice) || "0".equals(mHouseListItem.boroughAvgprice)) {
            mTvTemplate6HousePrice.setText("待定");
        } else {
            mTvTemplate6HousePrice.setText(mHouseListItem.boroughAvgprice + " 元/m\u00B2");
        }

        // Room range: the minimum comes first, and "-maximum" is added only when both are set and
        // differ, each part formatted by ShareUtils.getRoom plus 室; if only the maximum is set
        // nothing is added, so the fallback text appears.
        StringBuffer sb = new StringBuffer();
        if (!StringUtils.isEmpty(mHouseListItem.minRoonSize)) {
            sb.append(ShareUtils.getRoom(mHouseListItem.minRoonSize) + "室");
        }
        if (!StringUtils.isEmpty(mHouseListItem.minRoonSize) && !StringUtils.isEmpty(mHouseListItem.maxRoomSize) &&
                !mHouseListItem.minRoonSize.equals(mHouseListItem.maxRoomSize)) {
            sb.append("-")
                    .append(ShareUtils.getRoom(mHouseListItem.maxRoomSize) + "室");
        }

        // Retail listings show the raw rooms string and ignore the range built above.
        if ("TYPE_FROM_RETAIL".equals(mHouseListItem.isFromRetail)) {
            if (!TextUtils.isEmpty(mHouseListItem.rooms)) {
                mTvTemplate6HouseApartment.setText("户型：" + mHouseListItem.rooms);
            } else {
                mTvTemplate6HouseApartment.setText("户型：待定");
            }
        } else {
            if (!StringUtils.isEmpty(sb.toString())) {
                mTvTemplate6HouseApartment.setText("户型:" + sb.toString());
            } else {
                mTvTemplate6HouseApartment.setText("户型:待定");
            }
        }


        // Area range, where an empty value or "0" counts as absent. Traces: interval "80" and max
        // "120" give "80-120m²"; interval "90" with max "90" or with no max give "90m²"; empty
        // interval with max "120" gives "120m²"; interval "0" with max "120" matches no branch and
        // leaves the builder empty.
        StringBuffer areaBuilder = new StringBuffer();
        if (!StringUtils.isEmpty(mHouseListItem.areaInterval) && !"0".equals(mHouseListItem.areaInterval)) {
            areaBuilder.append(mHouseListItem.areaInterval);
        }
        if (!StringUtils.isEmpty(mHouseListItem.areaInterval) && !"0".equals(mHouseListItem.areaInterval)
                && !StringUtils.isEmpty(mHouseListItem.areaMax) && !"0".equals(mHouseListItem.areaMax) &&
                !mHouseListItem.areaInterval.equals(mHouseListItem.areaMax)) {
            areaBuilder.append("-")
                    .append(mHouseListItem.areaMax)
                    .append("m\u00B2");
        } else if (StringUtils.isEmpty(mHouseListItem.areaInterval) && !StringUtils.isEmpty(mHouseListItem.areaMax) && !"0".equals(mHouseListItem.areaMax)) {
            areaBuilder.append(mHouseListItem.areaMax)
                    .append("m\u00B2");
        } else if (!StringUtils.isEmpty(mHouseListItem.areaInterval) && !"0".equals(mHouseListItem.areaInterval)) {
            areaBuilder.append("m\u00B2");
        }

        // Text is shown only when the builder holds a number, otherwise the fallback.
        if (!StringUtils.isEmpty(areaBuilder.toString()) && !areaBuilder.toString().equals("m\u00B2")) {
            mTvTemplate6HouseSize.setText("面积:" + areaBuilder.toString());
        } else {
            mTvTemplate6HouseSize.setText("面积:待定");
        }


        mTvTemplate6HouseAddr.setText(mHouseListItem.getAreaName() + mHouseListItem.getCityArea() + "(" + mHouseListItem.getBoroughType() + ")");

        // Scale types are set before the views are collected into the lists below.
        initImageView();
        mDraggableImageViewList = new ArrayList<>();
        mDraggableImageViewList.add(mIvTemplate6Pic1);
        mDraggableImageViewList.add(mIvTemplate6Pic2);
        mDraggableImageViewList.add(mIvTemplate6Pic3);
        mDraggableImageViewList.add(mIvTemplate6Pic4);
        mDraggableImageViewList.add(mIvTemplate6Pic5);
        // The parent's list gets the same five views, then the QR code is inserted at index 0 so
        // it comes first; isAllComplete reads only that first slot. When mImageViewList is null
        // only the local list is filled.
        if (mImageViewList != null) {
            mImageViewList.add(mIvTemplate6Pic1);
            mImageViewList.add(mIvTemplate6Pic2);
            mImageViewList.add(mIvTemplate6Pic3);
            mImageViewList.add(mIvTemplate6Pic4);
            mImageViewList.add(mIvTemplate6Pic5);
            mImageViewList.add(0, mIvTemplate6QrCode);
        }
    }

    private void initImageView() {
        mIvTemplate6Pic1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIvTemplate6Pic2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIvTemplate6Pic3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIvTemplate6Pic4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIvTemplate6Pic5.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void changeHeadImage(List<String> headImageUrlList, boolean isForceChange) {
        // A forced call always reloads; an unforced one loads only the first time, guarded by the
        // parent's isHasInit flag, which is set after that load.
        if (isForceChange) {
            toggleHeadImage(headImageUrlList);
        } else {
            if (!isHasInit) {
                toggleHeadImage(headImageUrlList);
                isHasInit = true;
            }
        }
    }

    private void toggleHeadImage(List<String> headImageUrlList) {
        // Does nothing when the URL list is empty or initView has not yet built the view list.
        if (headImageUrlList != null && headImageUrlList.size() > 0) {
            if (mDraggableImageViewList != null && mDraggableImageViewList.size() > 0) {
                int count = mDraggableImageViewList.size();
                for (int i = 0; i < count; i++) {
                    // With fewer URLs than views the extra views fall back to the first URL: two
                    // URLs give the five views u0, u1, u0, u0, u0. With more URLs than views the
                    // extras are ignored.
                    String url = headImageUrlList.get(i >= headImageUrlList.size() ? 0 : i);
                    final DraggableImageView draggableImageView = mDraggableImageViewList.get(i);
                    if (draggableImageView != null) {
                        if (!StringUtils.isEmpty(url)) {
                            // Resetting the load status to null before starting makes isIvComplete
                            // report this view as unfinished until a Glide callback sets it.
                            draggableImageView.setTag(null);
                            draggableImageView.setTag(R.id.tag_image_view_load_image_status, null);
                            Glide.with(getContext())
                                    .load(url)
                                    .placeholder(R.mipmap.icon_default_image)
                                    .error(R.mipmap.icon_default_image)
                                    .listener(new RequestListener<Drawable>() {
                                        // Both callbacks return false so Glide still applies the
                                        // loaded drawable or the error image to the view; they
                                        // only record the outcome in the status tag.
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            draggableImageView.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            draggableImageView.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_COMPLETE");
                                            return false;
                                        }
                                    })
                                    .into(draggableImageView);
                            // The URL is recorded as soon as the request starts, whatever its
                            // outcome, so getCurrentImageUrl reports the requested URL.
                            draggableImageView.setTag(R.id.tag_drag_image_view_status_type, url);
                        } else {
                            draggableImageView.setImageResource(R.mipmap.icon_default_image);
                            draggableImageView.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
                            // The view gets a fixed marker instead of a URL, and
                            // getCurrentImageUrl returns that marker like any other string. The
                            // default image counts as finished, like a failed load.
                            draggableImageView.setTag(R.id.tag_drag_image_view_status_type, "STRING_URL_UN_KNOW_HOST");
                        }
                    }
                }
            }
        }
    }

    @Override
    public ArrayList<String> getCurrentImageUrl() {
        // URLs come back in view order; views that never got a string tag are skipped, so the list
        // can hold fewer entries than getImageViewCount.
        ArrayList<String> imageUrlList = new ArrayList<>();
        if (mDraggableImageViewList != null && mDraggableImageViewList.size() > 0) {
            int count = mDraggableImageViewList.size();
            for (int i = 0; i < count; i++) {
                DraggableImageView draggableImageView = mDraggableImageViewList.get(i);
                if (draggableImageView != null) {
                    Object tag = draggableImageView.getTag(R.id.tag_drag_image_view_status_type);
                    if (tag instanceof String) {
                        String url = (String) tag;
                        imageUrlList.add(url);
                    }
                }
            }
        }
        return imageUrlList;
    }

    @Override
    public int getImageViewCount() {
        // Zero before initView, five afterwards.
        return mDraggableImageViewList == null ? 0 : mDraggableImageViewList.size();
    }

    @Override
    public List<ImageView> getCurrentImageViewList() {
        return mImageViewList;
    }

    @Override
    public boolean isIvComplete() {
        // Starts true, so a null or empty list counts as complete.
        boolean isComplete = true;
        if (getCurrentImageViewList() != null && getCurrentImageViewList().size() > 0) {
            int count = getCurrentImageViewList().size();
            // every image view must have finished, with success or error
            for (int i = 0; i < count; i++) {
                ImageView imageView = getCurrentImageViewList().get(i);
                Object tag = imageView.getTag(R.id.tag_image_view_load_image_status);
                // One view with a null or any other status, such as one still loading after
                // toggleHeadImage reset it, makes the result false for the rest of the loop.
                isComplete = isComplete && tag instanceof String && ("IV_LOAD_COMPLETE".equals(tag) || "IV_LOAD_ERROR".equals(tag));
            }
        }

        return isComplete;
    }

    @Override
    public boolean isAllComplete() {
        // Only index 0 is checked, which initView fills with the QR code view, and only success
        // counts; an error status there yields false. The list must be non-null and non-empty when
        // this runs.
        boolean result = false;
        Object tag = getCurrentImageViewList().get(0).getTag(R.id.tag_image_view_load_image_status);
        if (tag instanceof String) {
            result = "IV_LOAD_COMPLETE".equals(tag);
        }
        return result;
    }

    @Override
    protected int getChildViewLayoutRes() {
        // The layout whose ids the bindings for this fragment look up.
        return R.layout.layout_frag_house_shared_template_6_view;
    }

    @Override
    public View createLoadingView() {
        // The bound loading view is what this template hands to the parent as its loading view.
        return mTemplateLoadingView;
    }

}
