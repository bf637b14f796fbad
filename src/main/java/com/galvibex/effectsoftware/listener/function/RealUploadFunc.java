/*
 * Uploads one media item of a second-hand house to Alibaba Cloud OSS as an RxJava map step. The
 * file sent is compressUrl when it is set and url otherwise, and a path already starting with
 * "http" counts as uploaded. Every item advances the presenter's uploadFinishNumber, which
 * CompressImageFunc also advances, and refreshes the progress dialog when it is showing. A local
 * item is then written back into the house detail's mediaList at the slot that matches its
 * localUrl, mediaOrder and mediaType.
 */
package com.galvibex.effectsoftware.listener.function;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.presenter.report.UploadEvidencePresenter;

import java.io.File;
import java.math.BigDecimal;

import rx.functions.Func1;

/**
 * Description:上传
 */
public class RealUploadFunc implements Func1<SecondHouseListBean.SimpleSecondHouseBean.Media, SecondHouseListBean.SimpleSecondHouseBean.Media> {

    /**
     * Holds the progress dialog and the shared finished-item counter.
     */
    private UploadEvidencePresenter mUploadEvidencePresenter;

    /**
     * mediaList.size() is the denominator of the progress percentage, and the list receives the
     * uploaded items.
     */
    private SecondHandHouseDetail mHouseDetail;

    public RealUploadFunc(UploadEvidencePresenter uploadEvidencePresenter,SecondHandHouseDetail houseDetail) {
        this.mUploadEvidencePresenter = uploadEvidencePresenter;
        this.mHouseDetail = houseDetail;
    }

    /**
     * Uploads a local media file to OSS and points media.url at the uploaded object; a failed
     * upload leaves the local path there. Remote items pass through.
     */
    @Override
    public SecondHouseListBean.SimpleSecondHouseBean.Media call(SecondHouseListBean.SimpleSecondHouseBean.Media media) {
        String realPath;
        // Preferring compressUrl means a compressed copy, when one was produced, is uploaded in
        // place of the original.
        if (!TextUtils.isEmpty(media.compressUrl)) {
            realPath = media.compressUrl;
        } else {
            realPath = media.url;
        }
        if (!TextUtils.isEmpty(realPath) && realPath.startsWith("http")) {
            //已是网络地址  不需要上传
            if (mUploadEvidencePresenter.uploadProgressDialogView.isShow()) {
                mUploadEvidencePresenter.uploadFinishNumber += 1.0;
                // The percentage is counter / list size * 100, rounded half up to an int.
                BigDecimal bigDecimal = new BigDecimal(mUploadEvidencePresenter.uploadFinishNumber / mHouseDetail.mediaList.size() * 100);
                mUploadEvidencePresenter.uploadProgressDialogView.updatePropress(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
            }
            return media;
        }
        File file = new File(realPath);
        StringBuffer objectKey = new StringBuffer();
        objectKey.append("release");
        objectKey.append("/");
        objectKey.append(UserDataCacheManager.getInstance().getLoginInfo().id);
        objectKey.append("/");
        objectKey.append(System.currentTimeMillis());
        objectKey.append("/");
        objectKey.append(file.getName());
        PutObjectRequest put = new PutObjectRequest("scrm-cc", objectKey.toString(), realPath);
        // This callback only logs the bytes sent; the dialog advances once per item, not per byte.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        boolean uploaded = false;
        try {
            // putObject is the OSS client's synchronous upload and blocks the calling thread until
            // it finishes or throws. Client and service errors are both caught and only logged.
            GlobalApp.getInstance().getOSSClient().putObject(put);
            uploaded = true;
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        // On success the url becomes the presigned public URL for the bucket and key. That is an
        // http(s) address, so later passes over the item treat it as remote.
        media.url = uploaded ? GlobalApp.getInstance().getOSSClient().presignPublicObjectURL("scrm-cc", objectKey.toString()) : realPath;
        if (mUploadEvidencePresenter.uploadProgressDialogView.isShow()) {
            mUploadEvidencePresenter.uploadFinishNumber += 1.0;
            BigDecimal bigDecimal = new BigDecimal(mUploadEvidencePresenter.uploadFinishNumber / mHouseDetail.mediaList.size() * 100);
            mUploadEvidencePresenter.uploadProgressDialogView.updatePropress(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
        }
        // Replaces the first slot whose localUrl, mediaOrder and mediaType equal this item's. An
        // item with no match is still returned.
        for (int i = 0,len =mHouseDetail.mediaList.size();i < len;i ++){
            SecondHouseListBean.SimpleSecondHouseBean.Media media1 = mHouseDetail.mediaList.get(i);
            if (!TextUtils.isEmpty(media1.localUrl) && media1.localUrl.equals(media.localUrl) && media1.mediaOrder == media.mediaOrder && media1.mediaType == media.mediaType) {
                mHouseDetail.mediaList.set(i, media);
                break;
            }
        }
        return media;
    }
}
