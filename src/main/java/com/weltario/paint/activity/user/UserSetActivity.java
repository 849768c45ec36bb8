/*
 * Settings screen whose five tappable views each lead somewhere: back closes it, the name and
 * description rows open editing screens, the info-list row opens a list screen, and logout hands
 * off to the shared user cache manager with this activity as context.
 */
package com.weltario.paint.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.valbefen.lib.act.BaseActivity;

import com.weltario.paint.R;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.utils.FStatusBarUtil;

/**
 * 个人设置：修改昵称、个性签名、个人信息收集清单、退出登录
 */
public class UserSetActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserSetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_user_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initData() {
    }

    /**
     * The ids listed here must exist in the layout; the binding attaches one debounced listener
     * per id and forwards each click to this method.
     */
    @OnClick({R.id.act_user_set_iv_back, R.id.act_user_set_ll_name, R.id.act_user_set_ll_des,
            R.id.act_user_set_ll_infoList, R.id.act_user_set_tv_logout})
    public void onViewClicked(View view) {
        // Any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.act_user_set_iv_back:
                finish();
                break;
            case R.id.act_user_set_ll_name:
                UpdateNameActivity.startActivity(this);
                break;
            case R.id.act_user_set_ll_des:
                UpdateDesActivity.startActivity(this);
                break;
            case R.id.act_user_set_ll_infoList:
                UserInfoListActivity.startActivity(this);
                break;
            case R.id.act_user_set_tv_logout:
                UserDataCacheManager.getInstance().logout(this);
                break;
        }
    }
}
