/*
 * Builds OkHttp request bodies for Retrofit calls and sends device and activation data to three
 * fixed external hosts through one eagerly created instance. Objects become JSON bodies,
 * optionally AES-wrapped; string maps become multipart text parts; paths become file parts named
 * file. Each upload method gets an ApiService from the inherited getService or getServiceOppo and
 * calls one endpoint on it.
 */
package com.weltario.paint.net;

import cn.valbefen.lib.utils.JsonUtils;

import com.weltario.paint.MApp;
import com.weltario.paint.entity.XiaoRespData;
import com.weltario.paint.net.req.EncryptionBaseRequest;
import com.weltario.paint.net.req.OppoActiveDataRequest;
import com.weltario.paint.net.req.VivoActiveDataRequest;
import com.weltario.paint.utils.CalcUtils;
import com.weltario.paint.utils.http.AESUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ESRetrofitWrapper extends ESRetrofitUtil {

    /**
     * It names no charset, so OkHttp encodes each string body built with it as UTF-8.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");

    public static final String DEFAULT_ERROR_CODE = "-1";

    private static RequestBody createRequestBody(Object object) {
        String json = JsonUtils.toJsonString(object);
        return RequestBody.create(MEDIA_TYPE_JSON, json);
    }


    /**
     * The object's JSON is AES-encrypted with the key from MApp and placed in the data field of
     * EncryptionBaseRequest, which is then serialized again. If encryption throws, the stack trace
     * is printed and the wrapper is still sent with data left empty.
     */
    private static RequestBody createEncryptionRequestBody(Object object) {
        String json = JsonUtils.toJsonString(object);
        String key = MApp.getInstance().getAeskey();
        String data = "";
        try {
            data = AESUtils.encrypt(json, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EncryptionBaseRequest baseRequest = new EncryptionBaseRequest();
        baseRequest.data = data;
        json = JsonUtils.toJsonString(baseRequest);
        return RequestBody.create(MEDIA_TYPE_JSON, json);
    }

    /**
     * OkHttp reads the file only when the request is written, so a missing path fails at send
     * time, not here.
     */
    private static MultipartBody.Part createFileRequestBody(String path) {
        File file = new File(path);
        // FIXME: 获取准确的类型
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                file
        );
        //multipart partname需要和接口一致 一般是file
        return MultipartBody.Part.createFormData(
                "file", // FIXME: 获取文件类型
                file.getName(),
                requestBody
        );
    }

    /**
     * A null or empty list yields an empty list. Otherwise there is one part per path, in list
     * order, and all parts share the field name file.
     */
    private static List<MultipartBody.Part> createFileRequestBody(List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (paths == null || paths.size() == 0) return parts;
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            // FIXME: 获取准确的类型
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    file
            );
            parts.add(MultipartBody.Part.createFormData(
                    "file", // FIXME: 获取文件类型
                    file.getName(),
                    requestBody));
        }
        return parts;
    }


    /**
     * Created at class load; getInstance always returns this same object.
     */
    private static ESRetrofitWrapper sInstance = new ESRetrofitWrapper();

    public static ESRetrofitWrapper getInstance() {
        return sInstance;
    }

    /**
     * Null values become empty strings because Retrofit rejects null values in a part map. For
     * example, {phone=123, code=null} gives a phone part holding 123 and an empty code part. A
     * null map throws NullPointerException.
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, String> params) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String s : params.keySet()) {
            requestBodyMap.put(s, RequestBody.create(MediaType.parse("multipart/form-data"), params.get(s) == null ? "" : params.get(s)));
        }
        return requestBodyMap;
    }

    /**
     * Unlike the other two uploads, no scheduler transformer is composed here, so the subscriber
     * picks the threads.
     */
    public Observable<XiaoRespData> uploadXiaoData(String query, String deviceid, String deviceType, String package_name) {
        return getService(ApiService.class, "https://trail.e.mi.com/")
                .uploadXiaoData(query, deviceid, deviceType, package_name);
    }

    /**
     * appId and key go to getServiceOppo. The request is sent as plain JSON, not AES-wrapped.
     */
    public Observable<Object> uploadActiveData(OppoActiveDataRequest requestBody, String appId, String key) {
        return getServiceOppo(ApiService.class, "https://api.ads.heytapmobi.com/api/", appId, key)
                .uploadActiveData(createRequestBody(requestBody)).compose(applySchedulers());
    }

    public Observable<Object> uploadVivoActiveData(VivoActiveDataRequest requestBody) {
        // The same timestamp string is both sent and signed. The signature is the MD5 of srcId
        // followed by the timestamp, so srcId s1 at time 1234 signs the text s1234.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String signature = CalcUtils.md5(requestBody.srcId + timestamp);
        return getService(ApiService.class, "https://marketing-api.vivo.com.cn/openapi/v1/advertiser/behavior/")
                .uploadVivoActiveData("YOUR_VIVO_ACCESS_TOKEN", timestamp, signature, createRequestBody(requestBody))
                .compose(applySchedulers());
    }
}
