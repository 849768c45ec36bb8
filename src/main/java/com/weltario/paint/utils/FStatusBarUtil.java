/*
 * Makes the status bar see-through and lays window content underneath it. It can optionally push
 * one view down by the bar's height so that view isn't covered.
 */
package com.weltario.paint.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class FStatusBarUtil {

    private FStatusBarUtil() {
    }

    /**
     * 透明状态栏，内容延伸到状态栏下方
     *
     * @param needOffsetView 需要向下偏移状态栏高度的 View，可为 null
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        // While the translucent flag is set, the system draws its own tint and ignores
        // setStatusBarColor. The draws-backgrounds flag is what lets the window colour the bar at
        // all.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // ORs into the current flags so that flags already set are kept. LAYOUT_FULLSCREEN puts
        // content under the bar, and LAYOUT_STABLE keeps the insets fixed.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Adds to the existing margin, so calling this twice for the same view shifts it down
            // twice.
            params.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(params);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform has no such dimen, which leaves the view where it was.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
