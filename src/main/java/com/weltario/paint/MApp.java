/*
 * Application object that exposes itself through a static instance set in onCreate. It creates the
 * WeChat API handle at startup, but registers it and starts JPush only when initAllConfig is
 * called. It also lazily loads the AES key and the server configuration from UserDataCacheManager.
 * Its fields are plain in-memory state, and only setConfigureItems writes through to the cache.
 */
package com.weltario.paint;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.entity.ConfigureItem;
import com.weltario.paint.entity.UserMemberInfo;

import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;
import cn.valbefen.lib.MAppLib;

public class MApp extends MAppLib {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Null until onCreate runs, so getInstance returns null if it is called earlier.
     */
    private static MApp instance;

    private IWXAPI wxapi;
    private String aeskey;
    private ArrayList<ConfigureItem> configureItems;
    /** 客户端与服务端的时间差（秒） */
    private long diffTime;
    private UserMemberInfo userMemberInfo;

    public static MApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
    }

    /**
     * 同意隐私协议后初始化第三方服务
     */
    public void initAllConfig() {
        wxapi.registerApp(WX_APP_ID);
        JPushInterface.init(this);
    }

    public IWXAPI getWxapi() {
        return wxapi;
    }

    public void setJpushAlias(int customerId) {
        // The customer id is used both as the sequence number and, converted to a string, as the
        // alias.
        JPushInterface.setAlias(this, customerId, String.valueOf(customerId));
    }

    public String getAeskey() {
        if (TextUtils.isEmpty(aeskey)) {
            // 密钥未过期时启动页不再初始化，沿用上次保存的密钥
            aeskey = UserDataCacheManager.getInstance().getTempAesKey();
        }
        return aeskey;
    }

    public void setAeskey(String aeskey) {
        this.aeskey = aeskey;
    }

    public ArrayList<ConfigureItem> getConfigureItems() {
        // Loaded from the cache only when no list is held yet; after that the held list is
        // returned until setConfigureItems replaces it.
        if (configureItems == null) {
            configureItems = UserDataCacheManager.getInstance().getInitConfig();
        }
        return configureItems;
    }

    public void setConfigureItems(ArrayList<ConfigureItem> configureItems) {
        this.configureItems = configureItems;
        UserDataCacheManager.getInstance().setInitConfig(configureItems);
    }

    public long getDiffTime() {
        return diffTime;
    }

    public void setDiffTime(long diffTime) {
        this.diffTime = diffTime;
    }

    public UserMemberInfo getUserMemberInfo() {
        return userMemberInfo;
    }

    public void setUserMemberInfo(UserMemberInfo userMemberInfo) {
        this.userMemberInfo = userMemberInfo;
    }

    public String getCustomerVersionCode() {
        return String.valueOf(getVersionCode());
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 广告位：服务端配置的最新版本号不低于当前版本（已上架，非审核版本）时展示
     */
    public boolean isCanAd(boolean isAd) {
        // The first item whose server version code is at least the installed one decides the
        // result, which is isAd or that item's minApp flag. For example, with version 12 installed
        // and items for 11 then 13, the second item decides. An empty list, or a list with no such
        // item, gives false.
        for (ConfigureItem item : getConfigureItems()) {
            if (item.androidVersionCode >= getVersionCode()) {
                return isAd || item.minApp;
            }
        }
        return false;
    }

    /**
     * 横幅广告位，规则同 isCanAd
     */
    public boolean isCanHAd(boolean isAd) {
        return isCanAd(isAd);
    }
}
