/*
 * Response of the walking-record call, which Gson fills from the footNumber and id JSON keys.
 */
package com.weltario.paint.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 记录走路接口
 *
 */
public class AddFootRecordResp implements Serializable {

    @SerializedName("footNumber")
    public int footNumber;//记录 - 使用

    @SerializedName("id")
    public Long id;
}
