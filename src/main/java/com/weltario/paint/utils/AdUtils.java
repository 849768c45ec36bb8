/*
 * Launches a WeChat mini program through the app's shared wxapi, but not on devices whose stored
 * OAID matches one of the excluded values. openAd opens the THREE target whenever WeChat is
 * installed. openAd2 picks a target at random and limits launches using the date stored through
 * UserDataCacheManager and the shared number counter. isCanOpenMini reads the same stored date
 * that openAd2 writes, so both must keep the same yyyy-MM-dd format.
 */
package com.weltario.paint.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.weltario.paint.MApp;
import com.weltario.paint.common.UserDataCacheManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdUtils {
  public static String THREE = "gh_placeholder_three";
  public static String TWO = "gh_placeholder_two";
  public static String ONE = "gh_placeholder_one";

  public static boolean isShow = false;

  /**
   * Cycles 1 to 4 in openAd2; a launch is attempted only while it is 1.
   */
  public static int number = 1;


  /**
   * Returns 1, 2 or 3, since Math.random() stays below 1.
   */
  public static int getRandom(){
    return (int) (Math.random() * 3 + 1);
  }

  public static void openAd() {
    String oaid = UserDataCacheManager.getInstance().getOaid();
    if (oaid.equals(EXCLUDED_OAID_1)
        || oaid.equals(EXCLUDED_OAID_2)
        || oaid.equals(EXCLUDED_OAID_3)) {
      return;
    }
    if (MApp.getInstance().getWxapi().isWXAppInstalled()) {
      WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
      req.userName = THREE;
      req.path = "";
      req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
      MApp.getInstance().getWxapi().sendReq(req);
    }
  }

  // Devices on which no mini program is opened
  public static String EXCLUDED_OAID_1 = "00000000-0000-0000-0000-000000000001";
  public static String EXCLUDED_OAID_2 = "00000000-0000-0000-0000-000000000002";
  public static String EXCLUDED_OAID_3 = "00000000-0000-0000-0000-000000000003";

  public static void openAd2() {
    // Set before any check, so it is true even when the call returns early.
    isShow = true;
    String oaid = UserDataCacheManager.getInstance().getOaid();
    if (oaid.equals(EXCLUDED_OAID_1)
        || oaid.equals(EXCLUDED_OAID_2)
        || oaid.equals(EXCLUDED_OAID_3)) {
      return;
    }
    if (!isCanOpenMini()) {
      return;
    }
    // number advances only on calls that pass the checks above; once a launch records today, later
    // same-day calls stop at isCanOpenMini without advancing it.
    if (number == 1) {
      if (MApp.getInstance().getWxapi().isWXAppInstalled()) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        UserDataCacheManager.getInstance().setOpenMiniDay(formatter.format(curDate));
        String userName = "";
        // getRandom(8) gives 1..8 and % 8 maps 8 to 0, so ONE gets 2 of 8 chances, TWO 1 of 8 and
        // THREE 5 of 8.
        int i = CalcUtils.getRandom(8) % 8;
        if (i == 0 || i == 1) {
          userName = ONE;
        } else if (i == 2) {
          userName = TWO;
        } else {
          userName = THREE;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = "";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        MApp.getInstance().getWxapi().sendReq(req);
      }
    }
    number++;
    if (number == 5) {
      number = 1;
    }
  }

  /**
   * True unless the stored open day equals today's date, so after a recorded launch openAd2
   * proceeds again only on a later day.
   */
  public static boolean isCanOpenMini() {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    Date curDate = new Date();
    return !UserDataCacheManager.getInstance().getOpenMiniDay().equals(formatter.format(curDate));
  }

  public static String getActivityKey(Activity activity) {
    return "a";
  }
}
