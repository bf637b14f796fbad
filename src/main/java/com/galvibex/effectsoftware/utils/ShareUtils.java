/*
 * Shares content to WeChat through the Umeng ShareAction and the WeChat open SDK, captures views
 * as images, saves files to shared storage and the gallery, and builds share texts and
 * mini-program paths. Web and image shares report through UMShareListener callbacks, which drive
 * an optional LoadingDialog. On success they map a share-type key to an action code, serialize it
 * with the item id and pass the JSON to handleResponse, which hands it to
 * ShareActivationPresenter. View capture runs createBitmap or createCacheBitmap, then savePicture
 * writes a PNG, stores its path under the preference key user_share_card_prew, optionally hands
 * the path to SharedToWxMomentListener and registers the file with the gallery. The two
 * userCardPrew readers load whatever path that key holds, and the mini-program builders embed
 * URI-encoded JSON of the city and sharer id taken from the cached LoginInfo.
 */
package com.galvibex.effectsoftware.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.data.StringUtils;
import cn.melvetix.utils.log.QLog;

import com.norvoTro.utils.JsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.entity.ShareInfo;
import com.galvibex.effectsoftware.data.entity.ShareMiniProgram.BillPageParam;
import com.galvibex.effectsoftware.data.entity.ShareMiniProgram.BuildingParam;
import com.galvibex.effectsoftware.data.entity.ShareMiniProgram.ConsultParam;
import com.galvibex.effectsoftware.data.entity.ShareMiniProgram.OptParam;
import com.galvibex.effectsoftware.data.entity.ShareMiniProgram.PosterParameter;
import com.galvibex.effectsoftware.data.entity.ShareMiniProgram.SecondBuildingParam;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.presenter.ShareActivationPresenter;
import com.galvibex.effectsoftware.data.request.ActivationSaveRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShareUtils {
    private static final ExecutorService mExecutorService = Executors.newCachedThreadPool();

    /**
     * Builds a UMWeb card from shareInfo and shares it to the given platform. An empty webUrl
     * falls back to the fixed site root. An empty thumb, or one equal to the bare media host, uses
     * the bundled default icon, so a card always has both a link and a thumbnail. The description
     * is set only when non-empty. The context is cast to Activity, so passing any other Context
     * throws ClassCastException.
     */
    public static void shareWeb(Context context, ShareInfo shareInfo , LoadingDialog mLoadingDialog, SHARE_MEDIA media) {
        String url = TextUtils.isEmpty(shareInfo.webUrl)?"https://m.shareapp.example/" : shareInfo.webUrl;
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(shareInfo.title);
        umWeb.setThumb(TextUtils.isEmpty(shareInfo.thumb) || "https://media.shareapp.example/".equals(shareInfo.thumb)? new UMImage(context, R.mipmap.icon_app_share_default) : new UMImage(context, shareInfo.thumb));
        if (!TextUtils.isEmpty(shareInfo.des)) {
            umWeb.setDescription(shareInfo.des);
        }
        ShareAction shareAction = new ShareAction(((Activity) context));
        shareAction.withMedia(umWeb);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (null != mLoadingDialog) {
                    mLoadingDialog.show("正在分享...");
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Each terminal callback dismisses only a dialog that is showing, so a null dialog
                // or one already closed is left alone.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtil.showMidleToast("分享成功");
                // Activation is recorded only on a successful share of a typed item (house lists,
                // news lists and IM news carry no type). Error and cancel just close the dialog.
                if (shareInfo.shareActivation != null) {
                    String requestType = createRequestType(shareInfo.shareActivation);
                    String requestString = createRequestString(requestType, shareInfo.shareId);
                    handleResponse(requestString);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtil.showMidleToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
        // share() launches the chosen platform; the outcome arrives later through the listener set
        // above.
        shareAction.setPlatform(media);
        shareAction.share();

    }

    /**
     * Shares a local image file to WeChat and uses the same file as its own thumbnail. Success,
     * error and cancel all end by finishing the hosting Activity through finishActivity. No
     * activation is recorded by this overload.
     */
    public static void shareImage(Context context, LoadingDialog mLoadingDialog, String imagePath) {
        File file = new File(imagePath);
        UMImage umImage = new UMImage(context, file);
        //缩略图
        umImage.setThumb(new UMImage(context, file));
        ShareAction shareAction = new ShareAction(((Activity) context));
        shareAction.withMedia(umImage);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (null != mLoadingDialog) {
                    mLoadingDialog.show("正在分享...");
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtil.showMidleToast("分享成功");
                finishActivity(context);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtil.showMidleToast("分享失败");
                finishActivity(context);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                finishActivity(context);
            }
        });
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        shareAction.share();
    }

    /**
     * Performs the same image share as the three-argument overload, but a successful share also
     * records an activation. shareActionType is mapped by createRequestType (for example
     * SHARE_TYPE_FROM_BILL becomes 206), paired with id, and posted through handleResponse before
     * the Activity is finished.
     */
    public static void shareImage(Context context, LoadingDialog mLoadingDialog, String imagePath, String id, String shareActionType) {
        File file = new File(imagePath);
        UMImage umImage = new UMImage(context, file);
        //缩略图
        umImage.setThumb(new UMImage(context, file));
        ShareAction shareAction = new ShareAction(((Activity) context));
        shareAction.withMedia(umImage);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (null != mLoadingDialog) {
                    mLoadingDialog.show("正在分享...");
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtil.showMidleToast("分享成功");
                // An unrecognised shareActionType maps to an empty action code.
                // createRequestString still returns non-empty JSON, so handleResponse still posts
                // it.
                String requestType = createRequestType(shareActionType);
                String requestString = createRequestString(requestType, id);
                handleResponse(requestString);
                finishActivity(context);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtil.showMidleToast("分享失败");
                finishActivity(context);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                finishActivity(context);
            }
        });
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        shareAction.share();
    }

    /**
     * Finishes only when the context really is an Activity; any other Context is ignored rather
     * than cast.
     */
    private static void finishActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 50 and returns the bytes. Recycling happens only after
     * compress has written the pixels into the stream, so the returned array stays valid. When
     * needRecycle is true the caller must not touch bmp afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out by
            // toByteArray.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds a request tag made of the type followed by the current time in milliseconds, or the
     * time alone when type is null. The WeChat text shares below pass "text", which gives text
     * followed by the millisecond count.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Decodes the image whose path is stored under user_share_card_prew, which savePicture writes
     * after each successful save. The empty default path, or a missing or undecodable file, makes
     * BitmapFactory.decodeFile return null, so callers must handle null.
     */
    public static Bitmap userCardPrewToBmp(boolean needDel) {

        String userCardPrewSPkey = "user_share_card_prew";
        String result = SpManager.getInstance().get(userCardPrewSPkey, "");
        return BitmapFactory.decodeFile(result);
    }

    /**
     * Reads the same stored path as userCardPrewToBmp, but re-encodes the decoded image as JPEG at
     * full quality and returns the bytes.
     */
    public static byte[] userCardPrewTBitmapToByte() {
        String userCardPrewSPkey = "user_share_card_prew";
        String result = SpManager.getInstance().get(userCardPrewSPkey, "");
        Bitmap bmp = BitmapFactory.decodeFile(result);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);

        return output.toByteArray();

    }
    /**
     * Builds the mini-program path for the user's card page: the page route, then jsonParam set to
     * the URI-encoded JSON of OptParam. The JSON carries the cached user id twice, as userId and
     * as the sharer field sp.ui, plus the user's city id and letter. A cached LoginInfo must exist
     * before this is called.
     */
    public static String getSharecard() {
        StringBuffer stringBuffer = new StringBuffer();
        OptParam optParam = new OptParam();
        OptParam.CityInfo cityInfo = new OptParam.CityInfo();
        OptParam.ShareOptInfo shareOptInfo = new OptParam.ShareOptInfo();
        optParam.city = cityInfo;
        optParam.sp = shareOptInfo;
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        optParam.userId = loginInfo.woUserId;
        optParam.city = cityInfo;
        cityInfo.cityId = loginInfo.cityId;
        cityInfo.cityLetter = loginInfo.cityLetter;
        shareOptInfo.ui = loginInfo.woUserId;

        // encodeURIComponent keeps the JSON's braces, quotes and colons from breaking the query
        // part of the path.
        stringBuffer.append("pages/consult/c/c?jsonParam=");
        stringBuffer.append(EncodingUtil.encodeURIComponent(JsonUtils.toJsonString(optParam)));
        return stringBuffer.toString();
    }

    /**
     * Uses the same pattern for a consult detail page: consultId plus the user's city and sharer
     * id go into jsonParam. It also needs a cached LoginInfo.
     */
    public static String getShareZixun(String consultId) {
        StringBuffer stringBuffer = new StringBuffer();
        ConsultParam consultParam = new ConsultParam();
        ConsultParam.CityInfo cityInfo = new ConsultParam.CityInfo();
        ConsultParam.ShareOptInfo shareOptInfo = new ConsultParam.ShareOptInfo();
        consultParam.city = cityInfo;
        consultParam.sp = shareOptInfo;
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        consultParam.consultId = consultId;
        consultParam.city = cityInfo;
        cityInfo.cityId = loginInfo.cityId;
        cityInfo.cityLetter = loginInfo.cityLetter;
        shareOptInfo.ui = loginInfo.woUserId;

        stringBuffer.append("pages/info-d/d?jsonParam=");
        stringBuffer.append(EncodingUtil.encodeURIComponent(JsonUtils.toJsonString(consultParam)));
        return stringBuffer.toString();
    }

    /**
     * Builds the building detail path. With no cached LoginInfo nothing is appended and an empty
     * string is returned. Callers therefore get an empty path, not an exception, when nobody is
     * logged in.
     */
    public static String getShareBuilding(String id) {
        StringBuffer stringBuffer = new StringBuffer();
        BuildingParam buildingParam = new BuildingParam();
        BuildingParam.CityInfo cityInfo = new BuildingParam.CityInfo();
        BuildingParam.ShareOptInfo shareOptInfo = new BuildingParam.ShareOptInfo();
        buildingParam.city = cityInfo;
        buildingParam.sp = shareOptInfo;
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        if (loginInfo != null) {
            buildingParam.buildingId = id;
            buildingParam.city = cityInfo;
            cityInfo.cityId = loginInfo.cityId;
            cityInfo.cityLetter = loginInfo.cityLetter;
            shareOptInfo.ui = loginInfo.woUserId;

            stringBuffer.append("pages/building-d/d?jsonParam=");
            stringBuffer.append(EncodingUtil.encodeURIComponent(JsonUtils.toJsonString(buildingParam)));
        }
        return stringBuffer.toString();
    }

    /**
     * Works like getShareBuilding for a different page and carries the id as bId. It also returns
     * an empty string when no login is cached.
     */
    public static String getShareSecondBuilding(String id) {
        StringBuffer stringBuffer = new StringBuffer();
        SecondBuildingParam secondBuildingParam = new SecondBuildingParam();
        SecondBuildingParam.CityInfo cityInfo = new SecondBuildingParam.CityInfo();
        SecondBuildingParam.ShareOptInfo shareOptInfo = new SecondBuildingParam.ShareOptInfo();
        secondBuildingParam.city = cityInfo;
        secondBuildingParam.sp = shareOptInfo;
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        if (loginInfo != null) {
            secondBuildingParam.bId = id;
            secondBuildingParam.city = cityInfo;
            cityInfo.cityId = loginInfo.cityId;
            cityInfo.cityLetter = loginInfo.cityLetter;
            shareOptInfo.ui = loginInfo.woUserId;

            stringBuffer.append("pages/t-b-d/d?jsonParam=");
            stringBuffer.append(EncodingUtil.encodeURIComponent(JsonUtils.toJsonString(secondBuildingParam)));
        }
        return stringBuffer.toString();
    }

    /**
     * Builds the page path for the entry identified by posterParameter.baikeId. Unlike the other
     * builders, the city id and letter come from posterParameter.city; only the sharer id comes
     * from the cached login. baikeId passes through String.valueOf before it is encoded.
     */
    public static String getBaiKeShareBuilding(PosterParameter posterParameter) {
        StringBuffer stringBuffer = new StringBuffer();
        BillPageParam billPageParam = new BillPageParam();
        billPageParam.baikeId = String.valueOf(posterParameter.baikeId);
        BillPageParam.BillCityInfo cityInfo = new BillPageParam.BillCityInfo();
        BillPageParam.BillShareOptInfo optInfo = new BillPageParam.BillShareOptInfo();
        cityInfo.cityId = posterParameter.city.cityId;
        cityInfo.cityLetter = posterParameter.city.cityLetter;
        optInfo.ui = UserDataCacheManager.getInstance().getLoginInfo().woUserId;
        billPageParam.city = cityInfo;
        billPageParam.sp = optInfo;
        stringBuffer.append("pages/baike-d/baike-d?jsonParam=");
        stringBuffer.append(EncodingUtil.encodeURIComponent(JsonUtils.toJsonString(billPageParam)));
        return stringBuffer.toString();
    }

    /**
     * Wraps a page path, such as one from the builders above, in a mini-program share object.
     * userName selects which mini-program opens, and the release type selects its published build.
     */
    public static WXMiniProgramObject getWXMiniProgramObject(String path) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com";
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_USER_NAME";
        miniProgramObj.path = path;
        // 可选打开 开发版，体验版和正式版
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        return miniProgramObj;
    }

    /**
     * Captures shotView and saves it through savePicture under a name made of card,
     * SystemClock.uptimeMillis() and .png. Captures therefore get different names unless two fall
     * in the same millisecond. A ScrollView is drawn in full through getBitmapByView, which
     * includes content scrolled off screen. Any other view is saved from its drawing cache, which
     * is destroyed afterwards.
     */
    public static void createBitmap(View shotView, final boolean showToast, final int type, final SharedToWxMomentListener sharedToWxMomentListener) {
        //把RelativeLayout里面的空间生成bitmap
        //开始绘制缓存
        shotView.setDrawingCacheEnabled(true);
        // buildDrawingCache fills the cache now, so the non-ScrollView branch can read it inside
        // the posted task.
        shotView.buildDrawingCache();
        // With zero delay the capture still runs on a later pass of the UI thread's message queue,
        // not inside this call.
        shotView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shotView instanceof ScrollView) {
                    Bitmap original = getBitmapByView((ScrollView) shotView);
                    ShareUtils.savePicture(original, "card" + SystemClock.uptimeMillis() + ".png", showToast, type,
                            sharedToWxMomentListener);
                } else {
                    Bitmap snapshot = shotView.getDrawingCache();
                    ShareUtils.savePicture(snapshot, "card" + SystemClock.uptimeMillis() + ".png", showToast, type, sharedToWxMomentListener);
                    // The cache is released only after savePicture has returned, by which point
                    // the file has been written or the save has failed.
                    shotView.destroyDrawingCache();
                }
            }
        }, 0);

    }

    /**
     * Draws the whole view into a fresh bitmap instead of using the drawing cache. post defers the
     * draw until the view's queue runs, by which point layout normally gives the view a size. A
     * null view is ignored.
     */
    public static void createCacheBitmap(View shotView, final boolean showToast, final int type, final SharedToWxMomentListener sharedToWxMomentListener){
        if(shotView != null){
            shotView.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap original = getBitmapByView(shotView);
                    ShareUtils.savePicture(original, "card" + SystemClock.uptimeMillis() + ".png", showToast, type,
                            sharedToWxMomentListener);
                }
            });
        }
    }


    /**
     * Sizes the bitmap to the ScrollView's width and the summed heights of its children, so it
     * covers the full scrollable content rather than just the visible part. For example, a
     * 1080-pixel-wide ScrollView whose one child is 3000 pixels tall yields a 1080 by 3000
     * ARGB_8888 bitmap, about 13 MB. A zero width or zero summed height makes Bitmap.createBitmap
     * throw, so the view must already be laid out.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        return bitmap;
    }

    /**
     * Draws the view at its current laid-out size. A zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap getBitmapByView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Scales source, writes it as a PNG into the DCIM folder, records the path for the
     * userCardPrew readers and then registers the file with the gallery. A null source returns
     * with no toast, no callback and no stored path.
     */
    private static void savePicture(Bitmap source, String fileName, boolean showToast, int shareType, SharedToWxMomentListener sharedToWxMomentListener){
            if (source == null) {
                return;
            }
        // 整数相除：仅当屏幕宽度至少为图片宽度的整数倍时才放大
        double scale = Math.max(GlobalApp.getInstance().getResources().getDisplayMetrics().widthPixels / source.getWidth(), 1d);
        Matrix matrix = new Matrix();
        matrix.postScale((float) scale, (float) scale);
        // filter set to true smooths the pixels when the matrix enlarges the image.
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        File dir;
        // Build.BRAND chooses the folder: the brand tested here gets DCIM/Camera and every other
        // brand gets DCIM. copyFile repeats the same choice.
        if (Build.BRAND.equals("Xiaomi")) { // 判断手机品牌是否是小米
            dir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        } else {
            dir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
        }

        // mkdirs also creates missing parent folders. If it fails, the failure surfaces as the
        // IOException caught below when the file is created or opened.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File imageFile = new File(dir, fileName);
        BufferedOutputStream bos = null;

        try {
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            bos = new BufferedOutputStream(new FileOutputStream(imageFile));
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            if (showToast) {
                ToastUtil.showMidleToast("保存成功!");
            }
            // This key is the shared link to userCardPrewToBmp and userCardPrewTBitmapToByte. It
            // is updated only after the PNG write succeeded.
            String userCardPrewSPkey = "user_share_card_prew";
            SpManager.getInstance().put(userCardPrewSPkey, imageFile.getPath());
        } catch (IOException e) {
            if (showToast) {
                ToastUtil.showMidleToast("保存失败");
            }
            e.printStackTrace();
            // Returning here skips the listener and gallery registration for a file that was not
            // fully written.
            return;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Only share type 2 hands the file path on. This runs after the try/catch, so it runs
        // only when the PNG write succeeded.
        if (shareType == 2 && sharedToWxMomentListener != null) {
            sharedToWxMomentListener.onShareToWxMoment(imageFile.getAbsolutePath());
        }

        // Gallery registration follows every successful save, whatever the share type.
        savePictureToGallery(imageFile.getPath(), showToast);
    }

    /**
     * Downloads imgUrl through Glide on an IO thread, then copies the cached file into the DCIM
     * folder on the main thread and calls imageCallBack. The file keeps the last segment of the
     * URL as its name.
     */
    public static void downloadImage(Context context, String imgUrl, ShareUtils.IImageCallBack imageCallBack) {
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(final Subscriber<? super File> subscriber) {
                try {
                    // SIZE_ORIGINAL makes Glide fetch the file at full
                    // size. get() blocks, which is why this runs on Schedulers.io(). On either
                    // caught exception neither onNext nor onError is sent, so the Action1 below
                    // and imageCallBack never run.
                    subscriber.onNext(Glide.with(context).load(imgUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get());
                    subscriber.onCompleted();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                // The name keeps its leading slash: for example, .../img/a.jpg gives /a.jpg.
                // File(dir, name) still resolves it inside dir.
                String subString = imgUrl.substring(imgUrl.lastIndexOf("/"));
                copyFile(subString, file);
                if (imageCallBack != null) {
                    // The callback runs after copyFile returns whether or not the copy succeeded,
                    // because copyFile reports failure only through a toast.
                    imageCallBack.callBack();
                }
            }
        });

    }

    /**
     * Copies cacheFile byte for byte into the same DCIM folder savePicture uses, under fileName,
     * then adds it to the gallery with a success toast. An existing file of the same name is
     * overwritten. Any failure, including a missing source file, shows a failure toast and skips
     * the gallery step.
     */
    public static void copyFile(String fileName, File cacheFile) {
        File dir;
        if (Build.BRAND.equals("Xiaomi")) { // 判断手机品牌是否是小米
            dir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        } else {
            dir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }
        File imageFile = new File(dir, fileName);
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            fis = new FileInputStream(cacheFile);
            fos = new FileOutputStream(imageFile);

            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at end of file, which ends the loop. Each pass writes only the
            // length actually read, so a short last chunk adds no stale buffer bytes.
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMidleToast("保存失败");
            return;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        savePictureToGallery(imageFile.getPath(), true);
    }

    /**
     * Inserts a MediaStore row that points at the file, then asks the media scanner to index it.
     * An empty path returns at once. The MIME type follows the extension: a name ending in .png
     * gets image/png and anything else, such as a .jpg from copyFile, gets image/jpg. The toast
     * and the scan broadcast still run when the insert throws, because its exception is only
     * printed.
     */
    private static void savePictureToGallery(final String path, boolean showToast) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            final ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, path.endsWith(".png") ? "image/png" : "image/jpg");
            values.put(MediaStore.Images.ImageColumns.DATA, path);

            GlobalApp.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (showToast) {
            ToastUtil.showMidleToast("保存成功!");
        }

        GlobalApp.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /**
     * Receives the absolute path of a PNG that savePicture has just written. For captures started
     * by createBitmap or createCacheBitmap this happens on the UI thread, which runs their posted
     * tasks.
     */
    public interface SharedToWxMomentListener {
        void onShareToWxMoment(String filePath);
    }

    /**
     * Builds three ready-made share texts for a house listing: a name line with optional type and
     * average price, a tagged line with up to three features, and a fixed invitation line. An
     * average price that is empty or "0" is left out of both lines that show it.
     */
    public static List<String> getShareWXContent(HouseListItem listItem){
    List<String> shareContent = new ArrayList<>();
    StringBuffer houseWareName = new StringBuffer();
    houseWareName.append(listItem.areaName);
    if(!StringUtils.isEmpty(listItem.cityArea)){
        houseWareName.append(listItem.cityArea);
    }
    if(!StringUtils.isEmpty(listItem.boroughName)){
        houseWareName.append(listItem.boroughName);
    }
    if(!StringUtils.isEmpty(listItem.boroughType)){
        houseWareName.append("("+listItem.boroughType+")");
    }
    if(!StringUtils.isEmpty(listItem.boroughAvgprice) && !"0".equals(listItem.boroughAvgprice)){
        houseWareName.append("\uff0c均价："+listItem.boroughAvgprice+"元/m²");
    }
    shareContent.add(houseWareName.toString());

    StringBuffer boroughFeatureBuffer = new StringBuffer();
    boroughFeatureBuffer.append("【独家笋盘】");
    if(!StringUtils.isEmpty(listItem.cityArea)){
        boroughFeatureBuffer.append(listItem.cityArea);
    }
    if(!StringUtils.isEmpty(listItem.boroughName)){
        boroughFeatureBuffer.append(listItem.boroughName);
    }
    boroughFeatureBuffer.append(",");

    if(listItem.boroughFeature != null){
    // The break comes after the append and fires when i exceeds 1, so at most three features are
    // added, with no separator. For features quiet, green, metro and school the text gets
    // quietgreenmetro.
    for (int i = 0; i < listItem.boroughFeature.size(); i++) {
        boroughFeatureBuffer.append(listItem.boroughFeature.get(i));
        if(i>1){
            break;
        }
    }}
    if(!StringUtils.isEmpty(listItem.boroughAvgprice) && !"0".equals(listItem.boroughAvgprice)){
        boroughFeatureBuffer.append("，均价："+listItem.boroughAvgprice+"元/m²");
    }
    shareContent.add(boroughFeatureBuffer.toString());

    StringBuffer buyBuffer = new StringBuffer();
    buyBuffer.append("【刚需首选】");
    buyBuffer.append(listItem.boroughName+",");
    buyBuffer.append("交通便利价格优惠欢迎来电");
    shareContent.add(buyBuffer.toString());

    return shareContent;
}

    /**
     * Returns a one-item list: the listing title followed by a consult tag made of the fullName
     * preference, a space and the cached user id.
     */
    public static List<String> getShareSendHouseMonentsContent(SecondHouseListBean.SimpleSecondHouseBean simpleSecondHouseBean){
        List<String> strings = new ArrayList<>();
        StringBuffer houseWareTitleBuffer = new StringBuffer();
        houseWareTitleBuffer.append(simpleSecondHouseBean.title);
        houseWareTitleBuffer.append("【详情咨询】"+SpManager.getInstance().get("fullName", "")+" "+ UserDataCacheManager.getInstance().getUserId());
        strings.add(houseWareTitleBuffer.toString());
        return strings;
    }

    /**
     * Builds up to three texts for a new-house listing. The first is a multi-line card with name
     * and price, features, room range, floor area and a consult line. The second is a one-line
     * summary that ends with a fixed invitation. The third is added only when newsTitle is
     * non-empty. Each optional part is skipped when its field is empty or, for prices and areas,
     * equal to "0".
     */
    public static List<String> getShareMonentsContent(HouseListItem houseListItem) {
    List<String> strings = new ArrayList<>();
    StringBuffer houseWareTitleBuffer = new StringBuffer();
    houseWareTitleBuffer.append(houseListItem.areaName);
    if(!StringUtils.isEmpty(houseListItem.cityArea)){
        houseWareTitleBuffer.append(houseListItem.cityArea);
    }
    if(!StringUtils.isEmpty(houseListItem.boroughName)){
        houseWareTitleBuffer.append(houseListItem.boroughName);
    }
    if(!StringUtils.isEmpty(houseListItem.boroughType)){
        houseWareTitleBuffer.append("("+houseListItem.boroughType+")");
    }
    if(!StringUtils.isEmpty(houseListItem.boroughAvgprice) && !"0".equals(houseListItem.boroughAvgprice)){
        houseWareTitleBuffer.append("\uff0c均价："+houseListItem.boroughAvgprice+"元/m²");
    }
    houseWareTitleBuffer.append("\n");
    houseWareTitleBuffer.append("【楼盘特色】");
    // Features are joined by commas with no trailing comma. A null or empty list prints 待定
    // instead.
    if (houseListItem.boroughFeature != null && houseListItem.boroughFeature.size() != 0) {

        for (int i = 0; i < houseListItem.boroughFeature.size(); i++) {
            houseWareTitleBuffer.append(houseListItem.boroughFeature.get(i));
            if(i<houseListItem.boroughFeature.size()-1){
                houseWareTitleBuffer.append(",");
            }
        }
    }else {
        houseWareTitleBuffer.append("待定");}
        houseWareTitleBuffer.append("\n");
    // Room sizes pass through getRoom: a minRoonSize of 2 and a maxRoomSize of 4 give 两室-四室. Equal
    // sizes print a single value. A maxRoomSize on its own prints nothing, because the range also
    // needs the minimum.
    if(!StringUtils.isEmpty(houseListItem.minRoonSize)){
        houseWareTitleBuffer.append("【楼盘户型】");
        houseWareTitleBuffer.append(getRoom(houseListItem.minRoonSize)+"室");
    }
    if(!StringUtils.isEmpty(houseListItem.minRoonSize) && !StringUtils.isEmpty(houseListItem.maxRoomSize)
            && !houseListItem.minRoonSize.equals(houseListItem.maxRoomSize)){
        houseWareTitleBuffer.append("-");
        houseWareTitleBuffer.append(getRoom(houseListItem.maxRoomSize)+"室");
    }
    // For example, areaInterval 80 with areaMax 120 gives 80-120m². With areaInterval empty or
    // "0", an areaMax of 120 alone gives 120m². Each printed area line starts and ends with a
    // newline.
    if(!StringUtils.isEmpty(houseListItem.areaInterval) && !"0".equals(houseListItem.areaInterval)){
        houseWareTitleBuffer.append("\n");
        houseWareTitleBuffer.append("【建筑面积】");
        houseWareTitleBuffer.append(houseListItem.areaInterval);
        if(!StringUtils.isEmpty(houseListItem.areaMax)&& !"0".equals(houseListItem.areaMax)){
            houseWareTitleBuffer.append("-");
            houseWareTitleBuffer.append(houseListItem.areaMax);
        }
        houseWareTitleBuffer.append("m²");
        houseWareTitleBuffer.append("\n");
    }else {
        if(!StringUtils.isEmpty(houseListItem.areaMax) && !"0".equals(houseListItem.areaMax)){
            houseWareTitleBuffer.append("\n");
            houseWareTitleBuffer.append("【建筑面积】");
            houseWareTitleBuffer.append(houseListItem.areaMax);
            houseWareTitleBuffer.append("m²");
            houseWareTitleBuffer.append("\n");
        }
        // When a room line has no area line after it, this newline puts the consult tag on its own
        // line. Without a room line, the features line has already ended with a newline.
        if(!StringUtils.isEmpty(houseListItem.minRoonSize)){
            houseWareTitleBuffer.append("\n");
        }
    }

    houseWareTitleBuffer.append("【详情咨询】"+SpManager.getInstance().get("fullName", "")+" "+ UserDataCacheManager.getInstance().getUserId());
        strings.add(houseWareTitleBuffer.toString());

    StringBuffer normalBuffer = new StringBuffer();


    if(!StringUtils.isEmpty(houseListItem.areaName)){
        normalBuffer.append(houseListItem.areaName);
    }
    if(!StringUtils.isEmpty(houseListItem.cityArea)){
        normalBuffer.append(houseListItem.cityArea);
    }
    if(!StringUtils.isEmpty(houseListItem.boroughName)){
        normalBuffer.append(houseListItem.boroughName);
    }
    if(!StringUtils.isEmpty(houseListItem.boroughType)){
        normalBuffer.append("("+houseListItem.boroughType+")");
    }
    // The comma after the price separates it from the closing invitation; without a price the
    // invitation follows the name directly.
    if(!StringUtils.isEmpty(houseListItem.boroughAvgprice) && !"0".equals(houseListItem.boroughAvgprice)){
        normalBuffer.append("\uff0c均价："+houseListItem.boroughAvgprice+"元/m²");
        normalBuffer.append(",");
    }
    normalBuffer.append("交通便利价格优惠欢迎来电");
    strings.add(normalBuffer.toString());

    StringBuffer newsTitle = new StringBuffer();
    String title = houseListItem.newsTitle;
    // A news item adds its title with the consult tag on the next line. An empty title leaves the
    // list at two entries.
    if(!TextUtils.isEmpty(title)){
    newsTitle.append(title);
    newsTitle.append("\n");
    newsTitle.append("【详情咨询】"+SpManager.getInstance().get("fullName", "")+" "+ UserDataCacheManager.getInstance().getUserId());
    strings.add(newsTitle.toString());
    }
    return  strings;
    }

    /**
     * Maps the digits 1 to 7 to Chinese numerals, with 2 giving 两. Any other input, including null
     * or 8, returns an empty string, so the caller's text then shows only 室.
     */
    public static String getRoom(String room) {
        String str = "";
        if ("1".equals(room)) {
            str = "一";
        }
        if ("2".equals(room)) {
            str = "两";
        }
        if ("3".equals(room)) {
            str = "三";
        }
        if ("4".equals(room)) {
            str = "四";
        }
        if ("5".equals(room)) {
            str = "五";
        }
        if ("6".equals(room)) {
            str = "六";
        }
        if ("7".equals(room)) {
            str = "七";
        }
        return str;
    }

    /**
     * Applies the same mapping to values that already carry the room suffix: for example, 3室 gives
     * 三. A bare digit returns an empty string here.
     */
    public static String getSecondHandRoom(String room) {
        String str = "";
        if ("1室".equals(room)) {
            str = "一";
        }
        if ("2室".equals(room)) {
            str = "两";
        }
        if ("3室".equals(room)) {
            str = "三";
        }
        if ("4室".equals(room)) {
            str = "四";
        }
        if ("5室".equals(room)) {
            str = "五";
        }
        if ("6室".equals(room)) {
            str = "六";
        }
        if ("7室".equals(room)) {
            str = "七";
        }
        return str;
    }

    /**
     * Puts text on the clipboard as plain text, then toasts the given success message, or a
     * default one when that message is empty. Any exception, such as a null clipboard service, is
     * swallowed and no toast appears.
     */
    public static void copyText(Context context, String text, String success) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            //创建ClipData对象
            ClipData clipData = ClipData.newPlainText("Label", text);
            //添加ClipData对象到剪切板中
            cmb.setPrimaryClip(clipData);
            if (StringUtils.isEmpty(success)) {
                ToastUtil.showMidleToast("复制成功");
            } else {
                ToastUtil.showMidleToast(success);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Here needToast controls only the default message. A non-empty success text is always shown.
     * With an empty success and needToast false the copy is silent, which is how the WeChat text
     * shares call it.
     */
    public static void copyText(Context context, String text, String success, boolean needToast) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            //创建ClipData对象
            ClipData clipData = ClipData.newPlainText("Label", text);
            //添加ClipData对象到剪切板中
            cmb.setPrimaryClip(clipData);
            if (StringUtils.isEmpty(success)) {
                if (needToast) {
                    ToastUtil.showMidleToast("复制成功");
                }
            } else {
                ToastUtil.showMidleToast(success);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the text of the first clipboard item. It returns an empty string when there is no
     * clip, the clip has no items or the item has no text, because the resulting exception is
     * caught.
     */
    public static String getCopyText(Context context) {
        String result = "";
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            result = cmb.getPrimaryClip().getItemAt(0).getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 分享文案给微信好友
     */
    public static void shareTextToWxFriend(Context context, String text) {
        // The silent copy leaves the text on the clipboard as well as in the request sent below.
        copyText(context, text, "", false);
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        // WXSceneSession targets a chat; shareTextToWxMoment differs only in using
        // WXSceneTimeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 分享文案到朋友圈
     */
    public static void shareTextToWxMoment(Context context, String text) {
        copyText(context, text, "", false);
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Opens the released mini-program directly at the current user's card page built by
     * getSharecard, so a cached LoginInfo is required. If sendReq returns false, for example when
     * WeChat cannot be reached, a toast is shown.
     */
    public static void toWxMiniAppUserIndex(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_USER_NAME";
        req.path = ShareUtils.getSharecard();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        if (!api.sendReq(req)) {
            ToastUtil.showMidleToast("打开微信失败，请检查是否安装微信！");
        }
    }

    /**
     * Takes the JSON made by createRequestString, logs it, parses it back into an
     * ActivationSaveRequest and passes it to ShareActivationPresenter.saveActivation with a null
     * callback. Empty input returns right after logging. A parse or save exception is printed and
     * dropped, so recording never interrupts the share flow.
     */
    public static void handleResponse(String str) {
        QLog.e(str);
        if(TextUtils.isEmpty(str)){
            return;
        }
        try {
            ActivationSaveRequest activationSaveRequest = JsonUtils.gsonToBean(str, ActivationSaveRequest.class);
            new ShareActivationPresenter().saveActivation(activationSaveRequest, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a share-source key to its activation action code: house and retail both give 202,
     * second-hand gives 203, news 201, mine 204, bill 206 and dynamic 207. Any other key returns
     * an empty string. A switch on a String calls hashCode, so a null key throws
     * NullPointerException.
     */
    public static String createRequestType(String type) {
        switch (type) {
            case "SHARE_TYPE_FROM_HOUSE":
            case "SHARE_TYPE_FROM_RETAIL":
                return "202";
            case "SHARE_TYPE_FROM_SECOND_HANDLE":
                return "203";
            case "SHARE_TYPE_FROM_NEWS":
                return "201";
            case "SHARE_TYPE_FROM_MINE":
                return "204";
            case "SHARE_TYPE_FROM_BILL":
                return "206";
            case "SHARE_TYPE_FROM_DYNAMIC":
                return "207";
        }
        return "";
    }

    /**
     * Serializes the action code and reference id into the JSON that handleResponse parses back.
     * For example, 203 and id 55 become an ActivationSaveRequest with actionType 203 and refId 55.
     */
    public static String createRequestString(String actionType, String refId) {
        ActivationSaveRequest req = new ActivationSaveRequest();
        req.actionType = actionType;
        req.refId = refId;
        return JsonUtils.gsonString(req);
    }

    /**
     * 图片下载并保存后的回调
     */
    public interface IImageCallBack {
        /**
         * Called on the main thread after downloadImage has passed the downloaded file to
         * copyFile.
         */
        void callBack();
    }
}
