/*
 * Fills a second-hand house share poster with text from mHouseListItem and photos for five
 * draggable slots, then reports whether the poster's images have finished loading. initView must
 * run first. It writes the title, price, layout and area text, builds mDraggableImageViewList and
 * appends the views to mImageViewList with the QR code view at index 0. changeHeadImage then
 * starts Glide loads through toggleHeadImage, and each slot records its state in two view tags:
 * the requested URL under tag_drag_image_view_status_type and a load status under
 * tag_image_view_load_image_status. getCurrentImageUrl, isIvComplete and isAllComplete read those
 * tags back.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dragLayout.DraggableImageView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.utils.SpManager;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SecondHouseSharedTemplate2Fragment extends SecondHouseShareCommonFragment {

    @BindView(R.id.layout_frag_house_share_template_1_poster_iv_mini_program_qrcode)
    CircleImageView poster1IvMiniProgramQrcode;

    @BindView(R.id.layout_frag_house_share_template_1_container)
    LinearLayout layoutShareContent;

    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_title)
    TextView poster1TvTitle;

    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_price)
    TextView poster1TvPrice;

    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_apartment)
    TextView poster1TvApartment;

    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_area)
    TextView poster1TvArea;

    @BindView(R.id.layout_frag_house_share_template_1_poster_loading_view)
    TemplateLoadingView mTemplateLoadingView;

    @BindView(R.id.poster1_iv)
    DraggableImageView poster1_iv;

    @BindView(R.id.poster2_iv)
    DraggableImageView poster2_iv;

    @BindView(R.id.poster3_iv)
    DraggableImageView poster3_iv;

    @BindView(R.id.poster4_iv)
    DraggableImageView poster4_iv;

    @BindView(R.id.poster5_iv)
    DraggableImageView poster5_iv;

    @BindView(R.id.tv_user_nickname)
    TextView tv_user_nickname;


    /**
     * Holds poster1_iv to poster5_iv in slot order, and slot i takes URL i in toggleHeadImage. It
     * is null until initView, so before then getImageViewCount returns 0 and toggleHeadImage does
     * nothing.
     */
    private List<DraggableImageView> mDraggableImageViewList;

    @Override
    public void initView() {
        showTemplateLoading();
        poster1TvTitle.setText(mHouseListItem.getEstateName());
        // A price of "0" counts as unknown, like an empty one. For example, "120" shows "120万",
        // while "" or "0" shows "待定".
        if (!TextUtils.isEmpty(mHouseListItem.totalPrice) && !"0".equals(mHouseListItem.totalPrice)) {
            poster1TvPrice.setText(mHouseListItem.totalPrice + "万");
        } else {
            poster1TvPrice.setText("待定");
        }

        StringBuffer sb = new StringBuffer();
        // Each of the three counts is appended only when it is present and not zero, with no
        // separator. For example, "3室", "0厅" and "2卫" give "3室2卫". If all three are skipped, the
        // text falls back to "待定".
        if (!StringUtils.isEmpty(mHouseListItem.bedroomNum) && !"0室".equals(mHouseListItem.bedroomNum)) {
            sb.append(mHouseListItem.bedroomNum);
        }
        if (!StringUtils.isEmpty(mHouseListItem.custNum) && !"0厅".equals(mHouseListItem.custNum)) {
            sb.append(mHouseListItem.custNum);
        }
        if (!StringUtils.isEmpty(mHouseListItem.wcNum) && !"0卫".equals(mHouseListItem.wcNum)) {
            sb.append(mHouseListItem.wcNum);
        }
        if (!StringUtils.isEmpty(sb.toString())) {
            poster1TvApartment.setText(sb.toString());
        } else {
            poster1TvApartment.setText("待定");
        }

        StringBuffer areaBuffer = new StringBuffer();
        if (!StringUtils.isEmpty(mHouseListItem.houseArea) && !"0".equals(mHouseListItem.houseArea)) {
            areaBuffer.append(mHouseListItem.houseArea);
        }

        // An area of "89" shows "89m²". An empty or "0" area leaves the buffer empty and shows
        // "待定", and so does an area that is exactly "m²".
        if (StringUtils.isEmpty(areaBuffer.toString()) || areaBuffer.toString().equals("m²")) {
            poster1TvArea.setText("待定");
        } else {
            poster1TvArea.setText(areaBuffer.toString() + "m²");
        }

        // The signature line joins the "fullName" preference and the cached user id with a middle
        // dot.
        tv_user_nickname.setText(SpManager.getInstance().get("fullName") + "·" + UserDataCacheManager.getInstance().getUserId());

        initImageView();

        mDraggableImageViewList = new ArrayList<>();
        mDraggableImageViewList.add(poster1_iv);
        mDraggableImageViewList.add(poster2_iv);
        mDraggableImageViewList.add(poster3_iv);
        mDraggableImageViewList.add(poster4_iv);
        mDraggableImageViewList.add(poster5_iv);
        // add(0, ...) runs after the five photos are appended, so the QR code view always sits
        // ahead of them. That is the index 0 that isAllComplete reads.
        if (mImageViewList != null) {
            mImageViewList.add(poster1_iv);
            mImageViewList.add(poster2_iv);
            mImageViewList.add(poster3_iv);
            mImageViewList.add(poster4_iv);
            mImageViewList.add(poster5_iv);
            mImageViewList.add(0, poster1IvMiniProgramQrcode);
        }
    }

    private void initImageView() {
        // CENTER_CROP fills each slot with the photo, keeps its aspect ratio and crops the
        // overflow.
        poster1_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster2_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster3_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster4_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster5_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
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
    public void changeHeadImage(List<String> roomImg, boolean isForceChange) {
        if (isForceChange) {
            toggleHeadImage(roomImg);
        } else {
            // Without isForceChange, images load only on the first call. With isForceChange, every call
            // reloads all five slots.
            if (isHasInit) return;
            toggleHeadImage(roomImg);
            isHasInit = true;
        }
    }

    private void toggleHeadImage(List<String> roomImg) {
        // Nothing happens when the URL list is null or empty, or when initView has not yet built
        // the slot list.
        if (roomImg != null && roomImg.size() > 0 && mDraggableImageViewList != null && mDraggableImageViewList.size() > 0) {
            int count = mDraggableImageViewList.size();
            for (int i = 0; i < count; i++) {
                // Slots beyond the end of the URL list reuse the first URL. For example, with two
                // URLs, slots 0 and 1 get URLs 0 and 1, and slots 2, 3 and 4 all get URL 0.
                String roomImgUrl = roomImg.get(i >= roomImg.size() ? 0 : i);
                final DraggableImageView draggableImageView = mDraggableImageViewList.get(i);
                if (draggableImageView == null) continue;
                if (!StringUtils.isEmpty(roomImgUrl)) {
                    // This clears the untyped tag and the keyed status tag. The URL tag is left as
                    // it was.
                    draggableImageView.setTag(null);
                    draggableImageView.setTag(R.id.tag_image_view_load_image_status, null);
                    // The status tag was just cleared, so isIvComplete stays false until one
                    // callback below sets it. Both callbacks return false, so Glide still puts the
                    // photo or the error image into the slot.
                    Glide.with(getContext())
                            .load(roomImgUrl)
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
                    // The URL tag is written when the load starts, not when it ends, so
                    // getCurrentImageUrl reports the requested URL while the image is still
                    // loading.
                    draggableImageView.setTag(R.id.tag_drag_image_view_status_type, roomImgUrl);
                } else {
                    draggableImageView.setImageResource(R.mipmap.icon_default_image);
                    // The default image counts as finished for isIvComplete, like a failed load.
                    draggableImageView.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
                    // This marker is a String, so getCurrentImageUrl returns it for this slot in
                    // place of a URL.
                    draggableImageView.setTag(R.id.tag_drag_image_view_status_type, "STRING_URL_UN_KNOW_HOST");
                }
            }
        }
    }

    @Override
    public ArrayList<String> getCurrentImageUrl() {
        final ArrayList<String> currentIvImageUrl = new ArrayList<>();
        if (mDraggableImageViewList != null && mDraggableImageViewList.size() > 0) {
            int count = mDraggableImageViewList.size();
            for (int i = 0; i < count; i++) {
                final DraggableImageView draggableImageView = mDraggableImageViewList.get(i);
                if (draggableImageView == null) continue;
                final Object tag = draggableImageView.getTag(R.id.tag_drag_image_view_status_type);
                // A slot whose URL tag was never set adds nothing, so before changeHeadImage the
                // result is empty and afterwards it holds one entry per slot.
                if (tag instanceof String) {
                    currentIvImageUrl.add((String) tag);
                }
            }
        }
        return currentIvImageUrl;
    }

    @Override
    public List<ImageView> getCurrentImageViewList() {
        return mImageViewList;
    }

    @Override
    public int getImageViewCount() {
        // Counts only the five photo slots, not the QR code view that mImageViewList also holds.
        return mDraggableImageViewList == null ? 0 : mDraggableImageViewList.size();
    }

    /**
     * 这里面需要判断 ImageView 在不同的状态下
     */
    @Override
    public boolean isIvComplete() {
        // Returns true when the list is null or empty. Otherwise every view, the QR code view
        // included, must carry IV_LOAD_COMPLETE or IV_LOAD_ERROR. The first view with no status,
        // or with any other value, ends the loop with false.
        boolean isComplete = true;
        List<ImageView> imageViewList = getCurrentImageViewList();
        if (imageViewList != null && getCurrentImageViewList().size() > 0) {
            int size = getCurrentImageViewList().size();
            for (int i = 0; i < size; i++) {
                ImageView imageView = getCurrentImageViewList().get(i);
                final Object tag = imageView.getTag(R.id.tag_image_view_load_image_status);
                if (tag instanceof String) {
                    String status = (String) tag;
                    if ("IV_LOAD_COMPLETE".equals(status) || "IV_LOAD_ERROR".equals(status)) {
                        isComplete = true;
                    } else {
                        isComplete = false;
                        break;
                    }
                } else {
                    isComplete = false;
                    break;
                }
            }
        }
        return isComplete;
    }

    /**
     * 判断第一个 ImageView（二维码）的标志位是否为 IV_LOAD_COMPLETE
     */
    @Override
    public boolean isAllComplete() {
        // Only the QR code view at index 0 decides, and only IV_LOAD_COMPLETE counts: unlike in
        // isIvComplete, IV_LOAD_ERROR gives false. The list must hold at least one view, so this
        // belongs after initView has filled it.
        final Object tag = getCurrentImageViewList().get(0).getTag(R.id.tag_image_view_load_image_status);
        if (tag instanceof String) {
            String status = (String) tag;
            if ("IV_LOAD_COMPLETE".equals(status)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View createLoadingView() {
        return mTemplateLoadingView;
    }

    @Override
    protected int getChildViewLayoutRes() {
        // Layout resource this template hands to the base class.
        return R.layout.layout_frag_second_house_shared_template_2_view;
    }
}
