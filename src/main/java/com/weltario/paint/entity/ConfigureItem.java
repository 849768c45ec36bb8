/*
 * Gson-mapped configuration record: each field takes its value from the JSON key in its
 * @SerializedName, giving a setting name and mark plus per-platform update flags and latest
 * versions.
 */
package com.weltario.paint.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 字段配置
 */
public class ConfigureItem implements Serializable {

    /**
     * With no constructor, a key missing from the JSON leaves int fields at 0 and booleans at
     * false.
     */
    @SerializedName("id")
    public int id;
    /**配置名*/
    @SerializedName("settingName")
    public String settingName;
    /**配置标记*/
    @SerializedName("settingMark")
    public String settingMark;
    /**是否最小app*/
    @SerializedName("minApp")
    public boolean minApp;
    /**安卓版本是否需要更新*/
    @SerializedName("android")
    public boolean android;
    /**安卓最新版本*/
    @SerializedName("androidVersionCode")
    public int androidVersionCode;
    /**ios版本是否需要更新*/
    @SerializedName("ios")
    public boolean ios;
    /**ios最新版本*/
    @SerializedName("iosVersionCode")
    public String iosVersionCode;


}
