/*
 * Shows a swipeable preview of retail detail images. initData reads a parcelable photo list, a
 * type string and a start position from the arguments, maps them to RetailPreBean items and hands
 * them to the pager adapter. A long press on an image goes through the permissions dispatcher,
 * which calls back into doImageDownload. Each page change posts the new index on RxBus, resumes
 * the new page and pauses the previous one. The fragment registers on RxBus in initData and
 * unregisters in onDestroy, releases all videos in onPause and destroys the adapter in
 * onDestroyView.
 */
package com.galvibex.effectsoftware.fragment.retail;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.log.QLog;
import cn.jzvd.Jzvd;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.viewpager.retail.RetailPreViewVpAdapter;
import com.galvibex.effectsoftware.data.entity.retail.RetailPreBean;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailBannerPhotoItem;
import com.galvibex.effectsoftware.listener.callback.IImageLongClickListener;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class RetailDetailImagePreFragment extends AbsTemplateTitleBarFragment {

    public static final String KEY_RETAIL_DETAIL_IMAGE_PREVIEW_BEAN = "KEY_RETAIL_DETAIL_IMAGE_PREVIEW_BEAN";
    public static final String KEY_RETAIL_DETAIL_IMAGE_PREVIEW_TYPE = "KEY_RETAIL_DETAIL_IMAGE_PREVIEW";
    public static final String KEY_RETAIL_DETAIL_IMAGE_PREVIEW_CURRENT_POSITION = "KEY_RETAIL_DETAIL_IMAGE_PREVIEW_CURRENT_POSITION";


    @BindView(R.id.frag_retail_detail_image_pre_vp)
    ViewPager mViewPager;

    private RetailPreViewVpAdapter mRetailPreViewVpAdapter;

    private List<RetailPreBean> mRetailPreBeanList;
    private String mRetailType;
    /**
     * Holds -1 only when there are no arguments. With arguments but no position key, getInt
     * returns 0, so the preview starts at the first page.
     */
    private int mCurrentPosition = -1;
    /**
     * Index of the page shown before the current one; the next page selection pauses it.
     */
    private int mLastPosition;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_retail_detail_image_pre;
    }

    @Override
    protected IView getIView() {
        // Neither an MVP view nor a presenter is supplied for this screen.
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);
        List<RetailBannerPhotoItem> retailBannerPhotoItems = new ArrayList<>();
        Bundle arguments = getArguments();
        // Raw list because the elements are checked one by one below.
        List list = null;
        if (arguments != null) {
            list = arguments.getParcelableArrayList(KEY_RETAIL_DETAIL_IMAGE_PREVIEW_BEAN);
            mRetailType = arguments.getString(KEY_RETAIL_DETAIL_IMAGE_PREVIEW_TYPE);
            mCurrentPosition = arguments.getInt(KEY_RETAIL_DETAIL_IMAGE_PREVIEW_CURRENT_POSITION);
        }
        QLog.e("the list is " + list);
        if (null != list && list.size() > 0) {
            for (int i = 0, size = list.size(); i < size; i++) {
                Object object = list.get(i);
                // Elements of another type are added as null, so positions in
                // retailBannerPhotoItems still match the argument list.
                retailBannerPhotoItems.add(object instanceof RetailBannerPhotoItem ? (RetailBannerPhotoItem) object : null);
            }
        }

        mRetailPreBeanList = new ArrayList<>();
        if (retailBannerPhotoItems.size() > 0) {
            for (int i = 0, size = retailBannerPhotoItems.size(); i < size; i++) {
                RetailPreBean bean = new RetailPreBean();
                // The same parsed type goes on every bean. For example, the type "2" becomes 2,
                // while a non-numeric string makes Integer.valueOf throw NumberFormatException.
                if (!TextUtils.isEmpty(mRetailType)) {
                    bean.type = Integer.valueOf(mRetailType);
                }
                bean.picUrl = retailBannerPhotoItems.get(i).picUrl;
                bean.thumbUrl = retailBannerPhotoItems.get(i).thumbUrl;
                mRetailPreBeanList.add(bean);
            }
        }

        mRetailPreViewVpAdapter = new RetailPreViewVpAdapter(mRetailPreBeanList);
        mRetailPreViewVpAdapter.setImageLongClickListener(new IImageLongClickListener() {
            @Override
            public void onImageLongClick(final String url, final BottomPopupView bottomPopupView) {
                // Routed through the dispatcher so the storage permissions are checked before
                // doImageDownload runs.
                RetailDetailImagePreFragmentPermissionsDispatcher.doImageDownloadWithPermissionCheck(RetailDetailImagePreFragment.this, url, bottomPopupView);
            }
        });

        mViewPager.setAdapter(mRetailPreViewVpAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Posts the index as a string under this tag; selecting page 3 posts "3".
                RxBus.get().post("RX_BUS_TAG_UPDATE_RETAIL_TITLE_COUNT", position + "");
                if (mRetailPreViewVpAdapter != null) {
                    // The newly selected page resumes before the previous page pauses. The first
                    // time, mLastPosition is 0 or the start position.
                    mRetailPreViewVpAdapter.resume(position);
                    mRetailPreViewVpAdapter.pause(mLastPosition);
                }
                mLastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // In effect only checks that the position is non-negative. mLastPosition is set so that
        // the first swipe pauses the start page.
        if (mCurrentPosition != -1 && mCurrentPosition >= 0) {
            mViewPager.setCurrentItem(mCurrentPosition);
            mLastPosition = mCurrentPosition;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which runs the pending download only if every
        // permission was granted.
        RetailDetailImagePreFragmentPermissionsDispatcher.onRequestPermissionsResult(RetailDetailImagePreFragment.this, requestCode, grantResults);
    }

    /**
     * Package-private so the dispatcher can call it. An empty URL dismisses the popup and shows a
     * toast; otherwise the popup is dismissed from the download callback.
     */
    void doImageDownload(final String url, final BottomPopupView bottomPopupView) {
        if (TextUtils.isEmpty(url)) {
            bottomPopupView.dismiss();
            ToastUtil.showMidleToast("图片地址不可为空");
            return;
        }

        ShareUtils.downloadImage(mContext, url, new ShareUtils.IImageCallBack() {
            @Override
            public void callBack() {
                bottomPopupView.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every player so nothing keeps playing once the fragment is no longer in the
        // foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        if (mRetailPreViewVpAdapter != null) {
            // The adapter is torn down before the base class destroys the view hierarchy.
            mRetailPreViewVpAdapter.destory();
        }
        super.onDestroyView();
    }

    /**
     * Jumps without animation; before the views are bound, mViewPager is null and the call does
     * nothing.
     */
    public void setShowPosition(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position, false);
        }
    }
}
