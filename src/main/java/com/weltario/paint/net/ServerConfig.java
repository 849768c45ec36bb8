/*
 * Reads each setting from a system property on every call and falls back to a default. Nothing is
 * cached, so a property changed at runtime takes effect on the next lookup.
 */
package com.weltario.paint.net;

/**
 * 服务端设置（只在这里读取）：接口地址、服务端 RSA 公钥、反馈图片的 OSS 地址。
 * 默认指向本机，可用 Java 系统属性覆盖：paint.server.url、paint.server.publicKey、paint.oss.endpoint
 */
public class ServerConfig {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    public static final String DEFAULT_OSS_ENDPOINT = "http://127.0.0.1:8080/oss/";

    public static String baseUrl() {
        return System.getProperty("paint.server.url", DEFAULT_BASE_URL);
    }

    /**
     * @param defaultKey 代码中给出的公钥（Base64 的 X.509 编码）
     */
    public static String publicKey(String defaultKey) {
        // Returns the caller's key unchanged unless the property is set.
        return System.getProperty("paint.server.publicKey", defaultKey);
    }

    public static String ossEndpoint() {
        return System.getProperty("paint.oss.endpoint", DEFAULT_OSS_ENDPOINT);
    }
}
