/*
 * Presenter for a second-hand house listing screen: it loads and saves house details, loads shop
 * groups, creates shop entries, fetches share details and changes house status, each through a
 * network call whose result goes back to the attached view. Saving is the involved path.
 * saveOrUpdateDetail runs doUpload, which compresses local images and videos into a temp folder on
 * an IO thread and uploads every media item that has no http URL to object storage, rewriting each
 * item's url. Only then does it call doSave to submit the detail. The house detail is read from
 * and written back to the SecondHandHouseModel singleton after each media step, a progress dialog
 * built in the constructor shows the share of items done, and dismissing that dialog cancels the
 * upload subscriptions.
 */
package com.galvibex.effectsoftware.data.presenter.secondhouse;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.melvetix.utils.ToastUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.secondhouse.SecondHouseContract;
import com.galvibex.effectsoftware.data.entity.house.BuildHouseDict;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.model.SecondHandHouseModel;
import com.galvibex.effectsoftware.data.presenter.BaseDefaultSubscribe;
import com.galvibex.effectsoftware.data.presenter.house.BuildHouseDictPresenter;
import com.galvibex.effectsoftware.data.request.BoroughEsfShareRequest;
import com.galvibex.effectsoftware.data.request.SecondHouseStatusActionRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopHouseCreateRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopListRequest;
import com.galvibex.effectsoftware.data.response.SecondHouseActionResult;
import com.galvibex.effectsoftware.data.response.SecondHouseGroup;
import com.galvibex.effectsoftware.data.response.shop.ShopHouseCreateInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.videocompressor.VideoCompress;
import com.galvibex.effectsoftware.widget.bottomdialog.UploadProgressDialogView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SecondHousePresenter extends AbsBasePresenter<SecondHouseContract.ISecondHouseView> implements SecondHouseContract.ISecondHousePresenter {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");
    private final String TAG = "SecondHousePresenter";
    /**
     * Fallback returned by getHouseTags when no dictionary is cached; it starts empty.
     */
    private List<String> mHouseTags = new ArrayList<>();
    /**
     * Shop items gathered by loadShopList; getShopListItemList hands out this same list object.
     */
    private List<SecondHouseGroup.SecondHouseItem> shopListItemList ;
    /**
     * Dialog content shown during saving; every pipeline step checks isShow before touching its
     * progress or tip.
     */
    private UploadProgressDialogView uploadProgressDialogView;
    private BasePopupView uploadBasePopupView;
    /**
     * Count of media items finished in the current phase, kept as a double so that count divided
     * by list size gives a fractional share; it is set to 0 at the start and again between
     * compression and upload, and is written from both IO and main threads.
     */
    private volatile double  uploadFinishNumber = 0;
    private Context context;
    /**
     * Upload subscriptions are kept apart from the base presenter's mSubscriptions so that
     * dismissing the progress dialog cancels only the media pipeline.
     */
    protected ArrayList<Subscription> upLoadSubscriptions = new ArrayList();

    //订阅 Channel
    public static final String GET_SHARE_DETAIL = "get_share_detail";//获取分享页面详情
    /**
     * Channel tags are passed to BaseDefaultSubscribe and onFailed so the view can tell which
     * request a result or failure belongs to.
     */
    public static final String UPLOAD_HOUSE_INFO_CHANNEL = "upload_house_info_channel";//发布客源
    public static final String SAVE_SHOP_GROUP_CHANNEL = "save_shop_group_channel";//门店客源发布

    /**
     * The dialog and its popup are built once per presenter, so the same dialog is reused for
     * every save.
     */
    public SecondHousePresenter(Context context) {
        this.shopListItemList = new ArrayList<>();
        this.context = context;
        uploadProgressDialogView = new UploadProgressDialogView(context);
        // Closing the dialog unsubscribes each live upload and empties the list, which stops the
        // pipeline before doSave is reached if it has not yet finished.
        uploadProgressDialogView.setonClickDimssListener(new UploadProgressDialogView.DimssListener() {
            @Override
            public void onDismiss() {
                if(upLoadSubscriptions != null){
                    for (Subscription upLoadSubscription : upLoadSubscriptions) {
                        if(upLoadSubscription!=null && !upLoadSubscription.isUnsubscribed()) {
                            upLoadSubscription.unsubscribe();
                        }
                    }
                    upLoadSubscriptions.clear();
                }
            }
        });
        // The popup wraps the same dialog view, so show() on the popup and closeUpload() on the
        // view act on one dialog.
        uploadBasePopupView = new XPopup.Builder(context).asCustom(uploadProgressDialogView);
    }

    /**
     * Returns the part after the last separator, e.g. /sdcard/DCIM/a.jpg gives a.jpg; a string
     * without a separator comes back unchanged, and null or empty input gives an empty string.
     */
    public static String getFileName(String pathandname) {
        if (TextUtils.isEmpty(pathandname)) return "";
        int start = pathandname.lastIndexOf(File.separator);
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return pathandname;
        }
    }

    public List<SecondHouseGroup.SecondHouseItem> getShopListItemList(){
        return  this.shopListItemList ;
    }

    @Override
    public void getDetail(String id) {
        // Fetches one house by id; errors go to BaseDefaultSubscribe, and the view is null-checked
        // because it may have been detached before the reply arrives.
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .getDetail(id)
                .subscribe(new BaseDefaultSubscribe<SecondHandHouseDetail>(mView) {
                    @Override
                    public void onNext(SecondHandHouseDetail secondHandHouseDetail) {
                        if (mView != null) {
                            mView.onLoadDetail(secondHandHouseDetail);
                        }
                    }
                }));
    }

    /**
     * 核心思想就是找出全部文件，然后一个个删除。
     */
    private void removeDirContent(File dir) {
        // Walks depth first and deletes only plain files; directories, including nested ones, stay
        // in place, and a null or missing path does nothing.
        if (dir != null && dir.exists()) {
            if (dir.isDirectory()) {
                File[] children = dir.listFiles();
                if (children != null && children.length > 0) {
                    for (int i = 0; i < children.length; i++) {
                        removeDirContent(children[i]);
                    }
                }
            } else {
                boolean deleteResult = dir.delete();
                //判断该目录下文件是否删除成功
                Log.i(TAG,"removeDir deleteResult: " + deleteResult + " fileName: " + dir.getName());
            }
        }
    }

    /**
     * Empties the folder, then deletes it only if nothing is left, so a folder that had
     * subdirectories survives because removeDirContent keeps them.
     */
    private void removeDir(String filePath) {
        File file = new File(filePath);
        removeDirContent(file);
        // 目录已清空时才删除目录本身
        if (file.isDirectory() && (file.listFiles() == null || file.listFiles().length == 0)) {
            file.delete();
        }
    }

    /**
     * Files go into the shared temp folder under their original name, with a numeric prefix when
     * that name is already taken. The method returns null when creation throws.
     */
    private String createFile(String fileName){
        // With a.jpg already present, createNewFile returns false and the loop tries 1_a.jpg, then
        // 2_a.jpg, until one is created; the returned path names a new empty file.
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/effect/temp/");
        if(!folder.exists()){
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        try {
            for (int i = 1; !file.createNewFile(); i++) {
                file = new File(folder, i + "_" + fileName);
            }
            return  file.getPath();
        } catch (IOException e) {
        }
        return  null;
    }

    /**
     * Writes the encoded JPEG bytes to compressUrl, replacing the empty file createFile made; an
     * IOException from opening or writing reaches the caller, which in doUpload falls back to the
     * local file.
     */
    public void compressImage(Bitmap image,String compressUrl, int size) throws IOException {

        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        FileOutputStream fos = null;

        // The stream is opened before the try, so if opening fails there is nothing to close; once
        // it is open, finally closes it even when write throws.
        fos = new FileOutputStream(compressUrl);
        try {
            fos.write(baos.toByteArray());

            fos.flush();
        } finally {
            fos.close();
        }

    }
    /**
     * Runs the whole media pass as one Rx chain: per-item compression on IO, a main-thread step
     * that swaps in the new list and resets progress, per-item upload on IO, then doSave on the
     * main thread with the rewritten list.
     */
    private void doUpload() {
        Log.i(TAG, "method->doUpload start upload");
        // Reset so the count from a previous run does not carry over.
        uploadFinishNumber= 0;
        if(uploadBasePopupView!=null) {
            uploadBasePopupView.show();
            uploadProgressDialogView.updatePropress(0);
            uploadProgressDialogView.updateTips("数据压缩中...");
        }
        SecondHandHouseDetail houseDetail = SecondHandHouseModel.getInstance().getHouseDetail();
        // Without a media list there is nothing to compress or upload, so the detail goes straight
        // to the save request.
        if(houseDetail.mediaList==null) {
            doSave(houseDetail);
            return;
        }
        // concatMap handles one item at a time in list order; the next item's observable is
        // subscribed only after the previous one completes, so a slow video compression holds back
        // the rest.
        Subscription subscription = Observable.from(houseDetail.mediaList)
                .subscribeOn(Schedulers.io())
                .concatMap(new Func1<SecondHouseListBean.SimpleSecondHouseBean.Media, Observable<SecondHouseListBean.SimpleSecondHouseBean.Media>>() {
                    @Override
                    public Observable<SecondHouseListBean.SimpleSecondHouseBean.Media> call(SecondHouseListBean.SimpleSecondHouseBean.Media media) {
                        return Observable.unsafeCreate(new Observable.OnSubscribe<SecondHouseListBean.SimpleSecondHouseBean.Media>() {
                            @Override
                            public void call(Subscriber<? super SecondHouseListBean.SimpleSecondHouseBean.Media> subscriber) {
                                // Only a video that has no http url yet and has a local source
                                // gets compressed; images, remote items and items without a local
                                // path pass on unchanged and are handled by the following map.
                                if((TextUtils.isEmpty(media.url) || !media.url.startsWith("http")) && media.mediaType == 2 && !TextUtils.isEmpty(media.localUrl)) {//视频需要压缩
                                    //压缩视频
                                    String realUrl = null;
                                    // From Android 10 (Q) the local url is treated as a content
                                    // Uri and resolved to a file path through getPath; earlier
                                    // versions use it directly as a path.
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                        realUrl = getPath(GlobalApp.getInstance(), Uri.parse(media.localUrl));
                                    } else {
                                        realUrl = media.localUrl;
                                    }
                                    final String fileName = getFileName(realUrl);
                                    final String compressUrl = createFile(fileName);
                                    // Emission happens in the compressor's callback, not in this
                                    // call, so the item reaches the next step only after
                                    // compression succeeds; a failure errors the whole chain and
                                    // the subscriber reports it on UPLOAD_HOUSE_INFO_CHANNEL.
                                    VideoCompress.compressVideoLow(realUrl, compressUrl, new VideoCompress.CompressListener() {
                                        @Override
                                        public void onStart() {
                                            Log.i(TAG, "method->onStart");
                                        }

                                        @Override
                                        public void onSuccess() {
                                            media.compressUrl = compressUrl;
                                            subscriber.onNext(media);
                                            subscriber.onCompleted();
                                        }

                                        @Override
                                        public void onFail() {
                                            Log.i(TAG, "method->onFailure message: 视频压缩失败");
                                            subscriber.onError(new Throwable("视频压缩失败"));
                                        }

                                        @Override
                                        public void onProgress(float percent) {

                                        }
                                    });
                                }else{
                                    subscriber.onNext(media);
                                    subscriber.onCompleted();
                                }
                            }
                        });
                    }
                })
                .map(new Func1<SecondHouseListBean.SimpleSecondHouseBean.Media, SecondHouseListBean.SimpleSecondHouseBean.Media>() {
                    @Override
                    public SecondHouseListBean.SimpleSecondHouseBean.Media call(SecondHouseListBean.SimpleSecondHouseBean.Media media) {
                        // An item that already has an http url needs no compression; it only
                        // advances the progress count.
                        if (!TextUtils.isEmpty(media.url) && media.url.startsWith("http")) {
                            if(uploadProgressDialogView.isShow()){
                                uploadFinishNumber++;
                                if(houseDetail.mediaList.size() !=0) {
                                    // With 3 items, the second one finished gives 2/3*100 = 66.67,
                                    // rounded half up to 67; the third gives 100.
                                    BigDecimal bigDecimal = new BigDecimal((uploadFinishNumber / houseDetail.mediaList.size()) * 100D);
                                    uploadProgressDialogView.updatePropress(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                                }
                            }
                            return media;
                        }
                        // Images are decoded twice: a bounds-only pass to compute a sample size
                        // for the screen dimensions, then the real decode at that reduced size.
                        if (media.mediaType == 1 && !TextUtils.isEmpty(media.localUrl)) {//压缩
                            Log.i(TAG, "start compress image");
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            // The bounds pass and the full decode resolve the same path, chosen by
                            // Android version.
                            String decodePath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getPath(GlobalApp.getInstance(), Uri.parse(media.localUrl)) : media.localUrl;
                            BitmapFactory.decodeFile(decodePath, options);
                            //获取屏幕的宽和高
                            DisplayMetrics metrics = new DisplayMetrics();
                            ((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                            //根据屏幕的大小 计算出 sampleSize
                            int sampleSize = BitmapLoadUtils.calculateInSampleSize(options, metrics.widthPixels, metrics.heightPixels);
                            options.inSampleSize = sampleSize;
                            options.inJustDecodeBounds = false;

                            Bitmap resizeBitmap = null;
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                String realUrl = getPath(GlobalApp.getInstance(), Uri.parse(media.localUrl));
                                resizeBitmap =  BitmapFactory.decodeFile(realUrl, options);
                            }else{
                                resizeBitmap =  BitmapFactory.decodeFile(media.localUrl, options);
                            }
                            // The temp file is named after localUrl, so on Q and later the name
                            // comes from the last segment of the Uri string rather than from the
                            // resolved path.
                            final String fileName = getFileName(media.localUrl);
                            //压缩后图片的地址，会自动创建不存在的文件
                            String compressUrl = createFile(fileName);
                            try {
                                // A null bitmap means the file could not be decoded; raising an
                                // IOException sends it to the same fallback as a failed write.
                                if (resizeBitmap == null) {
                                    throw new IOException("decode failed");
                                }
                                compressImage(resizeBitmap, compressUrl, 1024 * 1024/2);
                                media.compressUrl = compressUrl;
                                Log.i(TAG, "image compressUrl: " + compressUrl + " localUrl: " + media.localUrl);
                            } catch (IOException e) {
                                Log.e(TAG, "compress error: " + e.getMessage());
                                // If decoding or writing fails, the original local file is uploaded instead.
                                media.compressUrl = media.localUrl;
                            }
                        }

                        // Compressed or not, each item counts once toward the compression
                        // progress.
                        if(uploadProgressDialogView.isShow()){
                            uploadFinishNumber++;
                            if(houseDetail.mediaList.size() !=0) {
                                BigDecimal bigDecimal = new BigDecimal((uploadFinishNumber / houseDetail.mediaList.size()) * 100D);
                                uploadProgressDialogView.updatePropress(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                            }
                        }
                        // The item is written back into the shared list at the first position
                        // whose localUrl, mediaOrder and mediaType all match, and the model is
                        // updated so the singleton holds the latest state even if the chain stops
                        // later; items without a localUrl never match.
                        int size = houseDetail.mediaList.size();
                        for (int i = 0; i < size; i++) {
                            SecondHouseListBean.SimpleSecondHouseBean.Media item = houseDetail.mediaList.get(i);
                            if(!TextUtils.isEmpty(item.localUrl) && item.localUrl.equals(media.localUrl) && item.mediaOrder == media.mediaOrder && item.mediaType == media.mediaType) {
                                houseDetail.mediaList.set(i, media);
                                break;
                            }
                        }
                        SecondHandHouseModel.getInstance().setHouseDetail(houseDetail);
                        return media;
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<SecondHouseListBean.SimpleSecondHouseBean.Media>, List<SecondHouseListBean.SimpleSecondHouseBean.Media>>() {
                    @Override
                    public List<SecondHouseListBean.SimpleSecondHouseBean.Media> call(List<SecondHouseListBean.SimpleSecondHouseBean.Media> mediaList) {
                        if(uploadProgressDialogView.isShow()){
                            uploadFinishNumber = 0;
                            if(houseDetail.mediaList.size() !=0) {
                                BigDecimal bigDecimal = new BigDecimal((uploadFinishNumber / houseDetail.mediaList.size()) * 100D);
                                uploadProgressDialogView.updatePropress(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                            }
                            uploadProgressDialogView.updateTips("数据上传中...");
                        }
                        houseDetail.mediaList = mediaList;
                        SecondHandHouseModel.getInstance().setHouseDetail(houseDetail);
                        return mediaList;
                    }
                })
                .observeOn(Schedulers.io())
                .concatMap(new Func1<List<SecondHouseListBean.SimpleSecondHouseBean.Media>, Observable<SecondHouseListBean.SimpleSecondHouseBean.Media>>() {
                    @Override
                    public Observable<SecondHouseListBean.SimpleSecondHouseBean.Media> call(List<SecondHouseListBean.SimpleSecondHouseBean.Media> mediaList) {
                        return Observable.from(mediaList);
                    }
                })
                .map(new Func1<SecondHouseListBean.SimpleSecondHouseBean.Media, SecondHouseListBean.SimpleSecondHouseBean.Media>() {
                    @Override
                    public SecondHouseListBean.SimpleSecondHouseBean.Media call(SecondHouseListBean.SimpleSecondHouseBean.Media media) {
                        String realUrl = null;
                        // A compressed file takes priority; otherwise the item's url, which may be
                        // remote or a local path, is used.
                        if(!TextUtils.isEmpty(media.compressUrl)) {
                            realUrl = media.compressUrl;
                        }else{
                            realUrl = media.url;
                        }
                        // An http address needs no upload, so the item only counts toward progress
                        // and passes on unchanged.
                        if(!TextUtils.isEmpty(realUrl) && realUrl.startsWith("http")) {
                            if(uploadProgressDialogView.isShow()){
                                uploadFinishNumber++;
                                BigDecimal bigDecimal = new BigDecimal((uploadFinishNumber / houseDetail.mediaList.size()) * 100D);
                                uploadProgressDialogView.updatePropress(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                            }
                            Log.d(TAG,"uploadProgressDialogView progress:"+String.valueOf(uploadFinishNumber));
                            return media;
                        }
                        File file = new File(realUrl);
                        StringBuffer key = new StringBuffer();
                        key.append("release");
                        key.append("/");
                        key.append(UserDataCacheManager.getInstance().getLoginInfo().id);
                        key.append("/");
                        if (media.mediaType == 1) {
                            key.append("img");
                            key.append("/");
                        } else if (media.mediaType == 2) {
                            key.append("video");
                            key.append("/");
                        }
                        key.append(System.currentTimeMillis());
                        key.append("/");
                        key.append(file.getName());
                        PutObjectRequest request = new PutObjectRequest("media-bucket", key.toString(), realUrl);

                        // The progress callback only logs sizes; the dialog advances per finished
                        // item, not per byte.
                        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                            }
                        });
                        // putObject is a synchronous call, so this IO thread blocks until the
                        // upload ends or throws.
                        boolean uploaded = false;
                        try {
                            GlobalApp.getInstance().getOSSClient().putObject(request);
                            uploaded = true;
                        } catch (ClientException e) {
                            e.printStackTrace();
                        } catch (ServiceException e) {
                            e.printStackTrace();
                        }
                        // On success url becomes the public object URL; on a client or service
                        // failure it keeps the local path, which hasLocalFile later detects so the
                        // detail is not sent.
                        media.url = uploaded ? GlobalApp.getInstance().getOSSClient().presignPublicObjectURL("media-bucket", key.toString()) : realUrl;
                        if(uploadProgressDialogView.isShow()){
                            uploadFinishNumber++;
                            BigDecimal bigDecimal = new BigDecimal((uploadFinishNumber / houseDetail.mediaList.size()) * 100D);
                            uploadProgressDialogView.updatePropress(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                            Log.d(TAG,"uploadProgressDialogView progress:"+String.valueOf(uploadFinishNumber));
                        }
                        // Same write-back as in the compression step, now carrying the uploaded
                        // url.
                        int size = houseDetail.mediaList.size();
                        for (int i = 0; i < size; i++) {
                            SecondHouseListBean.SimpleSecondHouseBean.Media item = houseDetail.mediaList.get(i);
                            if(!TextUtils.isEmpty(item.localUrl) && item.localUrl.equals(media.localUrl) && item.mediaOrder == media.mediaOrder && item.mediaType == media.mediaType) {
                                houseDetail.mediaList.set(i, media);
                                break;
                            }
                        }
                        SecondHandHouseModel.getInstance().setHouseDetail(houseDetail);
                        return media;
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SecondHouseListBean.SimpleSecondHouseBean.Media>>() {
                    @Override
                    public void onCompleted() {
                        Log.d("onCompleted", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView!=null){
                            mView.onFailed("-1",e.getMessage(), UPLOAD_HOUSE_INFO_CHANNEL);
                        }
                    }

                    @Override
                    public void onNext(List<SecondHouseListBean.SimpleSecondHouseBean.Media> mediaList) {
                        Log.d("onNext", mediaList.toString());
                        houseDetail.mediaList = mediaList;
                        doSave(houseDetail);
                        SecondHandHouseModel.getInstance().setHouseDetail(houseDetail);
                    }
                });
        // Tracked so the dialog's dismiss listener can cancel it.
        upLoadSubscriptions.add(subscription);
    }

    @Override
    public void saveOrUpdateDetail() {
        doUpload();
    }

    /**
     * Refuses to send the detail while any media url is still a local path, closing the dialog
     * after a toast that asks for a retry; otherwise it submits the detail, and on success passes
     * the returned id to the view and finishes the dialog at 100.
     */
    private void doSave(SecondHandHouseDetail detail){
        if(hasLocalFile(detail)) {//有本地文件上传失败
            ToastUtil.show("部分文件上传失败，请重试");
            if(uploadProgressDialogView!=null){
                uploadProgressDialogView.closeUpload();
            }
            return;
        }
        //以上都ok之后再开始上传
        Log.i(TAG, "method->doSave start save");
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                    .saveOrUpdateDetail(detail)
                    .subscribe(new BaseDefaultSubscribe<Integer>(mView,UPLOAD_HOUSE_INFO_CHANNEL) {
                        @Override
                        public void onNext(Integer id) {
                            Log.i(TAG, "remove all temp file");
                           //清空图片
                            removeDir(Environment.getExternalStorageDirectory().getPath() + "/effect/temp/");
                            SecondHouseActionResult result = new SecondHouseActionResult();
                            result.setId(String.valueOf(id));
                            if (mView != null) {
                                mView.onSaveResult(result);
                            }
                            if(uploadProgressDialogView!=null){
                                uploadProgressDialogView.updatePropress(100);
                                uploadProgressDialogView.closeUpload();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // The dialog is closed before the default error handling so a failed
                            // save does not leave it open.
                            if(uploadProgressDialogView!=null){
                                uploadProgressDialogView.closeUpload();
                            }
                            super.onError(e);
                        }
                    }));
    }

    /**
     * An item whose url is non-empty and does not start with http counts as local, while empty
     * urls do not; a null list gives false. Example: one http url followed by a /storage path
     * returns true at the second item.
     */
    private boolean hasLocalFile(SecondHandHouseDetail detail){
        String url;
        if(detail.mediaList != null){
            int length = detail.mediaList.size();
            for(int i=0;i<length;i++){
                url = detail.mediaList.get(i).url;
                if(!TextUtils.isEmpty(url) && !url.startsWith("http")){
                    Log.i(TAG, "local file: " + url);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getOtherLabels() {
        // Loading goes through a separate BuildHouseDictPresenter created for this call.
        BuildHouseDictPresenter buildHouseDictPresenter=new BuildHouseDictPresenter();
        buildHouseDictPresenter.loadBuildHouseDict();
    }

    public List<String> getHouseTags(){
        // Tags come from the cached dictionary when one exists; otherwise the presenter's own
        // list, which starts empty, is returned.
        BuildHouseDict houseDictData = UserDataCacheManager.getInstance().getHouseDictData();
        if(houseDictData !=null){
            return houseDictData.otherTag;
        }
        return mHouseTags;
    }

    public void loadShopList(ShopListRequest request){
        // Results are appended to shopListItemList, so repeated calls accumulate unless the list
        // from getShopListItemList is cleared; the view receives only the items from this
        // response.
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .loadShopGroups(request)
                .subscribe(new BaseDefaultSubscribe<SecondHouseGroup>(mView) {
                    @Override
                    public void onNext(SecondHouseGroup shopResults) {
                        shopListItemList.addAll(shopResults.list);
                        if (mView != null) {
                            mView.onLoadShopResult(shopResults.list);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        Log.i("onError", String.valueOf(error.getMessage()));
                        super.onError(error);
                    }
                }));
    }

    public void doCreateShopDetail(ShopHouseCreateRequest request){
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .doCreateShopGroup(request)
                .subscribe(new BaseDefaultSubscribe<ShopHouseCreateInfo>(mView,SAVE_SHOP_GROUP_CHANNEL) {
                    @Override
                    public void onNext(ShopHouseCreateInfo shopResults) {
                        if(mView!=null){
                            mView.onCreateShopDetailResult(shopResults);
                        }
                    }
                    @Override
                    public void onError(Throwable error) {
                        Log.i("onError", error.getMessage());
                        ToastUtil.show(error.getMessage());
                        if(mView!=null){
                            mView.onCreateShopDetailFail(error.getMessage());
                        }
                    }
                }));
    }

    public void doBoroughEsfShare(BoroughEsfShareRequest request){
        // Only success reaches the view; errors are just logged.
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .boroughEsfShare(request)
                .subscribe(new BaseDefaultSubscribe<SecondHouseListBean.SimpleSecondHouseBean>(mView) {
                    @Override
                    public void onNext(SecondHouseListBean.SimpleSecondHouseBean secondHandHouseDetail) {
                        if(mView!=null){
                            mView.onUpdateGetSharedetailResult(secondHandHouseDetail);
                        }
                    }
                    @Override
                    public void onError(Throwable error) {
                        Log.i("onError", error.getMessage());
                    }
                }));
    }

    /**
     * houseStatus is captured and passed back with the server's result so the view knows which
     * status was applied.
     */
    public void updateHouseStatus(String houseId, String houseStatus) {
        SecondHouseStatusActionRequest request=new SecondHouseStatusActionRequest(houseId,houseStatus);
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                    .updateHouseStatus(request)
                    .subscribe(new BaseDefaultSubscribe<String>(mView,"update_status") {
                        @Override
                        public void onNext(String result) {
                            if(mView !=null) {
                                mView.onUpdateStatusResult(houseStatus, result);
                            }
                        }
                        @Override
                        public void onError(Throwable error) {
                            Log.i("onError", String.valueOf(error.getMessage()));
                            super.onError(error);
                        }
                    }));
    }

    /**
     * For a content Uri the DATA column of the first row is read, and a failed query, missing
     * column or empty cursor leaves null. A file Uri yields its path, any other scheme yields
     * null, and an opened cursor is closed in every case.
     */
    public  String getPath(final Context context, final Uri uri) {
        String filePath = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Files.FileColumns.DATA
            };
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);

                if (cursor.moveToFirst())
                    filePath =  cursor.getString(column_index);
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }

        return filePath;
    }



}
