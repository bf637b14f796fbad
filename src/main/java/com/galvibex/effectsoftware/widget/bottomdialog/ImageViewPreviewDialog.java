package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.sidepageview.SideViewPager;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Full-screen image viewer popup: the images swipe in a SideViewPager on black, opened at the
 * tapped image, with "n/total" at the bottom. A tap on an image closes it. Optional: endless
 * paging, a placeholder frame behind images still loading, and a save button that copies the
 * current image to the gallery. The setters chain and are read when the popup is first shown.
 */
public class ImageViewPreviewDialog extends BasePopupView {

    private final SideViewPager mViewPager;
    private final TextView mIndicatorTv;
    private final TextView mSaveTv;

    private ImageView mSrcView;
    private int mPosition;
    private List<Object> mUrls = new ArrayList<>();
    private boolean mIsInfinite;
    private boolean mIsShowPlaceholder = true;
    private int mPlaceholderColor = -1;
    private int mPlaceholderStrokeColor = -1;
    private int mPlaceholderRadius = -1;
    private boolean mIsShowSaveButton = true;
    private ImageSrcViewUpdateListener mSrcViewUpdateListener;
    private XPopupImageLoader mImageLoader;

    public ImageViewPreviewDialog(@NonNull Context context) {
        super(context);
        FrameLayout content = (FrameLayout) getPopupContentView();
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.setBackgroundColor(Color.BLACK);

        mViewPager = new SideViewPager(context);
        content.addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int margin = dp2px(16);
        mIndicatorTv = new TextView(context);
        mIndicatorTv.setTextColor(Color.WHITE);
        mIndicatorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = margin;
        content.addView(mIndicatorTv, indicatorParams);

        mSaveTv = new TextView(context);
        mSaveTv.setText("保存");
        mSaveTv.setTextColor(Color.WHITE);
        mSaveTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mSaveTv.setPadding(margin, margin / 2, margin, margin / 2);
        LayoutParams saveParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        saveParams.bottomMargin = margin / 2;
        saveParams.rightMargin = margin / 2;
        content.addView(mSaveTv, saveParams);
    }

    /**
     * The image tapped to open the viewer, and its index in the url list.
     */
    public ImageViewPreviewDialog setSrcView(ImageView srcView, int position) {
        this.mSrcView = srcView;
        this.mPosition = position;
        return this;
    }

    public ImageViewPreviewDialog setImageUrls(List<Object> urls) {
        this.mUrls = urls;
        return this;
    }

    /**
     * Whether paging wraps from the last image to the first and back.
     */
    public ImageViewPreviewDialog isInfinite(boolean isInfinite) {
        this.mIsInfinite = isInfinite;
        return this;
    }

    public ImageViewPreviewDialog isShowPlaceholder(boolean isShowPlaceholder) {
        this.mIsShowPlaceholder = isShowPlaceholder;
        return this;
    }

    /**
     * Fill of the placeholder frame; -1 keeps the default dark grey.
     */
    public ImageViewPreviewDialog setPlaceholderColor(int color) {
        this.mPlaceholderColor = color;
        return this;
    }

    /**
     * Border of the placeholder frame; -1 keeps the default.
     */
    public ImageViewPreviewDialog setPlaceholderStrokeColor(int strokeColor) {
        this.mPlaceholderStrokeColor = strokeColor;
        return this;
    }

    /**
     * Corner radius of the placeholder frame in px; -1 keeps the default.
     */
    public ImageViewPreviewDialog setPlaceholderRadius(int radius) {
        this.mPlaceholderRadius = radius;
        return this;
    }

    public ImageViewPreviewDialog isShowSaveButton(boolean isShowSaveButton) {
        this.mIsShowSaveButton = isShowSaveButton;
        return this;
    }

    /**
     * Told the new index each time another image is paged in, so the caller can point setSrcView
     * at the matching thumbnail.
     */
    public ImageViewPreviewDialog setSrcViewUpdateListener(ImageSrcViewUpdateListener srcViewUpdateListener) {
        this.mSrcViewUpdateListener = srcViewUpdateListener;
        return this;
    }

    public ImageViewPreviewDialog setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
        return this;
    }

    public void setSideListener(SideViewPager.onSideListener sideListener) {
        mViewPager.setSideListener(sideListener);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mSaveTv.setVisibility(mIsShowSaveButton ? VISIBLE : GONE);
        mSaveTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrentImage();
            }
        });
        mViewPager.setAdapter(new PreviewAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = getRealPosition(position);
                showIndicator();
                if (mSrcViewUpdateListener != null) {
                    mSrcViewUpdateListener.onImageSrcViewUpdate(ImageViewPreviewDialog.this, mPosition);
                }
            }
        });
        // Endless paging starts in the middle of its range so both directions can go on.
        mViewPager.setCurrentItem(mIsInfinite ? mUrls.size() * (PreviewAdapter.INFINITE_COUNT / 2 / mUrls.size()) + mPosition : mPosition, false);
        showIndicator();
    }

    private int getRealPosition(int position) {
        return mIsInfinite ? position % mUrls.size() : position;
    }

    private void showIndicator() {
        mIndicatorTv.setText((mPosition + 1) + "/" + mUrls.size());
    }

    /**
     * The loader fetches the file off the main thread; the copy into the gallery, with its toast,
     * runs back on the main thread.
     */
    private void saveCurrentImage() {
        final Object url = mUrls.get(mPosition);
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                subscriber.onNext(mImageLoader.getImageFile(getContext(), url));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                String name = String.valueOf(url);
                ShareUtils.copyFile(name.substring(name.lastIndexOf("/") + 1), file);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class PreviewAdapter extends PagerAdapter {
        static final int INFINITE_COUNT = 100000;

        @Override
        public int getCount() {
            return mIsInfinite ? INFINITE_COUNT : mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int realPosition = getRealPosition(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (mIsShowPlaceholder) {
                GradientDrawable placeholder = new GradientDrawable();
                placeholder.setColor(mPlaceholderColor != -1 ? mPlaceholderColor : Color.parseColor("#333333"));
                placeholder.setStroke(dp2px(1), mPlaceholderStrokeColor != -1 ? mPlaceholderStrokeColor : Color.parseColor("#555555"));
                placeholder.setCornerRadius(mPlaceholderRadius != -1 ? mPlaceholderRadius : 0);
                imageView.setBackground(placeholder);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mImageLoader.loadImage(realPosition, mUrls.get(realPosition), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Glide-backed loader for the viewer.
     */
    public static class ImageLoader implements XPopupImageLoader {

        @Override
        public void loadImage(int position, Object uri, ImageView imageView) {
            Glide.with(imageView).load(uri).into(imageView);
        }

        /**
         * Blocks until Glide has the file in its cache, so it must not run on the main thread.
         * Null when the download fails.
         */
        @Override
        public File getImageFile(Context context, Object uri) {
            try {
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public interface ImageSrcViewUpdateListener {
        void onImageSrcViewUpdate(ImageViewPreviewDialog popupView, int position);
    }
}
