/*
 * Shows the signed-in user's profile page. Each time the page becomes visible, lazyLoad shows or
 * hides the ad frame and the mini-program row, draws the cached user data, fetches fresh data, and
 * sets a membership crown. One click handler opens the user screens (some only when logged in),
 * launches WeChat mini programs, or pops a dialog. Pull-to-refresh is attached on the first
 * visible load and fetches again only when logged in. The RxBus register in initData and the
 * unregister in onDestroy bracket a subscription that redraws the profile when a USER_DATA_UPDATE
 * event arrives.
 */
package com.weltario.paint.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.lib.fragment.BaseFragment;
import cn.valbefen.lib.imageloader.CommonImageLoader;
import cn.valbefen.lib.utils.ToastUtil;
import cn.valbefen.lib.widget.CircleImageView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltario.paint.MApp;
import com.weltario.paint.R;
import com.weltario.paint.activity.user.AboutActivity;
import com.weltario.paint.activity.user.FeedbackActivity;
import com.weltario.paint.activity.user.MemberActivity;
import com.weltario.paint.activity.user.MineZuoPinctivity;
import com.weltario.paint.activity.user.UserSetActivity;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.entity.UserInfo;
import com.weltario.paint.entity.UserMemberInfo;
import com.weltario.paint.net.ESRetrofitUtil;
import com.weltario.paint.net.EnpcryptionRetrofitWrapper;
import com.weltario.paint.utils.CommonBizUtils;
import com.weltario.paint.widget.dialog.ZFBRedDialogView;
import com.weltario.paint.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;

public class NMineFragment extends BaseFragment {
    /**
     * This is the pull-to-refresh container. Every path that fetches or draws user data calls
     * finishRefresh on it, so the spinner stops. That includes a refresh while logged out and a
     * failed fetch.
     */
    @BindView(R.id.frag_n_mine_srl_view)
    SmartRefreshLayout mSrlView;

    @BindView(R.id.frag_n_mine_iv_headImg)
    CircleImageView ivHeadImg;
    @BindView(R.id.frag_n_mine_tv_name)
    TextView tvName;
    @BindView(R.id.frag_n_mine_tv_account)
    TextView tvAccount;
    @BindView(R.id.frag_n_mine_tv_fansNumber)
    TextView tvFansNumber;
    @BindView(R.id.frag_n_mine_tv_likeNumber)
    TextView tvLikeNumber;
    @BindView(R.id.frag_n_mine_tv_focusNumber)
    TextView tvFocusNumber;
    /**
     * This is the membership crown. Only showMember changes it, and only when the tag matches one
     * of its five known values.
     */
    @BindView(R.id.frag_mine_iv_huangGuan)
    ImageView ivHuangGuan;
    @BindView(R.id.frag_n_mine_fl_ad)
    FrameLayout flAd;
    @BindView(R.id.frag_mine_minapp)
    LinearLayout llMinapp;
    @BindView(R.id.frag_n_mine_ll_zfbred)
    LinearLayout llZfbRed;
    @BindView(R.id.frag_n_mine_ll_reward)
    LinearLayout llReward;

    /**
     * The pattern always gives two decimal places: 3.5 becomes "3.50" and 2 becomes "2.00".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_n_mine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This registration must be paired with the unregister in onDestroy. Between the two
        // calls, onUpdateUserInfo receives events with its tag on the main thread.
        RxBus.get().register(this);
    }

    /**
     * This only installs the refresh listener. lazyLoad calls it only while isLoad is false, so
     * the listener is not added again on later visible loads.
     */
    private void loadData(){
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (UserDataCacheManager.getInstance().isLogin()) {
                    loadUserInfo();
                } else {
                    mSrlView.finishRefresh();
                }
            }
        });
    }

    @OnClick({2131296770, 2131296773, 2131296769, 2131296775, 2131296772, 2131296774, 2131296781, 2131296771,
            2131296776, 2131296777, 2131296778, 2131296767, 2131296766, 2131296764, 2131296765, 2131296762})
    public void onViewClicked(View view) {
        // Cases that check CommonBizUtils.isLogin return early when it reports false, so their
        // screen opens only for a logged-in user. The about, works and reward screens, the mini
        // programs and the dialog skip that check.
        switch (view.getId()) {
            case R.id.frag_n_mine_iv_headImg:
            case R.id.frag_n_mine_ll_name:
            case R.id.frag_n_mine_tv_edit:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                UserSetActivity.startActivity(mContext);
                break;
            // This opens the same UserSetActivity as the header cases, but with a plain Intent
            // rather than through its static starter.
            case R.id.frag_n_mine_iv_setting:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, UserSetActivity.class));
                break;
            case R.id.frag_n_mine_ll_about:
                AboutActivity.startActivity(mContext);
                break;
            case R.id.frag_n_mine_ll_feelback:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                FeedbackActivity.startActivity(mContext);
                break;
            case R.id.frag_n_mine_ll_zuopin:
                MineZuoPinctivity.startActivity(mContext);
                break;

            case R.id.frag_n_mine_ll_reward:
                MemberActivity.startAct(mContext);
                break;
            case R.id.frag_mine_yundong: {
                // The install check uses the app-wide WeChat API object, but the request is sent
                // through a new one created for MApp.WX_APP_ID. The five mini-program cases differ
                // only in the userName they set.
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINIPROGRAM_ID_YUNDONG"; // 填小程序原始id
                req.path = "";//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
                break;
            }
            case R.id.frag_mine_songzhufu: {
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINIPROGRAM_ID_SONGZHUFU"; // 填小程序原始id
                req.path = "";//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
                break;
            }
            case R.id.frag_mine_shixiang: {
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINIPROGRAM_ID_SHIXIANG"; // 填小程序原始id
                req.path = "";//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);

            }
            break;
            case R.id.frag_mine_music: {
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINIPROGRAM_ID_MUSIC"; // 填小程序原始id
                req.path = "";//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);

            }
            break;
            case R.id.frag_mine_jizhang: {
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }

                IWXAPI api = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINIPROGRAM_ID_JIZHANG"; // 填小程序原始id
                req.path = "";//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
            break;
            case R.id.frag_n_mine_ll_zfbred: {

                // The exit callback is empty, so this fragment does nothing when the dialog
                // reports exit. XPopup's builder shows the custom view as the popup.
                ZFBRedDialogView dialogView = new ZFBRedDialogView(mContext);
                dialogView.setOnClickListener(new ZFBRedDialogView.ClickListener() {
                    @Override
                    public void exit() {
                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(dialogView)
                        .show();
            }
            break;
            default:
                break;

        }
    }

    /**
     * Chooses a crown image by exact match of the member tag: reward, trial, monthly, annual or
     * permanent membership. If there is no cached member info, or the tag matches none of these,
     * the crown keeps its current visibility and image.
     */
    private void showMember() {
        UserMemberInfo info = MApp.getInstance().getUserMemberInfo();
        if (info == null) {
            return;
        }
        if ("打赏会员".equals(info.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_dashang);
        } else if ("体验会员".equals(info.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_tiyan);
        } else if ("月费会员".equals(info.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_yue);
        } else if ("年费会员".equals(info.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_nian);
        } else if ("永久会员".equals(info.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_yongjiu);
        }
    }


    @Override
    protected void lazyLoad() {
        // Nothing runs until the base class reports the view as initialised and the page as
        // visible.
        if (!isInit || !isVisible) {
            return;
        }
        // isCanAd(true) decides whether the ad frame is shown. isCanHAd(true) is then called, but
        // its return value is not used.
        if (MApp.getInstance().isCanAd(true)) {
            flAd.setVisibility(View.VISIBLE);
            MApp.getInstance().isCanHAd(true);
        } else {
            flAd.setVisibility(View.GONE);
        }
        // The mini-program row is shown only when isCanAd(false) holds and a WeChat client is
        // installed. If either check fails, the row is hidden.
        if (MApp.getInstance().isCanAd(false)) {
            if (MApp.getInstance().getWxapi().isWXAppInstalled()) {
                llMinapp.setVisibility(View.VISIBLE);
            } else {
                llMinapp.setVisibility(View.GONE);
            }
        } else {
            llMinapp.setVisibility(View.GONE);
        }
        // isLoad is set only at the end of this method, so the refresh listener is attached on the
        // first visible load and skipped on later ones.
        if (!isLoad) {
            loadData();
        }
        // When logged in, the cached data is drawn at once and then fetched again, so the page
        // fills immediately and updates when the response arrives. When logged out, nothing here
        // changes the header.
        if (UserDataCacheManager.getInstance().isLogin()) {
            showUserData(UserDataCacheManager.getInstance().getUserInfo());
            loadUserInfo();
            showMember();
        }
        isLoad = true;

    }


    private void loadUserInfo() {
        // The subscription is added to mSubscriptions, which comes from the base class and owns
        // its lifetime.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserInfo()
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo result) throws Exception {
                        // On success, the result is saved to the cache first, and the page is then
                        // redrawn from the cache's copy rather than from result itself.
                        mSrlView.finishRefresh();
                        UserDataCacheManager.getInstance().saveUserInfo(result);
                        showUserData(UserDataCacheManager.getInstance().getUserInfo());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path also stops the spinner and calls hideLoadDialog. It then
                        // shows the API's own message for an APIException, or the throwable's
                        // message for any other error.
                        mSrlView.finishRefresh();
                        hideLoadDialog();
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    @Subscribe(tags = {
            @Tag("USER_DATA_UPDATE")
    }, thread = EventThread.MAIN_THREAD)
    public void onUpdateUserInfo(UserInfo userInfo) {
        showUserData(userInfo);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in initData, so no further events reach this fragment
        // after it is destroyed.
        RxBus.get().unregister(this);
    }

    /**
     * data must not be null, because its fields are read without a check. An empty or null avatar
     * URL shows the default head. Otherwise the loader uses that same default image as its
     * placeholder and on error.
     */
    private void showUserData(UserInfo data) {
        mSrlView.finishRefresh();
        if (!TextUtils.isEmpty(data.avatarUrl)) {
            CommonImageLoader.getInstance().load(data.avatarUrl)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head).into(ivHeadImg);
        } else {
            ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        tvName.setText(String.valueOf(data.nickname));
        // For example, id 42, province "Zhejiang" and city "Hangzhou" give "ID: 42 Zhejiang
        // Hangzhou". A null province or city prints as the word null.
        tvAccount.setText("ID: " + data.id + " " + data.province + " " + data.city);
        tvFansNumber.setText(String.valueOf(data.fansCount));
        tvLikeNumber.setText(String.valueOf(data.likeCount));
        tvFocusNumber.setText(String.valueOf(data.focusCount));
    }

    @Override
    public void onPause() {
        // Adds nothing to the base class's pause handling.
        super.onPause();
    }

    @Override
    public void onResume() {
        // Adds nothing to the base class's resume handling.
        super.onResume();

    }
}
