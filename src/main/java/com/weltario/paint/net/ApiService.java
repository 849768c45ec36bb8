/*
 * Retrofit interface declaring three reporting calls, each returning an RxJava Observable.
 */
package com.weltario.paint.net;

import com.weltario.paint.entity.XiaoRespData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 广告转化上报（小米 / OPPO / vivo），由 ESRetrofitWrapper 使用
 */
public interface ApiService {

    /**
     * All four values go in the query string; Retrofit leaves out any parameter whose value is
     * null.
     */
    @GET("api/callback")
    Observable<XiaoRespData> uploadXiaoData(@Query("query") String query,
                                            @Query("deviceid") String deviceid,
                                            @Query("deviceType") String deviceType,
                                            @Query("package_name") String package_name);

    /**
     * The body is sent unchanged, since a RequestBody skips the converter.
     */
    @POST("uploadActiveData")
    Observable<Object> uploadActiveData(@Body RequestBody jsonStrBody);

    /**
     * Token, timestamp and nonce travel as query parameters while the payload goes in the body.
     */
    @POST("upload")
    Observable<Object> uploadVivoActiveData(@Query("access_token") String accessToken,
                                            @Query("timestamp") String timestamp,
                                            @Query("nonce") String nonce,
                                            @Body RequestBody jsonStrBody);
}
