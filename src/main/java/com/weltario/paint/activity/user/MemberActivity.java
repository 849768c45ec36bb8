/*
 * Reward screen where a logged-in user pays a preset or typed amount through Alipay or WeChat; it
 * also shows a ranking and, when logged in, the user's total. Each payment first creates a record
 * on the server, which is kept in rewardinfo. Its pay info then goes either to Alipay's PayTask on
 * a worker thread, whose result returns through mHandler, or to the WeChat API, whose result
 * arrives as an RxBus event. Both success paths wait five seconds, then ask the server for the
 * record's detail before thanking the user and refreshing the total.
 */
package com.weltario.paint.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.lib.act.BaseActivity;
import cn.valbefen.lib.utils.JsonUtils;
import cn.valbefen.lib.utils.ToastUtil;

import com.alipay.sdk.app.PayTask;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.weltario.paint.MApp;
import com.weltario.paint.R;
import com.weltario.paint.adapter.RewardConfigRvAdapter;
import com.weltario.paint.adapter.RewardRankingRvAdapter;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.entity.RewardConfignfo;
import com.weltario.paint.entity.RewardRankingInfo;
import com.weltario.paint.entity.RewardTotalMoneyInfo;
import com.weltario.paint.entity.Rewardinfo;
import com.weltario.paint.entity.WxPayRewardinfo;
import com.weltario.paint.net.EnpcryptionRetrofitWrapper;
import com.weltario.paint.net.resp.PayResult;
import com.weltario.paint.utils.AdCommonBizUtils;
import com.weltario.paint.utils.CalcUtils;
import com.weltario.paint.utils.CommonBizUtils;
import com.weltario.paint.utils.DividerUtil;
import com.weltario.paint.utils.FStatusBarUtil;
import com.weltario.paint.widget.recy.DividerDecoration;
import com.weltario.paint.widget.view.CustomerToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MemberActivity extends BaseActivity {

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, MemberActivity.class));
    }

    @BindView(R.id.activity_reward_config)
    RecyclerView recyclerViewConfig;
    @BindView(R.id.activity_reward_tvMoney)
    TextView tvMoney;
    @BindView(R.id.activity_reward_rey_letters)
    RecyclerView recyclerViewLetters;
    @BindView(R.id.activity_reward_etMoney)
    EditText etMoney;
    @BindView(R.id.activity_reward_rey_ll_rewardRanking)
    LinearLayout tvNoLetters;
    /**
     * These two layouts act as the pay-method toggles; onClick keeps their selected state in step
     * with payType.
     */
    @BindView(R.id.activity_reward_action_llBao)
    LinearLayout llActivonBao;
    @BindView(R.id.activity_reward_action_wx)
    LinearLayout llActivonWx;
    private RewardConfigRvAdapter rewardConfigRvAdapter;
    /**
     * Preset entries shown in the grid, filled once in initView.
     */
    private final List<RewardConfignfo> rewardConfignfos = new ArrayList<>();
    /**
     * Holds the latest ranking; each successful load replaces its contents before passing it to
     * the adapter.
     */
    private final List<RewardRankingInfo> rankingInfos = new ArrayList<>();
    private RewardRankingRvAdapter rewardRankingRvAdapter;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_reward;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Registering lets onWxCallBack receive WeChat pay results; onDestroy undoes it.
        RxBus.get().register(this);
        // Alipay starts out selected, matching payType's initial value of 1.
        llActivonBao.setSelected(true);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,2,LinearLayoutManager.VERTICAL, false);
        recyclerViewConfig.setLayoutManager(layoutManager);
        DividerDecoration dividerDecoration = DividerUtil.linnerDivider(this, R.dimen.dp_8, R.color.transparent);
        recyclerViewConfig.addItemDecoration(dividerDecoration);
        // Six preset entries are built from the values 1, 3, 6, 12, 30 and 50.
        rewardConfignfos.add(new RewardConfignfo(1));
        rewardConfignfos.add(new RewardConfignfo(3));
        rewardConfignfos.add(new RewardConfignfo(6));
        rewardConfignfos.add(new RewardConfignfo(12));
        rewardConfignfos.add(new RewardConfignfo(30));
        rewardConfignfos.add(new RewardConfignfo(50));
        rewardConfigRvAdapter = new RewardConfigRvAdapter(mContext, rewardConfignfos);
        rewardConfigRvAdapter.setonItemClickListener(new RewardConfigRvAdapter.OnItemClickListener<RewardConfignfo>() {
            @Override
            public void onItemClick(RewardConfignfo data, int position) {
                // money goes through its string form to a double, so a value of 6 becomes 6.0. The
                // payType passed is the field's value at the moment of the tap, so a preset pays
                // at once through the channel selected then.
                createRewardRecord(Double.parseDouble(String.valueOf(data.money)),payType);
            }
        });
        recyclerViewConfig.setAdapter(rewardConfigRvAdapter);

        LinearLayoutManager rankingLayoutManager  = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);
        recyclerViewLetters.setLayoutManager(rankingLayoutManager);
        DividerDecoration rankingDivider = DividerUtil.linnerDivider(mContext, R.dimen.dp_1, R.color.common_color_EEEEEE);
        recyclerViewLetters.addItemDecoration(rankingDivider);
        rewardRankingRvAdapter = new RewardRankingRvAdapter(mContext);
        recyclerViewLetters.setAdapter(rewardRankingRvAdapter);
        // The total needs a login, while the ranking is loaded for every user.
        if (UserDataCacheManager.getInstance().isLogin()) {//已登录
            getRewardTotalMoney();
        }
        getRewardRanking();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void getRewardTotalMoney() {
        // Failures are ignored, so tvMoney keeps whatever it showed before.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getRewardTotalMoney().subscribe(new Consumer<RewardTotalMoneyInfo>() {
            @Override
            public void accept(RewardTotalMoneyInfo info) throws Exception {
                tvMoney.setText(CalcUtils.getTwoPointMoney(info.money));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    private void getRewardRanking() {

        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getRewardRankingList(1,100)
                .subscribe(new Consumer<ArrayList<RewardRankingInfo>>() {
                    @Override
                    public void accept(ArrayList<RewardRankingInfo> rankingList) throws Exception {
                        // Clearing before adding replaces the list rather than appending, so
                        // repeated loads do not duplicate rows.
                        rankingInfos.clear();
                        rankingInfos.addAll(rankingList);
                        rewardRankingRvAdapter.setChangedData(rankingInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }

    /**
     * 1 selects Alipay and 2 selects WeChat, matching the toggles in onClick. payCheckResult sends
     * this field with its query.
     */
    private int payType = 1;

    @OnClick({R.id.activity_reward_ivBack, R.id.activity_reward_tvReward, R.id.activity_reward_action_llBao, R.id.activity_reward_action_wx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_reward_action_llBao://支付宝支付
                payType = 1;
                llActivonBao.setSelected(true);
                llActivonWx.setSelected(false);
                break;
            case R.id.activity_reward_action_wx://微信支付
                payType = 2;
                llActivonBao.setSelected(false);
                llActivonWx.setSelected(true);
                break;
            case R.id.activity_reward_ivBack:
                finish();
                break;
            case R.id.activity_reward_tvReward://点击支付
                // Trimmed empty input gets its own message. Text that Double.parseDouble rejects,
                // such as "12a", is caught below and gets a different message.
                if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                    ToastUtil.showMidleToast("请输入打赏金额");
                    return;
                }
                try {
                    createRewardRecord(Double.parseDouble(etMoney.getText().toString().trim()),payType);
                } catch (NumberFormatException e) {
                    ToastUtil.showMidleToast("请输入正确的打赏金额");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initView, so a destroyed activity stops receiving pay
        // events.
        RxBus.get().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * The payType parameter shadows the field, and the success handler's channel check uses the
     * parameter.
     */
    private void createRewardRecord(Double money, Integer payType) {
        if (!CommonBizUtils.isLogin(mContext)) {//未登录
            return;
        }
        // The dialog covers the record request and is hidden on both outcomes before either pay
        // SDK starts.
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().createRewardRecordMore(money, payType)
                .subscribe(new Consumer<Rewardinfo>() {
                    @Override
                    public void accept(Rewardinfo rewardinfo) throws Exception {
                        hideLoadDialog();
                        // Saved so that payCheckResult can later look up this record by its id.
                        MemberActivity.this.rewardinfo = rewardinfo;
                        // The comparison unboxes the Integer, and any value other than 1, not just
                        // 2, goes to WeChat.
                        if (payType == 1) {
                            payZFB(rewardinfo);
                        } else {
                            payWx(rewardinfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }

    /**
     * The most recent record created. It is null until createRewardRecord first succeeds and is
     * replaced by each new record after that.
     */
    private Rewardinfo rewardinfo;

    private void payCheckResult() {
        // With no record there is nothing to query, so only the waiting dialog opened after the
        // payment is closed.
        if (rewardinfo == null) {
            hideLoadDialog();
            return;
        }
        // The query uses the record id and the current payType field; a successful reply is
        // handled as a confirmed payment.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getRewardRecordDetail(String.valueOf(rewardinfo.id), payType)
                .subscribe(new Consumer<Rewardinfo>() {
                    @Override
                    public void accept(Rewardinfo rewardinfo) throws Exception {
                        hideLoadDialog();
                        ToastUtil.showMidleToast("感谢您的支持与鼓励!");
                        // Marks the reward in the user cache, then reloads the total so tvMoney
                        // shows the new sum.
                        UserDataCacheManager.getInstance().setReward(true);
                        getRewardTotalMoney();
                        AdCommonBizUtils.uploadPay(mSubscriptions);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }

    public void payWx(Rewardinfo rewardinfo) {
        // Empty pay info stops here. Otherwise the JSON is parsed into the fields the PayReq
        // needs.
        if (TextUtils.isEmpty(rewardinfo.wxpayinfo)) {
            ToastUtil.showMidleToast("订单信息有误");
            return;
        }
        WxPayRewardinfo wxPayInfo = JsonUtils.gsonToBean(rewardinfo.wxpayinfo, WxPayRewardinfo.class);
        PayReq request = new PayReq();
        request.appId = "WX_APP_ID_PLACEHOLDER";//微信开放平台审核通过的应用APPID
        request.partnerId = wxPayInfo.partnerId;//微信支付分配的商户号
        request.prepayId = wxPayInfo.prepayId;//微信返回的支付交易会话ID
        request.packageValue = wxPayInfo.packageVal;//扩展字段
        request.nonceStr = wxPayInfo.nonceStr;//随机字符串
        request.timeStamp = wxPayInfo.timestamp;//时间戳
        request.sign = wxPayInfo.sign;//签名
        // sendReq only hands the request over; the outcome comes later through onWxCallBack.
        MApp.getInstance().getWxapi().sendReq(request);//调用微信发起支付
    }

    /**
     * Receives RxBus events posted with the WX_PAY_CALLBACK tag on the main thread, so it can show
     * toasts and dialogs directly.
     */
    @Subscribe(tags = @Tag("WX_PAY_CALLBACK"), thread = EventThread.MAIN_THREAD)
    public void onWxCallBack(BaseResp baseResp) {
        if (baseResp == null) {
            return;
        }
        // Codes other than the three handled below do nothing, and no message is shown.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                CustomerToast.showToast(mContext, "支付被拒绝", false);
                //认证被否决
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                CustomerToast.showToast(mContext, "支付被取消", false);
                break;
            case BaseResp.ErrCode.ERR_OK:
                // This dialog stays up through the five-second wait; payCheckResult hides it on
                // each of its paths.
                showLoadDialog("结果检测...");
                AdCommonBizUtils.uploadPay(mSubscriptions);
                //用户同意
                mSubscriptions.add(Observable.timer(5000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                payCheckResult();
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }));
                break;
        }
    }


    /**
     * Value for Message.what that marks an Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    //支付宝支付
    public void payZFB(Rewardinfo rewardinfo) {
        if (TextUtils.isEmpty(rewardinfo.payinfo)) {
            ToastUtil.showMidleToast("订单信息有误");
            return;
        }
        showLoadDialog();
        final String orderInfo = rewardinfo.payinfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MemberActivity.this);
                Log.i("msp - o", orderInfo);
                // payV2 blocks until the pay flow ends, which is why it runs on its own thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                // The raw result map travels in msg.obj and is cast back in handleMessage.
                msg.obj = result;
                // Sending the message to mHandler moves the result from the pay thread to the
                // handler's thread, where the dialog and toasts are handled.
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it. This
     * field is created along with the activity, normally on the main thread, so handleMessage runs
     * there.
     */
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    hideLoadDialog();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The plain dialog was just hidden; it reopens with the checking message
                        // for the five-second wait before payCheckResult.
                        showLoadDialog("结果检测...");
                        AdCommonBizUtils.uploadPay(mSubscriptions);
                        // 延时后向服务端查询订单结果
                        mSubscriptions.add(Observable.timer(5000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableObserver<Long>() {
                                    @Override
                                    public void onNext(Long aLong) {
                                        payCheckResult();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }));
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        ToastUtil.showMidleToast("订单支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
