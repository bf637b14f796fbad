/*
 * Pages a list of RetailPreBean entries in a ViewPager, building each page from one inflated
 * layout that holds a PhotoView, a RetailJzvdStd and a RelativeLayout and shows only one of them.
 * Entries of type 7 get a VideoAdContext player hosted in the RelativeLayout, and any other type
 * shows picUrl as a zoomable image whose long press opens a save dialog. Players are kept in a
 * SparseArray keyed by page position, so the host calls resume and pause with a page index and
 * calls destory when the screen goes away. The listener set through setImageLongClickListener
 * receives the image URL when save is tapped.
 */
package com.galvibex.effectsoftware.adapter.viewpager.retail;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.entity.retail.RetailPreBean;
import com.galvibex.effectsoftware.jiaozivideo.RetailJzvdStd;
import com.galvibex.effectsoftware.listener.callback.IImageLongClickListener;
import com.galvibex.effectsoftware.widget.bottomdialog.RetailDetailImageDownLoadDialogView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.videolib.CustomVideoView;
import com.videolib.module.AdValue;
import com.videolib.video.AdContextInterface;
import com.videolib.video.VideoAdContext;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class RetailPreViewVpAdapter extends PagerAdapter {

    /**
     * Backing data, held by reference; getCount reads its size on each call, so a null list yields
     * zero pages.
     */
    private List<RetailPreBean> mRetailPreBeanList;

    /**
     * Optional; while it is null, tapping save in the dialog does nothing.
     */
    private IImageLongClickListener mImageLongClickListener;

    /**
     * Written only by doJzvstdVideo and read by startPlay to find a player by page position.
     */
    private SparseArray<RetailJzvdStd>  mRetailJzvdStdSparseArray;
    /**
     * One VideoAdContext per type-7 position, written in instantiateItem and read by resume, pause
     * and destory.
     */
    private SparseArray<VideoAdContext> mVideoAdContextSparseArray;

    public RetailPreViewVpAdapter(List<RetailPreBean> mRetailPreBeanList) {
        this.mRetailPreBeanList = mRetailPreBeanList;
        mRetailJzvdStdSparseArray = new SparseArray<>();
        mVideoAdContextSparseArray = new SparseArray<>();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Inflated with attachToRoot false because the adapter adds the page to the container
        // itself once it is filled.
        final View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_retail_pre_view_item, container, false);
        PhotoView       photoView    = layout.findViewById(R.id.layout_retail_pre_view_item_iv);
        RetailJzvdStd   retailJzvdStd= layout.findViewById(R.id.layout_retail_pre_view_item_std);
        RelativeLayout rl = layout.findViewById(R.id.layout_retail_pre_view_item_rl);
        final RetailPreBean bannerBean = mRetailPreBeanList.get(position);
        // Type 7 marks a video entry, so the image and the RetailJzvdStd are hidden and only the
        // player container is visible.
        if(bannerBean.type ==  7){
            photoView.setVisibility(View.GONE);
            retailJzvdStd.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            // The player is configured from a JSON string: picUrl holds the video resource,
            // thumbUrl the cover, and the position becomes the ad id, so position 3 gives adid
            // "3".
            AdValue av = new AdValue();
            av.resource = bannerBean.picUrl;
            av.adid = position+"";
            av.thumb = bannerBean.thumbUrl;
            VideoAdContext vc = new VideoAdContext(rl, new Gson().toJson(av), new CustomVideoView.ADFrameImageLoadListener() {
                @Override
                public void onStartFrameLoad(String url, ImageView imageView, CustomVideoView.ImageLoaderListener listener) {
                    // Loads the frame the player asks for as a bitmap, with the default icon as
                    // placeholder and error image, then crops it to fill the view.
                    if (imageView != null) {
                        Glide.with(GlobalApp.getInstance().getApplicationContext())
                                .asBitmap()
                                .load(url)
                                .error(R.mipmap.icon_default_image)
                                .placeholder(R.mipmap.icon_default_image)
                                .into(imageView);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
            });
            // Keyed by position so resume, pause and destory can reach this player; instantiating
            // the same position again destroys and replaces the entry.
            VideoAdContext previousVc = mVideoAdContextSparseArray.get(position);
            if (previousVc != null) {
                previousVc.destroy();
            }
            mVideoAdContextSparseArray.put(position,vc);
            // The result callbacks are empty, so load success, load failure and clicks on the
            // video trigger nothing here.
            vc.setAdResultListener(new AdContextInterface() {
                @Override
                public void onAdSuccess() {

                }

                @Override
                public void onAdFailed() {

                }
                @Override
                public void onClickVideo(String url) {
                }
            });
        }else{
            // Non-video entries show only the PhotoView.
            photoView.setVisibility(View.VISIBLE);
            retailJzvdStd.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);
            //加载图片
            if (photoView != null) {
                // Uses the application context, so the image request is not tied to the hosting
                // screen's lifecycle.
                Glide.with(GlobalApp.getInstance().getApplicationContext())
                        .load(bannerBean.picUrl)
                        .placeholder(R.mipmap.icon_default_image)
                        .error(R.mipmap.icon_default_image)
                        .into(photoView);
            }
            //长按弹出保存图片对话框
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A new dialog is built on each long press.
                    RetailDetailImageDownLoadDialogView downLoadDialogView = new RetailDetailImageDownLoadDialogView(container.getContext());
                    downLoadDialogView.setSaveClickListener(new RetailDetailImageDownLoadDialogView.ISaveClickListener() {
                        @Override
                        public void onSaveClick(BottomPopupView dialog) {
                            if (null != mImageLongClickListener) {
                                // Hands over both the URL and the dialog; what a save does is left
                                // entirely to the listener.
                                mImageLongClickListener.onImageLongClick(bannerBean.picUrl, dialog);
                            }
                        }
                    });

                    new XPopup.Builder(container.getContext())
                            .asCustom(downLoadDialogView)
                            .show();
                    // Returning false leaves the long press unconsumed, so the view's default
                    // long-click handling still runs.
                    return false;
                }
            });
        }

        container.addView(layout);
        // Starts a player only for a type-7 position that already has a RetailJzvdStd cached;
        // image pages fall through with no effect.
        startPlay(position);

        return layout;
    }

    /**
     * 设置视频地址与封面，并缓存播放器
     */
    private void doJzvstdVideo(ViewGroup container, int position, RetailJzvdStd retailJzvdStd, RetailPreBean bannerBean) {
        // Sets the video source from picUrl with an empty title.
        retailJzvdStd.setUp(bannerBean.picUrl, "");
        Glide.with(GlobalApp.getInstance().getApplicationContext())
                .load(bannerBean.thumbUrl)
                .error(R.mipmap.icon_default_image)
                .placeholder(R.mipmap.icon_default_image)
                .into(retailJzvdStd.thumbImageView);
        // Caching by position is what lets startPlay find and start this player later.
        mRetailJzvdStdSparseArray.put(position, retailJzvdStd);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only removes the page view; a VideoAdContext stored for this position stays in the array
        // until the position is instantiated again or destory runs.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mRetailPreBeanList == null ? 0 : mRetailPreBeanList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity equality is
        // enough.
        return view.equals(object);
    }

    public void startPlay(int position) {
        // -1 stands for no page and is ignored; any other index outside the list throws from the
        // list lookup.
        if (position == -1) {
            return;
        }
        if (mRetailPreBeanList.get(position).type == 7 && mRetailJzvdStdSparseArray.get(position) != null) {
            mRetailJzvdStdSparseArray.get(position).startVideo();
        }
    }

    public void setImageLongClickListener(IImageLongClickListener iImageLongClickListener) {
        mImageLongClickListener = iImageLongClickListener;
    }

    /**
     * Resumes the player at the given page; pages without a stored player, such as image pages,
     * are a no-op.
     */
    public void resume(int index){
        if(null != mVideoAdContextSparseArray) {
            VideoAdContext vac = mVideoAdContextSparseArray.get(index);
            if (vac != null) {
                vac.resumeVideo();
            }
        }
    }

    /**
     * Pauses the player at the given page; as with resume, an index with no stored player does
     * nothing.
     */
    public void pause(int index){
        if(null != mVideoAdContextSparseArray) {
            VideoAdContext vac = mVideoAdContextSparseArray.get(index);
            if (vac != null) {
                vac.pauseVideo();
            }
        }
    }

    /**
     * Destroys every stored player; the entries themselves stay in the array afterwards.
     */
    public void destory(){
        if(null != mVideoAdContextSparseArray){
            for (int i = 0, size = mVideoAdContextSparseArray.size(); i < size; i++) {
                mVideoAdContextSparseArray.valueAt(i).destroy();
            }
        }
    }
}
