/*
 * Fills the second house-share poster template from mHouseListItem and tracks when its images have
 * finished loading. initView writes the borough name, properties, type, up to two features and the
 * average price, stacking most texts one character per line, and then registers the QR view and
 * the poster image in mImageViewList. changeHeadImage loads the first URL into the poster image
 * with Glide and records the outcome as view tags. getCurrentImageUrl, isIvComplete and
 * isAllComplete read those tags back. The overrides hand the base class the QR view, the
 * container, the loading view and the layout resource.
 */
package com.galvibex.effectsoftware.fragment.house;

import android.graphics.drawable.Drawable;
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
import com.galvibex.effectsoftware.widget.verticalTextView.VerticalTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HouseSharedTemplate2Fragment extends HouseShareCommonFragment {

    @BindView(R.id.layout_frag_house_share_template_2_poster_iv)
    ImageView poster2Iv;
    @BindView(R.id.layout_frag_house_share_template_2_poster_tv_price)
    TextView poster2TvPrice;
    @BindView(R.id.layout_frag_house_share_template_2_poster_tv_company)
    TextView poster2TvCompany;
    @BindView(R.id.layout_frag_house_share_template_2_poster_tv_renovation)
    TextView poster2TvRenovation;
    @BindView(R.id.layout_frag_house_share_template_2_poster_tv_sale)
    TextView poster2TvSale;
    @BindView(R.id.layout_frag_house_share_template_2_poster_tv_type)
    TextView poster2TvType;
    /**
     * Unit label beside the price; it is made invisible, but keeps its space, when no price is
     * known.
     */
    @BindView(R.id.layout_frag_house_share_template_2_poster_tv_price_unit)
    TextView poster2_tv_price_unit;
    @BindView(R.id.layout_frag_house_share_template_2_poster_tv_title)
    VerticalTextView poster2TvTitle;
    @BindView(R.id.layout_frag_house_share_template_2_poster_iv_mini_program_qrcode)
    CircleImageView poster2IvMiniProgramQrCode;
    @BindView(R.id.layout_frag_house_share_template_2_container)
    LinearLayout layoutShareContent;
    /**
     * Spacer tied to the type text; it is hidden together with that text when the type is empty.
     */
    @BindView(R.id.layout_frag_house_share_template_2_poster_space1)
    View poster2_space1;
    @BindView(R.id.layout_frag_house_share_template_2_poster_loading_view)
    TemplateLoadingView mTemplateLoadingView;


    @Override
    public ImageView getQrCodeImageView() {
        return poster2IvMiniProgramQrCode;
    }

    /**
     * Returns the whole content container rather than a single image view.
     */
    @Override
    public View createImageView() {
        return layoutShareContent;
    }

    @Override
    public  void  initView(){
        poster2TvTitle.setText(mHouseListItem.getBoroughName());

        initVerText(poster2TvSale,null, mHouseListItem.getBoroughProperties());

        initVerText(poster2TvType,poster2_space1, mHouseListItem.getBoroughType());
        // Two or more features fill both slots from the first two entries, and any beyond those
        // are ignored. Exactly one feature fills the company slot and hides renovation. A null or
        // empty list hides both.
        if (mHouseListItem.getBoroughFeature() != null && mHouseListItem.getBoroughFeature().size() >1) {
            initVerText(poster2TvCompany,null, mHouseListItem.getBoroughFeature().get(0));
            initVerText(poster2TvRenovation,null, mHouseListItem.getBoroughFeature().get(1));
        } else if (mHouseListItem.getBoroughFeature() != null && mHouseListItem.getBoroughFeature().size() >0){
            initVerText(poster2TvCompany,null, mHouseListItem.getBoroughFeature().get(0));
            poster2TvRenovation.setVisibility(View.GONE);
        } else {
            poster2TvRenovation.setVisibility(View.GONE);
            poster2TvCompany.setVisibility(View.GONE);
        }
        // An empty price or the literal "0" shows a fixed placeholder text and hides the unit. Any
        // other value is shown exactly as given.
        if (StringUtils.isEmpty(mHouseListItem.boroughAvgprice) || "0".equals(mHouseListItem.boroughAvgprice)) {
            poster2TvPrice.setText("待定");
            poster2_tv_price_unit.setVisibility(View.INVISIBLE);
        }else {
            poster2TvPrice.setText(mHouseListItem.boroughAvgprice);
        }
        // poster2Iv is appended and the QR view is then inserted at index 0, so the QR view sits
        // ahead of the poster image and of anything already in the list. isAllComplete relies on
        // that position.
        if (mImageViewList != null) {
            mImageViewList.add(poster2Iv);
            mImageViewList.add(0, poster2IvMiniProgramQrCode);
        }

    }

    /**
     * 竖版文本重排：每个字符之间插入换行
     *
     * @param textView 显示文本的控件
     * @param space 文本为空时一并隐藏的间隔控件，可为 null
     * @param str 文本
     */
    private void initVerText(TextView textView, View space ,String str){
        StringBuffer verticalText = new StringBuffer();
        if(!StringUtils.isEmpty(str)) {
            char[] strToChar = str.toCharArray();
            // For "ABC" the loop appends A, newline, B, newline, C. The i < length-1 check keeps a
            // trailing newline off the last character.
            for (int i = 0; i < strToChar.length; i++) {
                verticalText.append(strToChar[i]+"");
                if (i < strToChar.length-1){
                    verticalText.append("\n");
                }
            }
            textView.setText(verticalText.toString());
        }else {
            // Empty or null text hides the view, and also its spacer when one is given. Nothing
            // here sets either back to VISIBLE, so a later call with text will not show them
            // again.
            if (space!= null){
                space.setVisibility(View.GONE);
            }
            textView.setVisibility(View.GONE);
        }
    }



    @Override
    public void changeHeadImage(List<String> mImgUrlList, boolean isForceChange) {
        // Only the first URL is used. A null or empty list leaves the image and its tags
        // untouched, and isForceChange is not read.
        if (mImgUrlList != null && mImgUrlList.size() > 0) {
            String imgUrl = mImgUrlList.get(0);
            if (!StringUtils.isEmpty(imgUrl)) {
                // The untyped tag and the keyed load-status tag are cleared. The keyed url tag is
                // stored separately.
                if (null != poster2Iv) {
                    poster2Iv.setTag(null);
                    poster2Iv.setTag(R.id.tag_image_view_load_image_status, null);
                }

                // The listener records the outcome under the load-status tag, and both callbacks
                // return false so that Glide still sets the loaded or error drawable into
                // poster2Iv. Until a callback runs, the cleared status makes isIvComplete treat
                // this view as not done.
                Glide.with(getContext()).load(imgUrl).placeholder(R.mipmap.icon_default_image).error(R.mipmap.icon_default_image)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                poster2Iv.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                poster2Iv.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_COMPLETE");
                                return false;
                            }
                        })
                        .into(poster2Iv);
                // The requested URL is stored as soon as the load starts, so getCurrentImageUrl
                // reports it while the load is running and also after a failure.
                poster2Iv.setTag(R.id.tag_drag_image_view_status_type, imgUrl);
            } else {
                // A blank URL marks the view as failed at once and stores a marker string as its
                // url tag. getCurrentImageUrl returns that marker like a real URL.
                if (null != poster2Iv) {
                    poster2Iv.setImageResource(R.mipmap.icon_default_image);
                    poster2Iv.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
                    poster2Iv.setTag(R.id.tag_drag_image_view_status_type, "STRING_URL_UN_KNOW_HOST");
                }
            }
        }
    }


    @Override
    public ArrayList<String> getCurrentImageUrl() {
        // Holds at most one entry: the poster image's url tag. It stays empty when the view is
        // null or its tag is missing or not a String.
        ArrayList<String> imgUrlList = new ArrayList<>();
        if (null != poster2Iv) {
            Object tag = poster2Iv.getTag(R.id.tag_drag_image_view_status_type);
            if (tag instanceof String) {
                imgUrlList.add((String) tag);
            }
        }
        return imgUrlList;
    }


    @Override
    public List<ImageView> getCurrentImageViewList() {
        return this.mImageViewList;
    }

    @Override
    public boolean isIvComplete() {
        List<ImageView> imageViewList = getCurrentImageViewList();
        // No registered views counts as finished.
        if (imageViewList == null || getCurrentImageViewList().size() <= 0) {
            return true;
        }
        int size = getCurrentImageViewList().size();

        boolean isAllLoadComplete = true;
        for (int i = 0; i < size; i++) {
            Object tagObj = getCurrentImageViewList().get(i).getTag(R.id.tag_image_view_load_image_status);
            if (tagObj instanceof String) {
                String status = (String) tagObj;
                // A failed load counts as finished, so this waits for an outcome rather than for
                // success. For statuses [COMPLETE, ERROR] the result is true, while a single view
                // with no status tag makes it false.
                boolean isLoadComplete = "IV_LOAD_COMPLETE".equals(status) || "IV_LOAD_ERROR".equals(status);
                isAllLoadComplete = isAllLoadComplete && isLoadComplete;
            } else {
                isAllLoadComplete = false;
            }
        }
        return isAllLoadComplete;
    }


    @Override
    public boolean isAllComplete() {
        boolean isLoadComplete = false;
        // Checks only index 0, which initView fills with the QR view, and only a successful load
        // counts, so ERROR gives false. The list must be non-null and non-empty when this is
        // called.
        Object tagObj = getCurrentImageViewList().get(0).getTag(R.id.tag_image_view_load_image_status);
        if (tagObj instanceof String) {
            String status = (String) tagObj;
            isLoadComplete = "IV_LOAD_COMPLETE".equals(status);
        }
        return isLoadComplete;
    }


    /**
     * 创建模板加载布局view
     */
    @Override
    public View createLoadingView() {
        return mTemplateLoadingView;
    }

    @Override
    protected int getChildViewLayoutRes() {
        // Layout resource for this template; it must contain every id that the binding class looks
        // up.
        return R.layout.layout_frag_house_shared_template_2_view;
    }
}
