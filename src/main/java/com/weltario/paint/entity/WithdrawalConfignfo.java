package com.weltario.paint.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 提现配置信息
 */
public class WithdrawalConfignfo  implements Serializable {

    /**id*/
    @SerializedName("id")
    public long id;
    /**提现金额*/
    @SerializedName("money")
    public double money;
    /**提现到账金额*/
    @SerializedName("number")
    public int number;

    /**是否选择*/
    public boolean isSelect = false;
}
