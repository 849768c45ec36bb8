/*
 * Stand-in for SmartRefreshLayout 1.x's DensityUtil (com.scwang.smartrefresh.layout.util),
 * which Maven Central does not serve. Only dp2px, on the screen's density.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
