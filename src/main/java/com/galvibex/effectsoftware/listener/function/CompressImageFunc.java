/*
 * Prepares one media item of a second-hand house for upload as an RxJava map step. A local image
 * (mediaType 1) is re-encoded as JPEG under a size cap into a file in effect/temp, and that path
 * is stored in compressUrl. An item whose url is already remote is returned unchanged. Every item
 * advances the presenter's shared uploadFinishNumber and refreshes the progress dialog when it is
 * showing, and RealUploadFunc advances the same counter. A local item is then written back into
 * the house detail's mediaList at its matching slot.
 */
package com.galvibex.effectsoftware.listener.function;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.presenter.report.UploadEvidencePresenter;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

import rx.functions.Func1;

/**
 * Description:压缩图片
 */
public class CompressImageFunc implements Func1<SecondHouseListBean.SimpleSecondHouseBean.Media, SecondHouseListBean.SimpleSecondHouseBean.Media> {


    /**
     * Holds the progress dialog and the finished-item counter that this class and RealUploadFunc
     * both advance.
     */
    private UploadEvidencePresenter mUploadEvidencePresenter;

    /**
     * Its mediaList size is the denominator of the progress percentage, and the list receives the
     * processed items.
     */
    private SecondHandHouseDetail mHouseDetail;

    public CompressImageFunc(UploadEvidencePresenter uploadEvidencePresenter,SecondHandHouseDetail houseDetail) {
        this.mUploadEvidencePresenter = uploadEvidencePresenter;
        this.mHouseDetail = houseDetail;
    }

    @Override
    public SecondHouseListBean.SimpleSecondHouseBean.Media call(SecondHouseListBean.SimpleSecondHouseBean.Media media) {
        // Remote items skip compression but still count as one step of progress.
        if (!TextUtils.isEmpty(media.url)&& media.url.startsWith("http")){
            if (mUploadEvidencePresenter.uploadProgressDialogView.isShow()){
                mUploadEvidencePresenter.uploadFinishNumber += 1.0;
                // A zero-size list is skipped, so the division never runs with a zero size. The
                // percentage is counter / size * 100, rounded half up to an int.
                if (mHouseDetail.mediaList.size() != 0) {
                    BigDecimal bigDecimal = new BigDecimal(mUploadEvidencePresenter.uploadFinishNumber/mHouseDetail.mediaList.size() * 100);
                    mUploadEvidencePresenter.uploadProgressDialogView.updatePropress(bigDecimal.setScale(0,BigDecimal.ROUND_HALF_UP).intValue());
                }
            }
            return media;
        }
        // Videos (type 2) and items without a local path are left untouched here;
        // CompressVideoFunc handles local videos.
        if (media.mediaType == 1 && !TextUtils.isEmpty(media.localUrl)){
            //是图片类型
            String path = media.localUrl;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 1 decodes at full resolution, so the size cap is reached only by
            // lowering JPEG quality.
            options.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            //压缩输出文件（根据路径）
            String fileName = FunctionOperatorHelper.getFileName(path);
            String finalPath = FunctionOperatorHelper.createFile(fileName);
            try {
                // The cap is 61*1024 = 62464 bytes. Any exception falls back to the uncompressed
                // local path, including a null bitmap from a failed decode or a null path from
                // createFile.
                compressImage(bitmap,finalPath,61*1024);
                media.compressUrl = finalPath;
            } catch (Exception e) {
                media.compressUrl = media.localUrl;
            }
        }
        //进度条
        if (mUploadEvidencePresenter.uploadProgressDialogView.isShow()) {
            mUploadEvidencePresenter.uploadFinishNumber += 1.0;
            if (mHouseDetail.mediaList.size() != 0) {
                BigDecimal bigDecimal = new BigDecimal(mUploadEvidencePresenter.uploadFinishNumber/mHouseDetail.mediaList.size() * 100);
                mUploadEvidencePresenter.uploadProgressDialogView.updatePropress(bigDecimal.setScale(0,BigDecimal.ROUND_HALF_UP).intValue());
            }
        }
        for (int i = 0,len =mHouseDetail.mediaList.size();i < len;i ++){
            SecondHouseListBean.SimpleSecondHouseBean.Media media1 = mHouseDetail.mediaList.get(i);
            // An item matches only when localUrl, mediaOrder and mediaType all agree. Only the
            // first match is replaced, and an item with no match is returned without being stored.
            if (!TextUtils.isEmpty(media1.localUrl)&&media1.localUrl.equals(media.localUrl)&&media1.mediaOrder == media.mediaOrder && media1.mediaType == media.mediaType) {
                mHouseDetail.mediaList.set(i, media);
                break;
            }
        }
        return media;
    }


    /**
     * 压缩保存图片
     *
     * @param bitmap
     * @param filePath
     * @param maxSize
     * @throws IOException
     */
    private void compressImage(Bitmap bitmap, String filePath, int maxSize) throws IOException {
        // Re-encodes from quality 100 downward in steps of 10 until the output fits maxSize or
        // quality reaches 0, then writes the last attempt. Example: 150 KB at quality 100, 90 KB
        // at 90 and 58 KB at 80 means the file is written at quality 80. If even quality 0 is over
        // the cap, that larger output is still written.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > maxSize && quality > 0) {
            baos.reset();
            quality = Math.max(0, quality - 10);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // An IOException from here propagates to call(), which then uses the local path.
        FileOutputStream fos = new FileOutputStream(filePath);
        fos.write(baos.toByteArray());
        fos.flush();
        fos.close();
    }
}
