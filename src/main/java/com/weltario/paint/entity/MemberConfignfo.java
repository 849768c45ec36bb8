/*
 * Membership option with title, description and price, set by the constructor or read by Gson.
 */
package com.weltario.paint.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 会员标签
 */
public class MemberConfignfo implements Serializable {

    /**标题*/
    @SerializedName("title")
    public String title;
    /**描述*/
    @SerializedName("des")
    public String des;
    /**金额*/
    @SerializedName("money")
    public Double money;


    /**
     * money is a boxed Double, so a null price is stored as null.
     */
    public MemberConfignfo(String _title,String _des,Double _money) {
        title = _title;
        des = _des;
        money = _money;
    }
}
