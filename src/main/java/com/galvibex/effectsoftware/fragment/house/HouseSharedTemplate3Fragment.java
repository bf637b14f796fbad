/*
 * Fills a poster layout from the house item: project name, property info, up to two features,
 * average price, room and area ranges and address. Missing data shows a pending placeholder or
 * hides the view. initView writes the text and adds the QR code and poster image views to the
 * shared image list, QR code first. changeHeadImage loads the poster picture with Glide and
 * records the load status and URL in view tags. getCurrentImageUrl, isIvComplete and isAllComplete
 * read those tags back, so the tag ids carry the state between loading and the readiness checks.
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
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HouseSharedTemplate3Fragment extends HouseShareCommonFragment {

	@BindView(R.id.layout_frag_house_share_template_3_poster_iv) ImageView poster3Iv;
	@BindView(R.id.layout_frag_house_share_template_3_poster_tv_title) TextView poster3TvTitle;
	@BindView(R.id.layout_frag_house_share_template_3_poster_tv_sale) TextView poster3TvSale;
	@BindView(R.id.layout_frag_house_share_template_3_poster_tv_type) TextView poster3TvType;
	@BindView(R.id.layout_frag_house_share_template_3_poster_tv_company) TextView poster3TvCompany;
	@BindView(R.id.layout_frag_house_share_template_3_poster_tv_renovation) TextView poster3TvRenovation;
	@BindView(R.id.layout_frag_house_share_template_3_poster_tv_price) TextView poster3TvPrice;
	@BindView(R.id.layout_frag_house_share_template_3_poster_tv_apartment) TextView poster3TvApartment;
	@BindView(R.id.layout_frag_house_share_template_3_poster_tv_area) TextView poster3TvArea;
	@BindView(R.id.layout_frag_house_share_template_3_poster_tv_address) TextView poster3TvAddress;
	@BindView(R.id.layout_frag_house_share_template_3_poster_iv_mini_program_qrcode)
	CircleImageView poster3IvMiniProgramQrcode;

	/**
	 * Returned by createImageView: the container layout that holds the poster.
	 */
	@BindView(R.id.layout_frag_house_share_template_3_container) LinearLayout layoutShareContent;


	/**
	 * Returned by createLoadingView.
	 */
	@BindView(R.id.layout_frag_house_share_template_3_poster_loading_view) TemplateLoadingView mTemplateLoadingView;

    @Override
	public ImageView getQrCodeImageView() {
		return poster3IvMiniProgramQrcode;
	}

	@Override
	public View createImageView() {
		// Returns the container layout that holds the poster, not an ImageView.
		return layoutShareContent;
	}

    @Override
	public void initView() {
        poster3TvTitle.setText(mHouseListItem.getBoroughName());

        poster3TvSale.setText(mHouseListItem.getBoroughProperties());//物业
        // The text is set before this check, so an empty value leaves an empty, hidden view. A
        // non-empty value keeps the visibility the layout gives it.
        if (StringUtils.isEmpty(mHouseListItem.getBoroughProperties())) {
			poster3TvSale.setVisibility(View.GONE);

		}

        poster3TvType.setText(mHouseListItem.getBoroughType());//物业类型
		if (StringUtils.isEmpty(mHouseListItem.getBoroughType())) {
			poster3TvType.setVisibility(View.GONE);
		}
        //先出来两个
		if (mHouseListItem.getBoroughFeature() != null && mHouseListItem.getBoroughFeature().size() > 1) {
			// With two or more features, only the first two are shown and the rest are dropped.
			// With one feature, the second view is hidden. With none, or a null list, both views
			// are hidden.
			poster3TvCompany.setText(mHouseListItem.getBoroughFeature().get(0));
			poster3TvRenovation.setText(mHouseListItem.getBoroughFeature().get(1));

		} else if (mHouseListItem.getBoroughFeature() != null && mHouseListItem.getBoroughFeature().size() > 0) {
			poster3TvCompany.setText(mHouseListItem.getBoroughFeature().get(0));
			poster3TvRenovation.setVisibility(View.GONE);
		} else {
			poster3TvRenovation.setVisibility(View.GONE);
			poster3TvCompany.setVisibility(View.GONE);
		}


		// A price of "12000" shows as "12000元/m²". An empty price or the literal "0" shows the
		// pending text instead.
		if (!StringUtils.isEmpty(mHouseListItem.boroughAvgprice) && !"0".equals(mHouseListItem.boroughAvgprice)) {//均价
			poster3TvPrice.setText(mHouseListItem.boroughAvgprice+"元/m²");
		} else {
			poster3TvPrice.setText("待定");
		}


		//室
		StringBuffer roomRange = new StringBuffer();
		// Room counts go through ShareUtils.getRoom before the 室 suffix is added. If min is empty,
		// nothing is appended, even when max is set.
		if (!StringUtils.isEmpty(mHouseListItem.minRoonSize)) {
			roomRange.append(ShareUtils.getRoom(mHouseListItem.minRoonSize) + "室");
		}

		// With min "2" and max "4" the result is getRoom("2")室-getRoom("4")室. An equal min and max
		// give only the single value.
		if (!StringUtils.isEmpty(mHouseListItem.minRoonSize) && !StringUtils.isEmpty(mHouseListItem.maxRoomSize)
				&& !mHouseListItem.minRoonSize.equals(mHouseListItem.maxRoomSize)) {
			roomRange.append("-");
			roomRange.append(ShareUtils.getRoom(mHouseListItem.maxRoomSize) + "室");
		}

		// Items flagged TYPE_FROM_RETAIL ignore the computed range and show the rooms text after a
		// prefix.
		if ("TYPE_FROM_RETAIL".equals(mHouseListItem.isFromRetail)) {
			if (!TextUtils.isEmpty(mHouseListItem.rooms)) {
				poster3TvApartment.setText("户型：" + mHouseListItem.rooms);
			} else {
				poster3TvApartment.setText("户型：待定");
			}
		} else {
			if (!StringUtils.isEmpty(roomRange.toString())) {//区间
				poster3TvApartment.setText(""+roomRange.toString());
			} else {
				poster3TvApartment.setText("待定");
			}
		}

		//面积
		StringBuffer areaRange = new StringBuffer();
		if (!StringUtils.isEmpty(mHouseListItem.areaInterval) && !"0".equals(mHouseListItem.areaInterval)) {//起
			areaRange.append(mHouseListItem.areaInterval);
		}

		// Interval "80" and max "120" give "80-120m²". An empty interval with max "120" gives
		// "120m²". Interval "80" with max empty, "0" or "80" gives "80m²". An interval of "0"
		// matches no branch, so the buffer stays empty.
		if (!StringUtils.isEmpty(mHouseListItem.areaInterval) && !"0".equals(mHouseListItem.areaInterval)  //区
				&& !StringUtils.isEmpty(mHouseListItem.areaMax) && !"0".equals(mHouseListItem.areaMax)
				&& !mHouseListItem.areaInterval.equals(mHouseListItem.areaMax)) {
			areaRange.append("-");
			areaRange.append(mHouseListItem.areaMax + "m²");
		} else if (StringUtils.isEmpty(mHouseListItem.areaInterval) && !StringUtils.isEmpty(mHouseListItem.areaMax) && !"0".equals(mHouseListItem.areaMax)) {//最大
			areaRange.append(mHouseListItem.areaMax + "m²");
		} else if (!StringUtils.isEmpty(mHouseListItem.areaInterval) && !"0".equals(mHouseListItem.areaInterval)) {
			areaRange.append("m²");
		}

		// An empty buffer shows the pending text.
		if (!StringUtils.isEmpty(areaRange.toString()) && !areaRange.toString().equals("m²")) {//区间
			poster3TvArea.setText(""+areaRange.toString());
		} else {
			poster3TvArea.setText("待定");
		}
        poster3TvAddress.setText("楼盘地址："+mHouseListItem.getBoroughAddress());



		if (mImageViewList != null) {
			mImageViewList.add(poster3Iv);
			// Inserting at index 0 puts the QR code first and the poster second. isAllComplete
			// reads index 0, so this order decides which view it checks.
			mImageViewList.add(0, poster3IvMiniProgramQrcode);
		}
	}

	@Override
	public void changeHeadImage(List<String> arrUrl, boolean isForceChange) {
		// Only the first URL is used. A null or empty list changes nothing.
		if (arrUrl != null && arrUrl.size() > 0) {
			String imageUrl = arrUrl.get(0);

			if (!StringUtils.isEmpty(imageUrl)) {
				if (poster3Iv != null) {
					// The view's plain tag and the load status are cleared. The URL tag keeps its
					// old value until overwritten.
					poster3Iv.setTag(null);
					poster3Iv.setTag(R.id.tag_image_view_load_image_status, null);
				}

				// Both listener methods return false, so Glide still applies the loaded image or
				// the error drawable itself. They only record the outcome in the status tag that
				// isIvComplete reads.
				Glide.with(getContext())
						.load(imageUrl)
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
				}).into(poster3Iv);
				// The URL tag is set as soon as the load starts, not when it ends.
				// getCurrentImageUrl therefore reports this URL while loading and after a failure.
				poster3Iv.setTag(R.id.tag_drag_image_view_status_type, imageUrl);

			} else {
				if (poster3Iv != null) {
					// With a blank URL, the default image is shown and marked complete at once.
					// The URL tag gets the resource id as an Integer, so getCurrentImageUrl then
					// returns an empty list.
					poster3Iv.setImageResource(R.mipmap.icon_default_image);
					poster3Iv.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_COMPLETE");
					poster3Iv.setTag(R.id.tag_drag_image_view_status_type, R.mipmap.icon_default_image);
				}
			}
		}
	}

	@Override
	public ArrayList<String> getCurrentImageUrl() {
		// Holds at most one URL, and only a String tag is counted.
		ArrayList<String> listUrl = new ArrayList<>();
		if (poster3Iv != null) {
			Object tagUrl = poster3Iv.getTag(R.id.tag_drag_image_view_status_type);
			if (tagUrl instanceof String) {
				String url = (String) tagUrl;
				listUrl.add(url);
			}
		}
		return listUrl;
	}

	@Override
	public List<ImageView> getCurrentImageViewList() {
		return mImageViewList;
	}

	@Override
	public boolean isIvComplete() {
		boolean isComplete = true;
		// Every view needs a status tag of complete or error. A view with no tag yet makes the
		// method return false at once. A null or empty list counts as complete.
		if (getCurrentImageViewList() != null && getCurrentImageViewList().size() > 0) {
			int count = getCurrentImageViewList().size();
			for (int i = 0; i < count; i++) {
				Object status = getCurrentImageViewList().get(i).getTag(R.id.tag_image_view_load_image_status);
				if (status instanceof String) {
					String statusTag = (String) status;
					if ("IV_LOAD_COMPLETE".equals(statusTag) || "IV_LOAD_ERROR".equals(statusTag)) {
						isComplete = true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		}
		return isComplete;
	}

	@Override
	public boolean isAllComplete() {
		// Checks only the first view in the list, which initView makes the QR code view. Unlike
		// isIvComplete, an error status counts as not complete here.
		Object imageviewStatus = getCurrentImageViewList().get(0).getTag(R.id.tag_image_view_load_image_status);
		if (imageviewStatus instanceof String) {
			return "IV_LOAD_COMPLETE".equals(imageviewStatus);
		} else {
			return false;
		}
	}

	@Override
	public View createLoadingView() {
		return mTemplateLoadingView;
	}

	@Override
	protected int getChildViewLayoutRes() {
		return R.layout.layout_frag_house_shared_template_3_view;
	}
}
