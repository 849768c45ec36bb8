/*
 * Runs startup before MainActivity. getConfig refreshes the encryption key and server config when
 * the stored key is within an hour of expiry, and both of its outcomes continue to
 * showFirstDialog. On a first run, a permission-tips dialog must be accepted before MApp config is
 * initialised, and closing it ends the activity. The path then goes through loadAdWithCallback and
 * goToMainActivity, whose flags start MainActivity at most once before the splash finishes itself.
 * Separately, onIdsValid stores the oaid string when OaidHelper reports a non-empty one.
 */
package com.weltario.paint.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.valbefen.lib.act.BaseActivity;

import com.lxj.xpopup.XPopup;
import com.weltario.paint.MApp;
import com.weltario.paint.R;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.net.EnpcryptionRetrofitWrapper;
import com.weltario.paint.net.resp.InitResp;
import com.weltario.paint.utils.FStatusBarUtil;
import com.weltario.paint.utils.OaidHelper;
import com.weltario.paint.widget.dialog.PermissionTipsDialogView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class SplashActivity extends BaseActivity implements OaidHelper.AppIdsUpdater {

    private static final String TAG = "SplashTwoActivity";
    @BindView(R.id.activity_two_splash_container_csj)
    FrameLayout mSplashContainer;        //开屏广告容器
    @BindView(R.id.activity_csj_splash_pb_step)
    ZzHorizontalProgressBar pbStep;
    private final boolean mForceLoadBottom = true;
    @BindView(R.id.activity_csj_splash_tvFuli)
    TextView tvFuli;
    /**
     * Holds the Rx subscriptions started here so onDestroy can dispose them.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    /**
     * Set once MainActivity has been started; toJumpMain and jumpWhenCanClick return early after
     * that.
     */
    private boolean isJumpMain = false;
    /**
     * Set by goToMainActivity on its first full pass, so later calls return before reaching
     * toJumpMain.
     */
    private boolean isCSJJump = false;
    /**
     * Created on first need; while it is non-null, showFirstDialog builds and shows no further
     * dialog.
     */
    private PermissionTipsDialogView permissionTipsDialogView;

    @Override
    protected void initData() {
        getConfig();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * aesKeyTime is stored in milliseconds and expiresIn is read as seconds, so the threshold is
     * (expiresIn - 3600) * 1000 ms. For expiresIn 7200 the key is refreshed once more than
     * 3,600,000 ms have passed since it was stored, which is one hour before its 7200-second life
     * ends.
     */
    private void getConfig() {
        // 密钥即将过期（提前一小时）时重新初始化
        if (System.currentTimeMillis() - UserDataCacheManager.getInstance().getAesKeyTime() > (UserDataCacheManager.getInstance().getAesKeyTimeExpiresInTime() - 3600) * 1000) {
            Log.i("tttt", "time:" + System.currentTimeMillis());
            // Success and error both continue to showFirstDialog, so a failed init does not halt
            // startup; on error the stored key, times and config keep their old values.
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().init()
                    .subscribe(new Consumer<InitResp>() {
                        @Override
                        public void accept(InitResp initResp) throws Exception {
                            Log.i("ttttttt", "TestResp tostring" + initResp.toString());
                            if (initResp != null) {
                                if (initResp.configure != null) {
                                    MApp.getInstance().setConfigureItems(initResp.configure);

                                }
                                // Key, fetch time and lifetime are saved together, and the next
                                // getConfig check compares against them.
                                MApp.getInstance().setAeskey(initResp.aesKey);
                                UserDataCacheManager.getInstance().setTempAesKey(initResp.aesKey);
                                UserDataCacheManager.getInstance().setAesKeyTime(System.currentTimeMillis());
                                UserDataCacheManager.getInstance().setAesKeyTimeExpiresInTime(initResp.expiresIn);
                                //android请求时间戳
                                Long resqueTime = System.currentTimeMillis() / 1000;
                                // Offset in seconds between the device and server clocks: a device
                                // time of 1000 and a server timestamp of 990 give 10.
                                MApp.getInstance().setDiffTime(resqueTime - initResp.timestamp);
                            }

                            showFirstDialog();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.i("ttttttt", "test throwable");
                            throwable.printStackTrace();
                            showFirstDialog();
                        }
                    }));
        } else {
            showFirstDialog();
        }

    }

    private void showFirstDialog() {
        if (UserDataCacheManager.getInstance().isFirst()) {
            if (permissionTipsDialogView == null) {
                permissionTipsDialogView = new PermissionTipsDialogView(mContext);
                permissionTipsDialogView.setOnClickSubmitListener(new PermissionTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        // The 100 ms timer is observed on the main thread, so initAllConfig and
                        // navigation run there after the click handler has returned.
                        mSubscriptions.add(Observable.timer(100, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableObserver<Long>() {
                                    @Override
                                    public void onNext(Long aLong) {
                                        MApp.getInstance().initAllConfig();
                                        //联网验证结束，免费建议结束跳转
                                        loadAdWithCallback();
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                }));
                    }

                    @Override
                    public void onClickClose() {
                        Toast.makeText(getApplicationContext(),
                                "阅读并同意协议后才能正常使用", Toast.LENGTH_SHORT).show();
                        // Declining ends the splash without initialising config or opening
                        // MainActivity.
                        finish();
                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(permissionTipsDialogView)
                        .show();
            }
        } else {
            MApp.getInstance().initAllConfig();
            //联网验证结束，免费建议结束跳转
            loadAdWithCallback();
        }
    }

    private String getToken() {
        return null;
    }

    private void showpbStep() {
        if (pbStep != null && pbStep.isAttachedToWindow()) {
            // Max 10 with progress 2 shows the bar one-fifth full; this is skipped while the bar
            // is not attached to a window.
            pbStep.setMax(10);
            pbStep.setProgress(2);
        }
    }

    private void loadAdWithCallback() {
        showpbStep();
        goToMainActivity();
    }

    private void jumpWhenCanClick() {
        if (isJumpMain) {
            return;
        }
        isJumpMain = true;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

    private void goToMainActivity() {
        // If isFinish has already finished this instance, navigation stops here.
        if (isFinish()){
            return;
        }
        if (isCSJJump){
            return;
        }
        isCSJJump = true;
        toJumpMain();
    }

    private void toJumpMain() {
        if (isJumpMain) {
            return;
        }
        isJumpMain = true;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing right after startActivity removes the splash from the back stack.
        this.finish();
    }

    /**
     * Returns true and finishes when this activity is not the task root but was started from the
     * launcher (MAIN action with LAUNCHER category), so a launcher tap into an already running
     * task does not run the splash again. Otherwise it returns false and leaves the activity
     * alone.
     */
    public boolean isFinish() {
        // 如果不是初始化任务
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    intent.getAction() != null &&
                    intent.getAction().equals(Intent.ACTION_MAIN)) {
                finish();  // 如果不是开屏页，直接finish，不初始化（不是LAUNCHER主入口)
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending init response or 100 ms timer from calling back into the
        // destroyed activity; the list is then emptied.
        if (mSubscriptions != null) {
            for (Disposable disposable : mSubscriptions) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mSubscriptions.clear();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys so startup cannot be left with them while it runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onIdsValid(String oaid) {
        // Null or empty ids are ignored, so any value stored earlier is kept.
        if (TextUtils.isEmpty(oaid)){
            return;
        }
        UserDataCacheManager.getInstance().setOaid(oaid);
    }
}
