/*
 * Modal progress dialog with one message line, which shows either a fixed default text or text
 * supplied by the caller.
 */
package cn.valbefen.lib.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.valbefen.lib.R;

/**
 * 加载中进度框
 */
public class LoadingDialog extends Dialog {

    private static final String DEFAULT_MSG = "加载中...";

    private final TextView mTvMsg;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        setContentView(R.layout.lib_loading_dialog);
        setCanceledOnTouchOutside(false);
        // Looked up after setContentView, because before that the dialog has no views to find.
        mTvMsg = findViewById(R.id.lib_loading_dialog_tv_msg);
    }

    @Override
    public void show() {
        // Reset on every plain show, so text from an earlier show(msg) call does not linger.
        mTvMsg.setText(DEFAULT_MSG);
        super.show();
    }

    /**
     * 显示带提示文字的进度框
     */
    public void show(String msg) {
        mTvMsg.setText(msg);
        super.show();
    }
}
