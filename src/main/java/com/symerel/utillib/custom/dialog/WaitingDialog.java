/*
 * Shows a progress dialog with one line of text that the user cannot cancel. The text is set again
 * on every show, either to the default prompt or to the caller's message.
 */
package com.symerel.utillib.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.symerel.utillib.R;

/**
 * 等待对话框：转圈加一行提示文字，不可取消（由调用方 dismiss）
 */
public class WaitingDialog extends Dialog {
    private static final String DEFAULT_MESSAGE = "请稍候...";
    private final TextView tvMessage;

    public WaitingDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.util_waiting_dialog);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvMessage = findViewById(R.id.util_waiting_dialog_message);
    }

    @Override
    public void show() {
        // Resetting the text here stops a message from an earlier show(String) from appearing
        // again.
        tvMessage.setText(DEFAULT_MESSAGE);
        super.show();
    }

    public void show(String message) {
        tvMessage.setText(message);
        super.show();
    }
}
