package com.weltario.paint.net.resp;

import java.io.Serializable;

/**
 * 返回的基本参数
 *
 */
public class EncryptionBaseResponse<T> implements Serializable {

    public int code;
    public String msg;
    public String data; //有一些接口 没有做规范化  根目录下面直接是rows
    public String sign; //本次请求的签名
    public String aesKey; //由于前面已经拿过aesKey  后面是不会上报服务器。所以 这个时候这个aeskey 是为了 应对 登录接口， 因为 下发了这次的aeskey 同时 下面的data已经是加密的数据了

    public boolean isSuccess() {
        return code == 200;
    }



}
