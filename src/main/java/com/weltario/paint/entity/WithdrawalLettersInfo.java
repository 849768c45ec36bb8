/*
 * One withdrawal notice entry: nickname, avatar, withdrawn points and time, all strings.
 */
package com.weltario.paint.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 提现信件
 */
public class WithdrawalLettersInfo implements Serializable {

    /**用户昵称*/
    @SerializedName("nickname")
    public String name;
    /**用户头像*/
    @SerializedName("headImg")
    public String headImg;
    /**提现积分*/
    @SerializedName("money")
    public String money;
    /**时间*/
    @SerializedName("updated")
    public String dateTime;

    /**
     * name binds to the key nickname and dateTime to updated; money stays a String exactly as
     * sent, with no numeric parsing.
     */
    public WithdrawalLettersInfo(String _name,String _headImg,String _money,String _dateTime) {
        name = _name;
        headImg = _headImg;
        money = _money;
        dateTime = _dateTime;
    }
}
