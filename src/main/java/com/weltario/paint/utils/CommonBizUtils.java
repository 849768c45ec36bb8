/*
 * Login-related flows: saving a login response and moving to the main screen, sending signed-out
 * users to the login screen, detecting a just-registered account, hiding the keyboard and
 * XOR-encoding a string. Login state lives in UserDataCacheManager, which saveUserInfoAndToMainAct
 * writes and isLogin reads.
 */
package com.weltario.paint.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weltario.paint.activity.MainActivity;
import com.weltario.paint.activity.user.LoginActivity;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.net.resp.LoginResp;
import com.weltario.paint.utils.http.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonBizUtils {
  /**
   * 保存登录信息并跳到主界面
   */
  public static void saveUserInfoAndToMainAct(Context ctx, LoginResp loginResp) {
    //保存登录信息
    UserDataCacheManager.getInstance().saveLoginInfo(loginResp);
    //跳到主界面
    Intent intent = new Intent(ctx, MainActivity.class);
    // The info is saved before the launch so MainActivity sees it. CLEAR_TASK with NEW_TASK drops
    // the back stack, and the cast below requires ctx to be an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    ctx.startActivity(intent);
    ((Activity) ctx).finish();
  }

  /**
   * 判断是是否为新注册的用户
   *
   * @param createTime
   *     注册时间字段
   */
  public static boolean isNewRegister(String createTime) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date outDate = null;
    try {
      // A string that does not match yyyy-MM-dd HH:mm:ss leaves outDate null, which returns false.
      // Otherwise a time less than 20000 ms before now, or any future time, counts as new.
      outDate = sdf.parse(createTime);
    } catch (Exception e) {
      e.printStackTrace();
    }
    //注册时间与当前时间相差20秒 认为是新注册用户
    if (outDate != null && ((System.currentTimeMillis() - outDate.getTime()) < 20000)) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * 关闭软键盘
   */
  public static void closeSoftInput(View editText) {
    InputMethodManager imm = (InputMethodManager) editText.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
  }

  /**
   * 判断是否登录了，没登录跳到登录页
   *
   * @return 是否已登录
   */
  public static boolean isLogin(Context ctx) {
    boolean isLogin = UserDataCacheManager.getInstance().isLogin();
    if (!isLogin) {
      Intent intent = new Intent(ctx, LoginActivity.class);
      // NEW_TASK lets a non-Activity context start the login screen.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      ctx.startActivity(intent);
    }
    return isLogin;
  }

  public static String encrypt(String cont, String keyWord) {
    try {
      if (TextUtils.isEmpty(cont) || TextUtils.isEmpty(keyWord)) {
        return null;
      }
      char[] message = cont.toCharArray();
      char[] key = keyWord.toCharArray();

      byte[] bt = new byte[message.length];

      for (int i = 0; i < message.length; i++) {
        // Key chars repeat cyclically and only the low 8 bits are kept: 'a' (0x61) with key 'k'
        // (0x6B) gives 0x0A.
        bt[i] = (byte) ((message[i] ^ key[i % (key.length)]) & 0xFF);
      }
      return Base64.encode(bt);
    } catch (Exception e) {

    }
    // Empty input or any exception yields null.
    return null;
  }


}
