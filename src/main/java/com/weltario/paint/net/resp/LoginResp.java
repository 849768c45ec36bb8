/*
 * Gson target for the login result, holding the session token plus the user's profile, location,
 * daily goal, step and like totals, and account times. Each field is bound to its JSON key by
 * @SerializedName, so a Java name can differ from the key on the wire.
 */
package com.weltario.paint.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登录
 *
 */
public class LoginResp implements Serializable {

    @SerializedName("token")
    public String token;

    /**
     * The JSON key customerId is read into the field id.
     */
    @SerializedName("customerId")
    public int id;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("gender")
    public String gender;

    @SerializedName("avatarUrl")
    public String avatarUrl;

    @SerializedName("city")
    public String city;

    @SerializedName("verifyFlag")
    public boolean verifyFlag;

    @SerializedName("currentRoadLevel")
    public int currentRoadLevel;


    @SerializedName("dailyGoal")
    public int dailyGoal;

    /**
     * Distance and calorie totals arrive as strings, not numbers, so any arithmetic on them needs
     * parsing first.
     */
    @SerializedName("totalKilometre")
    public String totalKilometre;

    @SerializedName("totalCalorie")
    public String totalCalorie;

    @SerializedName("totalExerciseDays")
    public int totalExerciseDays;

    @SerializedName("totalSteps")
    public int totalSteps;

    @SerializedName("likeCount")
    public int likeCount;

    @SerializedName("todayLikeCount")
    public int todayLikeCount;


    @SerializedName("phone")
    public String phone;

    @SerializedName("noticeFlag")
    public boolean noticeFlag;

    @SerializedName("province")
    public String province;

    /**
     * Creation and last-login times are kept as raw strings, and no date format is applied here.
     */
    @SerializedName("createTime")
    public String createTime;

    @SerializedName("lastLoginTime")
    public String lastLoginTime;
}
