/*
 * Lazily created, synchronized singleton that reports the current screen width in pixels from the
 * display metrics.
 */
package com.symerel.drawinglib.util;

import android.content.Context;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenSizeUtils {
    private static ScreenSizeUtils instance;
    private final Context context;

    private ScreenSizeUtils(Context context) {
        // Keeps the application context, so the Context passed to any later getInstance call is
        // ignored.
        this.context = context.getApplicationContext();
    }

    public static synchronized ScreenSizeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenSizeUtils(context);
        }
        return instance;
    }

    /**
     * 当前屏幕宽度（随横竖屏变化）
     */
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
