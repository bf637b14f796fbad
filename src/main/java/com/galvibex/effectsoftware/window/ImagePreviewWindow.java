/*
 * Shows one image full screen in a BigImageView that fills the window. A tap on the image or the
 * Back key hides the window. setImagePath replaces the stored list of paths with a copy and loads
 * the entry at the given index as a Uri.
 */
package com.galvibex.effectsoftware.window;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.filippudak.ProgressPieView.ProgressPieView;
import com.github.piasy.biv.view.BigImageView;
import com.galvibex.effectsoftware.utils.UIUtils;
import com.galvibex.effectsoftware.widget.ProgressPieIndicator;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewWindow extends AbstractWindow {

    /**
     * Holds a copy of the paths from the last setImagePath call; changing the caller's list later
     * does not affect it.
     */
    final List<String> mListImagePath = new ArrayList<>();
    private ViewPager mViewPager;

    public ImagePreviewWindow(Context context) {
        super(context);
        // Back hides the window. Touch-outside hiding stays off, but the image fills the parent
        // anyway and its own click listener hides the window.
        super.setHideByKeycodeBack(true);
    }

    /**
     * A null or empty list leaves the stored list empty and returns without loading anything, so
     * the previous image stays in the view. Otherwise index must lie between 0 and size - 1, or
     * List.get throws IndexOutOfBoundsException.
     */
    public void setImagePath(List<String> listImagePath,int index) {
        mListImagePath.clear();
        if (listImagePath != null && !listImagePath.isEmpty()) {
            mListImagePath.addAll(listImagePath);
        }

        if (mListImagePath.size() == 0) {
            return;
        }

        // The cast holds because onCreateContentView always returns a BigImageView.
        BigImageView view = (BigImageView) super.getContentView();
        view.showImage(Uri.parse(mListImagePath.get(index)));
    }

    @Override
    protected View onCreateContentView(ViewGroup parent) {
        // This runs inside the base constructor, so it uses only the parent's context.
        final BigImageView view = new BigImageView(parent.getContext());
        view.setThumbnailScaleType(ImageView.ScaleType.CENTER);
        // The view fills the parent. Its gravity is left unset, so the base constructor sets it to
        // CENTER.
        view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        return view;
    }

    private class ImageAdapter extends PagerAdapter {
        private final List<BigImageView> mListCachedImageView = new ArrayList<>();

        @Override
        public int getCount() {
            return mListImagePath.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BigImageView view;


            if (mListCachedImageView.size() > 0) {
                view = mListCachedImageView.remove(mListCachedImageView.size() - 1);
            } else {
                view = new BigImageView(container.getContext());
                view.setProgressIndicator(new ProgressPieIndicator() {
                    @Override
                    public ProgressPieView getView(BigImageView parent) {
                        ProgressPieView progressPieView = super.getView(parent);
                        if (progressPieView != null) {
                            ViewGroup.LayoutParams progressPieViewLayoutParams = progressPieView.getLayoutParams();
                            if (progressPieViewLayoutParams != null) {
                                progressPieViewLayoutParams.width = UIUtils.dp2px(parent.getContext(), 100);
                                progressPieViewLayoutParams.height = UIUtils.dp2px(parent.getContext(), 100);
                            }
                        }
                        return progressPieView;
                    }
                });
            }
            container.addView(view);
            view.showImage(Uri.parse(mListImagePath.get(position)));

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            final BigImageView view = (BigImageView) object;
            container.removeView(view);

            mListCachedImageView.add(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
