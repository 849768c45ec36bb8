/*
 * Keeps the app's small persisted user and session settings behind one process-wide instance, with
 * each getter and setter pair reading and writing a single key in the SpManager store. Nothing is
 * held in fields, so every call goes straight to the store, and a value written through one method
 * is seen by any later read of the same key. Lists and objects are kept as JSON strings, and
 * per-day values hold a date string that is compared with today's date. The login methods share
 * keys: saveLoginInfo sets the token, the user JSON and the login flag, and logoutAndClearUserInfo
 * resets them before either logout path starts a new activity.
 */
package com.weltario.paint.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.valbefen.lib.utils.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltario.paint.activity.MainActivity;
import com.weltario.paint.activity.user.LoginActivity;
import com.weltario.paint.entity.ConfigureItem;
import com.weltario.paint.entity.IPLocation;
import com.weltario.paint.entity.UserInfo;
import com.weltario.paint.net.resp.LoginResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserDataCacheManager {

    /**
     * The private constructor leaves CacheHolder as the only place an instance is made.
     */
    private UserDataCacheManager() {
    }

    public static UserDataCacheManager getInstance() {
        return CacheHolder.getInstance();
    }

    /**
     * Holder idiom: the JVM builds mInstance only when CacheHolder is first used, and its class
     * initialisation runs once even when several threads call getInstance at the same time.
     */
    public static class CacheHolder {
        private static final UserDataCacheManager mInstance = new UserDataCacheManager();

        public static UserDataCacheManager getInstance() {
            return mInstance;
        }
    }

    //初始化配置接口
    public ArrayList<ConfigureItem> getInitConfig() {
        ArrayList<ConfigureItem> itemList = new ArrayList<>();
        // An absent key gives "", so the method returns the empty list made above rather than
        // null.
        String configList = SpManager.getInstance().get("KEY_INIT_CONFIG", "");
        if (!TextUtils.isEmpty(configList)) {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<ConfigureItem>, so
            // Gson builds ConfigureItem elements instead of generic maps.
            itemList = (new Gson()).fromJson(configList, new TypeToken<ArrayList<ConfigureItem>>() {
            }.getType());
        }
        return itemList;
    }

    public void setInitConfig(ArrayList<ConfigureItem> itemList) {
        // A null list is ignored and the stored config stays as it was; an empty list is still
        // written and reads back as empty.
        if (itemList != null) {
            String configListStr = JsonUtils.toJsonString(itemList);
            SpManager.getInstance().put("KEY_INIT_CONFIG", configListStr);
        }
    }

    // 更新key时间
    public long getAesKeyTimeExpiresInTime() {
        // Returns 0 when the key has never been written.
        return SpManager.getInstance().get("KEY_AESKEY_TIME_EXPIRESINTIME", 0L);
    }

    public void setAesKeyTimeExpiresInTime(long lastTime) {
        SpManager.getInstance().put("KEY_AESKEY_TIME_EXPIRESINTIME", lastTime);
    }

    public long getAesKeyTime() {
        return SpManager.getInstance().get("KEY_AESKEY_TIME", 0L);
    }

    public void setAesKeyTime(long lastTime) {
        SpManager.getInstance().put("KEY_AESKEY_TIME", lastTime);
    }

    // 用户信息加密使用
    public String getUserInfoListDes(String key) {
        // The key is chosen by the caller, so it shares one namespace with the fixed keys in this
        // class; an unknown key gives "".
        return SpManager.getInstance().get(key, "");
    }

    public void setUserInfoListDes(String key, String encode) {
        SpManager.getInstance().put(key, encode);
    }

    public String getInstallDate() {
        return SpManager.getInstance().get("KEY_INSTALL_DATE", "");
    }

    public void setInstallDate(String date) {
        SpManager.getInstance().put("KEY_INSTALL_DATE", date);
    }

    public void saveLoginInfo(LoginResp resp) {
        // A null response writes nothing, so the previous login state stays in place.
        if (resp != null) {
            String loginInfo = JsonUtils.toJsonString(resp);
            // KEY_USER_INFO is the same key that saveUserInfo writes and getUserInfo reads, so
            // whichever save runs last decides what getUserInfo parses.
            SpManager.getInstance().put("KEY_USER_INFO", loginInfo);
            SpManager.getInstance().put("KEY_TOKEN", resp.token);
            // isLogin reads this flag; logoutAndClearUserInfo sets it back to false.
            SpManager.getInstance().put("KEY_USER_IS_lOGIN", true);
        }
    }

    public long getInstallTime() {
        return SpManager.getInstance().get("KEY_INSTALL_TIME", 0L);
    }

    public void setInstallTime(long time) {
        SpManager.getInstance().put("KEY_INSTALL_TIME", time);
    }

    public void setPhone(boolean isPhone) {
        SpManager.getInstance().put("KEY_IS_PHONE_LOGIN", isPhone);
    }

    public boolean isPhoneLogin() {
        return SpManager.getInstance().get("KEY_IS_PHONE_LOGIN", false);
    }

    public int getTodayPlayTime() {
        // SimpleDateFormat uses the device's default time zone, so "today" changes at local
        // midnight.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
        Date cu = new Date();
        int durationS = 0;
        String todayTime = SpManager.getInstance().get("KEY_TODAY_TIME", "");
        // The stored value has the form "date|seconds", as setTodayPlayTime writes it; if the date
        // part is today's date, for example "<today>|90", the result is 90, and a value saved on
        // an earlier day gives 0.
        if (!TextUtils.isEmpty(todayTime)) {
            // String.split takes a regular expression, so the pipe is escaped; an unescaped pipe
            // would split between every character.
            String[] timeArray = todayTime.split("\\|");
            if (timeArray[0].equals(time.format(cu))) {
                durationS = Integer.parseInt(timeArray[1]);
            }
        }
        return durationS;
    }

    /**
     * Replaces the stored value with today's date and the given count, so callers must pass the
     * running total (for example read 90, add 30, store 120) and not just the amount to add.
     */
    public void setTodayPlayTime(int durationS) {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
        Date cu = new Date();
        String today = SpManager.getInstance().get("KEY_TODAY_TIME", "");
        if (TextUtils.isEmpty(today)) {
            today = time.format(cu) + "|" + durationS;
        } else {
            today = time.format(cu) + "|" + durationS;
        }
        SpManager.getInstance().put("KEY_TODAY_TIME", today);
    }

    public boolean isShowhaop() {
        // Defaults to true until setShowhaop stores a value.
        return SpManager.getInstance().get("KEY_IS_SHOW_GOOD", true);
    }

    public void setShowhaop(boolean isShowhaop) {
        SpManager.getInstance().put("KEY_IS_SHOW_GOOD", isShowhaop);
    }

    /**
     * Can only write false; the getter below returns true until this has been called once.
     */
    public void setShowStepWidget() {
        SpManager.getInstance().put("KEY_IS_SHOW_STEP_WIDGET", false);
    }

    public boolean isShowStepWidget() {
        return SpManager.getInstance().get("KEY_IS_SHOW_STEP_WIDGET", true);
    }

    public boolean isGetBySysStep() {
        return SpManager.getInstance().get("KEY_GET_BY_SYS_STEP", false);
    }

    public void setGetBySysStep(boolean type) {
        SpManager.getInstance().put("KEY_GET_BY_SYS_STEP", type);
    }

    public IPLocation getLocationIP() {
        // Returns null when nothing has been stored, because setLocationIP skips null locations
        // and no key is written.
        IPLocation location = null;
        String ipLocation = SpManager.getInstance().get("KEY_LOCATION_IP", "");
        if (!TextUtils.isEmpty(ipLocation)) {
            location = JsonUtils.gsonToBean(ipLocation, IPLocation.class);
        }
        return location;
    }

    public void setLocationIP(IPLocation location) {
        if (location != null) {
            String locationStr = JsonUtils.toJsonString(location);
            SpManager.getInstance().put("KEY_LOCATION_IP", locationStr);
        }
    }

    public int getSysStep() {
        return SpManager.getInstance().get("KEY_SYS_STEP", 0);
    }

    public void setSysStep(int count) {
        SpManager.getInstance().put("KEY_SYS_STEP", count);
    }

    public int getFootTarget() {
        return SpManager.getInstance().get("KEY_FOOT_TARGET", 0);
    }

    public void setFootTarget(int count) {
        SpManager.getInstance().put("KEY_FOOT_TARGET", count);
    }

    /**
     * A one-way switch: isFirst returns true until this stores false, and no method in this class
     * sets it back.
     */
    public void setFirst() {
        SpManager.getInstance().put("KEY_IS_FIRST", false);
    }

    public boolean isFirst() {
        return SpManager.getInstance().get("KEY_IS_FIRST", true);

    }

    public void setFirstStart() {
        SpManager.getInstance().put("KEY_IS_FIRST_START", false);
    }

    public boolean isFirstStart() {
        return false;
    }

    public boolean isLogin() {
        return SpManager.getInstance().get("KEY_USER_IS_lOGIN", false);
    }

    /**
     * Resets only the session keys (login flag, token, user JSON, messages, reward flag); config,
     * install data, route and album lists, and device keys are kept across logouts.
     */
    public void logoutAndClearUserInfo() {
        SpManager.getInstance().put("KEY_USER_IS_lOGIN", false);
        SpManager.getInstance().put("KEY_TOKEN", "");
        SpManager.getInstance().put("KEY_USER_INFO", "");
        SpManager.getInstance().put("KEY_MESSAGES", "");
        SpManager.getInstance().put("KEY_IS_REWARD", false);
    }

    public String getToken() {
        return SpManager.getInstance().get("KEY_TOKEN", "");
    }

    public void setToken(String token) {
        SpManager.getInstance().put("KEY_TOKEN", token);
    }

    public boolean getKeyYinSi() {
        return SpManager.getInstance().get("KEY_CLICK_YINSI", false);
    }

    public void setKeyYinSi(boolean isClick) {
        SpManager.getInstance().put("KEY_CLICK_YINSI", isClick);

    }

    public String getTempAesKey() {
        return SpManager.getInstance().get("KEY_TEMP_AESKEY", "");
    }

    public void setTempAesKey(String key) {
        SpManager.getInstance().put("KEY_TEMP_AESKEY", key);
    }

    /**
     * The lock is this singleton instance, held only while the route list is read and parsed.
     */
    public synchronized List<String> getRouteList() {
        List<String> list = new ArrayList<String>();
        String routeList = SpManager.getInstance().get("KEY_ROUTE_LIST", "");
        if (!TextUtils.isEmpty(routeList)) {
            // An absent or empty key returns the new empty list, so callers never get null for a
            // missing list.
            list = (new Gson()).fromJson(routeList, new TypeToken<List<String>>() {
            }.getType());
        }
        return list;
    }

    public void saveRouteList(List<String> list) {
        if (list != null) {
            String json = JsonUtils.toJsonString(list);
            SpManager.getInstance().put("KEY_ROUTE_LIST", json);
        }
    }

    public void setIsNewMessge(boolean isNew) {
        SpManager.getInstance().put("KEY_IS_NEW_MESSAGE", isNew);
    }

    public boolean isNewMessge() {
        return SpManager.getInstance().get("KEY_IS_NEW_MESSAGE", false);
    }

    /**
     * Calendar.MONTH counts from zero and no field is padded, so the fifth of March gives
     * "year-2-5"; isDiffPushDate builds the same text, so the two still compare correctly.
     */
    public void setPushDate() {
        Calendar calendar = Calendar.getInstance();
        StringBuffer date = new StringBuffer().append(calendar.get(Calendar.YEAR)).append('-').append(calendar.get(Calendar.MONTH))
                .append('-').append(calendar.get(Calendar.DAY_OF_MONTH));
        SpManager.getInstance().put("KEY_PUSH_DATE", date.toString());
    }

    public String getPushDate() {
        return SpManager.getInstance().get("KEY_PUSH_DATE", "");
    }

    /**
     * Returns true when no push date has been saved ("" never matches) or when it was saved on
     * another day, and false after setPushDate has run today.
     */
    public boolean isDiffPushDate() {
        Calendar calendar = Calendar.getInstance();
        StringBuffer date = new StringBuffer().append(calendar.get(Calendar.YEAR)).append('-').append(calendar.get(Calendar.MONTH))
                .append('-').append(calendar.get(Calendar.DAY_OF_MONTH));
        String oldPushDate = SpManager.getInstance().get("KEY_PUSH_DATE", "");
        return !date.toString().equals(oldPushDate);
    }

    public void saveUserInfo(UserInfo info) {
        // A null user is ignored; a non-null one overwrites the JSON that saveLoginInfo stored
        // under the same key.
        if (info != null) {
            String loginInfo = JsonUtils.toJsonString(info);
            SpManager.getInstance().put("KEY_USER_INFO", loginInfo);
        }

    }

    /**
     * Returns null when the user JSON is absent or was reset to "" by logoutAndClearUserInfo.
     */
    public UserInfo getUserInfo() {
        String json = SpManager.getInstance().get("KEY_USER_INFO", "");
        UserInfo userInfo = null;
        if (!TextUtils.isEmpty(json)) {
            userInfo = JsonUtils.gsonToBean(json, UserInfo.class);
        }
        return userInfo;
    }

    public void tokenInvalidTip(Context context) {
        // The stored session is cleared before the login screen opens, so isLogin is already false
        // when that screen starts.
        logoutAndClearUserInfo();

        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the existing task, so Back cannot go to
        // screens from the old session; NEW_TASK also lets a non-Activity context start the
        // activity. NO_HISTORY drops the login screen once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, because it is cast to Activity to finish it; any other
     * Context throws ClassCastException after the new activity has been started.
     */
    public void logout(Context context) {
        logoutAndClearUserInfo();

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public void clearWeatherCache() {
        // The weather keys are set to empty strings instead of being removed, so readers of these
        // keys get "".
        SpManager.getInstance().put("KEY_WEATHER_NOW", "");
        SpManager.getInstance().put("KEY_WEATHER_FUTRUE_15", "");
    }

    /**
     * Adds the path at the end only if an equal string is not stored yet, so the order is oldest
     * first and there is no size limit; for example ["a","b"] stays the same after saving "a", and
     * saving "c" gives ["a","b","c"].
     */
    public void saveAlbumHistory(String path) {
        List<String> list = getAlbumHistory();
        boolean inList = false;
        // The loop keeps going after a match; it only records whether any entry equals the path.
        for (String tmp : list) {
            if (tmp.equals(path)) {
                inList = true;
            }
        }
        if (!inList) {
            list.add(path);
        }
        if (list != null) {
            String json = JsonUtils.toJsonString(list);
            SpManager.getInstance().put("KEY_ALBUM_HISTORY_LIST", json);
        }
    }

    public List<String> getAlbumHistory() {
        // Starts as an empty list so that a missing key returns something callers can add to, as
        // saveAlbumHistory does.
        List<String> list = new ArrayList<String>();
        String json = SpManager.getInstance().get("KEY_ALBUM_HISTORY_LIST", "");
        if (!TextUtils.isEmpty(json)) {
            list = JsonUtils.jsonToList(json, String.class);
        }
        return list;
    }

    /**
     * Uses the same zero-based month date text as setPushDate; isSHowFullVedioRed compares against
     * it so that the result changes once per calendar day.
     */
    public void setFullVedioRed() {
        Calendar calendar = Calendar.getInstance();
        StringBuffer date = new StringBuffer().append(calendar.get(Calendar.YEAR)).append('-').append(calendar.get(Calendar.MONTH))
                .append('-').append(calendar.get(Calendar.DAY_OF_MONTH));
        SpManager.getInstance().put("KEY_FULLVEDIO_RED", date.toString());
    }

    public boolean isSHowFullVedioRed() {
        Calendar calendar = Calendar.getInstance();
        StringBuffer date = new StringBuffer().append(calendar.get(Calendar.YEAR)).append('-').append(calendar.get(Calendar.MONTH))
                .append('-').append(calendar.get(Calendar.DAY_OF_MONTH));
        String fullVedioRedDate = SpManager.getInstance().get("KEY_FULLVEDIO_RED", "");
        // True until setFullVedioRed has been called today, and true again on the next day.
        return !date.toString().equals(fullVedioRedDate);
    }

    public String getCurFootTotalTime() {
        // Defaults to "00:00" when no total time has been stored.
        return SpManager.getInstance().get("KEY_FOOT_CUR_TOTAL_TIME", "00:00");
    }

    public void setCurFootTotalTime(String time) {
        SpManager.getInstance().put("KEY_FOOT_CUR_TOTAL_TIME", time);
    }

    public float getCurFootTotalDistance() {
        // Defaults to 0 when no distance has been stored.
        return SpManager.getInstance().get("KEY_FOOT_CUR_TOTAL_DISTANCE", 0f);
    }

    public void setCurFootTotalDistance(float num) {
        SpManager.getInstance().put("KEY_FOOT_CUR_TOTAL_DISTANCE", num);
    }

    public String getVideoRecordDate() {
        return SpManager.getInstance().get("KEY_VIDEO_RECORD_DATE", "");
    }

    public void setVideoRecordDate(String date) {
        SpManager.getInstance().put("KEY_VIDEO_RECORD_DATE", date);
    }

    public boolean getFitnessAudioSwitch() {
        return SpManager.getInstance().get("KEY_FITNESS_AUDIO_SWITCH", false);
    }

    public void setFitnessAudioSwitch(boolean isOpen) {
        SpManager.getInstance().put("KEY_FITNESS_AUDIO_SWITCH", isOpen);
    }

    /**
     * Works the same way as saveAlbumHistory, without duplicates and in insertion order, but keeps
     * its list under its own key.
     */
    public void saveFitnessCourseUnlock(String path) {
        List<String> list = getFitnessCourseUnlock();
        boolean inList = false;
        for (String tmp : list) {
            if (tmp.equals(path)) {
                inList = true;
            }
        }
        if (!inList) {
            list.add(path);
        }
        if (list != null) {
            String json = JsonUtils.toJsonString(list);
            SpManager.getInstance().put("KEY_FITNESS_COURSE_UNLOCK", json);
        }
    }

    public List<String> getFitnessCourseUnlock() {
        List<String> list = new ArrayList<String>();
        String json = SpManager.getInstance().get("KEY_FITNESS_COURSE_UNLOCK", "");
        if (!TextUtils.isEmpty(json)) {
            list = JsonUtils.jsonToList(json, String.class);
        }
        return list;
    }


    public int getShowMineNumber() {
        // Defaults to 0 when nothing has been stored.
        return SpManager.getInstance().get("KEY_SHOW_MINE_NUMBER", 0);
    }

    public void setShowMineNumber(int position) {
        SpManager.getInstance().put("KEY_SHOW_MINE_NUMBER", position);
    }

    /**
     * Each upload flag in this group can only be set to true; no method in this class clears them,
     * so once set they stay set for the life of the stored data.
     */
    public void setUploadOppo() {
        SpManager.getInstance().put("KEY_IS_UPLOAD", true);
    }

    public boolean isUploadOppo() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD", false);
    }

    public boolean isUploadOppoNextDay() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_NEXT_DAY", false);
    }

    public void setUploadOppoNextDay() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_NEXT_DAY", true);
    }

    public boolean isUploadOppoPay() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_PAY", false);
    }

    public void setUploadOppoPay() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_PAY", true);
    }

    public void setUploadOppoRegister() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_REGISTER", true);
    }

    public boolean isUploadOppoRegister() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_REGISTER", false);
    }

    public String getFirstInstallDay() {
        // Returns the date text that the caller stored, or "" if none was stored.
        return SpManager.getInstance().get("KEY_SHOW_FIRST_UPLOAD_DATE", "");
    }

    public void setFirstInstallDay(String date) {
        SpManager.getInstance().put("KEY_SHOW_FIRST_UPLOAD_DATE", date);
    }


    public void setUploadMi() {
        SpManager.getInstance().put("KEY_IS_UPLOAD_MI", true);
    }

    public boolean isUploadMi() {
        return SpManager.getInstance().get("KEY_IS_UPLOAD_MI", false);
    }

    public String getOaid() {
        return SpManager.getInstance().get("KEY_OAID", "");
    }

    public void setOaid(String oaid) {
        SpManager.getInstance().put("KEY_OAID", oaid);
    }

    public int getWaterBeiRongLiang() {
        // Defaults to 100 when no capacity has been stored.
        return SpManager.getInstance().get("KEY_WATER_BEI_RONG_LIANG", 100);
    }

    public void setWaterBeiRongLiang(int capacity) {
        SpManager.getInstance().put("KEY_WATER_BEI_RONG_LIANG", capacity);
    }

    public String getOpenMiniDay() {
        // Returns the stored date text, or "" when none has been set.
        return SpManager.getInstance().get("KEY_SHOW_MINI", "");
    }

    public void setOpenMiniDay(String date) {
        SpManager.getInstance().put("KEY_SHOW_MINI", date);
    }

    public boolean isReward() {
        // Defaults to false; logoutAndClearUserInfo also resets it to false, so a reward does not
        // carry over to the next login.
        return SpManager.getInstance().get("KEY_IS_REWARD", false);
    }

    public void setReward(boolean result) {
        SpManager.getInstance().put("KEY_IS_REWARD", result);
    }
}
