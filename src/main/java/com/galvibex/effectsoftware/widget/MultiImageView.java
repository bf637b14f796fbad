/*
 * Lays out a list of image attachments as a vertical stack of rows. One image is sized from its
 * own dimensions, four go in a 2-by-2 grid, and any other count of two or more goes three to a row
 * in equal squares. No images are built until a width is known: setList stores the list, then
 * onMeasure, on the first pass with a usable width, saves that width in the static MAX_WIDTH and
 * calls setList again. That width is shared by every instance, so later views reuse it without
 * measuring. Each image loads through Glide and reports its list index to OnItemClickListener when
 * tapped.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melvetix.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.AttachInfo;

import java.util.List;

/**
 * multi-image-view
 */
public class MultiImageView extends LinearLayout {

    //改变这个参数，让这个控件适应不同的图片排列方式
    public static int MAX_WIDTH = 0;
    private List<AttachInfo> imagesList; //图片列表数据
    /**
     * Side of one grid square, set in setList once MAX_WIDTH is known and 0 until then. With
     * MAX_WIDTH 990 and a padding of 9 px it is (990 - 18) / 3 = 324, so three squares and two
     * gaps fill the width exactly.
     */
    private int pxMoreWandH = 0;
    /**
     * Gap in pixels, left of each square that does not start its row and above each row after the
     * first.
     */
    private int pxImagePadding = DensityUtil.dp2px(getContext(), 3f);//图片间的间距

    /**
     * Columns per row. initView sets it to 2 for exactly four images and 3 otherwise, and
     * createImageView reads it to find the first square of a row, so it must be set before any
     * grid image is created.
     */
    private int MAX_PER_ROW_COUNT = 3;//每行显示最大数
    /**
     * These params are built only by initImageLayoutParams, so they stay null until setList runs
     * with MAX_WIDTH above 0; initView returns before using them while the width is still 0.
     */
    private LayoutParams onePicPara;
    private LayoutParams morePara;
    private LayoutParams moreParaColumnFirst;
    private LayoutParams rowPara;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Largest width a single image may take: two thirds of MAX_WIDTH, for example 660 for a width
     * of 990.
     */
    private int pxOneMaxWandH; // 单张图最大允许宽高

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置布局的监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 图片点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 介绍：获取图片集合
     *
     * @param imagesList 图片数组
     */
    public void setList(List<AttachInfo> imagesList) throws IllegalArgumentException {
        // A null list throws at once; an empty list is accepted and builds no images.
        if (imagesList == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        this.imagesList = imagesList;
        // Sizes depend on MAX_WIDTH, so they are recomputed on every call once it is known; while
        // it is 0 they stay unset and initView shows only an empty placeholder.
        if(MAX_WIDTH > 0){
            pxMoreWandH = (MAX_WIDTH - pxImagePadding*2) / 3;
            pxOneMaxWandH = MAX_WIDTH * 2/3; // 单张图允许最大宽高
            initImageLayoutParams();
        }
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs only while the shared width is still 0, so once any instance has stored a width, no
        // instance rebuilds from here.
        if (MAX_WIDTH == 0){
            int width = measureWidth(widthMeasureSpec);
            if (width > 0){
                MAX_WIDTH = width;
                // Rebuilds from the saved list before super.onMeasure, so the new rows are
                // measured in this same pass; the size check skips the rebuild when there is
                // nothing to show.
                if (imagesList != null && imagesList.size() > 0){
                    setList(imagesList);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns the width to store: the spec size under EXACTLY and 0 under UNSPECIFIED. A result of
     * 0 leaves MAX_WIDTH unset, so a later pass can try again.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = 0;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(result, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * 由于是代码写的布局，因此在这里加载显示图片的样式
     */
    private void initImageLayoutParams() {
        // Wrap-content params serve only single images whose size is unknown; a single image with
        // a known size gets its own params in createImageView.
        onePicPara = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        moreParaColumnFirst = new LayoutParams(pxMoreWandH, pxMoreWandH);
        morePara = new LayoutParams(pxMoreWandH, pxMoreWandH);
        // Only squares after the first in a row get a left margin, so a row of three is 3 squares
        // plus 2 gaps wide.
        morePara.setMargins(pxImagePadding, 0, 0, 0);

        rowPara = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 根据imageView的数量初始化不同的View布局,还要为每一个View作点击效果
     */
    private void initView() {
        setOrientation(VERTICAL);
        // Clears earlier children, so each call rebuilds the layout from scratch rather than
        // appending to it.
        removeAllViews();
        // Without a width no sizes exist, so an empty child stands in until onMeasure supplies a
        // width and calls setList again.
        if (MAX_WIDTH == 0) {
            //异常情况:MultiImageView的最大宽度没有测量出来
            View view = new View(getContext());
            addView(view);
            return;
        }
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }
        if (imagesList.size() == 1) {
            addView(createImageView(0, false));
        } else {
            int allCount = imagesList.size();
            // Four images use two columns, giving a 2-by-2 grid rather than a row of 3 and a row
            // of 1.
            if (allCount == 4) {
                MAX_PER_ROW_COUNT = 2;//2列
            } else {
                MAX_PER_ROW_COUNT = 3;//3列
            }
            // Ceiling division: 5 images at 3 per row give 5 / 3 + 1 = 2 rows, while 6 give
            // exactly 2.
            int rowCount = allCount / MAX_PER_ROW_COUNT
                    + (allCount % MAX_PER_ROW_COUNT > 0 ? 1 : 0);//行数
            for (int rowCursor = 0; rowCursor < rowCount; rowCursor++) {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowPara);
                if (rowCursor != 0) {
                    // Rows after the first get top padding, so the vertical gaps match the
                    // horizontal ones.
                    rowLayout.setPadding(0, pxImagePadding, 0, 0);
                }

                int columnCount = MAX_PER_ROW_COUNT;//每行的列数

                //每行的列数处理
                if (allCount % MAX_PER_ROW_COUNT != 0 && rowCursor == rowCount - 1) {
                    //不是每行的列数都相同的情况处理(主要处理最后一行)
                    columnCount = allCount % MAX_PER_ROW_COUNT;//被分配到最后一行的列数
                }
                addView(rowLayout);

                int rowOffset = rowCursor * MAX_PER_ROW_COUNT;//行偏移
                for (int columnCursor = 0; columnCursor < columnCount; columnCursor++) {
                    // Images fill the rows in list order; with 3 columns, column 2 of row 1 maps
                    // to position 1 * 3 + 2 = 5.
                    int position = columnCursor + rowOffset;
                    rowLayout.addView(createImageView(position, true));
                }
            }
        }
    }

    /**
     * 创建子层的图片控件
     */
    private ImageView createImageView(int position, boolean isMultiImage) {
        // Position must be a valid index into imagesList; initView only passes indexes below the
        // list size.
        AttachInfo attachInfo = imagesList.get(position);
        ImageView imageView = new ColorFilterImageView(getContext());
        if (isMultiImage) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //每行第一个imageview
            if (position % MAX_PER_ROW_COUNT == 0) {
                // A position that divides evenly by the column count starts a row (positions 0 and
                // 3 with 3 columns), so it gets no left margin.
                imageView.setLayoutParams(moreParaColumnFirst);
            } else {
                imageView.setLayoutParams(morePara);
            }

        } else {
            // Adjusting view bounds lets the max width and height set below limit the view while
            // keeping the image's aspect ratio.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);

            // Max bounds are applied only when both size strings are non-empty; parseInt throws
            // NumberFormatException if either holds anything but an integer.
            if(!TextUtils.isEmpty(attachInfo.height) && !TextUtils.isEmpty(attachInfo.width)) {
                // Taller images are capped at 225 dp high and 150 dp wide, and wider ones at 170
                // dp high and 300 dp wide; a side below its cap keeps its own value. Square images
                // are bounded by 150 dp on each side.
                if(Integer.parseInt(attachInfo.height) > Integer.parseInt(attachInfo.width)) {

                    imageView.setMaxHeight(Integer.parseInt(attachInfo.height) > DensityUtil.dp2px(getContext(), 225f) ? DensityUtil.dp2px(getContext(), 225f):Integer.parseInt(attachInfo.height));
                    imageView.setMaxWidth(Integer.parseInt(attachInfo.width) > DensityUtil.dp2px(getContext(), 150f) ? DensityUtil.dp2px(getContext(), 150f):Integer.parseInt(attachInfo.width));
                }else if(Integer.parseInt(attachInfo.height) < Integer.parseInt(attachInfo.width)) {
                    imageView.setMaxHeight(Integer.parseInt(attachInfo.height) > DensityUtil.dp2px(getContext(), 170f) ? DensityUtil.dp2px(getContext(), 170f):Integer.parseInt(attachInfo.height));
                    imageView.setMaxWidth(Integer.parseInt(attachInfo.width) > DensityUtil.dp2px(getContext(), 300f) ? DensityUtil.dp2px(getContext(), 300f):Integer.parseInt(attachInfo.width));
                }else {
                    imageView.setMaxHeight(DensityUtil.dp2px(getContext(), 150f));
                    imageView.setMaxWidth(DensityUtil.dp2px(getContext(), 150f));
                }
            }
            // 图片原始大小
            int w = attachInfo.w;
            int h = attachInfo.h;

            // A zero in either field falls back to wrap-content params, so the view takes the size
            // of whatever drawable it is showing.
            if (w == 0 || h == 0) {
                // 设置默认图片显示出来
                imageView.setLayoutParams(onePicPara);

            } else {
                // Keeps the aspect ratio while pulling the width into range. With a maximum of
                // 660, a 1000 by 500 image becomes 660 by 330; with a minimum of 324, a 100 by 200
                // image becomes 324 by 648. Widths already in range keep their size.
                float scale = h * 1f / w;
                if (w > pxOneMaxWandH) {
                    w = pxOneMaxWandH;
                    h = (int) (w * scale);

                } else if (w < pxMoreWandH) {
                    w = pxMoreWandH;
                    h = (int) (w * scale);
                }
                LayoutParams para = new LayoutParams(w, h);
                imageView.setLayoutParams(para);//由于单张图片大小不确定，因此在这里初始参数
            }
        }
        // The view id comes from the URL's hash, so two images with the same URL share an id.
        imageView.setId(attachInfo.url.hashCode());
        // Each image keeps its own list index, and the listener field is read at tap time, so a
        // listener set after setList still receives taps.
        imageView.setOnClickListener(new MultiImageView.ImageOnClickListener(position));
        // The white background shows wherever the loaded picture does not cover the view. Glide
        // then loads the URL into the view, caching on disk and showing the default image until
        // the picture arrives.
        imageView.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        //直接使用Glide解析URL显示图片
        Glide.with(getContext())
                .load(attachInfo.url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default_image)
                .into(imageView);
        return imageView;
    }

    /**
     * 点击
     */
    private class ImageOnClickListener implements OnClickListener {
        private int position;

        public ImageOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when no listener is set.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    }
}
