/*
 * Shows a fixed list of personal-data categories in a vertical RecyclerView and opens
 * UserInfoListDesActivity for the tapped entry. initView sets up the layout manager, the divider
 * decoration and the adapter with its click listener. initData relies on that adapter, fills
 * userInfoLists with four entries and hands them over. initData also stores the device-info detail
 * text in UserDataCacheManager under "DEVICEINFO", which the detail screen reads back by the
 * entry's tag.
 */
package com.weltario.paint.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.lib.act.BaseActivity;

import com.weltario.paint.R;
import com.weltario.paint.adapter.UserInfoListRvAdapter;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.entity.UserInfoList;
import com.weltario.paint.utils.FStatusBarUtil;
import com.weltario.paint.widget.recy.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserInfoListActivity extends BaseActivity {

    @BindView(R.id.act_userinfo_list_rvList)
    RecyclerView recyclerView;
    private UserInfoListRvAdapter userInfoListRvAdapter;
    /**
     * Filled only by initData; each call appends another four entries, because the list is never
     * cleared.
     */
    private final List<UserInfoList> userInfoLists = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserInfoListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_userinfo_list;
    }

    private long lastClick = 0;

    @OnClick({R.id.act_userinfo_list_ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_userinfo_list_ivBack:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        // The last argument of each entry is the tag that UserInfoListDesActivity passes to
        // getUserInfoListDes. "NICKNAME" is written by UpdateNameActivity on a successful save,
        // and "DEVICEINFO" is written just below. The ids 1, 2, 4 and 9 are not consecutive.
        userInfoLists.add(new UserInfoList(1, "头像", "展示用户头像", "个人信息或者排行榜展示个人头像", "HEADIMG"));
        userInfoLists.add(new UserInfoList(2, "昵称", "展示用户昵称", "个人信息或者排行榜展示个人昵称", "NICKNAME"));
        userInfoLists.add(new UserInfoList(4, "位置", "展示用户关联城市", "个人信息或者排行榜展示个人城市", "LOCATION"));
        userInfoLists.add(new UserInfoList(9, "设备信息", "广告推广，安全风控", "使用过程中", "DEVICEINFO"));
        // Written on every visit, so the device-info detail always reports one collected item with
        // this text.
        UserDataCacheManager.getInstance().setUserInfoListDes("DEVICEINFO", "已收集硬件型号，操作系统版本，设备配置，AndroidID,IMEI,MAC地址，IDFA，OAID");
        userInfoListRvAdapter.setChangedData(userInfoLists);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        FStatusBarUtil.setTransparentForImageView(UserInfoListActivity.this, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        GridItemDecoration grid = new GridItemDecoration(mContext, 1);
        grid.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_active_line));
        recyclerView.addItemDecoration(grid);
        userInfoListRvAdapter = new UserInfoListRvAdapter(mContext);
        // The tapped UserInfoList object itself goes to the detail screen, which reads it back
        // from the intent.
        userInfoListRvAdapter.setOnItemClickListener(new UserInfoListRvAdapter.OnItemClickListener<UserInfoList>() {
            @Override
            public void onClickItem(UserInfoList bean, int position) {
                UserInfoListDesActivity.startActivity(mContext, bean);
            }
        });
        recyclerView.setAdapter(userInfoListRvAdapter);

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
