/*
 * Shows a list of image urls as zoomable PhotoView pages and lets a long press open a bottom save
 * dialog. Each page is inflated from a layout, and its image is loaded with Glide or replaced by
 * the default image. The view is then added to the container and returned as its own page key. A
 * long press builds a RetailDetailImageDownLoadDialogView and shows it through XPopup. When the
 * dialog's save action fires, the page's url and the popup are passed to the
 * IImageLongClickListener set on the adapter.
 */
package com.galvibex.effectsoftware.adapter.viewpager.retail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.listener.callback.IImageLongClickListener;
import com.galvibex.effectsoftware.widget.bottomdialog.RetailDetailImageDownLoadDialogView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class RetailHouseImagePreVpAdapter extends PagerAdapter {
    private List<String> mImageUrlList;
    /**
     * Optional. It is read only when the dialog's save action fires, so it can be set or replaced
     * after pages already exist.
     */
    private IImageLongClickListener mImageLongClickListener;

    public void setImageLongClickListener(IImageLongClickListener imageLongClickListener) {
        mImageLongClickListener = imageLongClickListener;
    }

    public RetailHouseImagePreVpAdapter(List<String> imageUrlList) {
        this.mImageUrlList = imageUrlList;
    }

    @Override
    public int getCount() {
        return mImageUrlList == null ? 0 : mImageUrlList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_retail_house_pic_pre, container, false);
        PhotoView photoView = (PhotoView) itemView.findViewById(R.id.layout_retail_house_pic_iv);
        // A null or empty list leaves the page showing the default image with no long-press
        // handling attached.
        if (mImageUrlList != null && mImageUrlList.size() > 0) {
            final String imageUrl = mImageUrlList.get(position);
            // An empty url shows the default image directly, but the long-press dialog is still
            // attached and would report that empty url on save.
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(container.getContext()).load(imageUrl)
                        .error(R.mipmap.icon_default_image).placeholder(R.mipmap.icon_default_image).into(photoView);
            } else {
                photoView.setImageResource(R.mipmap.icon_default_image);
            }

            if (photoView != null) {
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        RetailDetailImageDownLoadDialogView imageDownLoadDialogView = new RetailDetailImageDownLoadDialogView(container.getContext());
                        imageDownLoadDialogView.setSaveClickListener(new RetailDetailImageDownLoadDialogView.ISaveClickListener() {
                            @Override
                            public void onSaveClick(BottomPopupView popupView) {
                                if (mImageLongClickListener != null) {
                                    mImageLongClickListener.onImageLongClick(imageUrl, popupView);
                                }
                            }
                        });
                        new XPopup.Builder(container.getContext()).asCustom(imageDownLoadDialogView).show();

                        // Returning false reports the long press as not consumed, so the view's
                        // own further long-click handling can still run after the dialog opens.
                        return false;
                    }
                });
            }
        } else {
            photoView.setImageResource(R.mipmap.icon_default_image);
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
