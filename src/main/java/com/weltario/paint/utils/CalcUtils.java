/*
 * Number formatting, random helpers, MD5 hashing and step-based distance and calorie estimates,
 * all as static methods with no shared state.
 */
package com.weltario.paint.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public class CalcUtils {
  /**
   * 小数点二位
   */
  public static String getTwoPointMoney(Double amount) {
    DecimalFormat df = new DecimalFormat("0.00");
    return df.format(amount);
  }

  /**
   * 计算金额，保留一位小数
   * @param amount
   * @return
   */
  public static String getOnePointMoney(float amount) {
    DecimalFormat df = new DecimalFormat("0.0");
    // Building from String.valueOf keeps the float's short decimal form, and ROUND_DOWN truncates,
    // so 3.79f gives "3.7" rather than rounding up.
    BigDecimal bigDecimal = new BigDecimal(String.valueOf(amount));
    bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN);//保留一位小数
    return df.format(bigDecimal);
  }

  /**
   * 计算金额，保留两位小数
   * @param amount
   * @return
   */
  public static String getTwoPointMoney(float amount) {
    DecimalFormat df = new DecimalFormat("0.00");
    return df.format(amount);
  }

  /**
   * 小数点二位
   */
  public static String getTwoPoint(Double amount) {
    DecimalFormat df = new DecimalFormat("0.00");
    return df.format(amount);
  }

  /**
   * 伪随机判断，1到100之间的随机数是否为奇数
   */
  public static boolean getRandomGps() {
    int number = 100;
    // Yields 1..100, so odd and even results are equally likely.
    int num = (int) (Math.random() * number + 1);
    return isOdd(num);
  }

  public static int getRandom(int range){
    // Returns 1..range inclusive; getRandom(8) gives 1 to 8.
    return (int) (Math.random() * range + 1);
  }


  /**
   * 随机取指定范围内的随机数字
   */
  public static int getRandom(int range, int base) {
    // Returns range plus a whole number below base, so (10, 5) gives 10..14.
    return (int) (range + Math.random() * (base));
  }

  /**
   * 判断是否是奇数
   */
  public static boolean isOdd(int n) {
    // For a negative odd n the remainder is -1, so only positive odd numbers return true.
    if (n % 2 == 1) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * md5加密
   *
   * @param originalText 需要加密的内容
   * @return
   */
  public static String md5(String originalText) {
    String encryptText = "";
    if (TextUtils.isEmpty(originalText)) {
      return "";
    }
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      // getBytes() uses the platform default charset, so non-ASCII input is hashed in that
      // encoding.
      byte[] result = md5.digest(originalText.getBytes());
      StringBuilder sb = new StringBuilder();
      for (byte item : result) {
        //索引
        int index = item & 0xFF;
        String hexString = Integer.toHexString(index);
        // Pads single-digit bytes, so 0x0a becomes "0a" and a successful digest gives 32 hex
        // characters.
        if (hexString.length() == 1) {
          sb.append("0");
        }
        sb.append(hexString);
      }
      encryptText = sb.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return encryptText;
  }

  /**
   * 根据步数，算出公里数
   */
  public static String getDistanceByStep(long mStep) {
    // Assumes 0.6 m per step: 10000 steps gives "6.00" km. String.format uses the default locale's
    // decimal separator.
    float distance = mStep * 0.6f / 1000f;
    return String.format("%.2f", distance);
  }

  /*
   * 根据步数，算出所需卡路里
   */
  public static String getCalorieByStep(long mStep) {
    // For 10000 steps: 10000 × 0.6 × 60 × 1.036 / 1000 = 372.96, shown as "373.0".
    float cal = mStep * 0.6f * 60f * 1.036f / 1000f;
    return String.format("%.1f", cal);
  }
}
