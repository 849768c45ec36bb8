/*
 * Reads device and OS details from android.os.Build and the display metrics, returning each as a
 * string.
 */
package com.weltario.paint.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class AppSysUtil {
  public AppSysUtil() {
  }

  /**
   * 手机系统版本号
   */
  public static String getSystemVersion() {
    return Build.VERSION.RELEASE;
  }

  /**
   * 系统SDK版本号
   */
  public static String getSdkVersion() {
    return String.valueOf(Build.VERSION.SDK_INT);
  }

  /**
   * 客户端分辨率大小
   */
  public static String getScreenRatio(Context ctx) {
    // Width comes first, giving e.g. "1080x2340" in pixels for the current orientation.
    DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
    int height = dm.heightPixels;
    int width = dm.widthPixels;
    return width + "x" + height;
  }

  /**
   * 手机型号
   */
  public static String getModel() {
    return android.os.Build.MODEL;
  }

  /**
   * 手机品牌
   */
  public static String getBrand() {
    return android.os.Build.BRAND;
  }


}
