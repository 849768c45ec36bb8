package com.weltario.paint.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户会员信息
 */
public class UserMemberInfo implements Serializable {

    /**用户id*/
    @SerializedName("userId")
    public int id;
    /**会员tag*/
    @SerializedName("memberTag")
    public String memberTag;
    /**会员开始时间*/
    @SerializedName("startTime")
    public String startTime;
    /**会员到期时间*/
    @SerializedName("expireTime")
    public String expireTime;
}
