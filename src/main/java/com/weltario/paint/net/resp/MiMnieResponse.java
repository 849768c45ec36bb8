/*
 * Generic response envelope with a code, a message and a payload of type T.
 */
package com.weltario.paint.net.resp;

import java.io.Serializable;

/**
 * 返回的基本参数
 *
 */
public class MiMnieResponse <T> implements Serializable {

    public int code;
    public String msg;
    public T data;

    /**
     * Success here is code 0, unlike the 200 that BaseResponse checks.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
