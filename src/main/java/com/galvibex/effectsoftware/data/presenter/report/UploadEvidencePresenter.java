/*
 * Runs the evidence-upload flow for a house detail. doUpload shows a progress popup, compresses
 * each media item on io threads, switches to the main thread to set the dialog to its uploading
 * state, returns to io to upload each item, and then calls doSave on the main thread. doSave
 * refuses to submit while any media still refers to a local file; otherwise it builds the ticket
 * request from the media URLs, and uploadFromNet posts it. Compression and upload chains are kept
 * in upLoadSubscriptions so that dismissing the dialog cancels them. The error, local-file and
 * success paths each close the dialog.
 */
package com.galvibex.effectsoftware.data.presenter.report;

import android.content.Context;
import android.os.Environment;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.report.IUploadEvidenceContract;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.request.report.UploadEvidenceOptions;
import com.galvibex.effectsoftware.data.request.report.UploadEvidenceRequest;
import com.galvibex.effectsoftware.data.response.report.UploadEvidenceResponse;
import com.galvibex.effectsoftware.listener.function.CompressImageFunc;
import com.galvibex.effectsoftware.listener.function.CompressVideoFunc;
import com.galvibex.effectsoftware.listener.function.FunctionOperatorHelper;
import com.galvibex.effectsoftware.listener.function.RealUploadFunc;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.widget.bottomdialog.UploadProgressDialogView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 上传凭证
 */
public class UploadEvidencePresenter extends AbsBasePresenter<IUploadEvidenceContract.IUploadEvidenceView> {


    /**
     * Shared by the dismiss listener and the pipeline callbacks; updatePropress takes an integer
     * percentage, for example 0 at start and 100 after a successful save.
     */
    public UploadProgressDialogView uploadProgressDialogView;
    /**
     * XPopup wrapper around uploadProgressDialogView: showing this wrapper displays the dialog,
     * while progress and tips are set on the inner view.
     */
    private BasePopupView uploadBasePopupView;

    /**
     * Count of finished items used for the percentage. It is volatile because it is reset on the
     * main thread while the compress and upload functions, which receive this presenter, run on io
     * threads.
     */
    public volatile double uploadFinishNumber = 0;
    /**
     * Holds only the chains started by doUpload, one entry per call; entries stay until a dismiss
     * cancels and clears them.
     */
    public ArrayList<Subscription> upLoadSubscriptions = new ArrayList<>();

    public UploadEvidencePresenter(Context context) {
        uploadProgressDialogView = new UploadProgressDialogView(context);
        // Dismissing the dialog unsubscribes every still-active chain, so pending compression or
        // upload stops and no success or failure reaches the view. The list is then emptied so the
        // next upload starts from nothing.
        uploadProgressDialogView.setonClickDimssListener(new UploadProgressDialogView.DimssListener() {
            @Override
            public void onDismiss() {
                if (upLoadSubscriptions != null) {
                    for (Subscription subscription : upLoadSubscriptions) {
                        if (subscription != null && !subscription.isUnsubscribed()) {
                            subscription.unsubscribe();
                        }
                    }
                    upLoadSubscriptions.clear();
                }
            }
        });
        uploadBasePopupView = new XPopup.Builder(context)
                .asCustom(uploadProgressDialogView);
    }

    /**
     * 上传凭证
     */
    public void doUpload(UploadEvidenceOptions uploadEvidenceOptions) {

        final SecondHandHouseDetail houseDetail = uploadEvidenceOptions.houseDetail;
        // Reset on every call so a previous run's count never leaks into the new percentage.
        uploadFinishNumber = 0;
        if (uploadBasePopupView != null) {
            uploadBasePopupView.show();
            uploadProgressDialogView.updatePropress(0);
            uploadProgressDialogView.updateTips("数据压缩中...");
        }
        // With no media list the popup stays open at 0% and nothing is submitted or reported.
        if (houseDetail.mediaList == null) {
            return;
        }
        // concatMap handles one item at a time in input order, so the compressed list lines up
        // with the original. toList waits for every item before the upload phase begins.
        upLoadSubscriptions.add(Observable.from(houseDetail.mediaList)
                .subscribeOn(Schedulers.io())
                .concatMap(new CompressVideoFunc())
                .map(new CompressImageFunc(this, houseDetail))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<SecondHouseListBean.SimpleSecondHouseBean.Media>, List<SecondHouseListBean.SimpleSecondHouseBean.Media>>() {
                    @Override
                    public List<SecondHouseListBean.SimpleSecondHouseBean.Media> call(List<SecondHouseListBean.SimpleSecondHouseBean.Media> mediaList) {
                        //切换更新进度条的状态
                        if (uploadProgressDialogView.isShow()) {
                            // The counter is reset just before this, so the percentage shown here
                            // is always 0. The size check avoids 0.0/0: NaN would make new
                            // BigDecimal throw. As an example of the formula, 3 of 4 finished
                            // gives 0.75 × 100 = 75.
                            uploadFinishNumber = 0;
                            if (houseDetail.mediaList.size() != 0) {
                                BigDecimal decimal = new BigDecimal((uploadFinishNumber / houseDetail.mediaList.size()) * 100);
                                uploadProgressDialogView.updatePropress(decimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                            }
                            uploadProgressDialogView.updateTips("数据上传中...");
                        }
                        // houseDetail holds the compressed items before RealUploadFunc, which also
                        // receives houseDetail, starts.
                        houseDetail.mediaList = mediaList;
                        return mediaList;
                    }
                })
                .observeOn(Schedulers.io())
                .concatMap(new Func1<List<SecondHouseListBean.SimpleSecondHouseBean.Media>, Observable<SecondHouseListBean.SimpleSecondHouseBean.Media>>() {
                    @Override
                    public Observable<SecondHouseListBean.SimpleSecondHouseBean.Media> call(List<SecondHouseListBean.SimpleSecondHouseBean.Media> list) {
                        return Observable.from(list);
                    }
                })
                .map(new RealUploadFunc(this, houseDetail))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SecondHouseListBean.SimpleSecondHouseBean.Media>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in compression or upload closes the dialog and reports code
                        // "-1" with the exception message; the view is null-checked since it may
                        // be detached.
                        e.printStackTrace();
                        if (uploadProgressDialogView != null) {
                            uploadProgressDialogView.closeUpload();
                        }
                        if (mView != null) {
                            mView.onUploadEvidenceFail("-1", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(List<SecondHouseListBean.SimpleSecondHouseBean.Media> mediaList) {
                        //需要上传服务器，提交凭证
                        houseDetail.mediaList = mediaList;
                        // Called once with the whole uploaded list, which replaces houseDetail's
                        // list before the local-file check.
                        doSave(houseDetail, uploadEvidenceOptions);
                    }
                })
        );

    }

    /**
     * 检查是否有本地文件，如果有本地文件，不能提交
     */
    private void doSave(SecondHandHouseDetail houseDetail, UploadEvidenceOptions uploadEvidenceOptions) {

        // Media still pointing at a local file means an upload did not take; only a toast is shown
        // and the dialog closed, with no failure callback to the view.
        boolean hasLocalFile = FunctionOperatorHelper.hasLocalFile(houseDetail);
        if (hasLocalFile) {
            ToastUtil.show("部分文件上传失败，请重试");
            if (uploadProgressDialogView != null) {
                uploadProgressDialogView.closeUpload();
            }
            return;
        }

        // Remark, visit time and id come straight from the options; only the tickets depend on the
        // upload result.
        UploadEvidenceRequest request = new UploadEvidenceRequest();
        request.remark = uploadEvidenceOptions.mResume;// 备注
        request.visitTime = uploadEvidenceOptions.mTakeTime;// 时间
        request.id = uploadEvidenceOptions.id;
        request.visitTickets = new ArrayList<>();// 凭证
        // Ticket order follows media order, one URL per item.
        for (SecondHouseListBean.SimpleSecondHouseBean.Media media : houseDetail.mediaList) {
            request.visitTickets.add(media.url);
        }
        uploadFromNet(request);
    }

    /**
     * 上传凭证
     *
     * @param request
     */
    private void uploadFromNet(UploadEvidenceRequest request) {
        // Tracked in mSubscriptions rather than upLoadSubscriptions, so dismissing the dialog does
        // not cancel this save call.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().saveVisitTickets(request).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (uploadProgressDialogView != null) {
                    uploadProgressDialogView.closeUpload();
                }
                // Server errors keep their own code and message; any other error is reported as
                // "-1".
                if (e instanceof ESRetrofitUtil.APIException) {
                    ESRetrofitUtil.APIException apiException = (ESRetrofitUtil.APIException) e;
                    if (mView != null) {
                        mView.onUploadEvidenceFail(apiException.code, apiException.message);
                    }
                } else {
                    if (mView != null) {
                        mView.onUploadEvidenceFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(String s) {
                // The temp directory under external storage is cleared only after a successful
                // save; failures leave it in place.
                FunctionOperatorHelper.removeDir(Environment.getExternalStorageDirectory().getPath() + "/effect/temp/");
                if (mView != null) {
                    // The view gets a new, empty UploadEvidenceResponse; the String from the
                    // server is not passed on.
                    mView.onUploadEvidenceSuccess(new UploadEvidenceResponse());
                }

                if (uploadProgressDialogView != null) {
                    // Progress is set to 100 before the dialog closes.
                    uploadProgressDialogView.updatePropress(100);
                    uploadProgressDialogView.closeUpload();
                }
            }
        }));
    }


}
