/*
 * Reads, writes and removes typed values in one private SharedPreferences file, fetched through
 * MAppLib.getInstance() on every call, so all methods share one store and one key namespace. Each
 * write opens its own editor and commits it before returning.
 */
package cn.valbefen.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.valbefen.lib.MAppLib;

public class PreferenceUtils {
	/**
	 * Name of the preferences file; changing it leaves previously saved values unreachable through
	 * these methods.
	 */
	public static final String KEY_PREFERENCES = "com.you.basic_preference";
	
	
	// String
	public static String getString(final String key) {
		return MAppLib.getInstance().getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
	}
	
	public static void saveString(final String key, final String value) {
		SharedPreferences.Editor editor = MAppLib.getInstance().getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit() writes synchronously on the calling thread, and its success result is
		// discarded.
		editor.commit();
	}
	
	/**
	 * remove() ignores the stored type, so removeString, removeBoolean and removeFloat each delete
	 * a key of any type.
	 */
	public static void removeString(final String key) {
		SharedPreferences.Editor editor = MAppLib.getInstance().getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE).edit();
		editor.remove(key);
		editor.commit();
	}
	
	
	// boolean
	public static boolean getBoolean(final String key, final boolean defValue) {
		// Reading a key stored as another type, e.g. saveFloat then getBoolean on one key, throws
		// ClassCastException.
		return MAppLib.getInstance().getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE).getBoolean(key, defValue);
	}
	
	public static void saveBoolean(final String key, final boolean value) {
		SharedPreferences.Editor editor = MAppLib.getInstance().getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static void removeBoolean(final String key) {
		SharedPreferences.Editor editor = MAppLib.getInstance().getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE).edit();
		editor.remove(key);
		editor.commit();
	}
	
	
	// float
	public static float getFloat(final String key) {
		// A missing key yields 0f, the same as getFloat(key, 0f).
		return MAppLib.getInstance().getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE).getFloat(key, 0f);
	}
	
	public static float getFloat(final String key, final float defValue) {
		return MAppLib.getInstance().getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE).getFloat(key, defValue);
	}
	
	public static void saveFloat(final String key, final float value) {
		SharedPreferences.Editor editor = MAppLib.getInstance().getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE).edit();
		editor.putFloat(key, value);
		editor.commit();
	}
	
	public static void removeFloat(final String key) {
		SharedPreferences.Editor editor = MAppLib.getInstance().getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE).edit();
		editor.remove(key);
		editor.commit();
	}
}
