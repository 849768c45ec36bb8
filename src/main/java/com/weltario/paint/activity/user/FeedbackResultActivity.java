/*
 * Confirmation screen shown once feedback has been accepted; it reads no data and sends nothing,
 * and both its back icon and its button just close it.
 */
package com.weltario.paint.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.valbefen.lib.act.BaseActivity;

import com.weltario.paint.R;
import com.weltario.paint.utils.FStatusBarUtil;

public class FeedbackResultActivity extends BaseActivity{

    /**
     * Launches with no extras; FeedbackActivity calls it right before finishing itself.
     */
    public static void startActivity(Context context) {
        Intent mIntent = new Intent(context, FeedbackResultActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_feedback_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);

    }

    /**
     * Both ids lead to finish, so either control simply closes the screen.
     */
    @OnClick({R.id.act_feedback_result_iv_back,
            R.id.act_feedback_result_btn_submit
    })
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.act_feedback_result_iv_back:
                finish();
                break;
            case R.id.act_feedback_result_btn_submit:
                finish();
                break;
            default:
                break;
        }
    }
}
