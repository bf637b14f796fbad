/*
 * Fills a poster whose text runs top to bottom with data from mHouseListItem, and tracks the
 * loading of its images. initView writes title, status, type, tags and price into the bound views
 * and registers the QR code and main image in mImageViewList. changeHeadImage loads a new main
 * image with Glide and records the outcome and the source in view tags. isIvComplete,
 * isAllComplete and getCurrentImageUrl read those tags back, so their answers depend on what
 * changeHeadImage last stored.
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
import com.galvibex.effectsoftware.widget.verticalTextView.VerticalTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SecondHouseSharedTemplate4Fragment extends SecondHouseShareCommonFragment {

  @BindView(R.id.layout_frag_second_house_share_template_2_poster_tv_title)
  /** 第二种海报中的标题 */
  VerticalTextView poster2TvTitle;

  @BindView(R.id.layout_frag_second_house_share_template_2_poster_iv)
  /** 第二种海报中的主图 */
  ImageView poster2Iv;

  @BindView(R.id.layout_frag_second_house_share_template_2_poster_iv_mini_program_qrcode)
  CircleImageView poster2IvMiniProgramQrCode;

  @BindView(R.id.layout_frag_second_house_share_template_2_poster_tv_sale)
  TextView poster2TvSale;

  @BindView(R.id.layout_frag_second_house_share_template_2_poster_tv_type)
  TextView poster2TvType;

  @BindView(R.id.layout_frag_second_house_share_template_2_poster_tv_company)
  TextView poster2TvCompany;

  @BindView(R.id.layout_frag_second_house_share_template_2_poster_tv_renovation)
  TextView poster2TvRenovation;

  @BindView(R.id.layout_frag_second_house_share_template_2_poster_tv_price)
  TextView poster2TvPrice;

  @BindView(R.id.layout_frag_second_house_share_template_2_container)
  /** 第二种海报中的完整容器 */
  LinearLayout layoutShareContent;
  /**
   * Made INVISIBLE when the price is 0, so it keeps its room in the layout while the price reads
   * 待定.
   */
  @BindView(R.id.layout_frag_second_house_share_template_2_poster_tv_price_unit)
  TextView poster2_tv_price_unit;
  /**
   * Spacer tied to the type text. It is hidden together with it when the info type is empty.
   */
  @BindView(R.id.layout_frag_second_house_share_template_2_poster_space1)
  View poster2_space1;

  @BindView(R.id.layout_frag_second_house_share_template_2_poster_loading_view)
  TemplateLoadingView mTemplateLoadingView;

  @Override
  public ImageView getQrCodeImageView() {
    return poster2IvMiniProgramQrCode;
  }

  @Override
  protected int getChildViewLayoutRes() {
    // Layout that holds the views bound by SecondHouseSharedTemplate4Fragment_ViewBinding.
    return R.layout.layout_frag_second_house_shared_template_4_view;
  }


  @Override
  public View createImageView() {
    // Returns the whole poster container rather than any single image view.
    return layoutShareContent;
  }

  @Override
  public void initView() {
    poster2TvTitle.setText(mHouseListItem.getEstateName());
    // Status and type go through initVerText, so each shows one character per line. Only the type
    // row also hides its spacer when its text is empty.
    initVerText(poster2TvSale, null, getHouseState(mHouseListItem.getStatus()));
    initVerText(poster2TvType, poster2_space1, mHouseListItem.getInfoType());

    // Tags are comma-separated, and only the first two entries are shown. For example, "A,B,C"
    // puts A in the company row and B in the renovation row, while "A" shows A and hides the
    // renovation row.
    String tags = mHouseListItem.getTags();
    String[] split = null;
    if (!TextUtils.isEmpty(tags)) {
      split = tags.split(",");
    }
    if (split != null && split.length > 1) {
      initVerText(poster2TvCompany, null, split[0]);
      initVerText(poster2TvRenovation, null, split[1]);
    } else if (split != null && split.length > 0) {
      initVerText(poster2TvCompany, null, split[0]);
      poster2TvRenovation.setVisibility(View.GONE);
    } else if (split != null && split.length > 0) {
      poster2TvRenovation.setVisibility(View.GONE);
      poster2TvCompany.setVisibility(View.GONE);
    }

    // A price of 0 is treated as not yet set: the text becomes 待定 and the unit becomes INVISIBLE
    // rather than GONE.
    if (mHouseListItem.price != 0) {
      poster2TvPrice.setText(mHouseListItem.price + "");
    } else {
      poster2TvPrice.setText("待定");
      poster2_tv_price_unit.setVisibility(View.INVISIBLE);
    }

    // add(0, …) puts the QR code view first, ahead of the main image and any entries already
    // present. That is the position isAllComplete reads.
    if (mImageViewList != null) {
      mImageViewList.add(poster2Iv);
      mImageViewList.add(0, poster2IvMiniProgramQrCode);
    }
  }

  /**
   * Puts a newline between characters with none at the end, e.g. "ABC" becomes "A\nB\nC". Empty
   * text hides textView and, if given, space.
   */
  private void initVerText(final TextView textView, View space, String str) {
    StringBuffer stringBuffer = new StringBuffer();
    if (!StringUtils.isEmpty(str)) {
      char[] strChars = str.toCharArray();
      for (int i = 0; i < strChars.length; i++) {
        stringBuffer.append(strChars[i]);
        if (i < strChars.length - 1) {
          stringBuffer.append("\n");
        }
      }
      textView.setText(stringBuffer.toString());
    } else {
      if (space != null) {
        space.setVisibility(View.GONE);
      }
      textView.setVisibility(View.GONE);
    }
  }

  @Override
  public void changeHeadImage(List<String> imagePathList, boolean isForceChange) {
    // A null or empty list leaves the current image unchanged. Only the first path is used.
    if (imagePathList == null || imagePathList.size() <= 0) {
      return;
    }
    String path = imagePathList.get(0);
    if (!StringUtils.isEmpty(path)) {
      if (poster2Iv != null) {
        // Glide keeps its request in the view's plain tag and rejects a view whose tag holds
        // something else, so any old tag is dropped first, and so is the earlier load status.
        poster2Iv.setTag(null);
        poster2Iv.setTag(R.id.tag_image_view_load_image_status, null);
      }
      // Glide shows the default image while loading and on error. The listener only records the
      // outcome in the status tag, and returning false lets Glide still set the loaded or error
      // drawable itself.
      Glide.with(getContext())
          .load(path)
          .placeholder(R.mipmap.icon_default_image)
          .error(R.mipmap.icon_default_image)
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

      // The requested path is stored right away, before the load finishes, so getCurrentImageUrl
      // reports it while loading and after a failed load too.
      poster2Iv.setTag(R.id.tag_drag_image_view_status_type, path);
    } else {
      // An empty path counts as an immediate failure. The default image is shown and the status
      // becomes IV_LOAD_ERROR, so isIvComplete does not wait on this view, and getCurrentImageUrl
      // returns the marker STRING_URL_UN_KNOW_HOST.
      if (poster2Iv != null) {
        poster2Iv.setImageResource(R.mipmap.icon_default_image);
        poster2Iv.setTag(R.id.tag_image_view_load_image_status, "IV_LOAD_ERROR");
        poster2Iv.setTag(R.id.tag_drag_image_view_status_type, "STRING_URL_UN_KNOW_HOST");
      }
    }
  }

  @Override
  public ArrayList<String> getCurrentImageUrl() {
    ArrayList<String> result = new ArrayList<>();
    if (poster2Iv != null) {
      // Returns at most one entry: the string last stored by changeHeadImage, or an empty list if
      // none was stored.
      Object tag = poster2Iv.getTag(R.id.tag_drag_image_view_status_type);
      if (tag instanceof String) {
        result.add((String) tag);
      }
    }
    return result;
  }

  @Override
  public List<ImageView> getCurrentImageViewList() {
    return mImageViewList;
  }

  /**
   * 当前部分图片全部加载完成
   *
   * @return 是否加载完成
   */
  @Override
  public boolean isIvComplete() {
    boolean result = true;
    // A null or empty list counts as complete. Otherwise the loop stops at the first view whose
    // status tag is missing or is not one of the two end states. For example, statuses [COMPLETE,
    // ERROR] give true, while [COMPLETE, none] give false.
    if (getCurrentImageViewList() != null
        && getCurrentImageViewList().size() > 0) {
      int size = getCurrentImageViewList().size();
      for (int i = 0; i < size; i++) {
        ImageView iv = getCurrentImageViewList().get(i);
        /**
         * 只有加载完成，或者出错才是加载完成状态
         */
        Object tag = iv.getTag(R.id.tag_image_view_load_image_status);
        if (tag instanceof String) {
          result = "IV_LOAD_COMPLETE".equals(tag) || "IV_LOAD_ERROR".equals(tag);
        } else {
          result = false;
        }
        if (!result) {
          break;
        }
      }
    }

    return result;
  }

  @Override
  public boolean isAllComplete() {
    // 判断img里面的返回boolean
    boolean imgResult = false;
    // Checks only the view at index 0, which is the QR code view once initView has run. Unlike
    // isIvComplete, it counts IV_LOAD_ERROR as not complete.
    ImageView imageView = getCurrentImageViewList().get(0);
    Object tag = imageView.getTag(R.id.tag_image_view_load_image_status);
    if (tag instanceof String) {
      imgResult = "IV_LOAD_COMPLETE".equals(tag);
    }
    return imgResult;
  }

  @Override
  public View createLoadingView() {
    return mTemplateLoadingView;
  }
}
