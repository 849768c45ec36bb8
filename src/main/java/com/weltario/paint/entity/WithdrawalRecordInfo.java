package com.weltario.paint.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 提现记录
 */
public class WithdrawalRecordInfo implements Serializable {

    /**兑现标题*/
    @SerializedName("remark")
    public String remark;
    /**兑现订单编号*/
    @SerializedName("orderId")
    public String orderId;
    /**提现用户真实姓名*/
    @SerializedName("trueName")
    public String name;
    /**提现用户账号*/
    @SerializedName("account")
    public String account;
    /**提现时间*/
    @SerializedName("createdAt")
    public String time;
    /**提现金额*/
    @SerializedName("money")
    public String money;

    /**兑现操作1-自动提现，2-手动提现*/
    @SerializedName("withdrawalAction")
    public int withdrawalAction;
    /**提现状态1-提现中，2-已到账，3-提现失败*/
    @SerializedName("status")
    public int status;
}
