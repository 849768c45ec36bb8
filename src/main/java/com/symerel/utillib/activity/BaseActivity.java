/*
 * Base for activities that get their view binding by reflection from the subclass's type argument
 * and share a toast helper, a touch-blocking loading dialog and an Rx CompositeDisposable. A
 * subclass must call super.onCreate first. That call sets the content view, creates
 * compositeDisposable and waitingDialog, and registers the activity with ActivityCollector.
 * onDestroy clears the disposables and dismisses a loading dialog still showing. showLoading and
 * cancelLoading work as a pair: the first makes the window ignore touches and shows the dialog,
 * the second restores touch and dismisses it.
 */
package com.symerel.utillib.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.symerel.utillib.custom.dialog.WaitingDialog;
import com.symerel.utillib.util.ActivityCollector;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    protected T binding;
    protected CompositeDisposable compositeDisposable;
    private WaitingDialog waitingDialog;

    protected void setStatusBarTextColor(boolean isBlack) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older systems skip the call.
        // Each branch replaces every visibility flag with a single value, which also undoes
        // hideNavigationBar.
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
        // The flags are ORed into one value that replaces any earlier visibility flags, including
        // the light status bar set in onCreate.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        //noinspection unchecked
        Class<T> tClass = (Class<T>)
                ((ParameterizedType) getClass().getGenericSuperclass())
                        .getActualTypeArguments()[0];
        // The binding class comes from the type argument of the direct superclass, so a subclass
        // must extend BaseActivity<SomeBinding> itself; an unparameterized class in between makes
        // the ParameterizedType cast throw. The static inflate(LayoutInflater) is then called with
        // a null receiver. On a reflection failure the exception is only printed and binding stays
        // null.
        try {
            Method method = tClass.getDeclaredMethod("inflate", LayoutInflater.class);
            //noinspection ConstantConditions,unchecked
            binding = (T) method.invoke(null, getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        compositeDisposable = new CompositeDisposable();
        waitingDialog = new WaitingDialog(this);
        ActivityCollector.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // clear disposes every pending subscription but leaves the container usable.
        compositeDisposable.clear();
        if (waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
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
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The guard stops a second show on a dialog that is already visible.
        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    protected void showLoading(String message) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Unlike the overload without arguments, this one calls show(message) even while the
        // dialog is already showing.
        waitingDialog.show(message);
    }

    protected void cancelLoading() {
        // Touch is restored even when no dialog was showing, so calling this twice is harmless.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }
}
