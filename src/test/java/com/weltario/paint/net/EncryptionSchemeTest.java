package com.weltario.paint.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltario.paint.entity.RewardRankingInfo;
import com.weltario.paint.entity.RewardTotalMoneyInfo;
import com.weltario.paint.entity.Rewardinfo;
import com.weltario.paint.entity.UserInfo;
import com.weltario.paint.entity.UserMemberInfo;
import com.weltario.paint.net.resp.EncryptionBaseResponse;
import com.weltario.paint.net.resp.InitResp;
import com.weltario.paint.net.resp.LoginResp;
import com.weltario.paint.net.resp.OSSTokenResp;
import com.weltario.paint.stubserver.StubServer;
import com.weltario.paint.utils.http.AESUtils;
import com.weltario.paint.utils.http.Base64;
import com.weltario.paint.utils.http.RSAUtils;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The encrypted request/response scheme against the stand-in server, in plain Java (no Robolectric):
 * requests are built the way EnpcryptionRetrofitWrapper builds them (plain parts for init, an AES "data" part after),
 * answers go through EncryptionObservableTransformer with the stand-in's public key.
 */
public class EncryptionSchemeTest {

    private StubServer server;
    private EncrptionApiService api;
    private String aesKey;
    private String token;

    @BeforeClass
    public static void mainThreadIsTrampoline() {
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(c -> Schedulers.trampoline());
    }

    @AfterClass
    public static void resetPlugins() {
        RxAndroidPlugins.reset();
    }

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0).start();
        System.setProperty("paint.server.url", server.url());
        System.setProperty("paint.server.publicKey", server.publicKeyBase64());
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    if (token != null) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        api = new ESRetrofitUtil().createService(EncrptionApiService.class, ServerConfig.baseUrl(), client);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("paint.server.url");
        System.clearProperty("paint.server.publicKey");
    }

    // ---------------------------------------------------------------- helpers

    private static <T> T first(Observable<T> observable) {
        return observable.blockingFirst();
    }

    private static Throwable error(Observable<?> observable) {
        try {
            observable.blockingFirst();
        } catch (RuntimeException e) {
            return e.getCause() instanceof ESRetrofitUtil.APIException ? e.getCause() : e;
        }
        throw new AssertionError("no error");
    }

    private String encrypt(Map<String, Object> params) throws Exception {
        params.put("timestamp", System.currentTimeMillis() / 1000);
        params.put("nonceStr", UUID.randomUUID().toString());
        return AESUtils.encrypt(new Gson().toJson(params), aesKey);
    }

    private Map<String, RequestBody> data(Map<String, Object> params) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("data", encrypt(params));
        return ESRetrofitWrapper.generateRequestBody(map);
    }

    private List<MultipartBody.Part> dataParts(Map<String, Object> params) throws Exception {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("data", encrypt(params)));
        return parts;
    }

    private static Map<String, Object> fields(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private InitResp init() {
        Map<String, String> plain = new HashMap<>();
        plain.put("mark", "com.weltario.paint");
        plain.put("versionCode", "1");
        plain.put("platform", "android");
        InitResp resp = first(api.init(ESRetrofitWrapper.generateRequestBody(plain))
                .compose(new EncryptionObservableTransformer<>(InitResp.class, null)));
        aesKey = resp.aesKey;
        return resp;
    }

    private LoginResp login(String phone, String md5) throws Exception {
        return first(api.doLogin(data(fields("phone", phone, "password", md5)))
                .compose(new EncryptionObservableTransformer<>(LoginResp.class, null)));
    }

    // ---------------------------------------------------------------- crypto

    @Test
    public void aesRoundTripAndServerInterop() throws Exception {
        String key = "0123456789abcdef";
        String plain = "{\"content\":\"意见反馈 ok\"}";
        String cipher = AESUtils.encrypt(plain, key);
        assertEquals(plain, AESUtils.decrypt(cipher, key));
        assertEquals(plain, StubServer.aesDecrypt(cipher, key));
        assertEquals(plain, AESUtils.decrypt(StubServer.aesEncrypt(plain, key), key));
    }

    @Test
    public void rsaPublicDecryptAndVerify() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encode(pair.getPublic().getEncoded());
        byte[] secret = "abcdefghijklmnop".getBytes(StandardCharsets.UTF_8);

        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        assertArrayEquals(secret, RSAUtils.decryptByPublicKey(rsa.doFinal(secret), publicKey));

        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(pair.getPrivate());
        signature.update(secret);
        String sign = Base64.encode(signature.sign());
        assertTrue(RSAUtils.verify(secret, publicKey, sign));
        assertFalse(RSAUtils.verify("abcdefghijklmnoX".getBytes(StandardCharsets.UTF_8), publicKey, sign));
    }

    // ---------------------------------------------------------------- scheme round trip

    @Test
    public void initIssuesKeyAndServerTime() {
        server.addConfigure("广告", "com.weltario.paint", false, 3);
        InitResp resp = init();
        assertEquals(16, resp.aesKey.length());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - resp.timestamp) < 60);
        assertEquals(StubServer.KEY_EXPIRES_IN, (long) resp.expiresIn);
        assertEquals(1, resp.configure.size());
        assertEquals(3, resp.configure.get(0).androidVersionCode);
    }

    @Test
    public void answerSignedWithAnotherKeyIsRejected() throws Exception {
        init();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        System.setProperty("paint.server.publicKey", Base64.encode(generator.generateKeyPair().getPublic().getEncoded()));
        Throwable e = error(api.doLogin(data(fields("phone", "13800000000", "password", "x")))
                .compose(new EncryptionObservableTransformer<>(LoginResp.class, null)));
        assertFalse(e instanceof ESRetrofitUtil.APIException);
    }

    @Test
    public void loginRegistersThenChecksPassword() throws Exception {
        init();
        LoginResp first = login("13800000001", "md5a");
        assertNotNull(first.token);
        assertFalse(first.verifyFlag);
        assertEquals("13800000001", first.phone);

        LoginResp again = login("13800000001", "md5a");
        assertEquals(first.id, again.id);

        Throwable e = error(api.doLogin(data(fields("phone", "13800000001", "password", "wrong")))
                .compose(new EncryptionObservableTransformer<>(LoginResp.class, null)));
        assertTrue(e instanceof ESRetrofitUtil.APIException);
        assertEquals("500", ((ESRetrofitUtil.APIException) e).code);
        assertEquals("密码错误", e.getMessage());
    }

    @Test
    public void smsVerificationAndPasswordReset() throws Exception {
        init();
        server.addAccount("13800000002", "old");
        LoginResp resp = login("13800000002", "old");
        token = resp.token;

        Object sent = first(api.sendVerifySms(data(fields("phone", "13800000002")))
                .compose(new EncryptionObservableTransformer<>(Object.class, null)));
        assertNotNull(sent);
        String code = server.lastCode("13800000002");
        assertEquals(6, code.length());

        Throwable e = error(api.verifySmsAndUpdate(data(fields("code", "x" + code)))
                .compose(new EncryptionObservableTransformer<>(LoginResp.class, null)));
        assertEquals("验证码错误", e.getMessage());
        LoginResp verified = first(api.verifySmsAndUpdate(data(fields("code", code)))
                .compose(new EncryptionObservableTransformer<>(LoginResp.class, null)));
        assertTrue(verified.verifyFlag);

        first(api.sendVerifySms(data(fields("phone", "13800000002")))
                .compose(new EncryptionObservableTransformer<>(Object.class, null)));
        Object reset = first(api.updatePassByPhoneCode(data(fields("phone", "13800000002",
                "code", server.lastCode("13800000002"), "password", "new")))
                .compose(new EncryptionObservableTransformer<>(Object.class, null)));
        assertNotNull(reset);
        assertEquals(verified.id, login("13800000002", "new").id);
    }

    @Test
    public void profileFeedbackAndObjectStorage() throws Exception {
        init();
        token = login("13800000003", "pw").token;

        UserInfo info = first(api.getUserInfo().compose(new EncryptionObservableTransformer<>(UserInfo.class, null)));
        assertEquals("13800000003", info.phone);

        UserInfo named = first(api.updateCustomerInfo(dataParts(fields("avatarUrl", "", "nickname", "画家", "noticeFlag", "true")))
                .compose(new EncryptionObservableTransformer<>(UserInfo.class, null)));
        assertEquals("画家", named.nickname);
        assertTrue(named.noticeFlag);
        UserInfo described = first(api.changeDes(data(fields("des", "爱画画")))
                .compose(new EncryptionObservableTransformer<>(UserInfo.class, null)));
        assertEquals("爱画画", described.des);
        assertEquals("画家", described.nickname);

        OSSTokenResp sts = first(api.getOssSTS().compose(new EncryptionObservableTransformer<>(OSSTokenResp.class, null)));
        byte[] image = {1, 2, 3, 4};
        Response put = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "lestep/lestep/feedback/" + info.id + "/1.jpg")
                .header("x-oss-security-token", sts.securityToken)
                .put(RequestBody.create(MediaType.parse("image/jpeg"), image))
                .build()).execute();
        assertEquals(200, put.code());
        assertNotNull(put.header("ETag"));
        assertNotNull(put.header("x-oss-request-id"));
        put.close();
        assertArrayEquals(image, server.object("lestep", "lestep/feedback/" + info.id + "/1.jpg"));
        Response denied = new OkHttpClient().newCall(new Request.Builder()
                .url(server.ossEndpoint() + "lestep/other.jpg")
                .put(RequestBody.create(MediaType.parse("image/jpeg"), image))
                .build()).execute();
        assertEquals(403, denied.code());
        denied.close();

        Object added = first(api.addFeedback(dataParts(fields("content", "很好用", "imgUrl", "x.jpg")))
                .compose(new EncryptionObservableTransformer<>(Object.class, null)));
        assertNotNull(added);
        assertEquals("很好用", server.feedbacks().get(0).get("content"));
    }

    @Test
    public void billingAnswersUnpaid() throws Exception {
        init();
        token = login("13800000004", "pw").token;

        UserMemberInfo member = first(api.getMemberInfo()
                .compose(new EncryptionObservableTransformer<>(UserMemberInfo.class, null)));
        assertEquals("", member.memberTag);

        Rewardinfo order = first(api.createRewardRecordMore(data(fields("money", 6.0, "payType", 2)))
                .compose(new EncryptionObservableTransformer<>(Rewardinfo.class, null)));
        assertEquals(Integer.valueOf(1), order.status);
        assertNotNull(order.wxpayinfo);

        Throwable e = error(api.getRewardRecordDetail(data(fields("id", String.valueOf(order.id), "payType", 2)))
                .compose(new EncryptionObservableTransformer<>(Rewardinfo.class, null)));
        assertEquals("订单未支付", e.getMessage());

        RewardTotalMoneyInfo total = first(api.getRewardTotalMoney(data(fields()))
                .compose(new EncryptionObservableTransformer<>(RewardTotalMoneyInfo.class, null)));
        assertEquals(0.0, total.money, 0.0);

        ArrayList<RewardRankingInfo> ranking = first(api.getRewardRankingList(data(fields("page", 1, "size", 100)))
                .compose(new EncryptionObservableTransformer<ArrayList<RewardRankingInfo>>(null,
                        new TypeToken<ArrayList<RewardRankingInfo>>() {
                        }.getType())));
        assertTrue(ranking.isEmpty());
    }

    @Test
    public void errorPaths() throws Exception {
        init();
        // a logged-in endpoint without a token answers code 401
        EncryptionBaseResponse<UserInfo> raw = api.getUserInfo().blockingFirst();
        assertEquals(401, raw.code);
        // data that no issued key opens
        Map<String, String> bad = new HashMap<>();
        bad.put("data", AESUtils.encrypt("{\"phone\":\"1\"}", "ffffffffffffffff"));
        Throwable e = error(api.doLogin(ESRetrofitWrapper.generateRequestBody(bad))
                .compose(new EncryptionObservableTransformer<>(LoginResp.class, null)));
        assertEquals("400", ((ESRetrofitUtil.APIException) e).code);
        // a wrong code on password reset
        server.addAccount("13800000005", "pw");
        e = error(api.updatePassByPhoneCode(data(fields("phone", "13800000005", "code", "000000", "password", "n")))
                .compose(new EncryptionObservableTransformer<>(Object.class, null)));
        assertEquals("500", ((ESRetrofitUtil.APIException) e).code);
    }
}
