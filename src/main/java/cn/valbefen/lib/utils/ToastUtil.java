/*
 * Shows short toasts centered on the screen using the application context, and skips null or empty
 * messages.
 */
package cn.valbefen.lib.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import cn.valbefen.lib.MAppLib;

/**
 * Toast 工具
 */
public class ToastUtil {

    private ToastUtil() {
    }

    /**
     * 屏幕中间显示的 Toast，没有内容时不显示
     */
    public static void showMidleToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The application instance is used so that no Activity is needed, but it must already be
        // created.
        Toast toast = Toast.makeText(MAppLib.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
