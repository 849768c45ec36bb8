/*
 * Request body whose one field carries the whole encrypted payload.
 */
package com.weltario.paint.net.req;

/**
 * 加密后的基本公共的请求参数
 *
 */
public class EncryptionBaseRequest {
    public String data;//加密后的内容。该内容包含原请求数据，timestamp,nonceStr信息
}
