package com.weltario.paint.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

    /**用户id*/
    @SerializedName("customerId")
    public int id;
    /**用户token*/
    @SerializedName("token")
    public String token;
    /**头像*/
    @SerializedName("avatarUrl")
    public String avatarUrl;
    /**昵称*/
    @SerializedName("nickname")
    public String nickname;
    /**创建时间*/
    @SerializedName("createTime")
    public String createTime;
    /**最后登录时间*/
    @SerializedName("lastLoginTime")
    public String lastLoginTime;
    /**用户个人每日能量的目标*/
    @SerializedName("dailyGoal")
    public int dailyGoal;
    /**用户当前速度段*/
    @SerializedName("currentRoadLevel")
    public int currentRoadLevel;
    /**用户总步数*/
    @SerializedName("totalSteps")
    public int totalSteps;
    /**用户总卡路里*/
    @SerializedName("totalCalorie")
    public String totalCalorie;
    /**用户开始运动到现在一共运动了多少天数*/
    @SerializedName("totalExerciseDays")
    public int totalExerciseDays;
    /**运动总公里数*/
    @SerializedName("totalKilometre")
    public String totalKilometre;
    /**获得点赞总数*/
    @SerializedName("likeCount")
    public int likeCount;
    /**今日点赞数*/
    @SerializedName("todayLikeCount")
    public int todayLikeCount;
    /**提醒通知开/关*/
    @SerializedName("noticeFlag")
    public boolean noticeFlag;
    /**提醒开/关设置是否已经弹出过对应的提示框，true=是，false=否。初始时为false，设置后括并且更新时间后即为true*/
    @SerializedName("noticeStampsFlag")
    public boolean noticeStampsFlag;
    /**用户城市名*/
    @SerializedName("city")
    public String city;
    /**用户省份名*/
    @SerializedName("province")
    public String province;
    /**用户性别*/
    @SerializedName("gender")
    public String gender;
    /**关注数*/
    @SerializedName("focusCount")
    public Long focusCount = 0L;
    /**粉丝数*/
    @SerializedName("fansCount")
    public Long fansCount = 0L;
    /**描述*/
    @SerializedName("des")
    public String des;

    /**手机号码*/
    @SerializedName("phone")
    public String phone;
    /**年龄*/
    @SerializedName("age")
    public Integer age;
    /**体重*/
    @SerializedName("weight")
    public Integer weight;
    /**身高*/
    @SerializedName("height")
    public Integer height;
    /**是否认证过*/
    @SerializedName("verifyFlag")
    public boolean verifyFlag;
    /**是否关注*/
    @SerializedName("focus")
    public boolean isFocus;

}
