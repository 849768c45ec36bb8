/*
 * Single reward amount option: an Integer money value set by the constructor or mapped by Gson.
 */
package com.weltario.paint.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 打赏配置
 */
public class RewardConfignfo  implements Serializable {


    /**金额*/
    @SerializedName("money")
    public Integer money;

    public RewardConfignfo(Integer _money) {
        money = _money;
    }
}
