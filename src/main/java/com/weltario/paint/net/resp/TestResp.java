/*
 * Test response holding the customer id, nickname and avatar URL, for checking the round trip.
 */
package com.weltario.paint.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 测试参数
 *
 */
public class TestResp implements Serializable {


    /**
     * Read from the JSON key customerId.
     */
    @SerializedName("customerId")
    public int id;

    @SerializedName("nickname")
    public String nickname;


    @SerializedName("avatarUrl")
    public String avatarUrl;

    @Override
    public String toString() {
        // Debug text in which the string fields are single-quoted and the id is not.
        return "TestResp{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                '}';
    }
}
