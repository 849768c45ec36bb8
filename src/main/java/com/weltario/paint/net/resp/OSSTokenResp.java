/*
 * Temporary storage credentials from the server, held as strings: key id, key secret, security
 * token, status code and expiration.
 */
package com.weltario.paint.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OSSTokenResp implements Serializable {

    @SerializedName("accessKeyId")
    public String accessKeyId;
    @SerializedName("accessKeySecret")
    public String accessKeySecret;
    @SerializedName("securityToken")
    public String securityToken;
    @SerializedName("statusCode")
    public String statusCode;
    @SerializedName("expiration")
    public String expiration;
}
