/*
 * Static Android helpers used across the app: network checks, app version and install time, date
 * and countdown formatting, price and unit conversion, keyboard and status-bar control, and a
 * random phone number builder. Several methods reach the application through MApp.getInstance(),
 * so they need the application object to exist. The only state is the telFirst prefix table that
 * getTel draws from through getNum.
 */
package com.weltario.paint.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.weltario.paint.MApp;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommUtils {

  /**
   * Unique image filename format
   */
  private static final String IMAGE_DATE_FORMAT = "'IMG'_yyyyMMdd_HHmmss";

  /**
   * WiFi 是否开启
   */
  private static boolean isWifiEnable(Context context) {
    WifiManager wifimanage = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

    return wifimanage.isWifiEnabled();
  }

  public static boolean isNetworkAvailable(Context context) {

    ConnectivityManager cm;

    NetworkInfo info;
    try {
      cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      // Wi-Fi counts only when the radio is enabled and the Wi-Fi network reports connected;
      // otherwise the active network and then the mobile network are checked.
      NetworkInfo wifi = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      if (isWifiEnable(context) && wifi != null && wifi.isConnected()) {
        return true;

      } else {
        if (cm == null) {
          return false;
        } else {
          info = cm.getActiveNetworkInfo();
          // With no connected active network, the mobile network's state decides the result.
          if (info == null || !info.isConnected()) {
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State mobile = netInfo == null ? null : netInfo.getState();
            if (mobile == NetworkInfo.State.CONNECTED) {
              return true;
            } else {
              return false;
            }
          } else {
            return true;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached only after an exception, so a failed check reports the network as available.
    return true;
  }

  public static String getString(int id) {

    return MApp.getInstance().getString(id);
  }

  public static String getVersion() {
    String version = "";
    try {
      PackageManager manager = MApp.getInstance().getPackageManager();
      PackageInfo info =
          manager.getPackageInfo(MApp.getInstance().getPackageName(), 0);
      // Stays "" if the package lookup throws.
      version = info.versionName;
    } catch (Exception e) {
    }
    return version;
  }

  public static String getFirstInstallTime() {
    // Fallback when the lookup throws; it comes from getNowDate, whose pattern has a space between
    // date and time where the install-time pattern has a dash.
    String time = getNowDate();
    try {
      PackageManager manager = MApp.getInstance().getPackageManager();
      PackageInfo info =
          manager.getPackageInfo(MApp.getInstance().getPackageName(), 0);
      SimpleDateFormat formatter =
          new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
      return formatter.format(info.firstInstallTime);
    } catch (Exception e) {
    }
    return time;
  }

  public static String getDeviceId() {
    TelephonyManager tm = (TelephonyManager) MApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);

    return tm.getDeviceId();
  }

  public static String getNowDate() {
    Date date = new Date();
    SimpleDateFormat sdf =
        new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault());
    return sdf.format(date);
  }

  public static int getYear() {
    return Calendar.getInstance().get(Calendar.YEAR);
  }

  public static int getMonth() {
    // Calendar.MONTH counts from 0, so adding 1 gives 1..12.
    return Calendar.getInstance().get(Calendar.MONTH) + 1;
  }

  public static int getDay() {
    return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
  }

  /**
   * 得到指定月的天数
   */
  public static int modifyDays(int year, int month) {

    // Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
    boolean isLeapYear = ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    int maxDays = 31;// 要设置的天数
    // Each of the twelve passes switches on the same month, so the result depends only on month
    // and year; a month outside 1..12 leaves 31.
    for (int k1 = 1; k1 <= 12; k1++) {
      switch (month) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
          maxDays = 31;
          break;
        case 4:
        case 6:
        case 9:
        case 11:
          maxDays = 30;
          break;
        case 2:
          // 判断闰年
          if (isLeapYear)
            maxDays = 29;
          else
            maxDays = 28;
          break;
        default:
          break;
      }
    }
    return maxDays;
  }

  public static String formatDate(int year, int month, int day) {

    String day2digits;
    String month2digits;

    // Zero-pads month and day, so (2024, 3, 7) gives "2024-03-07"; the year is not padded.
    if (month > 9)
      month2digits = month + "";
    else
      month2digits = "0" + month;

    if (day > 9)
      day2digits = day + "";
    else
      day2digits = "0" + day;

    return year + "-" + month2digits + "-" + day2digits;
  }


  /**
   * @return 2013-12-09 11:22:34
   */
  public static String formatDate(long millis) {
    SimpleDateFormat format =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    return format.format(new Date(millis));
  }

  /**
   * @return 2013-12-09
   */
  public static String formatDayDate(long millis) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    return format.format(new Date(millis));
  }

  /**
   * @return 2天 8小时 11分 11秒 || 已结束
   */
  public static String formatRemainDate(long millis) {
    long curTime = System.currentTimeMillis();
    // A deadline at or before now reads as ended.
    if (millis <= curTime) {
      return "已结束";
    } else {
      long leftTime = millis - curTime;
      int millisecsOfDay = 86400000;
      int millisecsOfHour = 3600000;
      int millisecsOfMin = 60000;
      int millisecsOfSec = 1000;
      long left = 0;
      StringBuilder builder = new StringBuilder();
      // Each unit takes the remainder left by the larger one: 90061000 ms left gives "1 天 1 小时 1 分
      // 1 秒 " with a trailing space.
      left = leftTime / millisecsOfDay;
      builder.append(left);
      builder.append(" 天 ");

      left = (leftTime % millisecsOfDay) / millisecsOfHour;
      builder.append(left);
      builder.append(" 小时 ");

      left = (leftTime % millisecsOfHour) / millisecsOfMin;
      builder.append(left);
      builder.append(" 分 ");

      left = (leftTime % millisecsOfMin) / millisecsOfSec;
      builder.append(left);
      builder.append(" 秒 ");
      return builder.toString();
    }
  }

  public static String formatPrice(double price) {
    return formatPrice(price, true);
  }

  public static String formatPrice(double price, boolean showRmb) {
    // "#.##" keeps at most two decimals and drops trailing zeros: 12.50 gives "¥ 12.5" and 3.0
    // gives "¥ 3". DecimalFormat rounds half-even by default.
    DecimalFormat df = new DecimalFormat("#.##");
    String str = showRmb ? "¥ " : "";
    str += df.format(price);
    return str;
  }

  /**
   * Get a new temp image filename
   */
  public static String generateTempImageFileName() {
    // Locale.US keeps the digits ASCII and the quoted IMG is literal, giving
    // "/ZShopPhoto-IMG_yyyyMMdd_HHmmss.jpg" with the current time filled in.
    String timeStamp =
        new SimpleDateFormat(IMAGE_DATE_FORMAT, Locale.US).format(
            new Date(System.currentTimeMillis()));
    return "/ZShopPhoto" + "-" + timeStamp + ".jpg";
  }

  public static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds positive values to the nearest whole number: 10 dp at
    // density 2.75 is 27.5, giving 28.
    return (int) (dpValue * scale + 0.5f);
  }

  public static int px2dip(Context context, float pxValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Same rounding in reverse: 28 px at density 2.75 is about 10.18, giving 10.
    return (int) (pxValue / scale + 0.5f);
  }

  public static boolean isNumber(String num) {
    // Accepts "12", "12.", "12.5" and ".5"; rejects signs, exponents and the empty string.
    Pattern pattern = Pattern.compile("^(\\d+\\.?\\d*|\\.\\d+)$");
    Matcher matcher = pattern.matcher(num);
    return matcher.matches();
  }

  public static Bitmap decoderBase64Bitmap(String base64Code) {
    Bitmap bitmap;
    try {
      byte[] decodedBytes = android.util.Base64.decode(base64Code, android.util.Base64.DEFAULT);
      // A malformed string makes decode throw and leads to null; BitmapFactory also returns null
      // for bytes that are not an image.
      bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    } catch (Exception e) {
      bitmap = null;
    }
    return bitmap;
  }

  public static void openKeyboard(final Context context) {
    final Timer timer = new Timer();
    // Runs 100 ms later on the Timer's own thread, then cancels the timer so that thread ends.
    // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        InputMethodManager imm =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        timer.cancel();
      }
    }, 100);
  }

  public static void hindKeyBoard(Activity activity) {
    InputMethodManager imm =
        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // A focused view is needed for its window token; with none, nothing happens.
    if (imm.isActive()) {
      View localView = activity.getCurrentFocus();
      if (localView != null) {
        imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
      }
    }
  }

  public static boolean immerseStatusBar(Activity activity) {
    boolean isImmerse = false;
    // isImmerse is still false here, so the SDK level alone picks the branch. Lollipop and up gets
    // a transparent status bar with the layout drawn under it, KitKat gets the translucent flag,
    // and older versions return false.
    if (!isImmerse && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // 透明状态栏
      activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
      activity.getWindow()
          .getDecorView()
          .setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      isImmerse = true;
    } else if (!isImmerse && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      activity.getWindow()
          .setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
              WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      isImmerse = true;
    }
    return isImmerse;
  }

  /**
   * 获取状态栏高度
   */
  public static int getStatusBarHeight(Context context) {
    // -1 means the platform has no status_bar_height resource.
    int result = -1;
    int resourceId = context.getResources()
        .getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /**
   * @return null 或"null"
   */
  public static boolean empty(String content) {
    // True for null, "", "null" and any case of it such as "NULL".
    return TextUtils.isEmpty(content) || "null".equalsIgnoreCase(content);
  }

  public static String getTel() {
    // getNum is inclusive at both ends, so any prefix index from 0 to length-1 can be picked.
    int index = getNum(0, telFirst.length - 1);
    String first = telFirst[index];
    // Adding 10000 then dropping the first digit zero-pads to four digits: 7 becomes "10007" then
    // "0007". The result is 3 + 4 + 4 = 11 digits.
    String second =
        String.valueOf(getNum(1, 888) + 10000).substring(1);
    String thrid = String.valueOf(getNum(1, 9100) + 10000).substring(1);
    return first + second + thrid;
  }

  public static int getNum(int start, int end) {
    // Inclusive range: (1, 888) gives 1..888, since the scaled random stays below end - start + 1.
    return (int) (Math.random() * (end - start + 1) + start);
  }

  // 电话号码前三位
  public static String[] telFirst =
      ("134,135,136,137,138,139,150,151,152,157,158,159,130,131,132,155,156,133,153,161,"
          + "162,163,164,165,166,167,"
          + "168,169,171,172,173,174,175,176,177,178,179,181,182,183,184,185,186,187,188,"
          + "189,191,192,193,194,195,196,197,198,199").split(",");


}
