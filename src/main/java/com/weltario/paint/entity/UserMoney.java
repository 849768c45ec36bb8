package com.weltario.paint.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户金额信息
 */
public class UserMoney implements Serializable {

    /**用户总金额*/
    @SerializedName("totalMoney")
    public Double totalMoney;
    /**可以提现的总金额*/
    @SerializedName("canWithdrawalMoney")
    public Double canWithdrawalMoney;
    /**冻结金额*/
    @SerializedName("frozenMoney")
    public Double frozenMoney;
    /**运动奖励可以提现的总金额*/
    @SerializedName("sportCanWithdrawalMoney")
    public Double sportCanWithdrawalMoney;

    /**询问打赏邮票总金额*/
    @SerializedName("askStampsMoney")
    public Double askStampsMoney;
    /**上传视频打赏总金额*/
    @SerializedName("vedioMoney")
    public Double vedioMoney;
    /**运动总的金额*/
    @SerializedName("sportMoney")
    public Double sportMoney;
    /**邮票交易，总的交易额*/
    @SerializedName("coinMoney")
    public Double coinMoney;

    /**身份证姓名*/
    @SerializedName("idcardName")
    public String idcardName = "";
    /**身份证号*/
    @SerializedName("idcardNumber")
    public String idcardNumber = "";

    /**支付宝姓名*/
    @SerializedName("zfbName")
    public String zfbName = "";
    /**支付宝账户*/
    @SerializedName("zfbAccount")
    public String zfbAccount = "";
}
