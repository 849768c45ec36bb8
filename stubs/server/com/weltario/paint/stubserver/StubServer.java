/*
 * Stands in for the app's backend (the server behind EncrptionApiService, which can't be had) and for the
 * object storage that the feedback image is PUT to. Test and run scope only, never part of the app.
 * A small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1. It keeps accounts, SMS codes,
 * tokens, profiles, feedback, channel reports, stored objects and orders in memory and answers in the scheme
 * EncryptionObservableTransformer reads: {code, msg, data = AES(JSON, fresh key), aesKey = RSA-private(key), sign}.
 * Billing answers unpaid: no member tag, orders stay unpaid.
 */
package com.weltario.paint.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    /** EncrptionApiService's path prefix */
    public static final String API = "/api/encrypt/lb/";
    /** lifetime of a key issued by configure/initByMark, in seconds */
    public static final long KEY_EXPIRES_IN = 24 * 3600;

    private static final Object UNKNOWN = new Object();
    private static final int PAID = 2;
    private static final int UNPAID = 1;

    private final HttpServer server;
    private final KeyPair keyPair;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    // state, guarded by "this"
    private final Map<String, Long> aesKeys = new HashMap<>();            // issued key -> expiry (ms)
    private final List<String> issuedKeys = new ArrayList<>();            // every key issued, oldest first
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();  // id -> account
    private final Map<String, Integer> tokens = new HashMap<>();           // token -> account id
    private final Map<String, String> smsCodes = new HashMap<>();          // phone -> last code issued
    private final Map<String, Integer> stsTokens = new HashMap<>();        // securityToken -> account id
    private final Map<String, byte[]> objects = new LinkedHashMap<>();     // "bucket/key" -> bytes
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> channelInfos = new ArrayList<>();
    private final List<Map<String, Object>> configure = new ArrayList<>();
    private final Map<Long, Map<String, Object>> orders = new LinkedHashMap<>();
    private int nextAccountId = 1;
    private long nextOrderId = 1;

    private static class Account {
        int id;
        String phone;
        String wxCode;
        String password;
        boolean verifyFlag;
        String nickname;
        String avatarUrl = "";
        String gender = "";
        String city = "";
        String province = "";
        String des = "";
        boolean noticeFlag;
        long fansCount;
        long likeCount;
        long focusCount;
        String createTime;
        String lastLoginTime;
    }

    private static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** @param port 0 for a free port */
    public StubServer(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** base URL for paint.server.url */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** object storage endpoint for paint.oss.endpoint */
    public String ossEndpoint() {
        return url() + "oss/";
    }

    /** Base64 X.509 public key for paint.server.publicKey */
    public String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    public synchronized void addAccount(String phone, String md5Password) {
        Account account = newAccount();
        account.phone = phone;
        account.password = md5Password;
        account.verifyFlag = true;
    }

    /** the last SMS code issued for this phone (null if none is pending) */
    public synchronized String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    /** a configure item returned by configure/initByMark to clients sending this mark (package name) */
    public synchronized void addConfigure(String settingName, String settingMark, boolean minApp, int androidVersionCode) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", configure.size() + 1);
        item.put("settingName", settingName);
        item.put("settingMark", settingMark);
        item.put("minApp", minApp);
        item.put("android", false);
        item.put("androidVersionCode", androidVersionCode);
        item.put("ios", false);
        item.put("iosVersionCode", "");
        configure.add(item);
    }

    /** the AES keys configure/initByMark issued, oldest first */
    public synchronized List<String> issuedKeys() {
        return new ArrayList<>(issuedKeys);
    }

    /** the fans, likes and follows this phone's account has */
    public synchronized void setCounts(String phone, long fans, long likes, long follows) {
        Account account = byPhone(phone);
        account.fansCount = fans;
        account.likeCount = likes;
        account.focusCount = follows;
    }

    public synchronized List<Map<String, Object>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<Map<String, Object>> channelInfos() {
        return new ArrayList<>(channelInfos);
    }

    public synchronized byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** drops the configure items added so far */
    public synchronized void clearConfigure() {
        configure.clear();
    }

    /** a tip this phone's account paid outside the app (the ranking lists paid tips) */
    @SuppressWarnings("unchecked")
    public synchronized void addPaidTip(String phone, double money) {
        Map<String, Object> p = new HashMap<>();
        p.put("money", money);
        try {
            Map<String, Object> order = (Map<String, Object>) createOrder(byPhone(phone), p);
            order.put("status", PAID);
        } catch (ApiError e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /** the orders made so far, oldest first */
    public synchronized List<Map<String, Object>> orders() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : orders.values()) {
            list.add(new LinkedHashMap<>(order));
        }
        return list;
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if ("PUT".equals(exchange.getRequestMethod()) && !path.startsWith(API)) {
                putObject(exchange, path, body);
            } else if (path.startsWith(API)) {
                String answer = api(exchange, path.substring(API.length()), body);
                if (answer == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private String api(HttpExchange exchange, String endpoint, byte[] body) throws Exception {
        try {
            Map<String, String> parts = formParts(exchange, body);
            String token = exchange.getRequestHeaders().getFirst("token");
            Object data;
            if ("configure/initByMark".equals(endpoint)) {
                data = init(parts);
            } else {
                Map<String, Object> p = decryptParams(parts);
                data = dispatch(endpoint, p, token);
                if (data == UNKNOWN) {
                    return null;
                }
            }
            return encryptedAnswer(gson.toJson(data));
        } catch (ApiError e) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
            return gson.toJson(answer);
        }
    }

    private synchronized Object dispatch(String endpoint, Map<String, Object> p, String token) throws Exception {
        switch (endpoint) {
            case "login":
                return login(str(p, "phone"), str(p, "password"));
            case "loginType":
                return loginType(str(p, "code"));
            case "sendVerifySms":
                return sendVerifySms(str(p, "phone"));
            case "customer/verifySmsAndUpdate":
                return verifySmsAndUpdate(user(token), str(p, "code"), token);
            case "updatePassByPhoneCode":
                return updatePassByPhoneCode(str(p, "phone"), str(p, "code"), str(p, "password"));
            case "feedback/uploadChannelInfo":
                return uploadChannelInfo(p, token);
            case "feedback/addFeedback":
                return addFeedback(user(token), p);
            case "customer/customerInfo":
                return userInfo(user(token), token);
            case "customer/changeCustomerInfo":
                return changeCustomerInfo(user(token), p, token);
            case "customer/changeDes":
                return changeDes(user(token), str(p, "des"), token);
            case "customer/getMemberInfo":
                return memberInfo(user(token));
            case "customer/getOssSTS":
                return ossSts(user(token));
            case "reward/createRewardRecordMore":
                return createOrder(user(token), p);
            case "reward/getRewardRecordDetail":
                return orderDetail(user(token), str(p, "id"));
            case "reward/getRewardTotalMoney":
                return totalMoney(user(token));
            case "reward/getRewardRankingList":
                return rankingList((int) num(p, "page", 1), (int) num(p, "size", 20));
            default:
                return UNKNOWN;
        }
    }

    // ------------------------------------------------------------------ endpoints

    private synchronized Object init(Map<String, String> parts) {
        String aesKey = randomText(16);
        aesKeys.put(aesKey, System.currentTimeMillis() + KEY_EXPIRES_IN * 1000);
        issuedKeys.add(aesKey);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : configure) {
            if (item.get("settingMark").equals(parts.get("mark"))) {
                items.add(item);
            }
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("timestamp", System.currentTimeMillis() / 1000);
        resp.put("aesKey", aesKey);
        resp.put("expiresIn", KEY_EXPIRES_IN);
        resp.put("accessRefreshKey", randomText(32));
        resp.put("configure", items);
        return resp;
    }

    private Object login(String phone, String password) throws ApiError {
        if (isEmpty(phone) || isEmpty(password)) {
            throw new ApiError(500, "手机号或密码不能为空");
        }
        Account account = byPhone(phone);
        if (account == null) {
            // 首次登录即注册
            account = newAccount();
            account.phone = phone;
            account.password = password;
        } else if (!password.equals(account.password)) {
            throw new ApiError(500, "密码错误");
        }
        return loginResp(account, issueToken(account));
    }

    private Object loginType(String code) throws ApiError {
        if (isEmpty(code)) {
            throw new ApiError(500, "微信授权失败");
        }
        Account account = null;
        for (Account a : accounts.values()) {
            if (code.equals(a.wxCode)) {
                account = a;
            }
        }
        if (account == null) {
            account = newAccount();
            account.wxCode = code;
        }
        return loginResp(account, issueToken(account));
    }

    private Object sendVerifySms(String phone) throws ApiError {
        if (isEmpty(phone)) {
            throw new ApiError(500, "手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return new LinkedHashMap<String, Object>();
    }

    private Object verifySmsAndUpdate(Account account, String code, String token) throws ApiError {
        checkCode(account.phone, code);
        account.verifyFlag = true;
        return loginResp(account, token);
    }

    private Object updatePassByPhoneCode(String phone, String code, String password) throws ApiError {
        if (isEmpty(password)) {
            throw new ApiError(500, "密码不能为空");
        }
        Account account = byPhone(phone);
        if (account == null) {
            throw new ApiError(500, "该手机号未注册");
        }
        checkCode(phone, code);
        account.password = password;
        return new LinkedHashMap<String, Object>();
    }

    private Object uploadChannelInfo(Map<String, Object> p, String token) {
        Map<String, Object> info = new LinkedHashMap<>(p);
        Integer id = token == null ? null : tokens.get(token);
        info.put("customerId", id);
        channelInfos.add(info);
        return new LinkedHashMap<String, Object>();
    }

    private Object addFeedback(Account account, Map<String, Object> p) throws ApiError {
        if (isEmpty(str(p, "content"))) {
            throw new ApiError(500, "反馈内容不能为空");
        }
        Map<String, Object> feedback = new LinkedHashMap<>(p);
        feedback.put("id", feedbacks.size() + 1);
        feedback.put("customerId", account.id);
        feedback.put("createTime", now());
        feedbacks.add(feedback);
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("id", feedback.get("id"));
        return resp;
    }

    private Object changeCustomerInfo(Account account, Map<String, Object> p, String token) throws ApiError {
        String nickname = str(p, "nickname");
        if (isEmpty(nickname)) {
            throw new ApiError(500, "昵称不能为空");
        }
        account.nickname = nickname;
        if (p.containsKey("avatarUrl")) {
            account.avatarUrl = str(p, "avatarUrl");
        }
        if (p.containsKey("noticeFlag")) {
            account.noticeFlag = Boolean.parseBoolean(str(p, "noticeFlag"));
        }
        return userInfo(account, token);
    }

    private Object changeDes(Account account, String des, String token) {
        account.des = des == null ? "" : des;
        return userInfo(account, token);
    }

    private Object memberInfo(Account account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", account.id);
        info.put("memberTag", "");
        info.put("startTime", "");
        info.put("expireTime", "");
        return info;
    }

    private Object ossSts(Account account) {
        String securityToken = randomText(48);
        stsTokens.put(securityToken, account.id);
        Map<String, Object> sts = new LinkedHashMap<>();
        // The accessKeyId and accessKeySecret are random and are not kept, so putObject cannot
        // check a signature made with them. A real object storage service checks that signature on
        // every request.
        sts.put("accessKeyId", "STS." + randomText(16));
        sts.put("accessKeySecret", randomText(32));
        sts.put("securityToken", securityToken);
        sts.put("statusCode", "200");
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        // The expiration reported here is one hour ahead, but nothing enforces it. putObject
        // accepts the security token for as long as the server runs, unlike real temporary
        // credentials, which stop working once they expire.
        sts.put("expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000)));
        return sts;
    }

    private Object createOrder(Account account, Map<String, Object> p) throws ApiError {
        double money = num(p, "money", 0);
        int payType = (int) num(p, "payType", 1);
        if (money <= 0) {
            throw new ApiError(500, "打赏金额不正确");
        }
        long id = nextOrderId++;
        String orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNumber", orderNumber);
        order.put("id", id);
        order.put("userId", account.id);
        order.put("title", "打赏");
        order.put("des", "打赏" + money + "元");
        order.put("money", money);
        order.put("payType", payType);
        if (payType == 2) {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("prepayId", "wx" + orderNumber);
            wx.put("nonceStr", randomText(16));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("packageVal", "Sign=WXPay");
            wx.put("appid", "");
            wx.put("partnerId", "");
            wx.put("sign", "");
            order.put("wxpayinfo", gson.toJson(wx));
        } else {
            order.put("payinfo", "out_trade_no=" + orderNumber + "&total_amount=" + money + "&subject=打赏");
        }
        order.put("status", UNPAID);
        order.put("createdAt", now());
        orders.put(id, order);
        return order;
    }

    private Object orderDetail(Account account, String id) throws ApiError {
        Map<String, Object> order = null;
        try {
            order = orders.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (order == null || !order.get("userId").equals(account.id)) {
            throw new ApiError(500, "订单不存在");
        }
        if (!order.get("status").equals(PAID)) {
            throw new ApiError(500, "订单未支付");
        }
        return order;
    }

    private Object totalMoney(Account account) {
        double money = 0;
        for (Map<String, Object> order : orders.values()) {
            if (order.get("userId").equals(account.id) && order.get("status").equals(PAID)) {
                money += (Double) order.get("money");
            }
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("money", money);
        return resp;
    }

    private Object rankingList(int page, int size) {
        List<Map<String, Object>> paid = new ArrayList<>();
        for (Map<String, Object> order : orders.values()) {
            if (order.get("status").equals(PAID)) {
                paid.add(order);
            }
        }
        paid.sort((a, b) -> Double.compare((Double) b.get("money"), (Double) a.get("money")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(paid.size(), page * size); i++) {
            Map<String, Object> order = paid.get(i);
            Account account = accounts.get((Integer) order.get("userId"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("nickName", account.nickname);
            item.put("headImg", account.avatarUrl);
            item.put("money", String.valueOf(order.get("money")));
            item.put("createdAt", order.get("createdAt"));
            list.add(item);
        }
        return list;
    }

    private void putObject(HttpExchange exchange, String path, byte[] body) throws IOException {
        String requestId = randomText(24);
        exchange.getResponseHeaders().set("x-oss-request-id", requestId);
        String securityToken = exchange.getRequestHeaders().getFirst("x-oss-security-token");
        String name = URLDecoder.decode(path, "UTF-8").replaceAll("^/+", "");
        if (name.startsWith("oss/")) {
            name = name.substring(4).replaceAll("^/+", "");
        }
        synchronized (this) {
            // Only the security token is checked here, and only for whether getOssSTS issued it
            // and whether the path holds a bucket and a key. A real object storage service also
            // verifies each request's signature, made with the access key secret, and rejects a
            // security token past its expiration. This stub reads no Authorization header and
            // never drops entries from stsTokens, so any PUT that carries an issued token is
            // stored.
            if (securityToken == null || !stsTokens.containsKey(securityToken) || name.indexOf('/') <= 0) {
                String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidAccessKeyId</Code>"
                        + "<Message>The security token you provided is invalid.</Message><RequestId>" + requestId
                        + "</RequestId><HostId>127.0.0.1</HostId></Error>";
                send(exchange, 403, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
                return;
            }
            objects.put(name, body);
        }
        String etag;
        try {
            etag = hex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase();
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        send(exchange, 200, "application/xml", new byte[0]);
    }

    // ------------------------------------------------------------------ accounts

    private Account newAccount() {
        Account account = new Account();
        account.id = nextAccountId++;
        account.nickname = "用户" + account.id;
        account.createTime = now();
        account.lastLoginTime = account.createTime;
        accounts.put(account.id, account);
        return account;
    }

    private Account byPhone(String phone) {
        for (Account account : accounts.values()) {
            if (phone != null && phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    private String issueToken(Account account) {
        String token = randomText(32);
        tokens.put(token, account.id);
        account.lastLoginTime = now();
        return token;
    }

    /** the account of a logged-in endpoint's token, else 401 */
    private Account user(String token) throws ApiError {
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return accounts.get(id);
    }

    private void checkCode(String phone, String code) throws ApiError {
        String issued = phone == null ? null : smsCodes.get(phone);
        if (issued == null || !issued.equals(code)) {
            throw new ApiError(500, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private Map<String, Object> loginResp(Account account, String token) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("token", token);
        resp.put("customerId", account.id);
        resp.put("nickname", account.nickname);
        resp.put("gender", account.gender);
        resp.put("avatarUrl", account.avatarUrl);
        resp.put("city", account.city);
        resp.put("province", account.province);
        resp.put("phone", account.phone);
        resp.put("verifyFlag", account.verifyFlag);
        resp.put("noticeFlag", account.noticeFlag);
        resp.put("createTime", account.createTime);
        resp.put("lastLoginTime", account.lastLoginTime);
        return resp;
    }

    private Map<String, Object> userInfo(Account account, String token) {
        Map<String, Object> info = loginResp(account, token);
        info.put("des", account.des);
        info.put("focusCount", account.focusCount);
        info.put("fansCount", account.fansCount);
        info.put("likeCount", account.likeCount);
        return info;
    }

    // ------------------------------------------------------------------ scheme

    /** decrypts the "data" part with a key issued at init */
    private Map<String, Object> decryptParams(Map<String, String> parts) throws ApiError {
        String data = parts.get("data");
        if (isEmpty(data)) {
            return new HashMap<>();
        }
        List<String> keys = new ArrayList<>();
        synchronized (this) {
            long now = System.currentTimeMillis();
            for (Iterator<Map.Entry<String, Long>> it = aesKeys.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Long> entry = it.next();
                if (entry.getValue() < now) {
                    it.remove();
                } else {
                    keys.add(entry.getKey());
                }
            }
        }
        for (String key : keys) {
            try {
                Map<String, Object> params = gson.fromJson(aesDecrypt(data, key),
                        new TypeToken<Map<String, Object>>() {
                        }.getType());
                if (params != null) {
                    return params;
                }
            } catch (Exception ignored) {
                // not this key
            }
        }
        throw new ApiError(400, "请求数据解密失败");
    }

    private String encryptedAnswer(String json) throws Exception {
        String key = randomText(16);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, keyPair.getPrivate());
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keyPair.getPrivate());
        signature.update(keyBytes);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("msg", "success");
        answer.put("data", aesEncrypt(json, key));
        answer.put("aesKey", Base64.getEncoder().encodeToString(rsa.doFinal(keyBytes)));
        answer.put("sign", Base64.getEncoder().encodeToString(signature.sign()));
        return gson.toJson(answer);
    }

    public static String aesEncrypt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String aesDecrypt(String cipherText, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(cipherText)), StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ request parsing

    /** text fields of a multipart/form-data body, a JSON object body or a query string */
    private Map<String, String> formParts(HttpExchange exchange, byte[] body) {
        Map<String, String> parts = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    parts.put(urlDecode(pair.substring(0, eq)), urlDecode(pair.substring(eq + 1)));
                }
            }
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || body.length == 0) {
            return parts;
        }
        if (contentType.startsWith("multipart/")) {
            String boundary = null;
            for (String param : contentType.split(";")) {
                param = param.trim();
                if (param.startsWith("boundary=")) {
                    boundary = param.substring("boundary=".length()).replace("\"", "");
                }
            }
            // ISO-8859-1 maps bytes 1:1, so the split keeps every byte of the values
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String value = part.substring(headerEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (m.find()) {
                    parts.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (contentType.startsWith("application/json")) {
            Map<String, Object> json = gson.fromJson(new String(body, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
            if (json != null) {
                for (Map.Entry<String, Object> entry : json.entrySet()) {
                    parts.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                }
            }
        }
        return parts;
    }

    // ------------------------------------------------------------------ helpers

    private static String str(Map<String, Object> p, String name) {
        Object value = p.get(name);
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    private static double num(Map<String, Object> p, String name, double def) {
        Object value = p.get(name);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? def : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private String randomText(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** java ... StubServer [port]: serves on 127.0.0.1 (default port 8080) and prints the settings to give the app */
    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("paint.server.url=" + stub.url());
        System.out.println("paint.oss.endpoint=" + stub.ossEndpoint());
        System.out.println("paint.server.publicKey=" + stub.publicKeyBase64());
    }
}
