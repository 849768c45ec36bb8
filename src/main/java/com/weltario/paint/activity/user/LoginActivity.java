/*
 * Signs a user in either by phone and password or by WeChat authorization, and every success path
 * ends in CommonBizUtils.saveUserInfoAndToMainAct. Clicks go through onClicked, which first
 * requires the agreement checkbox and otherwise offers a dialog that ticks it and continues. Phone
 * login posts an MD5 hash of the password. When the customer version code is "2" and the server
 * reports the login as unverified, the screen sends an SMS and collects the code in a dialog
 * before the final step. WeChat login sends an auth request and then waits for an RxBus event
 * tagged WX_CALLBACK, which depends on the register call in initView and the unregister call in
 * onDestroy. Each network request is added to mSubscriptions.
 */
package com.weltario.paint.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.lib.act.BaseActivity;
import cn.valbefen.lib.utils.PhoneNumberUtils;
import cn.valbefen.lib.utils.ToastUtil;
import cn.valbefen.lib.utils.system.Md5Encrypt;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weltario.paint.MApp;
import com.weltario.paint.R;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.net.ESRetrofitUtil;
import com.weltario.paint.net.EnpcryptionRetrofitWrapper;
import com.weltario.paint.net.req.LoginRequest;
import com.weltario.paint.net.resp.LoginResp;
import com.weltario.paint.utils.CommonBizUtils;
import com.weltario.paint.utils.FStatusBarUtil;
import com.weltario.paint.widget.dialog.CodeDialogView;
import com.weltario.paint.widget.dialog.TipsPermissionDialogView;
import com.weltario.paint.widget.view.CustomerToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Locale;

public class LoginActivity extends BaseActivity {

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Agreement checkbox: both login buttons stop at a tips dialog until it is ticked, either by
     * the user or by confirming that dialog.
     */
    @BindView(R.id.act_login_cb_agree)
    CheckBox checkBox;
    @BindView(R.id.act_login_et_phone)
    EditText etPhone;
    @BindView(R.id.act_login_et_pwd)
    EditText etPwd;
    @BindView(R.id.act_login_tv_login)
    TextView tvLogin;
    @BindView(R.id.act_login_tv_wxLogin)
    TextView tvWxLogin;

    @BindView(R.id.act_login_ll_account)
    LinearLayout llAccount;

    @OnClick({R.id.act_login_iv_close, R.id.act_login_tv_login, R.id.act_login_tv_wxLogin, R.id.act_login_tv_forgetPwd, R.id.act_login_yinsi,
            R.id.act_login_xy})
    public void onClicked(final View view) {
        // One handler serves all six bound views and switches on the view id.
        switch (view.getId()) {
            case R.id.act_login_iv_close:
                finish();
                break;
            // The agreement and privacy pages open in WebYXActivity with a title and a page
            // address.
            case R.id.act_login_xy: {
                WebYXActivity.startActivity(mContext, "用户协议", "http://www.app-docs.example/app/paintuserAgreement.html");
                break;
            }
            case R.id.act_login_yinsi: {
                WebYXActivity.startActivity(mContext, "隐私策略", "http://www.app-docs.example/app/paintprivacy.html");
                break;
            }

            case R.id.act_login_tv_login:
                // If the agreement is not ticked, confirming the dialog ticks the box and then
                // logs in, and cancel leaves everything as it is. The early return keeps login
                // from running before the user chooses.
                if (!checkBox.isChecked()) {
                    TipsPermissionDialogView tipsView = new TipsPermissionDialogView(mContext);
                    tipsView.setOnClickSubmitListener(new TipsPermissionDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            checkBox.setChecked(true);
                            doLogin();
                            // The soft keyboard is closed after doLogin whether or not the phone
                            // check inside it passed.
                            CommonBizUtils.closeSoftInput(view);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    XPopup.Builder popBuilder = new XPopup.Builder(mContext);
                    BasePopupView pop = popBuilder.asCustom(tipsView);
                    pop.show();
                    return;
                }
                doLogin();
                CommonBizUtils.closeSoftInput(view);
                break;
            case R.id.act_login_tv_wxLogin:

                // Same agreement gate as password login, but confirming goes on to the WeChat
                // request.
                if (!checkBox.isChecked()) {
                    TipsPermissionDialogView tipsView = new TipsPermissionDialogView(mContext);
                    tipsView.setOnClickSubmitListener(new TipsPermissionDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            checkBox.setChecked(true);
                            wxSignIn();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    XPopup.Builder popBuilder = new XPopup.Builder(mContext);
                    BasePopupView pop = popBuilder.asCustom(tipsView);
                    pop.show();
                    return;
                }

                wxSignIn();
                break;
            case R.id.act_login_tv_forgetPwd:
                // Password recovery opens FindPwdActivity with no extras.
                Intent intent = new Intent(mContext, FindPwdActivity.class);
                mContext.startActivity(intent);
                break;
        }

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);

        // Registration lets RxBus deliver WX_CALLBACK events to onWxCallBack; onDestroy undoes it.
        RxBus.get().register(this);

        Drawable top = getResources().getDrawable(R.mipmap.icon_wx_login);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
        // here the icon is fixed at 44 dp square above the text.
        top.setBounds(0, 0, DensityUtil.dp2px(44), DensityUtil.dp2px(44));
        tvWxLogin.setCompoundDrawables(null, top, null, null);

        // Both watchers re-evaluate the login button on every text change.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Asks the WeChat app for an authorization code. The answer does not come back here but
     * arrives later in onWxCallBack. If the app is not installed, only a toast is shown and no
     * loading dialog opens.
     */
    private void wxSignIn() {
        if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
            ToastUtil.showMidleToast("请先安装微信客户端再授权登录！");
            return;
        }
        showLoadDialog();
        SendAuth.Req req = new SendAuth.Req();
        //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.scope = "snsapi_userinfo";
        //用于保持请求和回调的状态，授权请求后原样带回给第三方
        req.state = "wechat_sdk_demo_test";
        // When sendReq returns false, the loading dialog opened above is hidden here. Otherwise it
        // stays up until a login result hides it.
        boolean send = MApp.getInstance().getWxapi().sendReq(req);
        if (!send) {
            hideLoadDialog();
        }
    }

    /**
     * Delivered on the main thread, so the toasts and dialogs below can touch views.
     */
    @Subscribe(
            tags = {
                    @Tag("WX_CALLBACK")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onWxCallBack(BaseResp baseResp) {
        // A null event is ignored, and only three error codes are handled. Any other code leaves
        // the screen unchanged.
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // On success the response is cast to SendAuth.Resp to read its code, which is
                    // the only field set on the request passed to doLoginType.
                    SendAuth.Resp resp = ((SendAuth.Resp) baseResp);
                    String code = resp.code;
                    LoginRequest loginRequest = new LoginRequest();
                    loginRequest.code = code;
                    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doLoginType(loginRequest)
                            .subscribe(new Consumer<LoginResp>() {
                                @Override
                                public void accept(LoginResp loginResp) throws Exception {
                                    onWxOrQQLoginSuccess(loginResp);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Errors of type APIException carry their own code and
                                    // message. Any other failure is reported with code "-1" and
                                    // the exception's message.
                                    if (throwable instanceof ESRetrofitUtil.APIException) {
                                        ESRetrofitUtil.APIException ex = (ESRetrofitUtil.APIException) throwable;
                                        onLoginFail(ex.code, ex.message);
                                    } else {
                                        onLoginFail("-1", throwable.getMessage());
                                    }
                                }
                            }));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    CustomerToast.showToast(mContext, "登录被取消", false);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    CustomerToast.showToast(mContext, "登录被拒绝", false);
                    break;
            }


        }
    }

    /**
     * Final step shared by WeChat login, by phone login outside version "2" and by phone login
     * after SMS verification. It hides the loader and sets the cached phone flag to false in every
     * case. It then starts the channel upload without waiting for it, saves the user, goes to the
     * main screen and binds the push alias to loginResp.id.
     */
    private void onWxOrQQLoginSuccess(LoginResp loginResp) {
        hideLoadDialog();

        UserDataCacheManager.getInstance().setPhone(false);
        //上传渠道信息
        uploadChannelInfo();

        CommonBizUtils.saveUserInfoAndToMainAct(mContext, loginResp);
        //绑定极光推送id
        MApp.getInstance().setJpushAlias(loginResp.id);
    }

    private void doLogin() {

        // Only the phone format is checked here; the login button itself is enabled only while
        // both fields have text.
        String phoneStr = etPhone.getText().toString();
        String phonePwd = etPwd.getText().toString();
        if (!PhoneNumberUtils.isCellPhone(phoneStr)) {
            CustomerToast.showToast(mContext, "手机号格式不正确", false);
            return;
        }
        showLoadDialog();

        final LoginRequest loginRequest = new LoginRequest();
        loginRequest.phone = phoneStr;
        // The password is sent as its MD5 hash in lower case; Locale.ROOT keeps the case mapping
        // independent of the device language.
        loginRequest.password = Md5Encrypt.md5(phonePwd).toLowerCase(Locale.ROOT);


        // Version code "2" adds SMS verification. For example, if doLogin returns verifyFlag
        // false, sendVerifySms is called with the same request and the original response is then
        // passed on, so onLoginSuccess sees false and opens the code dialog. With verifyFlag true
        // the response passes straight through.
        if ("2".equals(MApp.getInstance().getCustomerVersionCode())) {
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doLogin(loginRequest)
                    .flatMap(new Function<LoginResp, ObservableSource<LoginResp>>() {
                        @Override
                        public ObservableSource<LoginResp> apply(final LoginResp loginResp) throws Exception {
                            if (!loginResp.verifyFlag) {
                                // Whatever sendVerifySms emits is discarded in favour of the login
                                // response. If it fails, the error consumer below runs and no code
                                // dialog appears.
                                return EnpcryptionRetrofitWrapper.getInstance().sendVerifySms(loginRequest)
                                        .flatMap(new Function<Object, ObservableSource<LoginResp>>() {
                                            @Override
                                            public ObservableSource<LoginResp> apply(Object o) throws Exception {
                                                return Observable.create(new ObservableOnSubscribe<LoginResp>() {
                                                    @Override
                                                    public void subscribe(ObservableEmitter<LoginResp> emitter) throws Exception {
                                                        emitter.onNext(loginResp);
                                                        emitter.onComplete();
                                                    }
                                                });
                                            }
                                        });
                            }


                            // Emits the unchanged response once and completes.
                            return Observable.create(new ObservableOnSubscribe<LoginResp>() {
                                @Override
                                public void subscribe(ObservableEmitter<LoginResp> emitter) throws Exception {
                                    emitter.onNext(loginResp);
                                    emitter.onComplete();
                                }
                            });
                        }
                    }).subscribe(new Consumer<LoginResp>() {
                        @Override
                        public void accept(LoginResp loginResp) throws Exception {
                            hideLoadDialog();
                            onLoginSuccess(loginResp);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable instanceof ESRetrofitUtil.APIException) {
                                ESRetrofitUtil.APIException ex = (ESRetrofitUtil.APIException) throwable;
                                onLoginFail(ex.code, ex.message);
                            } else {
                                onLoginFail("-1", throwable.getMessage());
                            }
                        }
                    }));
        } else {

            // Other version codes skip verification and finish through the shared success step.
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doLogin(loginRequest)
                    .subscribe(new Consumer<LoginResp>() {
                        @Override
                        public void accept(LoginResp loginResp) throws Exception {
                            hideLoadDialog();
                            onWxOrQQLoginSuccess(loginResp);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable instanceof ESRetrofitUtil.APIException) {
                                ESRetrofitUtil.APIException ex = (ESRetrofitUtil.APIException) throwable;
                                onLoginFail(ex.code, ex.message);
                            } else {
                                onLoginFail("-1", throwable.getMessage());
                            }
                        }
                    }));
        }

    }

    /**
     * Every failure path ends here, which hides the loader that the request opened and shows the
     * message.
     */
    private void onLoginFail(String code, String message) {
        hideLoadDialog();
        CustomerToast.showToast(mContext, message, false);
    }

    /**
     * Reached only from version "2" phone login. It first sets the cached phone flag to true, and
     * when verifyFlag is set it saves the user and opens the main screen directly.
     */
    private void onLoginSuccess(LoginResp loginResp) {
        hideLoadDialog();
        UserDataCacheManager.getInstance().setPhone(true);

        if (loginResp.verifyFlag) {
            CommonBizUtils.saveUserInfoAndToMainAct(mContext, loginResp);
        } else {
            // Without verification, the token from this response is cached before the code dialog
            // opens. It is overwritten with an empty string if the user cancels or if verification
            // fails.
            UserDataCacheManager.getInstance().setToken(loginResp.token);
            CodeDialogView input = new CodeDialogView(mContext);
            input.setOnClickSubmitListener(new CodeDialogView.SubmitListener() {
                @Override
                public void onClickSubmit(String content) {
                    showLoadDialog();
                    final LoginRequest loginRequest = new LoginRequest();
                    // The verify request carries only the entered code and no phone number.
                    loginRequest.code = content;

                    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().verifySmsAndUpdate(loginRequest)
                            .subscribe(new Consumer<LoginResp>() {
                                @Override
                                public void accept(LoginResp loginResp) throws Exception {
                                    hideLoadDialog();
                                    // Success goes through the shared step, which sets the phone
                                    // flag back to false after it was set true above.
                                    onWxOrQQLoginSuccess(loginResp);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    hideLoadDialog();
                                    UserDataCacheManager.getInstance().setToken("");

                                    if (throwable instanceof ESRetrofitUtil.APIException) {
                                        ESRetrofitUtil.APIException ex = (ESRetrofitUtil.APIException) throwable;
                                        onLoginFail(ex.code, ex.message);
                                    } else {
                                        onLoginFail("-1", throwable.getMessage());
                                    }
                                }
                            }));
                }

                @Override
                public void onClickCancel() {
                    UserDataCacheManager.getInstance().setToken("");
                }
            });
            XPopup.Builder popBuilder = new XPopup.Builder(mContext);
            BasePopupView pop = popBuilder.asCustom(input);
            pop.show();
        }
    }

    /**
     * The result is ignored, and the empty error consumer keeps a failed upload from surfacing as
     * an unhandled RxJava error.
     */
    private void uploadChannelInfo() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().uploadChannelInfo(mContext)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));
    }

    /**
     * Enables the login button only while both fields are non-empty; formats are checked later, in
     * doLogin.
     */
    private void setBtEnable() {
        String phoneStr = etPhone.getText().toString();
        String pwdStr = etPwd.getText().toString();
        boolean enable = false;
        if (!TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(pwdStr)) {
            enable = true;
        }
        tvLogin.setEnabled(enable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getChildContentLayoutRes() {
        // Layout resource handed to BaseActivity for this screen.
        return R.layout.act_login;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView, so no more WX_CALLBACK events reach this
        // activity.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes, the same as the close button.
        finish();
    }
}
