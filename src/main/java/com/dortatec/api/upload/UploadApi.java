/*
 * Retrofit interface with two ways to POST to upload: a prebuilt RequestBody, or an UploadParams
 * object left to the configured converter; both return an RxJava Observable.
 */
package com.dortatec.api.upload;

import com.dortatec.api.response.BaseResult;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 文件上传接口；结果的 data 为保存后文件的地址。
 */
public interface UploadApi {

    @POST("upload")
    Observable<BaseResult> uploadBody(@Body RequestBody body);

    @POST("upload")
    Observable<BaseResult> uploadParams(@Body UploadParams params);
}
