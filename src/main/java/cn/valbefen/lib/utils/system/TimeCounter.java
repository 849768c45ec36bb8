/*
 * Countdown timer that disables a TextView and shows the seconds left on each tick, then enables
 * it again with the default prompt when time runs out.
 */
package cn.valbefen.lib.utils.system;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时
 */
public class TimeCounter extends CountDownTimer {

    private static final String DEFAULT_TEXT = "获取验证码";

    private final TextView mTextView;

    public TimeCounter(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    /**
     * 开始倒计时，计时期间不可点击
     */
    public void startCount() {
        mTextView.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Rounded to the nearest second; e.g. 58700 ms shows 59s.
        mTextView.setText(Math.round(millisUntilFinished / 1000f) + "s");
    }

    /**
     * 倒计时结束或出错时恢复按钮
     */
    @Override
    public void onFinish() {
        cancel();
        mTextView.setEnabled(true);
        mTextView.setText(DEFAULT_TEXT);
    }

    /**
     * Cancelling skips onFinish, so the view stays disabled and keeps showing the last count.
     */
    public void cancelCounter() {
        cancel();
    }
}
