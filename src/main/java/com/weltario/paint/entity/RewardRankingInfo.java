/*
 * One video reward ranking entry: nickname, avatar, points and time, all strings.
 */
package com.weltario.paint.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 视频打赏排行榜
 */
public class RewardRankingInfo  implements Serializable {

    /**用户昵称*/
    @SerializedName("nickName")
    public String name;
    /**用户头像*/
    @SerializedName("headImg")
    public String headImg;
    /**打赏积分*/
    @SerializedName("money")
    public String money;
    /**时间*/
    @SerializedName("createdAt")
    public String dateTime;

    /**
     * The Java names differ from the JSON keys, so name binds to nickName and dateTime to
     * createdAt; renaming these fields does not change the JSON binding.
     */
    public RewardRankingInfo(String _name,String _headImg,String _money,String _dateTime) {
        name = _name;
        headImg = _headImg;
        money = _money;
        dateTime = _dateTime;
    }
}
