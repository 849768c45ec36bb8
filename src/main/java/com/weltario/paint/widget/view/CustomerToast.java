/*
 * Shows a short toast whose text starts with a tick or a cross.
 */
package com.weltario.paint.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 带成功 / 失败标记的 Toast
 */
public class CustomerToast {

    private CustomerToast() {
    }

    /**
     * @param success true 前缀 ✓，false 前缀 ✕；没有内容时不显示
     */
    public static void showToast(Context context, String msg, boolean success) {
        // A null or empty message shows nothing at all, not a bare mark.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        String text = (success ? "✓ " : "✕ ") + msg;
        // The application context keeps the toast from holding a reference to the calling
        // activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
