/*
 * Gender option for the sports center screen, holding an id with headings for title, objective and
 * scenario plus a tag.
 */
package com.weltario.paint.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 运动中心-性别选择
 */
public class UserInfoList implements Serializable {

    /**性别 1-男 2-女*/
    @SerializedName("id")
    public int id;
    /**主标题*/
    @SerializedName("title")
    public String title;
    /**运动目标标题*/
    @SerializedName("objective")
    public String objective;
    /**运动场景标题*/
    @SerializedName("scenario")
    public String scenario;
    /**标签*/
    @SerializedName("tag")
    public String tag;

    /**
     * _id should be 1 for male or 2 for female per the field comment, but no check is made, so any
     * int is stored as given.
     */
    public UserInfoList(int _id, String _title, String _objective, String _scenario, String _tag) {
        id = _id;
        title = _title;
        objective = _objective;
        scenario = _scenario;
        tag = _tag;
    }
}
