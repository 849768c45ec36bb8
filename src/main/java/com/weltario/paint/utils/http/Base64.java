/*
 * Thin wrapper over android.util.Base64.
 */
package com.weltario.paint.utils.http;

/**
 * 标准 Base64 编解码（加密接口的 aesKey / data / sign 都使用）
 */
public class Base64 {

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        // NO_WRAP keeps the output on one line. Decoding with DEFAULT also accepts text that
        // contains line breaks.
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
