/*
 * Fills a second-hand house share poster from the inherited mHouseListItem, loads its head picture
 * with Glide and reports when the poster's images have finished loading. The overrides give the
 * superclass the layout resource, the container view, the QR code view and the loading view.
 * initView writes the text fields and adds the picture and QR code views to the inherited
 * mImageViewList, which the readiness checks later walk. changeHeadImage records each load's
 * outcome in a view tag keyed by R.id.tag_image_view_load_image_status and the chosen source under
 * R.id.tag_drag_image_view_status_type, and getCurrentImageUrl, isIvComplete and isAllComplete
 * only read those tags back.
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
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手房分享模板5
 *
 */
public class SecondHouseSharedTemplate5Fragment extends SecondHouseShareCommonFragment {

    /**
     * Poster picture that changeHeadImage loads into; its tags carry the load status and the last
     * requested source.
     */
    @BindView(R.id.layout_frag_house_share_template_3_poster_iv)
    ImageView poster3Iv;

    @BindView(R.id.layout_frag_house_share_template_3_poster_tv_title)
    TextView poster3TvTitle;

    @BindView(R.id.layout_frag_house_share_template_3_poster_tv_sale)
    TextView poster3TvSale;

    @BindView(R.id.layout_frag_house_share_template_3_poster_tv_type)
    TextView poster3TvType;

    @BindView(R.id.layout_frag_house_share_template_3_poster_tv_company)
    TextView poster3TvCompany;

    @BindView(R.id.layout_frag_house_share_template_3_poster_tv_renovation)
    TextView poster3TvRenovation;


    @BindView(R.id.layout_frag_house_share_template_3_poster_tv_price)
    TextView poster3TvPrice;

    @BindView(R.id.layout_frag_house_share_template_3_poster_tv_apartment)
    TextView poster3TvApartment;

    @BindView(R.id.layout_frag_house_share_template_3_poster_tv_area)
    TextView poster3TvArea;

    @BindView(R.id.layout_frag_house_share_template_3_poster_tv_address)
    TextView poster3TvAddress;

    /**
     * QR code view; initView inserts it at index 0 of mImageViewList, the position isAllComplete
     * inspects.
     */
    @BindView(R.id.layout_frag_house_share_template_3_poster_iv_mini_program_qrcode)
    CircleImageView poster3IvMiniProgramQrcode;

    @BindView(R.id.layout_frag_house_share_template_3_container)
    LinearLayout layoutShareContent;

    @BindView(R.id.layout_frag_house_share_template_3_poster_loading_view)
    TemplateLoadingView mTemplateLoadingView;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.layout_frag_house_shared_template_3_view;
    }

    @Override
    public ImageView getQrCodeImageView() {
        return poster3IvMiniProgramQrcode;
    }

    @Override
    public View createImageView() {
        return layoutShareContent;
    }

    @Override
    public void initView() {
        poster3TvTitle.setText(mHouseListItem.getEstateName()); //楼盘名称
        poster3TvSale.setText(getHouseState(mHouseListItem.getStatus())); //在售状态
        // The status text is set first, and the view is hidden afterwards when the raw status is
        // empty, whatever getHouseState returned for it.
        if (StringUtils.isEmpty(mHouseListItem.getStatus())) {
            poster3TvSale.setVisibility(View.GONE);
        }
        poster3TvType.setText(mHouseListItem.getInfoType()); //类型
        if (StringUtils.isEmpty(mHouseListItem.getInfoType())) {
            poster3TvType.setVisibility(View.GONE);
        }
        String[] strs = null;
        String infoString = mHouseListItem.getTags(); //开发商或装修标签

        // Tags are comma separated: "A,B,C" puts A in the company view and B in the renovation
        // view and ignores C, while "A" shows A and hides the renovation view. With empty tags
        // strs stays null, none of the branches below runs, and both views keep their layout
        // state.
        if (!TextUtils.isEmpty(infoString)) {
            strs = infoString.split(",");
        }
        if (strs != null && strs.length > 1) {
            poster3TvCompany.setText(strs[0]);
            poster3TvRenovation.setText(strs[1]);
        } else if (strs != null && strs.length > 0) {
            poster3TvCompany.setText(strs[0]);
            poster3TvRenovation.setVisibility(View.GONE);
        } else if (strs != null && strs.length > 0) {
            poster3TvRenovation.setVisibility(View.GONE);
            poster3TvCompany.setVisibility(View.GONE);
        }

        // Any nonzero price is shown with the 元/m² suffix appended; zero counts as no price and
        // shows 待定.
        if (mHouseListItem.price != 0) { //价格
            poster3TvPrice.setText(mHouseListItem.price + "元/m²");
        } else {
            poster3TvPrice.setText("待定");
        }
        // The bedroom, living room and toilet values are appended back to back with no separator,
        // and 待定 appears only when all three append as empty text.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(mHouseListItem.bedroomNum);   //室数量
        stringBuffer.append(mHouseListItem.custNum);      //厅数量
        stringBuffer.append(mHouseListItem.wcNum);        //厕所
        if (!StringUtils.isEmpty(stringBuffer.toString())) { //户型
            poster3TvApartment.setText("" + stringBuffer.toString());
        } else {
            poster3TvApartment.setText("待定");
        }
        // The m² suffix is always appended, so a result equal to bare "m²" means no area text came
        // before it. If the buffer starts out holding an area text such as 89, the view shows
        // 89m².
        StringBuffer houseAreaBuffer = new StringBuffer(mHouseListItem.houseArea);    //面积
        houseAreaBuffer.append("m²");
        if (!StringUtils.isEmpty(houseAreaBuffer.toString()) && !houseAreaBuffer.toString().equals("m²")) {
            poster3TvArea.setText("" + houseAreaBuffer.toString());
        } else {
            poster3TvArea.setText("待定");
        }

        poster3TvAddress.setText("楼盘地址：" + mHouseListItem.getAddress()); //楼盘地址

        // Order matters for isAllComplete: the picture is appended first and the QR code is then
        // inserted at index 0, so a list that started empty reads QR code, picture.
        if (mImageViewList != null) {
            mImageViewList.add(poster3Iv);
            mImageViewList.add(0, poster3IvMiniProgramQrcode);
        }
    }

    @Override
    public void changeHeadImage(List<String> imgUrl, boolean isForceChange) {
        // Only the first URL is used; a null or empty list leaves the picture and its tags
        // untouched.
        if (imgUrl == null || imgUrl.size() <= 0) {
            return;
        }
        String current = imgUrl.get(0);
        if (!StringUtils.isEmpty(current)) {
            if (poster3Iv != null) {
                // This clears the plain tag and the keyed load-status tag from an earlier load.
                poster3Iv.setTag(null);
                // With the status tag null, isIvComplete treats this view as unfinished until one
                // of the listener callbacks below sets it.
                poster3Iv.setTag(R.id.tag_image_view_load_image_status, null);
            }
            // Placeholder and error both fall back to icon_default_image. Both callbacks return
            // false, so Glide still delivers its drawable to poster3Iv after the status tag is
            // written.
            Glide.with(getContext())
                .load(current)
                .placeholder(R.mipmap.icon_default_image)
                .error(R.mipmap.icon_default_image)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        poster3Iv.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        poster3Iv.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_COMPLETE");
                        return false;
                    }
                })
                .into(poster3Iv);
            // The URL is stored as soon as the request is made, before the load ends, so
            // getCurrentImageUrl reports it while loading and also after a failure.
            poster3Iv.setTag(R.id.tag_drag_image_view_status_type, current);
        } else {
            // An empty URL marks the load as failed at once and stores the drawable resource id,
            // an Integer, under the source tag, so getCurrentImageUrl then returns an empty list.
            if (poster3Iv != null) {
                poster3Iv.setImageResource(R.mipmap.icon_default_image);
                poster3Iv.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
                poster3Iv.setTag(R.id.tag_drag_image_view_status_type, R.mipmap.icon_default_image);
            }
        }
    }

    @Override
    public ArrayList<String> getCurrentImageUrl() {
        ArrayList<String> url = new ArrayList<>();
        if (poster3Iv != null) {
            Object object = poster3Iv.getTag(R.id.tag_drag_image_view_status_type);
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
