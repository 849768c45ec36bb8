/*
 * Hosts the two-page main screen: a pager holding IndexNFragment and NMineFragment, switched by a
 * radio-group tab bar, by an "index" intent extra, or by "TO_NEW_TAB" bus events, all routed
 * through showTab. While the activity lives, a one-second timer adds to the today play-time
 * counter in UserDataCacheManager. Once that counter passes 300, onResume and getMemberInfo use
 * login and member state to decide whether to show a membership dialog, whose cancel button ends
 * the process. Back presses are throttled and send the app to the home screen instead of finishing
 * it, sometimes after a rating prompt.
 */
package com.weltario.paint.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.lib.act.BaseMActivity;
import cn.valbefen.lib.widget.NoScrollViewPager;
import cn.valbefen.lib.widget.viwpager.MainViewPagerAdapter;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.weltario.paint.MApp;
import com.weltario.paint.R;
import com.weltario.paint.activity.user.MemberActivity;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.entity.RewardTotalMoneyInfo;
import com.weltario.paint.entity.UserMemberInfo;
import com.weltario.paint.fragment.IndexNFragment;
import com.weltario.paint.fragment.NMineFragment;
import com.weltario.paint.net.EnpcryptionRetrofitWrapper;
import com.weltario.paint.utils.CommonBizUtils;
import com.weltario.paint.utils.FStatusBarUtil;
import com.weltario.paint.widget.dialog.HighPraiseDialogView;
import com.weltario.paint.widget.dialog.MemberTipDialogView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Extends BaseMActivity, whose inherited mSubscriptions list collects the Rx subscriptions started
 * here.
 */
public class MainActivity extends BaseMActivity {

    private final static String TAG = "MainActivity1";
    @BindView(R.id.act_main_vp)
    NoScrollViewPager mViewPager;

    private MainViewPagerAdapter mMainViewPagerAdapter;
    private List<Fragment> mFragmentList;

    @BindView(R.id.act_main_tab_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.act_main_tab_rb_mine)
    RadioButton mRbMine;
    @BindView(R.id.act_main_tab_rb_water)
    RadioButton mRbWater;

    /**
     * Index of the selected tab: 0 is IndexNFragment and 1 is NMineFragment, matching their order
     * in mFragmentList.
     */
    private int position = 0;

    /**
     * Wall-clock time in milliseconds of the last back press that was acted on; starting at 0
     * means the first press always passes the two-second check.
     */
    private Long lastClick = 0L;

    /**
     * Number of times onResume has run since initView set it back to 0.
     */
    private int showNumber = 0;

    /**
     * Set while a membership dialog is on screen, so neither getMemberInfo nor onResume opens a
     * second one; both dialog buttons clear it.
     */
    private boolean isShowMemberTips = false;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initData() {
        // Member status is fetched only for logged-in users; guests are handled in onResume.
        if (UserDataCacheManager.getInstance().isLogin()){
            getMemberInfo();
        }
        //每秒累计当天使用时长
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // observeOn delivers each tick on the main thread, the same thread
                        // onResume reads the counter on. With an initial delay of 0 the first tick
                        // fires at once, so after N full seconds the counter has grown by about
                        // N+1.
                        UserDataCacheManager.getInstance().setTodayPlayTime(UserDataCacheManager.getInstance().getTodayPlayTime()+1);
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 means no tab was requested; showTab treats it as the first tab.
        int playPosition = intent.getIntExtra("index", -1);
        showTab(playPosition);
    }

    @OnClick({

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        FStatusBarUtil.setTransparentForImageView(this, null);//透明状态栏
        // Registering lets toNewTab receive TO_NEW_TAB events; onDestroy undoes it.
        RxBus.get().register(this);
        showNumber = 0;
        mFragmentList = new ArrayList<>();
        // The order of this list fixes the tab indices used by position, showTab and the radio
        // listener.
        mFragmentList.add(new IndexNFragment());
        mFragmentList.add(new NMineFragment());
        mMainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mMainViewPagerAdapter);
        // With two pages and a limit of 1, both fragments stay created once either neighbour has
        // been shown.
        mViewPager.setOffscreenPageLimit(1);
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {

            // Maps the checked radio button to a page index; ids not listed leave position
            // unchanged, so the pager reshows the current page.
            switch (checkedId) {
                case R.id.act_main_tab_rb_mine:
                    position = 1;
                    break;
                case R.id.act_main_tab_rb_water:
                    position = 0;
                    break;
                default:
                    break;
            }

            if (mViewPager != null) {
                // false switches pages without a scroll animation.
                mViewPager.setCurrentItem(position, false);
            }

        });
        // The launching intent can carry the same "index" extra that onNewIntent handles.
        int playPosition = getIntent().getIntExtra("index", -1);
        showTab(playPosition);
    }

    /**
     * Fetches member info and stores it on MApp. A non-empty memberTag sets the reward flag true.
     * Otherwise the flag is cleared, and when the play-time counter is above 300 the membership
     * dialog is shown unless one is already up. Errors are swallowed, so the reward flag and the
     * MApp info keep their previous values.
     */
    private void getMemberInfo(){
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getMemberInfo()
                .subscribe(new Consumer<UserMemberInfo>() {
                    @Override
                    public void accept(UserMemberInfo info) throws Exception {
                        MApp.getInstance().setUserMemberInfo(info);
                        if (!TextUtils.isEmpty(info.memberTag)){//会员标识不为空，即为会员
                            UserDataCacheManager.getInstance().setReward(true);
                        }else{//非会员，使用超时则提示开通会员
                            UserDataCacheManager.getInstance().setReward(false);
                            new SimpleDateFormat("yyyy-MM-dd");
                            new Date();
                            // The counter grows by one per tick of the initData timer, so 300 is
                            // about five minutes of counted time.
                            if (UserDataCacheManager.getInstance().getTodayPlayTime()>300){
                                if (isShowMemberTips){
                                    return;
                                }
                                isShowMemberTips = true;

                                MemberTipDialogView memberTipDialogView = new MemberTipDialogView(mContext);
                                memberTipDialogView.setOnClickSubmitListener(new MemberTipDialogView.SubmitListener() {
                                    @Override
                                    public void onClickSubmit() {
                                        isShowMemberTips = false;
                                        MemberActivity.startAct(mContext);
                                    }

                                    @Override
                                    public void onClickCancel() {
                                        isShowMemberTips = false;
                                        // Cancel ends the whole process with status 0, not just
                                        // the dialog.
                                        System.exit( 0 );
                                    }
                                });
                                new XPopup.Builder(mContext)
                                        .asCustom(memberTipDialogView)
                                        .show();
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * 接收跳转
     *
     * @param position
     */
    @Subscribe(
            tags = {
                    @Tag("TO_NEW_TAB")
            },
            thread = EventThread.MAIN_THREAD)
    public void toNewTab(String position) {
        // The event carries the index as a string; a non-numeric value makes parseInt throw
        // NumberFormatException during bus delivery.
        showTab(Integer.parseInt(position));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops referencing this activity once
        // it is destroyed.
        RxBus.get().unregister(this);
    }

    /**
     * Moves the pager to a tab and keeps the tab bar in step. For -1 the pager goes to page 0 and
     * no radio button is touched. For 0 or 1, checking a button that was not already checked also
     * fires the radio listener, which sets position again and switches without animation. For 2 or
     * any other value, only position and the pager change and no button is checked.
     */
    private void showTab(int position) {
        if (position == -1) {
            this.position = 0;
            mViewPager.setCurrentItem(0);
        } else {
            this.position = position;
            mViewPager.setCurrentItem(position);
            switch (position) {
                case 0:
                    mRbWater.setChecked(true);
                    break;
                case 1:
                    mRbMine.setChecked(true);
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG,"onResume");
        showNumber ++;
        //登录并且 ！需要奖励状态刷新
        if (UserDataCacheManager.getInstance().getTodayPlayTime()>300){
            if (UserDataCacheManager.getInstance().isLogin()){
                // Members skip the network call. Non-members are checked again, and getMemberInfo
                // shows the dialog itself if they are still not members.
                if (!UserDataCacheManager.getInstance().isReward()){
                    getMemberInfo();
                }
            }else{
                // A guest has no member info to fetch, so the dialog is shown directly; the flag
                // stops a later resume from opening a second one.
                if (isShowMemberTips){
                    return;
                }
                isShowMemberTips = true;
                MemberTipDialogView memberTipDialogView = new MemberTipDialogView(mContext);
                memberTipDialogView.setOnClickSubmitListener(new MemberTipDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        isShowMemberTips = false;
                        // For guests, submit opens MemberActivity only when CommonBizUtils.isLogin
                        // returns true.
                        if (CommonBizUtils.isLogin(mContext)){
                            MemberActivity.startAct(mContext);
                        }
                    }

                    @Override
                    public void onClickCancel() {
                        isShowMemberTips = false;
                        System.exit( 0 );
                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(memberTipDialogView)
                        .show();
            }

        }
    }
    /**
     * Sets the reward flag from the server's total: any money above 0 marks the user rewarded, for
     * example 0 gives false and 5 gives true. On an error the flag is left unchanged.
     */
    private void getRewardTotalMoney(){
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getRewardTotalMoney()
                .subscribe(new Consumer<RewardTotalMoneyInfo>() {
                    @Override
                    public void accept(RewardTotalMoneyInfo info) throws Exception {
                        UserDataCacheManager.getInstance().setReward(info.money > 0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG,"onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG,"onStop");
    }

    @Override
    public void onBackPressed() {
        // A press within 2000 ms of the last acted-on press is ignored and does not restart the
        // window. For presses at 0, 1500 and 2100 ms, the first and third are acted on.
        if (System.currentTimeMillis() - lastClick < 2000){
            return;
        }
        lastClick = System.currentTimeMillis();
        // The flag is cleared before the dialog opens, so the rating prompt appears at most once
        // each time the flag is set; later presses go straight home.
        if (UserDataCacheManager.getInstance().isShowhaop()){
            UserDataCacheManager.getInstance().setShowhaop(false);
            HighPraiseDialogView highPraiseDialogView = new HighPraiseDialogView(mContext);
            highPraiseDialogView.setOnClickSubmitListener(new HighPraiseDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    UserDataCacheManager.getInstance().setShowhaop(false);
                    // Opens the store details page for this app's package id; if no activity
                    // handles the market scheme, startActivity throws ActivityNotFoundException.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goMarket);
                }

                @Override
                public void onClickCancel() {
                    doHomeKey(mContext);
                }
            });
            new XPopup.Builder(mContext)
                    .asCustom(highPraiseDialogView)
                    .show();
        }else{
            doHomeKey(mContext);
        }

    }
    /**
     * Launching the home screen in a new task moves this task to the background and leaves
     * MainActivity alive, so pressing back never destroys the main screen.
     */
    private void doHomeKey(Context context){
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(i); // 回到Home()
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
