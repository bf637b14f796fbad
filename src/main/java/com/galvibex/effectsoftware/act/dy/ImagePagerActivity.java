/*
 * Shows a list of image URLs full screen in a pager, one page per URL, starting at a given index,
 * with a row of dots that marks the current page. The URLs, start index and thumbnail size arrive
 * only through the intent that startImagePagerActivity builds. onCreate reads them, sets the
 * adapter, adds the dots and then moves to the start page. Each page is a frame holding one image
 * view that Glide loads: it is first sized like the tapped thumbnail and set to fill the page once
 * the picture arrives. A tap on a page finishes the activity.
 */
package com.galvibex.effectsoftware.act.dy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.galvibex.effectsoftware.R;
import com.norvoTro.utils.SizeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态图片全屏浏览：左右滑动查看，底部圆点指示当前页，点击图片关闭。
 */
public class ImagePagerActivity extends AppCompatActivity {
    /**
     * These extra keys are shared by startImagePagerActivity and onCreate, so both sides must use
     * the same strings.
     */
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMAGESIZE = "imagesize";

    private ViewPager mViewPager;
    private LinearLayout mGuideGroup;
    /**
     * Holds one dot view per page, in page order. It is empty when there are fewer than two pages.
     */
    private List<View> mGuideViewList = new ArrayList<>();
    /**
     * Null when no size was passed; pages then fill the screen from the start.
     */
    private ImageSize mImageSize;

    /**
     * @param imageSize 列表中被点击图片的尺寸，大图加载完成前按这个尺寸显示占位
     */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra takes only that
        // type.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_pager);
        mViewPager = findViewById(R.id.act_image_pager_vp);
        mGuideGroup = findViewById(R.id.act_image_pager_ll_guide);

        // Defaults to page 0 when no position was put.
        int startPos = getIntent().getIntExtra(INTENT_POSITION, 0);
        ArrayList<String> imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // Missing URLs become an empty list, so the pager has no pages and no dots.
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        mImageSize = (ImageSize) getIntent().getSerializableExtra(INTENT_IMAGESIZE);

        mViewPager.setAdapter(new ImageAdapter(imgUrls));
        // The listener is added before setCurrentItem, so a jump to a later start page also
        // recolors the dots.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateGuide(position);
            }
        });
        // The dots must exist before updateGuide runs, otherwise it finds an empty list and colors
        // nothing.
        addGuideView(imgUrls.size());
        mViewPager.setCurrentItem(startPos);
        // setCurrentItem reports no page change when the start page is already current (page 0),
        // so the dots are colored here directly.
        updateGuide(startPos);
    }

    /**
     * 一张图片时不显示指示点
     */
    private void addGuideView(int count) {
        mGuideViewList.clear();
        mGuideGroup.removeAllViews();
        if (count <= 1) {
            return;
        }
        // Dots are 6 dp with 4 dp on each side, so two neighbouring dots are 8 dp apart edge to
        // edge.
        int size = SizeUtils.dp2px(this, 6);
        int margin = SizeUtils.dp2px(this, 4);
        for (int i = 0; i < count; i++) {
            View view = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.setMargins(margin, 0, margin, 0);
            view.setLayoutParams(layoutParams);
            mGuideGroup.addView(view);
            mGuideViewList.add(view);
        }
    }

    private void updateGuide(int position) {
        // Every dot gets a fresh oval: white for the current page and translucent white for the
        // others. For position 2 of 4, dot 2 is white and dots 0, 1 and 3 are dim. With no dots
        // the loop does nothing.
        for (int i = 0; i < mGuideViewList.size(); i++) {
            GradientDrawable point = new GradientDrawable();
            point.setShape(GradientDrawable.OVAL);
            point.setColor(i == position ? Color.WHITE : Color.parseColor("#66FFFFFF"));
            mGuideViewList.get(i).setBackground(point);
        }
    }

    private class ImageAdapter extends PagerAdapter {
        private List<String> mDatas;

        ImageAdapter(List<String> datas) {
            mDatas = datas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is built in code whenever the pager asks for it, and no view is reused.
            FrameLayout root = new FrameLayout(container.getContext());
            ImageView imageView = new ImageView(container.getContext());
            // Until the picture arrives it is drawn at the size the tapped thumbnail had.
            FrameLayout.LayoutParams layoutParams = mImageSize == null
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new FrameLayout.LayoutParams(mImageSize.getWidth(), mImageSize.getHeight());
            layoutParams.gravity = Gravity.CENTER;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(imageView, layoutParams);
            // Glide tied to the activity stops the load when the activity goes away. The
            // placeholder and the error image are the same default picture.
            Glide.with(ImagePagerActivity.this)
                    .load(mDatas.get(position))
                    .placeholder(R.mipmap.icon_default_image)
                    .error(R.mipmap.icon_default_image)
                    .into(new DrawableImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Drawable resource) {
                            super.setResource(resource);
                            // Glide also calls setResource with null when a load starts or fails.
                            // The null check therefore keeps the thumbnail-sized frame for the
                            // placeholder and the error image, and without a passed size the view
                            // already fills the page.
                            if (resource != null && mImageSize != null) {
                                // The loaded picture then fills the page.
                                imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            }
                        }
                    });
            // The listener sits on the whole frame, so a tap beside the picture also closes the
            // viewer.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(root);
            return root;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same frame that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }
    }

    /**
     * 被点击图片的宽高（像素）
     */
    public static class ImageSize implements Serializable {
        /**
         * Serializable so the size can travel as an intent extra; width and height go straight
         * into the page's layout params.
         */
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
