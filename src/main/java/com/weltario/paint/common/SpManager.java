/*
 * Singleton wrapper over one private SharedPreferences file, offering typed get overloads that
 * take a default and matching put overloads.
 */
package com.weltario.paint.common;

import android.content.Context;
import android.content.SharedPreferences;

import cn.valbefen.lib.MAppLib;

/**
 * 本地键值存储（SharedPreferences）
 */
public class SpManager {

    private static final String SP_NAME = "paint_sp";

    private static final SpManager sInstance = new SpManager();

    private SpManager() {
    }

    public static SpManager getInstance() {
        return sInstance;
    }

    /**
     * Fetched on each call from the app-wide context; Android returns the same cached instance for
     * the same file name.
     */
    private SharedPreferences getSp() {
        return MAppLib.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key is absent; a key stored under another type makes the typed
     * getter throw ClassCastException.
     */
    public String get(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public long get(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public float get(String key, float defValue) {
        return getSp().getFloat(key, defValue);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a failed
     * write is not reported to the caller.
     */
    public void put(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public void put(String key, float value) {
        getSp().edit().putFloat(key, value).apply();
    }
}
