/*
 * Builds Retrofit services with Gson conversion and RxJava 2 call adapters, either on one shared
 * OkHttp client or on a derived client that signs each request with appId, timestamp and signature
 * headers. applySchedulers moves an Observable's work to the io scheduler and its results to the
 * Android main thread, and APIException carries a code and message for failed calls.
 */
package com.weltario.paint.net;

import com.weltario.paint.utils.CalcUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ESRetrofitUtil {

    /**
     * Shared by every plain service; newBuilder derives clients that reuse its connection pool and
     * dispatcher.
     */
    private static final OkHttpClient DEFAULT_CLIENT = new OkHttpClient.Builder().build();

    /**
     * Each call builds a new Retrofit instance; a base URL with a path must end in a slash or
     * Retrofit's builder throws.
     */
    protected <T> T createService(Class<T> service, String baseUrl, OkHttpClient client) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    public <T> T getService(Class<T> service, String baseUrl) {
        return createService(service, baseUrl, DEFAULT_CLIENT);
    }

    /**
     * OPPO 上报：请求头带 appId、timestamp，以及 signature = md5(请求体 + timestamp + key)
     */
    public <T> T getServiceOppo(Class<T> service, String baseUrl, final String appId, final String key) {
        OkHttpClient client = DEFAULT_CLIENT.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // With no body the signature covers only the timestamp and key.
                        String body = "";
                        if (request.body() != null) {
                            Buffer buffer = new Buffer();
                            // The body is written into a buffer to get its exact text. For body
                            // {"a":1}, timestamp 1000 and key k, the signature is the MD5 of
                            // {"a":1}1000k.
                            request.body().writeTo(buffer);
                            body = buffer.readUtf8();
                        }
                        // Milliseconds since the epoch, taken fresh for each request.
                        String timestamp = String.valueOf(System.currentTimeMillis());
                        // header replaces any existing value of the same name.
                        return chain.proceed(request.newBuilder()
                                .header("appId", appId)
                                .header("timestamp", timestamp)
                                .header("signature", CalcUtils.md5(body + timestamp + key))
                                .build());
                    }
                })
                .build();
        return createService(service, baseUrl, client);
    }

    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * code and message stay public fields; getMessage returns the message field.
     */
    public static class APIException extends Exception {
        public String code;
        public String message;

        public APIException(String code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
