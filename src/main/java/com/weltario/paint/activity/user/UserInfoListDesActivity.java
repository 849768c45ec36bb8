/*
 * Shows the details of one personal-data category passed in the "data" extra. initView reads that
 * UserInfoList back and fills the title, scenario and objective. It then builds the detail line
 * from the text UserDataCacheManager holds under the entry's tag; initData does nothing. If the
 * extra is missing, all four text views keep whatever the layout gives them.
 */
package com.weltario.paint.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.lib.act.BaseActivity;

import com.weltario.paint.R;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.entity.UserInfoList;
import com.weltario.paint.utils.FStatusBarUtil;

public class UserInfoListDesActivity extends BaseActivity {
    @BindView(R.id.act_userinfo_list_des_tv_title)
    TextView tvTtile;
    @BindView(R.id.act_userinfo_list_des_tv_scenario)
    TextView tvScenario;
    @BindView(R.id.act_userinfo_list_des_tv_objective)
    TextView tvObjective;
    @BindView(R.id.act_userinfo_list_des_tv_detail)
    TextView tvDetail;

    private UserInfoList userInfoList;

    /**
     * The "data" key must match the key read by getSerializableExtra in initView.
     */
    public static void startActivity(Context context, UserInfoList userInfoList) {
        Intent intent = new Intent(context, UserInfoListDesActivity.class);
        intent.putExtra("data", userInfoList);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_userinfo_list_des;
    }

    @OnClick({R.id.act_userinfo_list_des_ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_userinfo_list_des_ivBack:
                finish();
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(UserInfoListDesActivity.this, null);
        userInfoList = (UserInfoList) getIntent().getSerializableExtra("data");
        if (userInfoList != null) {
            tvTtile.setText(userInfoList.title);
            tvScenario.setText(userInfoList.scenario);
            tvObjective.setText(userInfoList.objective);

            // An empty or null cached value reports zero items, for example "LOCATION" when
            // nothing has stored it. Otherwise the count is fixed at one and the stored text
            // follows on the next line; after a rename, "NICKNAME" shows the new nickname.
            if (TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfoListDes(userInfoList.tag))) {
                tvDetail.setText("已收集0条");
            } else {
                // The cached value is fetched a second time here rather than reused from the check
                // above.
                StringBuffer sb = new StringBuffer();
                sb.append("已收集1条\n")
                        .append(UserDataCacheManager.getInstance().getUserInfoListDes(userInfoList.tag));
                tvDetail.setText(sb.toString());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
