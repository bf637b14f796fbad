/*
 * Builds one shared Retrofit on demand and lets subclasses turn API interfaces into Rx
 * observables. getService goes through getRetrofit, whose OkHttp client attaches the login token
 * to each request. applySchedulers turns each BaseResponse envelope into its data or an
 * APIException. sRetrofit and sBaseUrl are static state guarded by the synchronized getRetrofit,
 * so all subclass instances share one client.
 */
package com.galvibex.effectsoftware.net;

import android.text.TextUtils;

import com.galvibex.effectsoftware.common.SecretConstant;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.net.base.BaseResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Retrofit 基础类：一个 Retrofit（OkHttp 3 + Gson 转换 + RxJava 1 适配）供子类创建接口，
 * 以及把 BaseResponse 拆包并切换线程的 Transformer。
 * <p>
 * 服务地址为 SecretConstant.API_HOST；若设置了系统属性 api.host，则改用它的值（测试用它指向本机的
 * 服务替身）。地址变化时 Retrofit 会重建。
 * <p>
 * 已登录时，每个请求都带上请求头 token（登录返回的 LoginInfo.token）。
 */
public class ESRetrofitUtil {

    public static final String PROPERTY_API_HOST = "api.host";
    public static final String HEADER_TOKEN = "token";
    private static final long TIMEOUT_SECONDS = 30;

    private static Retrofit sRetrofit;
    private static String sBaseUrl;

    /**
     * Reads the host on each call and rebuilds both the client and Retrofit when it differs from
     * sBaseUrl. For example, setting api.host to a local address makes the next getService build a
     * new client, and clearing it switches back to API_HOST. Services created earlier keep the old
     * Retrofit.
     */
    private static synchronized Retrofit getRetrofit() {
        String baseUrl = System.getProperty(PROPERTY_API_HOST, SecretConstant.API_HOST);
        if (sRetrofit == null || !baseUrl.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            // sBaseUrl is updated only after the build succeeds, so an invalid URL makes
            // Retrofit.Builder throw and the next call tries the build again.
            sBaseUrl = baseUrl;
        }
        return sRetrofit;
    }

    /**
     * Each call asks Retrofit for a new proxy of serviceClass, using the Retrofit that matches the
     * api.host value at that moment.
     */
    protected <S> S getService(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    /**
     * 拆包：code 为成功码时发出 data（可能为 null），否则以 APIException(code, msg) 结束；
     * 请求在 io 线程执行，结果回到主线程。网络错误、HTTP 错误和解析错误原样传给订阅者。
     */
    protected <T> Observable.Transformer<BaseResponse<T>, T> applySchedulers() {
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> observable) {
                return observable.map(new Func1<BaseResponse<T>, T>() {
                    @Override
                    public T call(BaseResponse<T> response) {
                        // The exception thrown inside map reaches the subscriber's onError. For
                        // example, code "401" with msg "expired" arrives as APIException("401",
                        // "expired"), while a "200" reply with no data emits null.
                        if (!response.isSuccess()) {
                            throw new APIException(response.code, response.msg);
                        }
                        return response.data;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 服务端返回的失败：code 与 message 为回复中的 code 与 msg。
     */
    public static class APIException extends RuntimeException {
        public String code;
        public String message;

        public APIException(String code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }

    /**
     * 已登录（本地存有 token）时给请求加上 token 请求头，未登录时请求原样发出。
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The token is read for every request rather than stored in the client, so login and
            // logout take effect without rebuilding Retrofit. header() replaces any token header
            // already on the request.
            Request request = chain.request();
            String token = UserDataCacheManager.getInstance().getToken();
            if (TextUtils.isEmpty(token)) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().header(HEADER_TOKEN, token).build());
        }
    }
}
