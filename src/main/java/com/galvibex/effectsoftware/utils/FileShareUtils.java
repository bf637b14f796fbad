/*
 * Each public method subscribes to download() and then acts on the file it emits: downLoadFile
 * copies it to DCIM, downLoadFromNet passes it to the viewer, and downLoadFileToShare wraps it in
 * a share intent, skipping the fetch for a local path. Any error reaching a subscriber ends in a
 * toast. Cached files are keyed only by file name, so two urls with the same last segment, such as
 * ".../a/x.pdf" and ".../b/x.pdf", share one file.
 */
package com.galvibex.effectsoftware.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.tbs.LoadFileApi;
import com.galvibex.effectsoftware.tbs.SuperFileView2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Downloads files for the file viewer and the video preview. A url is fetched once into
 * FileConfig.DOWNLOAD_PATH under its last path segment; later calls reuse that copy. Work runs on
 * the io scheduler and results come back on the main thread.
 */
public class FileShareUtils {

    /**
     * Saves a video into the public DCIM folder and lets the media scanner index it, so it shows
     * in the gallery.
     */
    public static void downLoadFile(final Context context, String url) {
        ToastUtil.showMidleToast("开始下载");
        // download() already delivers on the main thread, so this observeOn moves the copy back
        // onto an io thread. The later observeOn returns to the main thread for the toasts and the
        // broadcast.
        download(url).observeOn(Schedulers.io()).map(new Func1<File, File>() {
            @Override
            public File call(File file) {
                File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                dcim.mkdirs();
                File target = new File(dcim, file.getName());
                try {
                    copy(file, target);
                    return target;
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed copy is passed on as a null value rather than an error, so the user
                    // sees "保存失败" and not the download-failed toast.
                    return null;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
            @Override
            public void call(File target) {
                if (target == null) {
                    ToastUtil.showMidleToast("保存失败");
                    return;
                }
                // Without this scan request the copied file exists on disk but does not show in
                // the gallery until the media store indexes it some other way.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                ToastUtil.showMidleToast("已保存到相册");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtil.showMidleToast("下载失败");
            }
        });
    }

    /**
     * Fetches a document and hands the local file to the viewer.
     */
    public static void downLoadFromNet(Context context, String url, final SuperFileView2 superFileView2) {
        download(url).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                superFileView2.displayFile(file);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtil.showMidleToast("文件下载失败");
            }
        });
    }

    /**
     * Shares a file (downloaded first when the path is a url) through the system share sheet,
     * with a content Uri from the app's FileProvider.
     */
    public static void downLoadFileToShare(final Context context, String path) {
        // Any path containing "http" anywhere is treated as a url. Everything else is taken as a
        // local file path, which Observable.just emits on the subscribing thread without checking
        // that it exists.
        Observable<File> fileObservable = path.contains("http") ? download(path) : Observable.just(new File(path));
        fileObservable.subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                // The authority passed is the package name, so the manifest's FileProvider must
                // use that authority and its paths must cover the file's directory.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), file);
                String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, "分享");
                // NEW_TASK lets a non-activity context, such as the application, start the
                // chooser.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtil.showMidleToast("文件下载失败");
            }
        });
    }

    private static Observable<File> download(final String url) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                File dir = new File(FileConfig.DOWNLOAD_PATH);
                dir.mkdirs();
                File file = new File(dir, getFileName(url));
                try {
                    // The cache check is existence only: a file already under that name is emitted
                    // as is, with no size or freshness check.
                    if (!file.exists()) {
                        // Retrofit requires a base url, so the url's root is used. HttpUrl.get
                        // throws for a malformed url, and the catch below turns that into onError.
                        LoadFileApi loadFileApi = new Retrofit.Builder()
                                .baseUrl(HttpUrl.get(url).resolve("/"))
                                .build()
                                .create(LoadFileApi.class);
                        Response<ResponseBody> response = loadFileApi.loadPdfFile(url).execute();
                        // A non-2xx reply or a missing body becomes an error, so no empty file is
                        // saved.
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // The body is written to a ".part" file and renamed afterwards. An
                        // interrupted download therefore never leaves a partial file under the
                        // final name, which the exists check would otherwise reuse.
                        File part = new File(dir, file.getName() + ".part");
                        write(response.body().byteStream(), part);
                        if (!part.renameTo(file)) {
                            throw new IOException("rename failed: " + file);
                        }
                    }
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Last path segment of the url without its query, e.g. ".../a/report.pdf?v=2" gives
     * "report.pdf".
     */
    private static String getFileName(String url) {
        String path = Uri.parse(url).getPath();
        if (TextUtils.isEmpty(path)) {
            return String.valueOf(url.hashCode());
        }
        return path.substring(path.lastIndexOf("/") + 1);
    }

    private static void copy(File source, File target) throws IOException {
        write(new FileInputStream(source), target);
    }

    /**
     * Both streams are closed on every path, including when the target cannot be opened.
     */
    private static void write(InputStream inputStream, File target) throws IOException {
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(target);
        } catch (IOException e) {
            inputStream.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
        } finally {
            outputStream.close();
            inputStream.close();
        }
    }
}
