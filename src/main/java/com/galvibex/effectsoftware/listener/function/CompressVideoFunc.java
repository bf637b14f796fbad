/*
 * Wraps video compression in an Observable so that it can be flat-mapped into the upload chain.
 * Remote items, and anything other than a local video (mediaType 2 with a localUrl), are emitted
 * unchanged and complete at once. A local video is compressed into a new file in effect/temp. On
 * success that path is stored in compressUrl and the item is emitted; on failure the stream ends
 * with an error.
 */
package com.galvibex.effectsoftware.listener.function;

import android.text.TextUtils;

import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.videocompressor.VideoCompress;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class CompressVideoFunc implements Func1<SecondHouseListBean.SimpleSecondHouseBean.Media, Observable<SecondHouseListBean.SimpleSecondHouseBean.Media>> {



    @Override
    public Observable<SecondHouseListBean.SimpleSecondHouseBean.Media> call(final SecondHouseListBean.SimpleSecondHouseBean.Media media) {

        // unsafeCreate runs this block for every subscription, so each subscriber starts its own
        // compression, and nothing here watches for unsubscription.
        return Observable.unsafeCreate(new Observable.OnSubscribe<SecondHouseListBean.SimpleSecondHouseBean.Media>() {
            @Override
            public void call(Subscriber<? super SecondHouseListBean.SimpleSecondHouseBean.Media> subscriber) {
                if (!TextUtils.isEmpty(media.url)&& media.url.startsWith("http")){
                    //已是网络地址  不需要压缩
                    subscriber.onNext(media);
                    subscriber.onCompleted();
                }else {
                    if (media.mediaType == 2 && !TextUtils.isEmpty(media.localUrl)) {
                        String path = media.localUrl;
                        String fileName = FunctionOperatorHelper.getFileName(path);
                        //压缩输出文件（根据路径）
                        final String finalPath = FunctionOperatorHelper.createFile(fileName);
                        // Results arrive through the listener, so onNext and onError are called
                        // from the compressor's callbacks and not from this method.
                        VideoCompress.compressVideoLow(path, finalPath, new VideoCompress.CompressListener() {
                            @Override
                            public void onStart() {




                            }

                            @Override
                            public void onSuccess() {
                                media.compressUrl = finalPath;
                                subscriber.onNext(media);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFail() {
                                // There is no fallback to the original file; onError is called
                                // without any item having been emitted.
                                subscriber.onError(new Throwable("视频压缩失败"));
                            }

                            @Override
                            public void onProgress(float percent) {

                            }
                        });
                    }else {
                        subscriber.onNext(media);
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }
}
