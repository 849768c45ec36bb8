/*
 * Gives activities the same helpers as BaseActivity without view binding, so subclasses set their
 * own content view. onCreate creates compositeDisposable and waitingDialog, so a subclass needs
 * super.onCreate before it uses showLoading, cancelLoading or the disposables. onDestroy clears
 * pending subscriptions. Unlike BaseActivity, this class does not register with ActivityCollector.
 */
package com.symerel.utillib.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.symerel.utillib.custom.dialog.WaitingDialog;

import io.reactivex.disposables.CompositeDisposable;

public class BaseExActivity extends AppCompatActivity {

    protected CompositeDisposable compositeDisposable;
    private WaitingDialog waitingDialog;

    protected void setStatusBarTextColor(boolean isBlack) {
        // The light status bar flag needs API 23; each branch replaces all visibility flags with
        // one value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {/*判断系统版本*/
            if (isBlack) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//深色模式
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//浅色模式
            }
        }
    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideNavigationBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        // onDestroy dereferences compositeDisposable, so creating it here keeps that call from
        // meeting null.
        compositeDisposable = new CompositeDisposable();
        waitingDialog = new WaitingDialog(this);
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void showMessage(CharSequence message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showLoading() {
        // The activity window ignores touches until cancelLoading clears this flag.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    protected void showLoading(String message) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // This overload shows the dialog without checking whether it is already visible.
        waitingDialog.show(message);
    }

    protected void cancelLoading() {
        // Touch is restored whether or not the dialog was showing.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }
}
