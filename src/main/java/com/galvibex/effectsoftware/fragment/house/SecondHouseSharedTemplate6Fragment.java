/*
 * Fills another second-hand house share poster layout from the inherited mHouseListItem, loads its
 * picture with Glide and reports when the poster's images are ready. Here the state, the info type
 * and up to two tags are joined into a single line, and the area name gets its own view. initView
 * adds the QR code and picture views to the inherited mImageViewList, which isIvComplete and
 * isAllComplete walk. changeHeadImage writes the load status and the source into view tags that
 * getCurrentImageUrl and the checks read back, and the overrides give the superclass the layout
 * resource and the container, QR code and loading views.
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
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手房分享模板6
 *
 */
public class SecondHouseSharedTemplate6Fragment extends SecondHouseShareCommonFragment {

    @BindView(R.id.house_share_template_5_rl_container)
    RelativeLayout mRlContainer;

    /**
     * Picture view that changeHeadImage loads into; it carries the load status tag and the source
     * tag.
     */
    @BindView(R.id.house_share_template_5_iv_pic)
    ImageView mIvTemplate5Pic;

    /**
     * QR code view, appended to mImageViewList before the picture, so it comes ahead of the
     * picture there.
     */
    @BindView(R.id.house_share_template_5_iv_qr_code)
    CircleImageView mIvTemplate5QrCode;

    @BindView(R.id.house_share_template_5_tv_house_name)
    TextView mTvTemplate5HouseName;

    @BindView(R.id.house_share_template_5_tv_house_flag)
    TextView mTvTemlate5HouseType;

    @BindView(R.id.house_share_template_5_tv_area)
    TextView mTvTemlate5HouseArea;

    @BindView(R.id.house_share_template_5_tv_house_price)
    TextView mTvTemplate5HousePrice;

    @BindView(R.id.house_share_template_5_tv_house_apartment)
    TextView mTvTemplate5HouseApartment;

    @BindView(R.id.house_share_template_5_tv_house_size)
    TextView mTvTemplate5HouseSize;

    @BindView(R.id.house_share_template_5_tv_house_address)
    TextView mTvTemplate5HouseAddr;

    @BindView(R.id.layout_frag_house_share_template_5_poster_loading_view)
    TemplateLoadingView mTemplateLoadingView;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.layout_frag_house_shared_template_5_view;
    }

    @Override
    public ImageView getQrCodeImageView() {
        return mIvTemplate5QrCode;
    }

    @Override
    public View createImageView() {
        return mRlContainer;
    }

    @Override
    public void initView() {
        mTvTemplate5HouseName.setText(mHouseListItem.getEstateName());//楼盘名称
        // Builds one line from the status, the info type and up to two tags, each followed by a
        // separator of two spaces, a bar and two spaces.
        try {
            StringBuilder stringBuilder = new StringBuilder();
            String houseState = getHouseState(mHouseListItem.getStatus());
            if (!TextUtils.isEmpty(houseState)) { //在售状态
                stringBuilder.append(houseState);
                stringBuilder.append("  ");
                stringBuilder.append("|");
                stringBuilder.append("  ");
            }

            if (!TextUtils.isEmpty(mHouseListItem.getInfoType())) { //类型
                stringBuilder.append(mHouseListItem.getInfoType());
                stringBuilder.append("  ");
                stringBuilder.append("|");
                stringBuilder.append("  ");
            }

            String[] stringArr = null;
            String tag = mHouseListItem.getTags(); //开发商或装修标签
            if (!TextUtils.isEmpty(tag)) {
                stringArr = tag.split(",");
            }

            // Holds the text without tags. Both branches below replace it whenever the builder is
            // non-empty, so it stays "" only when nothing was appended.
            String txt = stringBuilder.toString();
            if (stringArr != null && stringArr.length > 0) {
                int length = stringArr.length;
                // At most the first two tags are used. Trace: status 在售, no type and tags "A,B,C"
                // build "在售  |  A  |  B  |  ". Cutting the last three characters removes the final
                // bar and the two spaces after it, leaving "在售  |  A  |  B  ".
                for (int i = 0; i < length && i < 2; i++) {
                    stringBuilder.append(stringArr[i]);
                    stringBuilder.append("  ");
                    stringBuilder.append("|");
                    stringBuilder.append("  ");
                }
                txt = stringBuilder.substring(0, stringBuilder.length() - 3); //去掉末尾的分隔线
            } else if (!TextUtils.isEmpty(stringBuilder.toString())) {
                txt = stringBuilder.substring(0, stringBuilder.length() - 3); //去掉末尾的分隔线
            }
            mTvTemlate5HouseType.setText(txt);
            // When nothing was appended, the line is hidden rather than shown blank.
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                mTvTemlate5HouseType.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The area name is shown as given and hidden when it is empty.
        mTvTemlate5HouseArea.setText(mHouseListItem.getAreaName()); //区域
        if (StringUtils.isEmpty(mHouseListItem.getAreaName())) {
            mTvTemlate5HouseArea.setVisibility(View.GONE);
        }

        // Any nonzero price gets the 元/m² suffix; zero shows 待定.
        if (mHouseListItem.price != 0) { //价格
            mTvTemplate5HousePrice.setText(mHouseListItem.price + "元/m²");
        } else {
            mTvTemplate5HousePrice.setText("待定");
        }

        // The bedroom, living room and toilet values are joined with no separator, and 待定 appears
        // only when all three append as empty text.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(mHouseListItem.bedroomNum);   //室数量
        stringBuffer.append(mHouseListItem.custNum);      //厅数量
        stringBuffer.append(mHouseListItem.wcNum);        //厕所
        if (!StringUtils.isEmpty(stringBuffer.toString())) { //户型
            mTvTemplate5HouseApartment.setText("" + stringBuffer.toString());
        } else {
            mTvTemplate5HouseApartment.setText("待定");
        }

        //面积
        StringBuffer houseAreaBuffer = new StringBuffer(mHouseListItem.houseArea);
        // The m² suffix is always appended, so a bare "m²" result shows 面积:待定. If the buffer
        // starts out holding an area text such as 89, the view shows 面积:89m².
        houseAreaBuffer.append("m²");
        if (!StringUtils.isEmpty(houseAreaBuffer.toString())
                && !houseAreaBuffer.toString().equals("m²")) { //面积
            mTvTemplate5HouseSize.setText("面积:" + houseAreaBuffer.toString());
        } else {
            mTvTemplate5HouseSize.setText("面积:待定");
        }
        //楼盘地址
        mTvTemplate5HouseAddr.setText("地址：" + mHouseListItem.getAddress());

        // Appends the QR code and then the picture; isAllComplete checks index 0, which is the QR
        // code view when the list started empty.
        if (mImageViewList != null) {
            mImageViewList.add(mIvTemplate5QrCode);
            mImageViewList.add(mIvTemplate5Pic);
        }
    }

    @Override
    public void changeHeadImage(List<String> imgUrl, boolean isForceChange) {
        // Only the first URL is used; a null or empty list returns without touching the view.
        if (imgUrl == null || imgUrl.size() <= 0) {
            return;
        }
        String current = imgUrl.get(0);
        if (!StringUtils.isEmpty(current)) {
            if (mIvTemplate5Pic != null) {
                // This clears the plain tag and the keyed load-status tag from an earlier load.
                mIvTemplate5Pic.setTag(null);
                // With the status cleared, isIvComplete reports this view as unfinished until a
                // callback below writes a status.
                mIvTemplate5Pic.setTag(R.id.tag_image_view_load_image_status, null);
            }
            // The failure callback also sets icon_default_image directly before marking the error.
            // Both callbacks return false, so Glide still applies its own result to the view.
            Glide.with(getContext())
                    .load(current)
                    .placeholder(R.mipmap.icon_default_image)
                    .error(R.mipmap.icon_default_image)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            mIvTemplate5Pic.setImageResource(R.mipmap.icon_default_image);
                            mIvTemplate5Pic.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mIvTemplate5Pic.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_COMPLETE");
                            return false;
                        }
                    })
                    .into(mIvTemplate5Pic);
            // The source is recorded when the request starts, so getCurrentImageUrl returns the
            // URL while the load is pending and also after it failed.
            mIvTemplate5Pic.setTag(R.id.tag_drag_image_view_status_type, current);
        } else {
            // An empty URL gets the default image and an error status at once. The source tag
            // becomes the string STRING_URL_UN_KNOW_HOST, which getCurrentImageUrl, seeing a
            // String, returns in its list.
            if (mIvTemplate5Pic != null) {
                mIvTemplate5Pic.setImageResource(R.mipmap.icon_default_image);
                mIvTemplate5Pic.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
                mIvTemplate5Pic.setTag(R.id.tag_drag_image_view_status_type, "STRING_URL_UN_KNOW_HOST");
            }
        }
    }

    @Override
    public ArrayList<String> getCurrentImageUrl() {
        ArrayList<String> url = new ArrayList<>();
        if (mIvTemplate5Pic != null) {
            Object object = mIvTemplate5Pic.getTag(R.id.tag_drag_image_view_status_type);
            if (object instanceof String) {
                url.add((String) object);
            }
        }
        return url;
    }

    @Override
    public List<ImageView> getCurrentImageViewList() {
        return mImageViewList;
    }

    @Override
    public boolean isIvComplete() {
        boolean isComplete = true;
        if (getCurrentImageViewList() == null || getCurrentImageViewList().size() <= 0) {
            return isComplete;
        }
        int size = getCurrentImageViewList().size();
        for (int i = 0; i < size; i++) {
            Object object = getCurrentImageViewList().get(i).getTag(R.id.tag_image_view_load_image_status);
            if (object instanceof String) {
                String status = (String) object;
                if ("IV_LOAD_COMPLETE".equals(status) || "IV_LOAD_ERROR".equals(status)) {
                    isComplete = true;
                } else {
                    isComplete = false;
                }
            } else {
                isComplete = false;
            }
            if (!isComplete) {
                break;
            }
        }
        return isComplete;
    }

    @Override
    public boolean isAllComplete() {
        boolean isComplete = true;
        Object object = getCurrentImageViewList().get(0).getTag(R.id.tag_image_view_load_image_status);
        if (object instanceof String) {
            String status = (String) object;
            isComplete = "IV_LOAD_COMPLETE".equals(status);
        } else {
            isComplete = false;
        }
        return isComplete;
    }

    @Override
    public View createLoadingView() {
        return mTemplateLoadingView;
    }

}
