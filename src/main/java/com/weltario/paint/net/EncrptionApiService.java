/*
 * Declares the Retrofit endpoints whose responses arrive inside EncryptionBaseResponse and are
 * unwrapped by EncryptionObservableTransformer. Form calls take a @PartMap of text parts, as built
 * by ESRetrofitWrapper.generateRequestBody. Upload-style calls take a list of prebuilt parts, and
 * reads use GET with at most one query value. Every path except uploadActiveData sits under
 * API_PREFIX.
 */
package com.weltario.paint.net;

import com.weltario.paint.entity.RewardRankingInfo;
import com.weltario.paint.entity.RewardTotalMoneyInfo;
import com.weltario.paint.entity.Rewardinfo;
import com.weltario.paint.entity.UserInfo;
import com.weltario.paint.entity.UserMemberInfo;
import com.weltario.paint.entity.UserMoney;
import com.weltario.paint.entity.WithdrawalConfignfo;
import com.weltario.paint.entity.WithdrawalLettersInfo;
import com.weltario.paint.entity.WithdrawalRecordInfo;
import com.weltario.paint.net.resp.CallbackDeviceResp;
import com.weltario.paint.net.resp.EncryptionBaseResponse;
import com.weltario.paint.net.resp.InitResp;
import com.weltario.paint.net.resp.LoginResp;
import com.weltario.paint.net.resp.OSSTokenResp;
import com.weltario.paint.net.resp.TestResp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface EncrptionApiService {

    /**
     * The prefix has no leading slash, so Retrofit resolves each path relative to the base URL's
     * path, which must end in a slash.
     */
    String API_PREFIX = "api/encrypt/lb/";

    /**
     * The map's entries are sent as text parts of one multipart form. An empty map fails when
     * OkHttp builds the body, because a multipart body needs at least one part.
     */
    @Multipart
    @POST(API_PREFIX + "configure/initByMark")
    Observable<EncryptionBaseResponse<InitResp>> init(@PartMap Map<String, RequestBody> params);

    /**
     * Unlike the forms, this sends a prebuilt JSON body, with id appended to the URL as a query
     * parameter.
     */
    @POST(API_PREFIX + "configure/test")
        // TODO: 检查是否有用
    Observable<EncryptionBaseResponse<TestResp>> test(@Query("id") String id, @Body RequestBody jsonStrBody);

    /**
     * The four login variants all post a form and share LoginResp as the decoded payload type.
     */
    @Multipart
    @POST(API_PREFIX + "login")
    Observable<EncryptionBaseResponse<LoginResp>> doLogin(@PartMap Map<String, RequestBody> params);


    @Multipart
    @POST(API_PREFIX + "loginType")
    Observable<EncryptionBaseResponse<LoginResp>> doLoginType(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "qqLogin")
    Observable<EncryptionBaseResponse<LoginResp>> doQQLogin(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "keyPhoneLogin")
    Observable<EncryptionBaseResponse<LoginResp>> dokeyPhoneLogin(@PartMap Map<String, RequestBody> params);

    /**
     * The device-callback check decodes into CallbackDeviceResp, while the upload that follows it
     * answers with an untyped Object payload.
     */
    @Multipart
    @POST(API_PREFIX + "devicecallback/isUploadDevice")
    Observable<EncryptionBaseResponse<CallbackDeviceResp>> isUploadDevice(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "devicecallback/uploadDevice")
    Observable<EncryptionBaseResponse<Object>> uploadCallbackDevice(@PartMap Map<String, RequestBody> params);

    /**
     * It has no API_PREFIX, so this path resolves directly under the base URL, and the body is raw
     * JSON rather than form parts.
     */
    @POST("uploadActiveData")
    Observable<EncryptionBaseResponse<Object>> uploadActiveData(@Body RequestBody jsonStrBody);

    /**
     * It takes a list of prebuilt parts, so text fields and the file parts named file from
     * createFileRequestBody can be mixed. An empty list fails when OkHttp builds the body.
     */
    @Multipart
    @POST(API_PREFIX + "feedback/addFeedback")
    Observable<EncryptionBaseResponse<Object>> addFeedback(@Part List<MultipartBody.Part> parts);

    @Multipart
    @POST(API_PREFIX + "feedback/uploadChannelInfo")
    Observable<EncryptionBaseResponse<Object>> uploadChannelInfo(@Part List<MultipartBody.Part> parts);

    @Multipart
    @POST(API_PREFIX + "sendVerifySms")
        // TODO: 检查是否有用
    Observable<EncryptionBaseResponse<Object>> sendVerifySms(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "updatePassByPhoneCode")
    Observable<EncryptionBaseResponse<Object>> updatePassByPhoneCode(@PartMap Map<String, RequestBody> params);

    /**
     * Uses the same list-of-parts form as feedback, but answers with a UserInfo payload.
     */
    @Multipart
    @POST(API_PREFIX + "customer/changeCustomerInfo")
    Observable<EncryptionBaseResponse<UserInfo>> updateCustomerInfo(@Part List<MultipartBody.Part> parts);

    /**
     * Returns LoginResp like the login calls, not UserInfo like the other customer changes.
     */
    @Multipart
    @POST(API_PREFIX + "customer/verifySmsAndUpdate")
    Observable<EncryptionBaseResponse<LoginResp>> verifySmsAndUpdate(@PartMap Map<String, RequestBody> params);

    /**
     * A POST with no parameters, for which Retrofit sends an empty request body.
     */
    @POST(API_PREFIX + "customer/cancellation")
    Observable<EncryptionBaseResponse<Object>> cancellation();

    /**
     * The customer change endpoints from here on share one shape: a text-part form in, a UserInfo
     * payload out.
     */
    @Multipart
    @POST(API_PREFIX + "customer/changeProvinceCity")
    Observable<EncryptionBaseResponse<UserInfo>> changeProvinceCity(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "customer/changeProvinceGender")
    Observable<EncryptionBaseResponse<UserInfo>> changeProvinceGender(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "customer/changeProvinceWeight")
    Observable<EncryptionBaseResponse<UserInfo>> changeProvinceWeight(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "customer/changeProvinceHeight")
    Observable<EncryptionBaseResponse<UserInfo>> changeProvinceHeight(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "customer/changeAge")
    Observable<EncryptionBaseResponse<UserInfo>> changeAge(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "customer/changeDes")
    Observable<EncryptionBaseResponse<UserInfo>> changeDes(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "customer/changeDailyGoal")
    Observable<EncryptionBaseResponse<UserInfo>> updateDailyGoal(@PartMap Map<String, RequestBody> params);

    /**
     * The GET reads take no arguments and each responds with one typed payload.
     */
    @GET(API_PREFIX + "customer/getOssSTS")
    Observable<EncryptionBaseResponse<OSSTokenResp>> getOssSTS();

    @GET(API_PREFIX + "customer/customerInfo")
    Observable<EncryptionBaseResponse<UserInfo>> getUserInfo();

    @GET(API_PREFIX + "customer/getUserMoneyInfo")
    Observable<EncryptionBaseResponse<UserMoney>> getUserMoneyInfo();

    @GET(API_PREFIX + "customer/getMemberInfo")
    Observable<EncryptionBaseResponse<UserMemberInfo>> getMemberInfo();

    /**
     * userId becomes a query parameter. A null userId leaves the parameter out of the URL.
     */
    @GET(API_PREFIX + "customer/getOtherCustomerInfo")
    Observable<EncryptionBaseResponse<UserInfo>> getOtherCustomerInfo(@Query("userId") String userId);

    /**
     * 提现模块
     */
    @Multipart
    @POST(API_PREFIX + "customer/updateZFBAccount")
    Observable<EncryptionBaseResponse<UserMoney>> updateZFBAccount(@PartMap Map<String, RequestBody> params);

    /**
     * List endpoints declare ArrayList payloads, so the transformer must be given the full generic
     * Type rather than a Class to keep the element type when parsing.
     */
    @Multipart
    @POST(API_PREFIX + "withdrawal/getUserWithdrawalConfigList")
    Observable<EncryptionBaseResponse<ArrayList<WithdrawalConfignfo>>> getUserWithdrawalConfigList(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "withdrawal/getUserSportRedWithdrawalConfig")
    Observable<EncryptionBaseResponse<WithdrawalConfignfo>> getUserSportRedWithdrawalConfig(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "withdrawal/getWithdrawalRecord")
    Observable<EncryptionBaseResponse<ArrayList<WithdrawalRecordInfo>>> getWithdrawalRecord(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "withdrawal/getWithdrawalLetters")
    Observable<EncryptionBaseResponse<ArrayList<WithdrawalLettersInfo>>> getWithdrawalLetters(@PartMap Map<String, RequestBody> params);

    /**
     * Both withdrawal actions return an untyped Object payload.
     */
    @Multipart
    @POST(API_PREFIX + "withdrawal/doBaoWithdrawal")
    Observable<EncryptionBaseResponse<Object>> doBaoWithdrawal(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "withdrawal/doBaoSportWithdrawal")
    Observable<EncryptionBaseResponse<Object>> doBaoSportWithdrawal(@PartMap Map<String, RequestBody> params);

    /**
     * 分红模块
     */
    @Multipart
    @POST(API_PREFIX + "reward/createRewardRecordMore")
    Observable<EncryptionBaseResponse<Rewardinfo>> createRewardRecordMore(@PartMap Map<String, RequestBody> params);

    /**
     * Record creation, like createRewardRecordMore and the detail lookup below, decodes into
     * Rewardinfo.
     */
    @Multipart
    @POST(API_PREFIX + "reward/createRewardRecord")
    Observable<EncryptionBaseResponse<Rewardinfo>> createRewardRecord(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "reward/getRewardRecordDetail")
    Observable<EncryptionBaseResponse<Rewardinfo>> getRewardRecordDetail(@PartMap Map<String, RequestBody> params);

    /**
     * Its ArrayList payload has the same Type requirement as the withdrawal lists.
     */
    @Multipart
    @POST(API_PREFIX + "reward/getRewardRankingList")
    Observable<EncryptionBaseResponse<ArrayList<RewardRankingInfo>>> getRewardRankingList(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(API_PREFIX + "reward/getRewardTotalMoney")
    Observable<EncryptionBaseResponse<RewardTotalMoneyInfo>> getRewardTotalMoney(@PartMap Map<String, RequestBody> params);

    /**
     * A form post whose payload is an untyped Object.
     */
    @Multipart
    @POST(API_PREFIX + "fans/postCancelFocusUser")
    Observable<EncryptionBaseResponse<Object>> postCancelFocusUser(@PartMap Map<String, RequestBody> params);

}
