package com.weltario.paint.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付信息
 */
public class WxPayRewardinfo implements Serializable {

    /**预支付交易会话标识*/
    @SerializedName("prepayId")
    public String prepayId;
    /**随机字符串*/
    @SerializedName("nonceStr")
    public String nonceStr;
    /**时间戳*/
    @SerializedName("timestamp")
    public String timestamp;
    /**固定值Sign=WXPay*/
    @SerializedName("packageVal")
    public String packageVal;
    /**应用ID*/
    @SerializedName("appid")
    public String appid;
    /**商家商户号*/
    @SerializedName("partnerId")
    public String partnerId;
    /**签名*/
    @SerializedName("sign")
    public String sign;
}
