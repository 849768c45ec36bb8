/*
 * Generic response envelope whose payload arrives in data or, for some calls, in rows, both of
 * type T.
 */
package com.weltario.paint.net.resp;

import java.io.Serializable;

/**
 * 返回的基本参数
 *
 */
public class  BaseResponse <T> implements Serializable {

    public int code;
    public String msg;
    public T data; //有一些接口 没有做规范化  根目录下面直接是rows
    public T rows;

    /**
     * Success means a code of exactly 200.
     */
    public boolean isSuccess() {
        return code == 200;
    }
}
