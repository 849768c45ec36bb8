/*
 * Resets a password with a phone code. The user enters a phone number and requests an SMS code;
 * getCode checks the number's format and sends it, then starts the countdown. findPwd checks that
 * the phone still matches the one the code went to and that both passwords match, then sends the
 * phone, the code and the lowercase MD5 of the password. The submit control is enabled only while
 * all four fields are non-empty, and this is checked again on each text change. The countdown is
 * created in initView, ended when a request fails and cancelled in onDestroy.
 */
package com.weltario.paint.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.lib.act.BaseActivity;
import cn.valbefen.lib.utils.PhoneNumberUtils;
import cn.valbefen.lib.utils.system.Md5Encrypt;
import cn.valbefen.lib.utils.system.TimeCounter;

import com.weltario.paint.R;
import com.weltario.paint.net.ESRetrofitUtil;
import com.weltario.paint.net.EnpcryptionRetrofitWrapper;
import com.weltario.paint.net.req.LoginRequest;
import com.weltario.paint.utils.FStatusBarUtil;
import com.weltario.paint.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public class FindPwdActivity extends BaseActivity {

    @BindView(R.id.act_find_pwd_et_phone)
    EditText etPhone;
    @BindView(R.id.act_find_pwd_et_code)
    EditText etCode;
    @BindView(R.id.act_find_pwd_et_newPwd)
    EditText etNewPwd;
    @BindView(R.id.act_find_pwd_et_surePwd)
    EditText etSurePwd;
    @BindView(R.id.act_find_pwd_tv_findPwd)
    TextView tvLogin;
    @BindView(R.id.act_find_pwd_tv_getCode)
    TextView getCodeTv;

    private String nowPhone = "";
    /**
     * The number the last code request was made for; it is set before the format check, and
     * findPwd compares the current phone with it.
     */
    private String codePhone = "";

    /**
     * Built in initView on the get-code view; started when a code is sent, finished on request
     * failures, cancelled and cleared in onDestroy.
     */
    private TimeCounter mTimeCounter;


    public static void startActivity(Context context) {
        Intent mIntent = new Intent(context, FindPwdActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_find_pwd;
    }


    @OnClick({R.id.act_find_pwd_tv_getCode,
            R.id.act_find_pwd_tv_findPwd
    })
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.act_find_pwd_tv_getCode:
                getCode();
                break;
            case R.id.act_find_pwd_tv_findPwd:
                findPwd();
                break;
            default:
                break;
        }
    }

    private void getCode(){
        codePhone = etPhone.getText().toString().trim();
        // An empty or badly formatted number gets a toast and no request.
        if (!TextUtils.isEmpty(codePhone) && PhoneNumberUtils.isCellPhone(codePhone)) {
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.phone = codePhone;
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                    .sendVerifySms(loginRequest)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) throws Exception {
                            // The countdown starts only after the server accepts the SMS request.
                            mTimeCounter.startCount();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed request ends the countdown at once, then shows the server
                            // message if there is one, or else the throwable's message.
                            mTimeCounter.onFinish();
                            if (throwable instanceof ESRetrofitUtil.APIException) {
                                CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                            } else {
                                CustomerToast.showToast(mContext, throwable.getMessage(), false);
                            }
                        }
                    }));
        } else {
            CustomerToast.showToast(mContext, "手机号格式不正确", false);
        }
    }
    private void findPwd(){
        String phone = etPhone.getText().toString().trim();
        // Unlike the phone, the code and passwords are not trimmed, so leading or trailing spaces
        // count as part of them.
        String code = etCode.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String surePwd = etSurePwd.getText().toString();

        // Example: a code is sent to number A, then the field is changed to B; submitting is
        // rejected here, and no request is made.
        if (!codePhone.equals(phone)){
            CustomerToast.showToast(mContext, "手机号与验证手机号不一致", false);
            return;
        }
        if (!newPwd.equals(surePwd)){
            CustomerToast.showToast(mContext, "两次输入的密码不一致", false);
            return;
        }
       // Sends only the MD5 hex of the password; Locale.ROOT keeps the lowercase hex the same on
       // every device locale.
       mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
               .updatePassByPhoneCode(phone, code, Md5Encrypt.md5(surePwd).toLowerCase(Locale.ROOT))
               .subscribe(new Consumer<Object>() {
                   @Override
                   public void accept(Object object) throws Exception {
                       // Success shows a toast and closes the screen.
                       CustomerToast.showToast(mContext, "密码找回成功！", true);
                       finish();
                   }
               }, new Consumer<Throwable>() {
                   @Override
                   public void accept(Throwable throwable) throws Exception {
                       // A failed reset also ends the countdown, so a new code can be requested.
                       mTimeCounter.onFinish();
                       if (throwable instanceof ESRetrofitUtil.APIException) {
                           CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                       } else {
                           CustomerToast.showToast(mContext, throwable.getMessage(), false);
                       }
                   }
               }));
    }

    @Override
    public void initData() {

    }

    /**
     * Uses raw, untrimmed text, so fields holding only spaces still count as filled.
     */
    private void setBtEnable(){
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String surePwd = etSurePwd.getText().toString();
        tvLogin.setEnabled(!TextUtils.isEmpty(phone)
                &&!TextUtils.isEmpty(code)
                &&!TextUtils.isEmpty(newPwd)
                &&!TextUtils.isEmpty(surePwd));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // 60 * 1000L = 60000 ms in total with a 1000 ms step, so 60 ticks.
        mTimeCounter = new TimeCounter(getCodeTv, 60 * 1000L, 1000L);

        // The same watcher is repeated on all four fields, so any edit checks the submit control
        // again.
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
        etCode.addTextChangedListener(new TextWatcher() {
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
        etNewPwd.addTextChangedListener(new TextWatcher() {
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
        etSurePwd.addTextChangedListener(new TextWatcher() {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the clearing keep the countdown from being cancelled twice.
        if (mTimeCounter != null){
            mTimeCounter.cancelCounter();
            mTimeCounter = null;
        }
    }
}
