/*
 * Fills a fixed house-share poster layout from mHouseListItem, a field supplied by the parent
 * fragment, and loads up to three photo URLs into draggable image views. initView must run first:
 * it writes the text views, builds the photo list that changeHeadImage, toggleImageView,
 * getCurrentImageUrl and getImageViewCount read, and adds the QR code and photos to the inherited
 * mImageViewList. Each photo view carries two tags. One is the requested URL, which
 * getCurrentImageUrl collects. The other is a load status set by Glide callbacks, which
 * isIvComplete and isAllComplete poll to tell when loading has settled.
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

/**
 * ClassName:HouseSharedTemplate4Fragment
 * Description:房源模板4
 *
 */

public class HouseSharedTemplate4Fragment extends HouseShareCommonFragment {

    /**
     * Root view of the poster; createImageView hands it to the parent class.
     */
    @BindView(R.id.house_share_template_4_rl_container)
    RelativeLayout mRlTemlpate4Container;

    @BindView(R.id.house_share_template_4_tv_address)
    TextView mTvTemplate4HouseAddr;

    @BindView(R.id.house_share_template_4_tv_name)
    TextView mTvTemplate4HouseName;

    @BindView(R.id.house_share_template_4_tv_price)
    TextView mTvTemplate4HousePrice;

    @BindView(R.id.house_share_template_4_tv_apartment)
    TextView mTvTemplate4HouseApartment;

    @BindView(R.id.house_share_template_4_tv_house)
    TextView mTvTemplate4HouseSale;

    @BindView(R.id.house_share_template_4_tv_type)
    TextView mTvTemplate4HouseType;

    @BindView(R.id.house_share_template_4_tv_size)
    TextView getmTvTemplate4HouseSize;

    @BindView(R.id.house_share_template_4_iv_qr_code)
    CircleImageView mIvTemplate4QrCode;

    @BindView(R.id.house_share_template_4_iv_1)
    DraggableImageView mIvTemplate4Pic1;

    @BindView(R.id.house_share_template_4_iv_2)
    DraggableImageView mIvTemplate4Pic2;

    @BindView(R.id.house_share_template_4_iv_3)
    DraggableImageView mIvTemplate4Pic3;

    /**
     * Returned by createLoadingView for the parent class to show.
     */
    @BindView(R.id.layout_frag_house_share_template_4_poster_loading_view)
    TemplateLoadingView mTemplateLoadingView;

    /**
     * The three photo views in slot order. It stays null until initView runs, so toggleImageView
     * and getCurrentImageUrl return early and getImageViewCount reports zero before then.
     */
    private List<DraggableImageView> mDraggableImageViewList;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.layout_frag_house_shared_template_4_view;
    }



    @Override
    public View createLoadingView() {
        return mTemplateLoadingView;
    }

    @Override
    public ImageView getQrCodeImageView() {
        return mIvTemplate4QrCode;
    }

    @Override
    public View createImageView() {
        return mRlTemlpate4Container;
    }

    /**
     * Reads mHouseListItem, so that field must be set before this runs. The sale and type views
     * are hidden when their value is empty, while price, rooms and size fall back to the pending
     * text instead.
     */
    @Override
    public void initView() {
        mTvTemplate4HouseName.setText(mHouseListItem.getBoroughName());
        mTvTemplate4HouseSale.setText(mHouseListItem.getBoroughProperties());
        if(StringUtils.isEmpty(mHouseListItem.getBoroughProperties())){
            mTvTemplate4HouseSale.setVisibility(View.GONE);
        }

        mTvTemplate4HouseType.setText(mHouseListItem.getBoroughType());
        if(StringUtils.isEmpty(mHouseListItem.getBoroughType())) {
            mTvTemplate4HouseType.setVisibility(View.GONE);
        }

        //设置价格
        if(StringUtils.isEmpty(mHouseListItem.boroughAvgprice) || "0".equals(mHouseListItem.boroughAvgprice)) {
            // An empty price and the string "0" are both treated as having no price.
            mTvTemplate4HousePrice.setText("待定");
        } else {
            mTvTemplate4HousePrice.setText(mHouseListItem.boroughAvgprice);
        }
        //房型
        StringBuffer roomRange = new StringBuffer();

        // The lower bound is written only when minRoonSize is set; without it roomRange stays
        // empty even if maxRoomSize is set.
        if (!StringUtils.isEmpty(mHouseListItem.minRoonSize)) {
            roomRange.append(ShareUtils.getRoom(mHouseListItem.minRoonSize) + "室");
        }


        // The upper bound is added only when both bounds exist and differ. Min "2" and max "3"
        // give getRoom("2")+"室-"+getRoom("3")+"室", while min and max both "2" give a single value.
        if (!StringUtils.isEmpty(mHouseListItem.minRoonSize)
                && !StringUtils.isEmpty(mHouseListItem.maxRoomSize)
                && !mHouseListItem.minRoonSize.equals(mHouseListItem.maxRoomSize)) {
            roomRange.append("-");
            roomRange.append(ShareUtils.getRoom(mHouseListItem.maxRoomSize) + "室");
        }

        // Retail items use their own rooms text with a full-width colon, and roomRange is not used.
        // Other items use roomRange with a half-width colon.
        if ("TYPE_FROM_RETAIL".equals(mHouseListItem.isFromRetail)) {//零售数据
            if (!TextUtils.isEmpty(mHouseListItem.rooms)) {
                mTvTemplate4HouseApartment.setText("户型：" + mHouseListItem.rooms);
            } else {
                mTvTemplate4HouseApartment.setText("户型：待定");
            }

        } else {
            if (!StringUtils.isEmpty(roomRange.toString())) {
                mTvTemplate4HouseApartment.setText("户型:" + roomRange.toString());
            } else {
                mTvTemplate4HouseApartment.setText("户型:待定");
            }
        }

        // Size text uses areaInterval as the lower bound and areaMax as the upper, and "0" counts
        // as missing for each.
        StringBuffer sizeStr = new StringBuffer();

        if (!StringUtils.isEmpty(mHouseListItem.areaInterval) && !"0".equals(mHouseListItem.areaInterval)) {
            sizeStr.append(mHouseListItem.areaInterval);
        }

        // Traced cases: "80" with "120" gives "80-120m²". "80" with "80", "0" or no max reaches
        // the last branch and gives "80m²". No interval with "120" gives "120m²". An interval of
        // "0" matches none of the three branches, so areaMax is not shown and the text falls back
        // to pending.
        if (!StringUtils.isEmpty(mHouseListItem.areaInterval)
                && !"0".equals(mHouseListItem.areaInterval)
                && !StringUtils.isEmpty(mHouseListItem.areaMax)
                && !"0".equals(mHouseListItem.areaMax)
                && !mHouseListItem.areaInterval.equals(mHouseListItem.areaMax)) {
            sizeStr.append("-");
            sizeStr.append(mHouseListItem.areaMax + "m²");
        } else if (StringUtils.isEmpty(mHouseListItem.areaInterval)
                && !StringUtils.isEmpty(mHouseListItem.areaMax)
                && !"0".equals(mHouseListItem.areaMax)) {
            sizeStr.append(mHouseListItem.areaMax + "m²");
        } else if (!StringUtils.isEmpty(mHouseListItem.areaInterval)
                && !"0".equals(mHouseListItem.areaInterval)) {
            sizeStr.append("m²");
        }

        if (!StringUtils.isEmpty(sizeStr.toString()) && !sizeStr.toString().equals("m²")) {
            getmTvTemplate4HouseSize.setText("面积:" + sizeStr.toString());
        } else {
            getmTvTemplate4HouseSize.setText("面积:待定");
        }

        mTvTemplate4HouseAddr.setText("楼盘地址：" + mHouseListItem.getBoroughAddress());
        // The photo views get their scale type before any image is loaded into them.
        initImageView();
        // The order here decides which URL each slot receives in toggleImageView and the order in
        // which getCurrentImageUrl returns them.
        mDraggableImageViewList = new ArrayList<>();
        mDraggableImageViewList.add(mIvTemplate4Pic1);
        mDraggableImageViewList.add(mIvTemplate4Pic2);
        mDraggableImageViewList.add(mIvTemplate4Pic3);


        // The QR code is inserted at index 0 after the photos are added, giving the order QR,
        // photo 1, photo 2, photo 3; isAllComplete reads index 0 for this reason.
        if (mImageViewList != null) {
            mImageViewList.add(mIvTemplate4Pic1);
            mImageViewList.add(mIvTemplate4Pic2);
            mImageViewList.add(mIvTemplate4Pic3);
            mImageViewList.add(0, mIvTemplate4QrCode);
        }
    }

    private void initImageView() {
        mIvTemplate4Pic1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIvTemplate4Pic2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIvTemplate4Pic3.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * With isForceChange the photos are always reloaded. Without it they load only on the first call,
     * and later calls do nothing.
     */
    @Override
    public void changeHeadImage(List<String> targetImageUrlList, boolean isForceChange) {
        // A forced call reloads without reading or changing isHasInit.
        if (isForceChange) {
            toggleImageView(targetImageUrlList);
            return;
        }

        // isHasInit is set even when toggleImageView returns early, so a non-forced call made
        // before initView uses up the one-time load without showing anything.
        if (!isHasInit) {
            toggleImageView(targetImageUrlList);
            isHasInit = true;
            return;
        }
    }

    /**
     * Loads the URLs into the photo slots in order. When there are fewer URLs than slots, the
     * extra slots reuse the first URL, so two URLs across three slots give url0, url1, url0. A
     * null or empty list leaves every slot as it was.
     */
    public void toggleImageView(List<String> targetImageUrlList) {
        if (targetImageUrlList == null || targetImageUrlList.size() <= 0)
            return;

        //防止imageview未初始化进来
        if (mDraggableImageViewList == null || mDraggableImageViewList.size() <= 0)
            return;

        int ivSize = mDraggableImageViewList.size();
        for (int i = 0; i < ivSize; i++) {
            final int index = i >= targetImageUrlList.size() ? 0 : i;
            String url = targetImageUrlList.get(index);
            final DraggableImageView draggableImageView = mDraggableImageViewList.get(i);
            if (draggableImageView == null)
                continue;

            if (!StringUtils.isEmpty(url)) {
                // The load-status tag is cleared here, so it stays empty until the new request
                // reports back.
                draggableImageView.setTag(null);
                draggableImageView.setTag(R.id.tag_image_view_load_image_status, null);
                // Both listener callbacks return false, so Glide still shows the loaded image or
                // the error drawable; the callbacks only record the outcome in the status tag.
                Glide.with(getContext()).load(url)
                        .placeholder(R.mipmap.icon_default_image)
                        .error(R.mipmap.icon_default_image)
                        .listener(new RequestListener<Drawable>() {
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
                // The URL tag is set as soon as the request starts, not when it succeeds, so
                // getCurrentImageUrl reports the requested URL even when the load fails.
                draggableImageView.setTag(R.id.tag_drag_image_view_status_type, url);
            } else {
                // An empty URL is marked as a settled error at once, with a marker string stored
                // in place of a URL, so the completion checks do not wait on this slot.
                draggableImageView.setImageResource(R.mipmap.icon_default_image);
                draggableImageView.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
                draggableImageView.setTag(R.id.tag_drag_image_view_status_type, "STRING_URL_UN_KNOW_HOST");
            }

        }

    }

    /**
     * Collects the URL tag of each photo slot in slot order. Slots without a string tag are
     * skipped, and a slot that got an empty URL contributes its marker string.
     */
    @Override
    public ArrayList<String> getCurrentImageUrl() {
        ArrayList<String> strings = new ArrayList<>();
        if (mDraggableImageViewList == null || mDraggableImageViewList.size() <= 0)
            return strings;

        int mIvSize = mDraggableImageViewList.size();
        for (int i = 0; i < mIvSize; i++) {
            DraggableImageView imageView = mDraggableImageViewList.get(i);
            if (imageView == null)
                continue;
            Object tag = imageView.getTag(R.id.tag_drag_image_view_status_type);
            if (tag instanceof String) {
                String url = (String) tag;
                strings.add(url);
            }
        }
        return strings;
    }

    @Override
    public int getImageViewCount() {
        // Counts only the photo slots, not the QR code, and returns zero before initView.
        return mDraggableImageViewList == null ? 0 : mDraggableImageViewList.size();
    }

    @Override
    public List<ImageView> getCurrentImageViewList() {
        // This returns the inherited list rather than the photo list; after initView it also holds
        // the QR code at index 0.
        return mImageViewList;
    }

    /**
     * Returns true when the list is null or empty. Otherwise it scans in order and stops at the
     * first view whose status is neither complete nor error, returning false; each pass first sets
     * the result to false, so it ends true only when every view has settled.
     */
    @Override
    public boolean isIvComplete() {
        boolean isAllComplete = true;
        if (getCurrentImageViewList() == null || getCurrentImageViewList().size() <= 0) {
            return true;
        }

        int size = getCurrentImageViewList().size();
        for (int i = 0; i < size; i++) {
            isAllComplete = false;
            Object tag = getCurrentImageViewList().get(i).getTag(R.id.tag_image_view_load_image_status);
            if (tag instanceof String) {
                String status = (String) tag;
                if ("IV_LOAD_COMPLETE".equals(status) || "IV_LOAD_ERROR".equals(status)) {
                    isAllComplete = true;
                    continue;
                }
            }
            break;
        }

        return isAllComplete;
    }

    /**
     * Looks only at index 0, which initView fills with the QR code. It returns true only if that
     * view's status is complete; an error status or no status gives false.
     */
    @Override
    public boolean isAllComplete() {
        boolean isAllComplete = false;
        Object tag = getCurrentImageViewList().get(0).getTag(R.id.tag_image_view_load_image_status);
        if (tag instanceof String) {
            isAllComplete = "IV_LOAD_COMPLETE".equals(tag);
        }

        return isAllComplete;
    }
}
