/*
 * The public-key side of RSA: it recovers data the server encrypted with its private key and
 * checks SHA256withRSA signatures. Both public methods parse the Base64 X.509 key again on every
 * call. Both pass any parsing or crypto failure to the caller as an exception.
 */
package com.weltario.paint.utils.http;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA：服务端用私钥加密/签名，客户端用公钥（Base64 的 X.509 编码）解密/验签
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    private static PublicKey getPublicKey(String publicKeyBase64) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKeyBase64));
        return KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    /**
     * 公钥解密（数据由私钥加密），按密钥长度分块
     */
    public static byte[] decryptByPublicKey(byte[] data, String publicKeyBase64) throws Exception {
        PublicKey publicKey = getPublicKey(publicKeyBase64);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        // Each ciphertext block is exactly as long as the modulus. A 2048-bit key gives 256-byte
        // blocks, so 512 bytes of input decrypt as two blocks. If the input length is not a
        // multiple of this, the last block is short and doFinal rejects it.
        int blockSize = ((RSAPublicKey) publicKey).getModulus().bitLength() / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            // Each decrypted piece holds at most the block size minus the 11 bytes of PKCS#1
            // padding. The pieces are joined in input order.
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }

    /**
     * 公钥验签（SHA256withRSA，签名为 Base64 文本）
     */
    public static boolean verify(byte[] data, String publicKeyBase64, String signBase64) throws Exception {
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initVerify(getPublicKey(publicKeyBase64));
        signature.update(data);
        // Returns false when the signature does not match the data.
        return signature.verify(Base64.decode(signBase64));
    }
}
