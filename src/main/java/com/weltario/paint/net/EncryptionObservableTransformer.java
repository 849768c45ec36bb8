/*
 * Unwraps EncryptionBaseResponse streams into their payload. The request is subscribed on the io
 * scheduler and results are delivered on the Android main thread, where the payload is decrypted,
 * verified and parsed. A successful response with an encrypted payload emits one parsed object, a
 * successful one without a payload only completes, and failures become APIException errors. Token
 * failures show the token-invalid tip and complete without items, whether they come as envelope
 * codes 401 or 404 or as a thrown HTTP 401.
 */
package com.weltario.paint.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltario.paint.MApp;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.net.resp.EncryptionBaseResponse;
import com.weltario.paint.utils.http.AESUtils;
import com.weltario.paint.utils.http.Base64;
import com.weltario.paint.utils.http.RSAUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

public class EncryptionObservableTransformer<T> implements ObservableTransformer<EncryptionBaseResponse<T>, T> {
    /**
     * Pass a Class for plain payloads or a generic Type for lists. If both are set, the Type parse
     * runs last and its result wins.
     */
    private Class<T> tClass;
    private Type type;

    public EncryptionObservableTransformer(Class<T> tClass, Type type) {
        this.tClass = tClass;
        this.type = type;
    }

    @Override
    public ObservableSource apply(Observable observable) {
        // observeOn comes before flatMap, so the RSA and AES work and the JSON parse run on the
        // main thread.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<EncryptionBaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(EncryptionBaseResponse<T> result) throws Exception {
                        boolean verified = false;
                        if (result.isSuccess()) {
                            boolean verifyResult;
                            Object res = null;
                            new TypeToken<List<T>>() {
                            }.getType();
                            // Both data and aesKey must be non-empty to decrypt. If either is
                            // empty, the response counts as verified with no payload, and the
                            // stream completes without emitting.
                            if (!TextUtils.isEmpty(result.data) && !TextUtils.isEmpty(result.aesKey)) {
                                //公钥验签 → 服务端私钥加密AES密钥，客户端用公钥解密后，与服务端的签名比对
                                //公钥验证后→解出服务端AES密钥 →用服务端AES密钥解密数据
                                String publicStr = ServerConfig.publicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlUXYwQv7miP2kmdwMu4wnEuu+GfGCMLUHXegSnEg2O349DdwRuEA+lATZ6MKBIcrYenYnoYm8QnaajPcQBKch9O//JEh+7sTqtdniCa7Mub6CcNWHNZtMaubsksIlfpU0pTIKxmQHBVKi+CdZZ9h8rF5afgHEiDF0zPQYoFF6+HCvNqPOVrseoLQkPCWCPWEZ3VN43BZK9VHUiyMYOiIArFpbTH6f9jKzdD1EcoVGv+dmbSATnNNQy98lD1h/7NBpAocX4oFVf1jK0tLC9PcC369vGByBw8jd9rRoEUPsRdNBfpH6qVISg1SuejpFFb0Xfcbn5EUz+VjldqUJI2hdwIDAQAB");
                                //数据解密
                                //1、公钥解AESkey
                                byte[] rsaDecryBytes = RSAUtils.decryptByPublicKey(Base64.decode(result.aesKey), publicStr);
                                // The RSA-decrypted bytes serve twice: as a String they are the
                                // AES key for data, and as raw bytes they are what result.sign is
                                // verified against.
                                String rsaDecryStr = new String(rsaDecryBytes);

                                //2、解出来的AESKey,解密data数据
                                String aesDecryStr = AESUtils.decrypt(result.data, rsaDecryStr);

                                //3、用公钥校验解出的AESKey与result.sign签名
                                verifyResult = RSAUtils.verify(rsaDecryBytes, publicStr, result.sign);
                                // Parsing runs before the verification result is checked, so
                                // malformed JSON raises a Gson error even when the signature check
                                // would also fail.
                                if (tClass != null) {
                                    res = new Gson().fromJson(aesDecryStr, tClass);
                                }
                                if (type != null) {
                                    res = new Gson().fromJson(aesDecryStr, type);
                                }
                                verified = verifyResult;
                            } else {
                                verified = true;
                            }

                            // There are three outcomes. A verified response with a value emits it.
                            // A verified one without a value, as when both type arguments are
                            // null, completes empty. A failed signature errors with the response
                            // code and a signature-failure message.
                            if (verified && res != null) {
                                return Observable.just((T) res);
                            } else {
                                return verified ? Observable.empty()
                                        : Observable.error(new ESRetrofitUtil.APIException("" + result.code, "签名校验失败"));
                            }
                        } else {
                            // Envelope codes 401 and 404 are handled as an invalid token. Any
                            // other code, such as 500 with msg x, errors as APIException("500",
                            // "x").
                            if (result.code == 401 || result.code == 404) {
                                UserDataCacheManager.getInstance().tokenInvalidTip(MApp.getInstance());
                                return Observable.empty();
                            } else {
                                return Observable.error(new ESRetrofitUtil.APIException("" + result.code, result.msg));
                            }
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(Throwable throwable) throws Exception {
                        // This matches the message Retrofit's HttpException gives a 401 whose
                        // reason phrase is Unauthorized. Other errors, including an APIException
                        // from the flatMap, pass through unchanged.
                        if ("HTTP 401 Unauthorized".equals(throwable.getMessage())) {
                            UserDataCacheManager.getInstance().tokenInvalidTip(MApp.getInstance());
                        }
                        if ("HTTP 401 Unauthorized".equals(throwable.getMessage())) {
                            return Observable.empty();
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                })
                ;
    }
}
