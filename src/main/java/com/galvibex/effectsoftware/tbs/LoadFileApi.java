/*
 * Retrofit call that GETs a full URL given per call and returns the raw body.
 */
package com.galvibex.effectsoftware.tbs;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {
    @GET
    Call<ResponseBody> loadPdfFile(@Url String url);
}
