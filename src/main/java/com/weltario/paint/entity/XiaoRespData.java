/*
 * Result status read by Gson: an int code, a success flag and failMsg text, shown in the sample
 * for a failed case.
 */
package com.weltario.paint.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XiaoRespData  implements Serializable {

    /**
     * code : 3002
     * success : false
     * failMsg : 审核未通过
     */

    @SerializedName("code")
    public int code;
    @SerializedName("success")
    public boolean success;
    @SerializedName("failMsg")
    public String failMsg;
}
