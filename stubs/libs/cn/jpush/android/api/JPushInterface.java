/*
 * Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), which no registry serves.
 * A push service can't be had here: init and setAlias only keep what the app hands over, on the device.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";

    public static void init(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("inited", true).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt("sequence", sequence).putString("alias", alias).apply();
    }
}
