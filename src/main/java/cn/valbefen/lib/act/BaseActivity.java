/*
 * Gives portrait screens a shared startup and cleanup path. onCreate locks portrait, inflates the
 * layout id from getChildContentLayoutRes, makes it the content view and binds ButterKnife fields.
 * It then calls initView with the saved state and finally initData, so both hooks see bound views.
 * One loading dialog is created lazily and reused by the show and hide methods; it is dismissed in
 * onStop and released in onDestroy, which also disposes any live Disposable in mSubscriptions.
 */
package cn.valbefen.lib.act;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.valbefen.lib.utils.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 竖屏展示基类Activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;//布局生成器
    protected LoadingDialog mLoadingDialog;//进度条
    /**
     * 子Activity代表的布局容器
     */
    protected View mRootView;

    /**
     * Subscriptions that subclasses add here are disposed in onDestroy.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the platform rejects the fixed orientation request, the exception is only printed and
        // setup continues, so the layout still loads.
        try {
            //取消横屏设置
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext = this;
        mLayoutInflater = LayoutInflater.from(this);
        //inflate 目标布局
        mRootView = mLayoutInflater.inflate(getChildContentLayoutRes(), null);
        setContentView(mRootView);
        // Must follow setContentView so the annotated view fields can be found in the inflated
        // tree.
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }

    /**
     * 获取子Activity不同布局
     *
     * @return
     */
    protected abstract int getChildContentLayoutRes();


    /**
     * 视图初始化
     */
    protected abstract void initView(Bundle savedInstanceState);


    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * The dialog is built on the first call and reused afterwards; after onDestroy clears the
     * field, a call would build a new one.
     */
    public void showLoadDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (mLoadingDialog != null)
            mLoadingDialog.show();
    }

    public void showLoadDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (mLoadingDialog != null)
            mLoadingDialog.show(msg);
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void hideLoadDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the dialog while the activity is not visible but keeps the instance for reuse
        // after a restart.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity; clearing the
        // field lets the dialog be collected.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        if (mSubscriptions != null) {
            // Null entries and already disposed ones are skipped; the list is cleared afterwards
            // so it holds no references.
            for (Disposable subscription : mSubscriptions) {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            mSubscriptions.clear();
        }
        super.onDestroy();
    }

}
