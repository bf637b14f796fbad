/*
 * Fills a one-photo share poster with text from mHouseListItem, each value prefixed by a label,
 * and loads a single photo into poster1Iv with Glide. initView must run before the other methods.
 * It sets the text and appends first the QR code view and then the photo view to mImageViewList.
 * changeHeadImage records the requested URL and the load status on the photo view as view tags,
 * and getCurrentImageUrl, isIvComplete and isAllComplete read those tags back.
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
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import java.util.ArrayList;
import java.util.List;

public class SecondHouseSharedTemplate3Fragment extends SecondHouseShareCommonFragment {
    // 二维码
    @BindView(R.id.layout_frag_second_house_share_template_1_poster_iv_mini_program_qrcode)
    ImageView poster1IvMiniProgramQrcode;

    @BindView(R.id.layout_frag_second_house_share_template_1_container)
    LinearLayout layoutShareContent;

    @BindView(R.id.layout_frag_second_house_share_template_1_poster_tv_title)
    TextView poster1TvTitle;

    @BindView(R.id.layout_frag_second_house_share_template_1_poster_tv_areaname)
    TextView poster1Tvareaname;

    @BindView(R.id.layout_frag_second_house_share_template_1_poster_tv_price)
    TextView poster1TvPrice;

    @BindView(R.id.layout_frag_second_house_share_template_1_poster_tv_apartment)
    TextView poster1TvApartment;

    @BindView(R.id.layout_frag_second_house_share_template_1_poster_tv_area)
    TextView poster1TvArea;

    @BindView(R.id.layout_frag_second_house_share_template_1_poster_loading_view)
    TemplateLoadingView mTemplateLoadingView;

    @BindView(R.id.layout_frag_second_house_share_template_1_poster_iv)
    ImageView poster1Iv;


    @Override
    public void initView() {
        showTemplateLoading();
        poster1TvTitle.setText(mHouseListItem.getEstateName());

        if (!TextUtils.isEmpty(mHouseListItem.totalPrice) && !"0".equals(mHouseListItem.totalPrice)) {
            // The label is part of the text. For example, "120" shows "总价：120万", and an empty or
            // "0" price shows "总价：待定".
            poster1TvPrice.setText("总价：" + mHouseListItem.totalPrice + "万");
        } else {
            poster1TvPrice.setText("总价：待定");
        }

        StringBuffer sb = new StringBuffer();
        // Zero counts such as "0厅" are dropped, and the rest are joined with no separator. For
        // example, "3室", "0厅" and "2卫" give "户型：3室2卫".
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
            poster1TvApartment.setText("户型：" + sb.toString());
        } else {
            poster1TvApartment.setText("户型：待定");
        }

        StringBuffer areaBuffer = new StringBuffer();
        if (!StringUtils.isEmpty(mHouseListItem.houseArea) && !"0".equals(mHouseListItem.houseArea)) {
            areaBuffer.append(mHouseListItem.houseArea);
        }

        // An area of "89" gives "面积：89m²". An empty value, "0" or exactly "m²" gives "面积：待定".
        if (StringUtils.isEmpty(areaBuffer.toString()) || areaBuffer.toString().equals("m²")) {
            poster1TvArea.setText("面积：待定");
        } else {
            poster1TvArea.setText("面积：" + areaBuffer.toString() + "m²");
        }

        // A district name N shows as "[N]". Without one, the view gets empty text rather than
        // "待定".
        if (!StringUtils.isEmpty(mHouseListItem.areaName)) {
            poster1Tvareaname.setText("[" + mHouseListItem.areaName + "]");
        } else {
            poster1Tvareaname.setText("");
        }

        // The QR code view is added before the photo view. isAllComplete reads index 0, and the
        // Glide listener in changeHeadImage writes to index 1, which is poster1Iv when the list
        // was empty before these two adds.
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

    /**
     * isForceChange is ignored, so every call reloads the photo. Only the first URL is used, and an
     * empty list leaves the view unchanged.
     */
    @Override
    public void changeHeadImage(List<String> roomImg, boolean isForceChange) {
        // 默认图展示
        if (roomImg != null && roomImg.size() > 0) {
            final String roomImgUrl = roomImg.get(0);
            if (!StringUtils.isEmpty(roomImgUrl)) {
                if (poster1Iv != null) {
                    // Clearing the status makes isIvComplete return false until one Glide callback
                    // sets it again.
                    poster1Iv.setTag(null);
                    poster1Iv.setTag(R.id.tag_image_view_load_image_status, null);
                }
                Glide.with(getContext())
                        .load(roomImgUrl)
                        .placeholder(R.mipmap.icon_default_image)
                        .error(R.mipmap.icon_default_image)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // The status is written through mImageViewList index 1 rather than
                                // poster1Iv directly, so it reaches the photo view only while the
                                // order set in initView holds.
                                mImageViewList.get(1).setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                mImageViewList.get(1).setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_COMPLETE");
                                return false;
                            }
                        })
                        .into(poster1Iv);
                if (poster1Iv != null) {
                    // The URL tag is set when the load starts, so getCurrentImageUrl returns the
                    // URL before the image has arrived.
                    poster1Iv.setTag(R.id.tag_drag_image_view_status_type, roomImgUrl);
                }
            } else {
                if (poster1Iv != null) {
                    poster1Iv.setImageResource(R.mipmap.icon_default_image);
                    poster1Iv.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
                    // An empty URL gets the default image and a marker instead of a URL. The
                    // default image counts as finished for isIvComplete, like a failed load.
                    poster1Iv.setTag(R.id.tag_drag_image_view_status_type, "STRING_URL_UN_KNOW_HOST");
                }
            }
        }
    }

    @Override
    public ArrayList<String> getCurrentImageUrl() {
        final ArrayList<String> currentIvImageUrl = new ArrayList<>();
        // Returns at most one entry. That entry is the requested URL, or the marker string for an
        // empty URL. The list is empty if changeHeadImage has not set the tag.
        final Object tag = poster1Iv.getTag(R.id.tag_drag_image_view_status_type);
        if (tag instanceof String) {
            currentIvImageUrl.add((String) tag);
        }
        return currentIvImageUrl;
    }

    @Override
    public List<ImageView> getCurrentImageViewList() {
        return mImageViewList;
    }

    /**
     * 这里面需要判断 ImageView 在不同的状态下
     */
    @Override
    public boolean isIvComplete() {
        boolean isComplete = true;
        List<ImageView> imageViewList = getCurrentImageViewList();
        if (imageViewList != null && getCurrentImageViewList().size() > 0) {
            int size = getCurrentImageViewList().size();
            for (int i = 0; i < size; i++) {
                ImageView imageView = getCurrentImageViewList().get(i);
                final Object tag = imageView.getTag(R.id.tag_image_view_load_image_status);
                if (tag instanceof String) {
                    String status = (String) tag;
                    // Each status is logged at error level. A null or empty list gives true.
                    // Otherwise every view needs IV_LOAD_COMPLETE or IV_LOAD_ERROR, and the first
                    // view that fails ends the loop with false.
                    QLog.e("the tag is " + status);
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
        QLog.e(" is complete " + isComplete);
        return isComplete;
    }

    /**
     * 判断第一个 ImageView（二维码）的标志位是否为 IV_LOAD_COMPLETE
     */
    @Override
    public boolean isAllComplete() {
        // Only the QR code view at index 0 decides, and only IV_LOAD_COMPLETE counts. The list
        // must not be empty, so this belongs after initView.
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
        return R.layout.layout_frag_second_house_shared_template_3_view;
    }
}
