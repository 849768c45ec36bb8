/*
 * Encrypts and decrypts text with a shared key string. The Base64 output of encrypt is the input
 * that decrypt expects.
 */
package com.weltario.paint.utils.http;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：AES/ECB/PKCS5Padding，密钥为 16 位字符串的 UTF-8 字节，密文为 Base64 文本
 */
public class AESUtils {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws. A key of 16 ASCII
        // characters gives AES-128.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
        return Base64.encode(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String cipherText, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
        // A wrong key or altered ciphertext normally fails padding removal and throws. Both
        // methods pass every exception to the caller.
        return new String(cipher.doFinal(Base64.decode(cipherText)), StandardCharsets.UTF_8);
    }
}
