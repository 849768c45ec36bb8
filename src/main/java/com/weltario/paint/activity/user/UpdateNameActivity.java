/*
 * Lets the user change the nickname and send it to the server together with the avatar URL and
 * notice flag. showUserInfo reads all three from the cached UserInfo; only the name can be edited,
 * and the other two are sent back unchanged. On a successful save, the new name and the returned
 * UserInfo are written to UserDataCacheManager. The result is then posted on RxBus under
 * "USER_DATA_UPDATE" and the screen closes; on failure a toast shows the error and the screen
 * stays open.
 */
package com.weltario.paint.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.lib.act.BaseActivity;

import com.hwangjr.rxbus.RxBus;
import com.weltario.paint.R;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.entity.UserInfo;
import com.weltario.paint.net.ESRetrofitUtil;
import com.weltario.paint.net.EnpcryptionRetrofitWrapper;
import com.weltario.paint.utils.FStatusBarUtil;
import com.weltario.paint.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

public class UpdateNameActivity extends BaseActivity {
    @BindView(R.id.act_update_name_et_content)
    EditText etContent;
    @BindView(R.id.act_update_name_iv_clear)
    ImageView ivClear;
    /**
     * Set from the cache in showUserInfo and overwritten with the edit box text when save is
     * tapped.
     */
    private String name;
    /**
     * Never edited here; kept only so that updateCustomerInfo receives the current avatar
     * alongside the new name.
     */
    private String avatarUrl;
    /**
     * Read from the cache and sent unchanged. Boolean.toString turns it into "true" or "false",
     * for example false becomes "false".
     */
    private boolean noticeFlg;

    /**
     * Passes no extras; everything shown is loaded from the cache in initData.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UpdateNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_update_name;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Requires the cache to hold a UserInfo. The three fields must be filled before the first
     * save, or updateCustomerInfo would get null for avatarUrl and name.
     */
    private void showUserInfo() {
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        name = userInfo.nickname;
        noticeFlg = userInfo.noticeFlag;
        avatarUrl = userInfo.avatarUrl;
        etContent.setText(name);
    }

    @OnClick({R.id.act_update_name_iv_back, R.id.act_update_name_tvSave, R.id.act_update_name_iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_update_name_iv_back:
                finish();
                break;
            case R.id.act_update_name_iv_clear:
                etContent.setText("");
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.act_update_name_tvSave:
                // The name is sent exactly as typed, including an empty string; nothing trims it
                // or checks its length.
                name = etContent.getText().toString();
                updateUserInfo();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(UpdateNameActivity.this, null);
        // Keeps the clear icon visible only while the name has at least one character.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        showUserInfo();
    }

    /**
     * Sends all three profile values in one request and adds the subscription to mSubscriptions.
     * Both callbacks hide the loading dialog before doing anything else.
     */
    private void updateUserInfo() {
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().updateCustomerInfo(avatarUrl, name, Boolean.toString(noticeFlg))
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo data) throws Exception {
                        hideLoadDialog();
                        //保存昵称
                        UserDataCacheManager.getInstance().setUserInfoListDes("NICKNAME", UpdateNameActivity.this.name);
                        //更新数据
                        UserDataCacheManager.getInstance().saveUserInfo(data);
                        // Other screens subscribed to this tag receive the returned UserInfo;
                        // UpdateDesActivity posts no such event after its own save.
                        RxBus.get().post("USER_DATA_UPDATE", data);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // An APIException shows its message field, and any other Throwable shows
                        // getMessage().
                        hideLoadDialog();
                        //请求错误
                        if (e instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                        } else {
                            CustomerToast.showToast(mContext, e.getMessage(), false);
                        }
                    }
                }));
    }
}
