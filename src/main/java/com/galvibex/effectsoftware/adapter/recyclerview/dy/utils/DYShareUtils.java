/*
 * Shares a feed post of either entity type to a WeChat target through the Umeng ShareAction API.
 * Each shareWX overload shows a LoadingDialog, copies the post text, then branches on mediaType.
 * Image posts can have every attachment downloaded with Glide, saved to a DCIM folder by
 * savePicture and registered with the media store, before shareTextToWXFriend runs. Video posts
 * send a web card built from the first attachment. The dialog created at the start is passed along
 * the chain and closed by whichever callback or branch finishes the share. The two shareWX
 * overloads, like the two shareTextToWXFriend methods, repeat the same steps for DYItem and
 * HouseDYItem.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.dy.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.AttachInfo;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.DYItem;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.HouseDYItem;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.utils.SpManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds only static methods and no fields. Each call builds its own LoadingDialog and passes it
 * down, so the callbacks of that call close the right dialog.
 */
public class DYShareUtils {



    /**
     * Shows a loading dialog and copies the content, then branches on the post type. For images
     * with a null list or ischecked false, the text is shared at once and nothing else is done;
     * otherwise the photos are downloaded and saved, and then the text is shared. For videos, the
     * first attachment gives the link and the cover. context is cast to Activity, so any other
     * Context throws ClassCastException.
     */
    public static void shareWX(Context context, DYItem dyItem, SHARE_MEDIA shareMedia, boolean ischecked) {
        // The dialog is shown before the type check. Every later close is guarded by isShowing, so
        // when several callbacks fire, only the first one dismisses it.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        String textUrl = "";
        // textUrl is still empty at this call, so only the post content is copied. Reassigning
        // textUrl later in the video branch does not change what was copied.
        ShareUtils.copyText(context, dyItem.content, textUrl, false);
        // The constant sits on the left of equals, so a null type matches neither branch instead
        // of throwing.
        if (DYItem.TYPE_IMG.equals(dyItem.type)) {//图片
            if (dyItem.photos == null || !ischecked) {
                shareTextToWXFriend((Activity) context, dyItem, loadingDialog, shareMedia);
                // Nothing is downloaded then. A checked empty list falls through: toList then
                // emits an empty list, so onNext still shows its toast and shares the text.
                return;
            }
            // Observable.from emits each attachment, and subscribeOn puts that subscription on the
            // io scheduler. flatMap turns each attachment into a one-shot bitmap download.
            Observable.from(dyItem.photos).subscribeOn(Schedulers.io())
                    .flatMap(new Func1<AttachInfo, Observable<Bitmap>>() {
                        @Override
                        public Observable<Bitmap> call(AttachInfo attachInfo) {
                            // unsafeCreate wraps Glide's callback target as a source that either
                            // emits one bitmap and completes or signals an error. The subscriber
                            // is captured by the target and reached only when Glide calls back.
                            return Observable.unsafeCreate(new Observable.OnSubscribe<Bitmap>() {
                                @Override
                                public void call(final Subscriber<? super Bitmap> subscriber) {
                                    // Glide is bound to the passed context and loads
                                    // attachInfo.url as a Bitmap, which is delivered to the
                                    // SimpleTarget below.
                                    Glide.with(context)
                                            .asBitmap()
                                            .load(attachInfo.url)
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    // Emitting and then completing lets flatMap count
                                                    // this download as finished. toList emits only after
                                                    // every attachment's source has completed.
                                                    subscriber.onNext(resource);
                                                    subscriber.onCompleted();
                                                }

                                                @Override
                                                public void onLoadFailed(Drawable errorDrawable) {
                                                    super.onLoadFailed(errorDrawable);
                                                    // The error travels through flatMap and toList, so
                                                    // one failed photo ends the whole batch: onNext
                                                    // never runs, and the subscriber's onError shows the
                                                    // failure toast instead.
                                                    subscriber.onError(new Throwable("下载图片出错"));
                                                    subscriber.onCompleted();
                                                }
                                            });
                                }
                            });
                        }
                    })
                    .map(new Func1<Bitmap, String>() {
                        @Override
                        public String call(Bitmap bitmap) {
                            // The file name comes from bitmap.hashCode(), and savePicture returns
                            // without writing if that name already exists. Only a checked share
                            // gets this far, so every target saves each photo; the unchecked
                            // branches here and in onNext are not reached.
                            if (SHARE_MEDIA.WEIXIN == shareMedia) {
                                if (ischecked) {
                                    savePicture(bitmap, "jfb_dy_img_" + bitmap.hashCode() + ".png", "");
                                }
                            } else {
                                if (ischecked) {
                                    savePicture(bitmap, "jfb_dy_img_" + bitmap.hashCode() + ".png", "");
                                } else {
                                    savePicture(bitmap, "jfb_dy_img_" + bitmap.hashCode() + ".png", "");
                                }
                            }
                            return "";
                        }
                    })
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<String>>() {

                        // Nothing is done on completion. The share step is triggered from onNext,
                        // which toList calls once, just before this.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached on the main thread through observeOn when any download
                            // fails. The dialog is closed here because shareTextToWXFriend, which
                            // would otherwise close it, is not called on this path.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            ToastUtil.showMidleToast("分享失败");
                        }

                        @Override
                        public void onNext(List<String> bitmapList) {
                            // Runs once, after every photo has been saved. The list holds one
                            // empty string per photo and is not read; only the target and
                            // ischecked decide the toast text.
                            if (SHARE_MEDIA.WEIXIN == shareMedia) {
                                if (ischecked)
                                    ToastUtil.showMidleToast("图片已保存至相册");
                            } else {
                                if (ischecked)
                                    ToastUtil.showMidleToast("内容已复制到剪贴板，\n图片已保存至相册");
                                else
                                    ToastUtil.showMidleToast("内容已复制到剪贴板");
                            }

                            // The text share starts only after all saves have finished, so the
                            // pictures are already in the gallery when the share begins.
                            shareTextToWXFriend((Activity) context, dyItem, loadingDialog, shareMedia);
                        }
                    });
        } else if (DYItem.TYPE_VIDEO.equals(dyItem.type)) {//视频

            // thumb and textUrl stay empty when there is no attachment, and both fall back below.
            // Only the first attachment is used, even when the list holds more.
            String thumb = "";
            if (dyItem.photos != null && dyItem.photos.size() > 0) {
                textUrl = dyItem.photos.get(0).videoUrl;
                thumb = dyItem.photos.get(0).videoThumb;
            }
            // An empty or null videoUrl makes the card point to a fixed fallback page instead of a
            // video.
            UMWeb web = new UMWeb(TextUtils.isEmpty(textUrl) ? "https://m.share-home.example/" : textUrl); // 链接是视频的播放链接
            web.setTitle(dyItem.title);//标题
            // The UMImage is built from the cover URL when one is present, otherwise from the
            // app's bundled default share icon.
            web.setThumb(
                    TextUtils.isEmpty(thumb) ? new UMImage(context, R.mipmap.icon_app_share_default) : new UMImage(context, thumb));  //封面图
            // The description is set only for non-empty content, so a post without content yields
            // a card with just a title and an image.
            if (!TextUtils.isEmpty(dyItem.content)) {
                web.setDescription(dyItem.content); // 描述
            }
            // The context is cast to Activity here as well, because ShareAction is constructed
            // from an Activity.
            ShareAction action = new ShareAction((Activity) context);
            action.withMedia(web);
            action.setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    // Only the WEIXIN_CIRCLE target shows the clipboard toast on start. Every
                    // target closes the dialog here, so later callbacks usually find it already
                    // dismissed.
                    if (SHARE_MEDIA.WEIXIN_CIRCLE == shareMedia) {
                        ToastUtil.showMidleToast("内容已复制到剪贴板");
                    }
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    // Only onResult and onError show a toast; a cancelled share just closes the
                    // dialog silently.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.showMidleToast("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.showMidleToast("分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
            // The platform is set last, and share() starts the Umeng flow whose callbacks are
            // registered above.
            action.setPlatform(shareMedia);
            action.share();
        }

    }

    /**
     * Follows the same steps as the DYItem overload, field for field: show a loading dialog, copy
     * the content, then either run the saved-photo text share for images or send the
     * first-attachment web card for videos. The context must be an Activity, because it is cast
     * for both kinds of share.
     */
    public static void shareWX(Context context, HouseDYItem dyItem, SHARE_MEDIA shareMedia, boolean ischecked) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        String textUrl = "";
        ShareUtils.copyText(context, dyItem.content, textUrl, false);
        if (HouseDYItem.TYPE_IMG.equals(dyItem.type)) {//图片
            // As in the DYItem overload, photos are downloaded and saved only when the list is
            // non-null and the box is checked.
            if (dyItem.photos == null || !ischecked) {
                shareTextToWXFriend((Activity) context, dyItem, loadingDialog, shareMedia);
                return;
            }
            Observable.from(dyItem.photos).subscribeOn(Schedulers.io())
                    .flatMap(new Func1<AttachInfo, Observable<Bitmap>>() {
                        @Override
                        public Observable<Bitmap> call(AttachInfo attachInfo) {
                            return Observable.unsafeCreate(new Observable.OnSubscribe<Bitmap>() {
                                @Override
                                public void call(final Subscriber<? super Bitmap> subscriber) {
                                    Glide.with(context)
                                            .asBitmap()
                                            .load(attachInfo.url)
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    subscriber.onNext(resource);
                                                    subscriber.onCompleted();
                                                }

                                                @Override
                                                public void onLoadFailed(Drawable errorDrawable) {
                                                    super.onLoadFailed(errorDrawable);
                                                    subscriber.onError(new Throwable("下载图片出错"));
                                                    subscriber.onCompleted();
                                                }
                                            });
                                }
                            });
                        }
                    })
                    .map(new Func1<Bitmap, String>() {
                        @Override
                        public String call(Bitmap bitmap) {
                            if (SHARE_MEDIA.WEIXIN == shareMedia) {
                                if (ischecked) {
                                    savePicture(bitmap, "jfb_dy_img_" + bitmap.hashCode() + ".png", "");
                                }
                            } else {
                                if (ischecked) {
                                    savePicture(bitmap, "jfb_dy_img_" + bitmap.hashCode() + ".png", "");
                                } else {
                                    savePicture(bitmap, "jfb_dy_img_" + bitmap.hashCode() + ".png", "");
                                }
                            }
                            // The returned strings only give toList something to collect; the
                            // saved file paths are not passed on.
                            return "";
                        }
                    })
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<String>>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            ToastUtil.showMidleToast("分享失败");
                        }

                        @Override
                        public void onNext(List<String> bitmapList) {
                            if (SHARE_MEDIA.WEIXIN == shareMedia) {
                                if (ischecked)
                                    ToastUtil.showMidleToast("图片已保存至相册");
                            } else {
                                if (ischecked)
                                    ToastUtil.showMidleToast("内容已复制到剪贴板，\n图片已保存至相册");
                                else
                                    ToastUtil.showMidleToast("内容已复制到剪贴板");
                            }

                            shareTextToWXFriend((Activity) context, dyItem, loadingDialog, shareMedia);
                        }
                    });
        } else if (HouseDYItem.TYPE_VIDEO.equals(dyItem.type)) {//视频

            String thumb = "";
            // Like the DYItem branch, the link and the cover come only from the first attachment's
            // videoUrl and videoThumb.
            if (dyItem.photos != null && dyItem.photos.size() > 0) {
                textUrl = dyItem.photos.get(0).videoUrl;
                thumb = dyItem.photos.get(0).videoThumb;
            }
            UMWeb web = new UMWeb(TextUtils.isEmpty(textUrl)? "https://m.share-home.example/" : textUrl); // 链接是视频的播放链接
            web.setTitle(dyItem.title);//标题
            web.setThumb(
                    TextUtils.isEmpty(thumb) ? new UMImage(context, R.mipmap.icon_app_share_default) : new UMImage(context, thumb));  //封面图
            if (!TextUtils.isEmpty(dyItem.content)) {
                web.setDescription(dyItem.content); // 描述
            }
            ShareAction action = new ShareAction((Activity) context);
            action.withMedia(web);
            action.setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    if (SHARE_MEDIA.WEIXIN_CIRCLE == shareMedia) {
                        ToastUtil.showMidleToast("内容已复制到剪贴板");
                    }
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.showMidleToast("分享成功");

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.showMidleToast("分享失败");

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
            action.setPlatform(shareMedia);
            action.share();
        }
    }

    /**
     * Finishes an image-post share with text only. For WEIXIN_CIRCLE it just opens the WeChat app,
     * with no share payload, and closes the dialog. For any other target it sends content as a
     * Umeng text share, and that share's callbacks close the dialog.
     */
    private static void shareTextToWXFriend(Activity activity, DYItem dyItem, LoadingDialog loadingDialog, SHARE_MEDIA shareMedia) {
        if (SHARE_MEDIA.WEIXIN_CIRCLE == shareMedia) {
            // The API handle is created for the given app id and used only to launch WeChat.
            // openWXApp returning false produces the install-hint toast.
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            if (!iwxapi.openWXApp()) {
                ToastUtil.showMidleToast("打开微信失败，请检查是否安装微信！");
            }
            // The dialog is closed whether or not WeChat opened, since no share callback will
            // arrive on this path.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        // Only dyItem.content is attached here. Photos saved earlier are not part of this share.
        ShareAction action = new ShareAction(activity);
        action.withText(dyItem.content);
        // onStart already dismisses the dialog; the isShowing checks in the other callbacks stop a
        // second dismiss.
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showMidleToast("分享成功");

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showMidleToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        action.setPlatform(shareMedia);
        action.share();
    }

    /**
     * Runs the same two-way branch as the DYItem version, reading only content from the
     * HouseDYItem.
     */
    private static void shareTextToWXFriend(Activity activity, HouseDYItem dyItem, LoadingDialog loadingDialog, SHARE_MEDIA shareMedia) {
        if (SHARE_MEDIA.WEIXIN_CIRCLE == shareMedia) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            if (!iwxapi.openWXApp()) {
                ToastUtil.showMidleToast("打开微信失败，请检查是否安装微信！");
            }
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        ShareAction action = new ShareAction(activity);
        action.withText(dyItem.content);
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showMidleToast("分享成功");

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showMidleToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        action.setPlatform(shareMedia);
        action.share();
    }

    /**
     * 保存图片到相册
     */
    private static void savePicture(Bitmap b, String imgName, String toast) {
        // A null bitmap is skipped silently, so that photo is neither saved nor reported.
        if (b == null) {
            return;
        }
        Matrix matrix = new Matrix();
        int displayWidth = GlobalApp.getInstance().getResources().getDisplayMetrics().widthPixels;
        // The scale widens narrow images to the screen width and never shrinks wide ones. With
        // displayWidth 1080, a 540-wide bitmap gives 2.0, so a 540x960 image becomes 1080x1920. A
        // 2160-wide bitmap gives 0.5, which is clamped to 1.0, so it keeps its size.
        float scale = (float) Math.max((float) displayWidth / b.getWidth(), 1.0);
        matrix.postScale(scale, scale);
        // 得到新的图片
        Bitmap bitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);

        File filePath;
        // Build.BRAND is compared exactly, case included. Only that one brand string selects the
        // DCIM/Camera subfolder; every other device writes into DCIM itself.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            filePath = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        } else {
            filePath = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
        }
        // mkdirs also creates any missing parent folders. Its result is not checked, so a failure
        // surfaces as an IOException from createNewFile.
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File file = new File(filePath, imgName);
        BufferedOutputStream fileOutputStream = null;
        try {
            // When a file with the same name already exists, the method returns before writing,
            // registering with the media store or scanning, and that file is left as it is.
            if (file.exists()) {
                return;
            }
            file.createNewFile();
            fileOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The path is stored under one fixed key, so when several photos are saved in a row,
            // only the last saved path remains.
            SpManager.getInstance().put("user_share_card_prew", file.getPath());
        } catch (IOException e) {
            // On a write failure the method shows a toast and returns, so the file is neither
            // registered with the media store nor scanned.
            ToastUtil.showMidleToast("保存图片失败");
            e.printStackTrace();
            return;
        }
        // 将图片写入媒体库并通知图库更新
        String path = file.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            // DATA gives the media store the absolute file path. DATE_TAKEN uses the current time
            // in milliseconds, not any time taken from the image.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            // Registers the file with the media store. Any exception from this block is caught and
            // printed, and the scan broadcast below runs either way.
            GlobalApp.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // Every caller in this class passes an empty toast, so no message is shown here.
            if (!TextUtils.isEmpty(toast))
                ToastUtil.showMidleToast(toast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the system media scanner to index this file URI so
        // that gallery apps list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file.getPath())));
        // The broadcast is sent through the application instance, so it does not depend on the
        // Activity passed to shareWX.
        GlobalApp.getInstance().sendBroadcast(intent);

    }
}
