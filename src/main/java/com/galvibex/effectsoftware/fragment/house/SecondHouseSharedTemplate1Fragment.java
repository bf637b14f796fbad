/*
 * First poster template for sharing a second-hand house. It fills in the title, price, room
 * layout, area and the sharer's name from the house item, and loads up to six draggable photos
 * next to the inherited QR code view. The photo views and the QR view carry a load-status tag set
 * by Glide listeners, and isIvComplete reads that tag for the base class's poll. The six photo
 * views also carry their source URL in a second tag, which getCurrentImageUrl reads back. initView
 * must run before the photo methods, since it builds both view lists.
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

public class SecondHouseSharedTemplate1Fragment extends SecondHouseShareCommonFragment {
    /**
     * Receives the QR code from changeQrCode and sits at index 0 of mImageViewList.
     */
    @BindView(R.id.layout_frag_house_share_template_1_poster_iv_mini_program_qrcode)
    CircleImageView poster1IvMiniProgramQrcode;
    @BindView(R.id.poster5_iv)
    DraggableImageView poster5_iv;
    @BindView(R.id.poster6_iv)
    DraggableImageView poster6_iv;
    @BindView(R.id.poster4_iv)
    DraggableImageView poster4_iv;
    @BindView(R.id.poster3_iv)
    DraggableImageView poster3_iv;
    @BindView(R.id.poster2_iv)
    DraggableImageView poster2_iv;
    @BindView(R.id.poster1_iv)
    DraggableImageView poster1_iv;
    /**
     * Root of the poster content, returned by createImageView.
     */
    @BindView(R.id.layout_frag_house_share_template_1_container)
    LinearLayout layoutShareContent;
    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_title)
    TextView poster1TvTitle;
    @BindView(R.id.tv_user_nickname)
    TextView tv_user_nickname;
    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_price)
    TextView poster1TvPrice;
    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_apartment)
    TextView poster1TvApartment;
    @BindView(R.id.layout_frag_house_share_template_1_poster_tv_area)
    TextView poster1TvArea;
    @BindView(R.id.layout_frag_house_share_template_1_poster_loading_view)
    TemplateLoadingView mTemplateLoadingView;

    /**
     * The six photo views in slot order, poster1 to poster6; null until initView, so before then
     * the photo methods return early or report zero.
     */
    private List<DraggableImageView> mDraggableImageViewList;

    @Override
    public void initView() {
        showTemplateLoading();
        poster1TvTitle.setText(mHouseListItem.getEstateName());
        // A missing or zero total price shows the pending label; otherwise the unit suffix is
        // appended, so "120" is shown as "120万".
        if (TextUtils.isEmpty(mHouseListItem.totalPrice) || "0".equals(mHouseListItem.totalPrice)) {
            poster1TvPrice.setText("待定");
        } else {
            poster1TvPrice.setText(mHouseListItem.totalPrice + "万");
        }
        // Joins the three room counts, each of which already carries its unit, and skips any that
        // are empty or zero. For example, "3室", "0厅" and "2卫" give "3室2卫"; if all three are
        // skipped, the pending label is shown.
        StringBuffer roomText = new StringBuffer();
        if (StringUtils.isEmpty(mHouseListItem.bedroomNum) == false && !"0室".equals(mHouseListItem.bedroomNum)) {
            roomText.append(mHouseListItem.bedroomNum);
        }
        if (StringUtils.isEmpty(mHouseListItem.custNum) == false && !"0厅".equals(mHouseListItem.custNum)) {
            roomText.append(mHouseListItem.custNum);
        }

        if (StringUtils.isEmpty(mHouseListItem.wcNum) == false && !"0卫".equals(mHouseListItem.wcNum)) {
            roomText.append(mHouseListItem.wcNum);
        }

        if (StringUtils.isEmpty(roomText.toString()) == false) {
            poster1TvApartment.setText(roomText.toString());
        } else {
            poster1TvApartment.setText("待定");
        }
        // The square-metre suffix is added only when houseArea is not empty and not "0"; for
        // example, "89" is shown as "89m²".
        StringBuffer areaText = new StringBuffer();

        if (StringUtils.isEmpty(mHouseListItem.houseArea) == false && !"0".equals(mHouseListItem.houseArea)) {
            areaText.append(mHouseListItem.houseArea);

        }
        if (StringUtils.isEmpty(areaText.toString()) == false && !areaText.toString().equals("m²")) {
            poster1TvArea.setText(areaText.toString() + "m²");
        } else {
            poster1TvArea.setText("待定");
        }
        // Shows the stored full name and the cached user id joined by a middle dot.
        tv_user_nickname.setText(SpManager.getInstance().get("fullName") + "·" + UserDataCacheManager.getInstance().getUserId());
        initImageView();
        // Rebuilt on every initView, so toggleHeadImage and getCurrentImageUrl work on these six
        // views.
        mDraggableImageViewList = new ArrayList<>();
        mDraggableImageViewList.add(poster1_iv);
        mDraggableImageViewList.add(poster2_iv);
        mDraggableImageViewList.add(poster3_iv);
        mDraggableImageViewList.add(poster4_iv);
        mDraggableImageViewList.add(poster5_iv);
        mDraggableImageViewList.add(poster6_iv);
        //把小程序也添加进去
        if (null != mImageViewList) {
            mImageViewList.add(poster1_iv);
            mImageViewList.add(poster2_iv);
            mImageViewList.add(poster3_iv);
            mImageViewList.add(poster4_iv);
            mImageViewList.add(poster5_iv);
            mImageViewList.add(poster6_iv);
            mImageViewList.add(0, poster1IvMiniProgramQrcode);
        }
    }

    /**
     * Center-crop fills each photo slot whatever the aspect ratio of the source.
     */
    private void initImageView() {
        poster1_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster2_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster3_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster4_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster5_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster6_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public ImageView getQrCodeImageView() {
        return poster1IvMiniProgramQrcode;
    }

    @Override
    public View createImageView() {
        return layoutShareContent;
    }

    /**
     * isForceChange always reloads. Otherwise photos load only on the first call, and later calls are
     * ignored until isHasInit is cleared.
     */
    @Override
    public void changeHeadImage(List<String> list, boolean isForceChange) {
        if (isForceChange) {
            toggleHeadImage(list);
        } else {
            //未初始化时只加载一次
            if (!isHasInit) {
                toggleHeadImage(list);
                isHasInit = true;
            }
        }
    }

    /**
     * Loads one URL per photo slot, and slots past the end of the list reuse the first URL, so a
     * list [a, b] gives a, b, a, a, a, a. A null or empty list, or no slot views yet, changes
     * nothing.
     */
    private void toggleHeadImage(List<String> list) {
        if (null == list || list.size() <= 0) return;
        if (null == mDraggableImageViewList || mDraggableImageViewList.size() <= 0) return;
        int ivCount = mDraggableImageViewList.size();
        for (int i = 0; i < ivCount; i++) {
            String imageUrl = list.get(i >= list.size() ? 0 : i);
            DraggableImageView draggableImageView = mDraggableImageViewList.get(i);
            if (null != draggableImageView) {
                if (!StringUtils.isEmpty(imageUrl)) {
                    // Clearing the status tag before the load makes isIvComplete treat the slot as
                    // pending until a listener fires.
                    draggableImageView.setTag(null);
                    draggableImageView.setTag(R.id.tag_image_view_load_image_status, null);
                    Glide.with(getContext())
                            .load(imageUrl)
                            .placeholder(R.mipmap.icon_default_image)
                            .error(R.mipmap.icon_default_image)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    draggableImageView.setTag(R.id.tag_image_view_load_image_status, IV_LOAD_ERROR);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    draggableImageView.setTag(R.id.tag_image_view_load_image_status, IV_LOAD_COMPLETE);
                                    return false;
                                }
                            }).into(draggableImageView);
                    // Records the requested URL at once, before Glide finishes, so
                    // getCurrentImageUrl shows the new choice while the image is still loading.
                    draggableImageView.setTag(R.id.tag_drag_image_view_status_type, imageUrl);
                } else {
                    // An empty URL gets the default image and is marked finished with an error, so
                    // polling does not wait for that slot.
                    draggableImageView.setImageResource(R.mipmap.icon_default_image);
                    draggableImageView.setTag(R.id.tag_drag_image_view_status_type, STRING_URL_UN_KNOW_HOST);
                    draggableImageView.setTag(R.id.tag_image_view_load_image_status, IV_LOAD_ERROR);
                }
            }
        }
    }

    /**
     * Returns the URL tag of each photo slot in slot order, including the unknown-host marker for
     * empty slots; slots that were never loaded are left out, so the list can hold fewer than six
     * entries.
     */
    @Override
    public ArrayList<String> getCurrentImageUrl() {
        ArrayList<String> list = new ArrayList<>();
        if (null == mDraggableImageViewList || mDraggableImageViewList.size() <= 0) return list;
        int ivCount = mDraggableImageViewList.size();
        for (int i = 0; i < ivCount; i++) {
            DraggableImageView draggableImageView = mDraggableImageViewList.get(i);
            if (null != draggableImageView) {
                Object tag = draggableImageView.getTag(R.id.tag_drag_image_view_status_type);
                if (tag instanceof String) {
                    list.add((String) tag);
                }
            }
        }
        return list;
    }

    @Override
    public List<ImageView> getCurrentImageViewList() {
        return mImageViewList;
    }

    /**
     * Six after initView, zero before it.
     */
    @Override
    public int getImageViewCount() {
        if (mDraggableImageViewList == null) return 0;
        return mDraggableImageViewList.size();
    }

    /**
     * True only when every view in mImageViewList holds IV_LOAD_COMPLETE or IV_LOAD_ERROR as its
     * status tag. A missing tag counts as pending, and an empty list counts as complete. The QR
     * view is in the list, so polling also waits for the code.
     */
    @Override
    public boolean isIvComplete() {
        boolean isComplete = true;
        final List<ImageView> imageViews = getCurrentImageViewList();
        if (null != imageViews) {
            if (getCurrentImageViewList() != null && getCurrentImageViewList().size() > 0) {
                int size = getCurrentImageViewList().size();
                for (int i = 0; i < size; i++) {
                    ImageView imageView = getCurrentImageViewList().get(i);
                    Object tag = imageView.getTag(R.id.tag_image_view_load_image_status);
                    if (tag instanceof String) {
                        if (!IV_LOAD_COMPLETE.equals(tag) && !IV_LOAD_ERROR.equals(tag)) {
                            isComplete = false;
                        }
                    } else {
                        isComplete = false;
                    }
                }
            }
        }


        return isComplete;
    }

    /*小程序码的load是否完成*/
    @Override
    public boolean isAllComplete() {
        // Index 0 is the QR view placed there by initView; unlike isIvComplete, only a successful
        // load counts here, and an error returns false.
        ImageView imageView = getCurrentImageViewList().get(0);
        Object tag = imageView.getTag(R.id.tag_image_view_load_image_status);
        if (tag instanceof String) {
            if (IV_LOAD_COMPLETE.equals(tag)) {
                return true;
            }
        }


        return false;
    }

    /**
     * The loading view bound here is the one the base class shows and hides.
     */
    @Override
    public View createLoadingView() {
        return mTemplateLoadingView;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.layout_frag_second_house_shared_template_1_view;
    }
}
