/*
 * Turns app calls into requests for the encrypted API service and hands back typed Observables.
 * Most public methods put their arguments into an insertion-ordered map. encryptData adds a
 * timestamp and a nonce, turns the map into JSON with Gson and AES-encrypts it. The ciphertext is
 * then sent as one multipart field, named data, through the service that getApi returns. One
 * OkHttp client, shared by every service getApi builds, adds the cached login token to each
 * outgoing request. Responses pass through EncryptionObservableTransformer, which gets either a
 * Class or, for generic results, a Gson Type.
 */
package com.weltario.paint.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltario.paint.MApp;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.entity.RewardRankingInfo;
import com.weltario.paint.entity.RewardTotalMoneyInfo;
import com.weltario.paint.entity.Rewardinfo;
import com.weltario.paint.entity.UserInfo;
import com.weltario.paint.entity.UserMemberInfo;
import com.weltario.paint.net.req.LoginRequest;
import com.weltario.paint.net.resp.InitResp;
import com.weltario.paint.net.resp.LoginResp;
import com.weltario.paint.net.resp.OSSTokenResp;
import com.weltario.paint.utils.AppSysUtil;
import com.weltario.paint.utils.CommUtils;
import com.weltario.paint.utils.http.AESUtils;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 加密接口（EncrptionApiService）的封装。
 * 请求参数加上 timestamp（服务器时间）与 nonceStr 转成 JSON，用 init 下发的 aesKey 做 AES 加密后放在 "data" 字段；
 * init 时还没有密钥，参数明文上传。登录用户的 token 放在请求头 "token"。
 * 返回结果经 EncryptionObservableTransformer 解密，在主线程回调。
 */
public class EnpcryptionRetrofitWrapper extends ESRetrofitUtil {

    private static final String HEADER_TOKEN = "token";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and never returns
     * null.
     */
    private static EnpcryptionRetrofitWrapper sInstance = new EnpcryptionRetrofitWrapper();

    public static EnpcryptionRetrofitWrapper getInstance() {
        return sInstance;
    }

    /**
     * The interceptor reads the token when each request is sent, not when the client is built, so
     * a login or logout affects the next request without rebuilding anything.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    String token = UserDataCacheManager.getInstance().getToken();
                    // With a null or empty token the request goes out unchanged. header() replaces
                    // any token header already on the request rather than adding a second one.
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header(HEADER_TOKEN, token).build();
                    }
                    return chain.proceed(request);
                }
            })
            .build();

    /**
     * Records which base URL service was built for. Both fields are read and written only inside
     * the synchronized getApi.
     */
    private String serviceUrl;
    private EncrptionApiService service;

    private synchronized EncrptionApiService getApi() {
        String baseUrl = ServerConfig.baseUrl();
        // Rebuilds when no service exists yet or when paint.server.url now gives another URL. For
        // example, switching from the local default to another host makes the next call build a
        // service for that host, still using the same client.
        if (service == null || !baseUrl.equals(serviceUrl)) {
            service = createService(EncrptionApiService.class, baseUrl, client);
            serviceUrl = baseUrl;
        }
        return service;
    }

    /**
     * 32 lowercase hex characters: the UUID text with its four hyphens removed, new on each call.
     */
    private static String nonceStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 原请求参数 + timestamp + nonceStr，AES 加密后的密文
     */
    private static String encryptData(Map<String, Object> params) {
        // Writes into the caller's map, so that map must be mutable and keeps the two extra keys
        // afterwards. With the device clock at 1,700,000,100 s and getDiffTime() at 100, the sent
        // timestamp is 1,700,000,000.
        params.put("timestamp", System.currentTimeMillis() / 1000 - MApp.getInstance().getDiffTime());
        params.put("nonceStr", nonceStr());
        // Gson writes map entries in iteration order, so with a LinkedHashMap the JSON keeps the
        // caller's order, followed by timestamp and nonceStr.
        String json = new Gson().toJson(params);
        String data = "";
        try {
            // Any failure here, such as a missing key or one of the wrong length, is only printed.
            // The method then returns the empty string, and the request still goes out with an
            // empty data field.
            data = AESUtils.encrypt(json, MApp.getInstance().getAeskey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Packs the single data field as a name-to-RequestBody map through generateRequestBody, for
     * service methods that take a part map.
     */
    private static Map<String, RequestBody> encryptionPartMap(Map<String, Object> params) {
        Map<String, String> map = new HashMap<>();
        map.put("data", encryptData(params));
        return ESRetrofitWrapper.generateRequestBody(map);
    }

    /**
     * Packs the same ciphertext as a list holding one form-data part named data, for service
     * methods that take a list of parts.
     */
    private static List<MultipartBody.Part> encryptionParts(Map<String, Object> params) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("data", encryptData(params)));
        return parts;
    }

    /**
     * This is the one call whose parameters are not encrypted: the string values go through
     * generateRequestBody as they are. Its timestamp is the plain device clock, without the
     * getDiffTime adjustment. The response still passes through the transformer.
     */
    public Observable<InitResp> init() {
        Map<String, String> params = new HashMap<>();
        params.put("mark", MApp.getInstance().getPackageName());
        params.put("versionCode", MApp.getInstance().getCustomerVersionCode());
        params.put("platform", "android");
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("nonceStr", nonceStr());
        return getApi().init(ESRetrofitWrapper.generateRequestBody(params))
                .compose(new EncryptionObservableTransformer<>(InitResp.class, null));
    }

    /**
     * Phone and password travel only inside the encrypted data field.
     */
    public Observable<LoginResp> doLogin(LoginRequest request) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phone", request.phone);
        params.put("password", request.password);
        return getApi().doLogin(encryptionPartMap(params))
                .compose(new EncryptionObservableTransformer<>(LoginResp.class, null));
    }

    /**
     * Only the code from the request is sent; its other fields are ignored.
     */
    public Observable<LoginResp> doLoginType(LoginRequest request) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("code", request.code);
        return getApi().doLoginType(encryptionPartMap(params))
                .compose(new EncryptionObservableTransformer<>(LoginResp.class, null));
    }

    /**
     * Typed as Object, so the transformer gets Object.class and Gson parses whatever JSON comes
     * back into its generic map, list or primitive forms.
     */
    public Observable<Object> sendVerifySms(LoginRequest request) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phone", request.phone);
        return getApi().sendVerifySms(encryptionPartMap(params))
                .compose(new EncryptionObservableTransformer<>(Object.class, null));
    }

    public Observable<LoginResp> verifySmsAndUpdate(LoginRequest request) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("code", request.code);
        return getApi().verifySmsAndUpdate(encryptionPartMap(params))
                .compose(new EncryptionObservableTransformer<>(LoginResp.class, null));
    }

    public Observable<Object> updatePassByPhoneCode(String phone, String code, String password) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        return getApi().updatePassByPhoneCode(encryptionPartMap(params))
                .compose(new EncryptionObservableTransformer<>(Object.class, null));
    }

    /**
     * A null value here, such as an unset oaid, is left out of the JSON, because Gson drops nulls
     * by default. The same holds for every map in this class.
     */
    public Observable<Object> uploadChannelInfo(Context context) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("packageName", context.getPackageName());
        params.put("appVersion", CommUtils.getVersion());
        params.put("brand", AppSysUtil.getBrand());
        params.put("model", AppSysUtil.getModel());
        params.put("systemVersion", AppSysUtil.getSystemVersion());
        params.put("sdkVersion", AppSysUtil.getSdkVersion());
        params.put("screen", AppSysUtil.getScreenRatio(context));
        params.put("oaid", UserDataCacheManager.getInstance().getOaid());
        return getApi().uploadChannelInfo(encryptionParts(params))
                .compose(new EncryptionObservableTransformer<>(Object.class, null));
    }

    /**
     * Sends the feedback text and image URL plus the device fields of uploadChannelInfo, without
     * SDK version, screen and oaid.
     */
    public Observable<Object> addFeedback(String content, String imgUrl, Context context) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("content", content);
        params.put("imgUrl", imgUrl);
        params.put("packageName", context.getPackageName());
        params.put("appVersion", CommUtils.getVersion());
        params.put("brand", AppSysUtil.getBrand());
        params.put("model", AppSysUtil.getModel());
        params.put("systemVersion", AppSysUtil.getSystemVersion());
        return getApi().addFeedback(encryptionParts(params))
                .compose(new EncryptionObservableTransformer<>(Object.class, null));
    }

    /**
     * Sends no body at all, so nothing is encrypted and only the token header identifies the user.
     */
    public Observable<UserInfo> getUserInfo() {
        return getApi().getUserInfo()
                .compose(new EncryptionObservableTransformer<>(UserInfo.class, null));
    }

    public Observable<UserInfo> updateCustomerInfo(String avatarUrl, String nickname, String noticeFlag) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("avatarUrl", avatarUrl);
        params.put("nickname", nickname);
        params.put("noticeFlag", noticeFlag);
        return getApi().updateCustomerInfo(encryptionParts(params))
                .compose(new EncryptionObservableTransformer<>(UserInfo.class, null));
    }

    public Observable<UserInfo> changeDes(String des) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("des", des);
        return getApi().changeDes(encryptionPartMap(params))
                .compose(new EncryptionObservableTransformer<>(UserInfo.class, null));
    }

    public Observable<UserMemberInfo> getMemberInfo() {
        return getApi().getMemberInfo()
                .compose(new EncryptionObservableTransformer<>(UserMemberInfo.class, null));
    }

    public Observable<OSSTokenResp> getOssSTS() {
        return getApi().getOssSTS()
                .compose(new EncryptionObservableTransformer<>(OSSTokenResp.class, null));
    }

    /**
     * The boxed values are written as JSON numbers; for example, 6.0 and 1 appear as 6.0 and 1.
     */
    public Observable<Rewardinfo> createRewardRecordMore(Double money, Integer payType) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("money", money);
        params.put("payType", payType);
        return getApi().createRewardRecordMore(encryptionPartMap(params))
                .compose(new EncryptionObservableTransformer<>(Rewardinfo.class, null));
    }

    public Observable<Rewardinfo> getRewardRecordDetail(String id, Integer payType) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", id);
        params.put("payType", payType);
        return getApi().getRewardRecordDetail(encryptionPartMap(params))
                .compose(new EncryptionObservableTransformer<>(Rewardinfo.class, null));
    }

    /**
     * The empty map still yields a data field, which after encryptData holds only timestamp and
     * nonceStr.
     */
    public Observable<RewardTotalMoneyInfo> getRewardTotalMoney() {
        return getApi().getRewardTotalMoney(encryptionPartMap(new LinkedHashMap<String, Object>()))
                .compose(new EncryptionObservableTransformer<>(RewardTotalMoneyInfo.class, null));
    }

    /**
     * A generic list can't be described by a Class because of type erasure. The transformer
     * therefore gets a null Class and a TypeToken Type for ArrayList<RewardRankingInfo>.
     */
    public Observable<ArrayList<RewardRankingInfo>> getRewardRankingList(int page, int size) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", page);
        params.put("size", size);
        return getApi().getRewardRankingList(encryptionPartMap(params))
                .compose(new EncryptionObservableTransformer<ArrayList<RewardRankingInfo>>(null,
                        new TypeToken<ArrayList<RewardRankingInfo>>() {
                        }.getType()));
    }
}
