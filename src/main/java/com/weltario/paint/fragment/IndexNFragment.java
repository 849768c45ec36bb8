/*
 * Home screen fragment that routes taps on nine tiles either to WeChat mini programs or, after a
 * storage permission step, to one of three drawing activities. initData registers the fragment
 * with RxBus and locks the refresh layout, and onDestroy unregisters it, so the two calls must
 * stay paired. lazyLoad does nothing unless the view is both initialised and visible; when it
 * runs, it shows or hides the mini program row at once and the ad slot after a 300 ms delay.
 * onViewClicked dispatches on the view id, and each drawing tile either shows an explanation
 * dialog before requesting storage permission or goes straight to the request, depending on what
 * is already granted.
 */
package com.weltario.paint.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.lib.fragment.BaseFragment;
import cn.valbefen.lib.utils.ToastUtil;

import com.hjq.permissions.XXPermissions;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.symerel.drawinglib.Drawing2Activity;
import com.symerel.drawinglib.widget.Drawing3Activity;
import com.symerel.drawinglib.widget.DrawingBishuaActivity;
import com.symerel.utillib.util.PermissionUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltario.paint.MApp;
import com.weltario.paint.R;
import com.weltario.paint.widget.dialog.DoubleTipsDialogView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class IndexNFragment extends BaseFragment {
    /**
     * Bound by ButterKnife from frag_index_n; initData turns off both refresh and load-more on it,
     * so it acts as a plain container.
     */
    @BindView(R.id.frag_index_n_srl_view)
    SmartRefreshLayout mSrlView;
    /**
     * Row of mini program tiles; lazyLoad shows it only when ads are allowed and WeChat is
     * installed, otherwise it is GONE.
     */
    @BindView(R.id.frag_index_minapp)
    LinearLayout llMinapp;
    /**
     * Ad slot whose visibility is decided inside the delayed timer in lazyLoad, not at bind time.
     */
    @BindView(R.id.frag_index_n_fl_ad)
    FrameLayout flAd;

    private final int pageSize = 10;
    private final String rankingType = "1";
    private final String location = "country";
    private final int pageNum = 1;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_index_n;
    }

    /**
     * One-time setup: joins RxBus and turns the SmartRefreshLayout into a static container.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        // This registration is undone in onDestroy; removing either call alone would leave the bus
        // registration unbalanced.
        RxBus.get().register(this);

        // With load-more and refresh both disabled, pulling the layout does not trigger the
        // listener set below.
        mSrlView.setEnableLoadMore(false);
        mSrlView.setEnableRefresh(false);
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }


    /**
     * Single handler for all nine tiles, dispatching on view id. Five ids launch a mini program,
     * and four ids open a drawing screen behind a storage permission step. A new tile needs its id
     * both in this annotation list and in the if-chain, or taps on it are ignored.
     */
    @OnClick({R.id.frag_index_n_gengtu, R.id.frag_index_n_xingzhuang, R.id.frag_index_shixiang,
            R.id.frag_index_songzhufu, R.id.frag_index_music, R.id.frag_index_yundong,
            R.id.frag_index_n_jiandan, R.id.frag_index_jizhang,R.id.frag_index_n_bishua})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Each mini program branch follows the same sequence: check that WeChat is installed
        // through the app-wide API, build a launch request, and send it.
        if (id == R.id.frag_index_jizhang) {
            if (MApp.getInstance().getWxapi().isWXAppInstalled()) {
                // The install check uses MApp's shared API object, while the request is sent
                // through a fresh instance created with the same WX_APP_ID on every tap.
                IWXAPI miniProgramApi = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                // userName picks which mini program opens, and the five WeChat branches differ
                // only in this value.
                req.userName = "YOUR_MINI_PROGRAM_ID_1";
                req.path = "";
                // Requests the release build of the mini program rather than a development or
                // preview build.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                miniProgramApi.sendReq(req);
            } else {
                // Without WeChat no request is built; the user only sees a centred toast asking
                // them to install the client.
                ToastUtil.showMidleToast("请先安装微信客户端！");
            }
        } else if (id == R.id.frag_index_music) {
            // Same sequence as the jizhang branch, differing only in the userName value.
            if (MApp.getInstance().getWxapi().isWXAppInstalled()) {
                IWXAPI miniProgramApi = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID_2";
                req.path = "";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                miniProgramApi.sendReq(req);
            } else {
                ToastUtil.showMidleToast("请先安装微信客户端！");
            }

        } else if (id == R.id.frag_index_shixiang) {
            if (MApp.getInstance().getWxapi().isWXAppInstalled()) {
                IWXAPI miniProgramApi = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID_3";
                req.path = "";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                miniProgramApi.sendReq(req);
            } else {
                ToastUtil.showMidleToast("请先安装微信客户端！");
            }
        } else if (id == R.id.frag_index_songzhufu) {
            if (MApp.getInstance().getWxapi().isWXAppInstalled()) {
                IWXAPI miniProgramApi = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID_4";
                req.path = "";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                miniProgramApi.sendReq(req);
            } else {
                ToastUtil.showMidleToast("请先安装微信客户端！");
            }

        } else if (id == R.id.frag_index_yundong) {
            if (MApp.getInstance().getWxapi().isWXAppInstalled()) {
                IWXAPI miniProgramApi = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID_5";
                req.path = "";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                miniProgramApi.sendReq(req);
            } else {
                ToastUtil.showMidleToast("请先安装微信客户端！");
            }

        } else if (id == R.id.frag_index_n_jiandan) {

            // The check depends on API level. On R and above, the dialog appears only when
            // READ_EXTERNAL_STORAGE and MANAGE_EXTERNAL_STORAGE are both missing. Below R, it
            // appears when either READ or WRITE is missing. Example: on API 30 with READ granted
            // but MANAGE not, the whole && is false, so control skips the dialog and goes to the
            // else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED :
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Explanatory dialog shown before the system request; the permission request runs
                // only from its submit callback.
                DoubleTipsDialogView dialogView = new DoubleTipsDialogView(getActivity(), "该功能将需要授权存储权限，开启手机存储的权限，是为了保存绘制的画，确定授权使用？");

                // Only the submit path continues to the permission request and the drawing screen.
                dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        // XXPermissions is switched to scoped storage on Q and above before the
                        // request is built.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            XXPermissions.setScopedStorage(true);
                        }
                        // The request list uses Q as its threshold, while the check above uses R.
                        // On API 29, the check looks at READ and WRITE, but this array asks only
                        // for MANAGE_EXTERNAL_STORAGE; below 29, it asks for READ and WRITE.
                        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                ? new String[]{
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        }
                                : new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };

                        // The lambda that opens Drawing2Activity is handed to PermissionUtil
                        // together with the rationale text, so whether and when the screen opens
                        // is decided there.
                        PermissionUtil.hasPermissions(requireContext(), permissions, "此功能需要存储权限",
                                () -> startActivity(new Intent(requireContext(), Drawing2Activity.class)));
                    }

                    // Cancelling closes the flow here: no permission request is made and no
                    // drawing screen opens.
                    @Override
                    public void onClickCancel() {

                    }
                });
                // XPopup hosts the custom dialog view; the submit listener must be set before show
                // so that the first tap is handled.
                new XPopup.Builder(getActivity())
                        .asCustom(dialogView)
                        .show();
            }else {
                // Reached when the check finds enough already granted, so the same request is made
                // without the explanation dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    XXPermissions.setScopedStorage(true);
                }
                String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? new String[]{
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                }
                        : new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

                PermissionUtil.hasPermissions(requireContext(), permissions, "此功能需要存储权限",
                        () -> startActivity(new Intent(requireContext(), Drawing2Activity.class)));
            }

        } else if (id == R.id.frag_index_n_gengtu) {//跟踪
            // Same permission flow as the jiandan tile, but the target is Drawing3Activity with
            // the 跟踪 label.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED :
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                DoubleTipsDialogView dialogView = new DoubleTipsDialogView(getActivity(), "该功能将需要授权存储权限，开启手机存储的权限，是为了保存绘制的画，确定授权使用？");

                dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            XXPermissions.setScopedStorage(true);
                        }
                        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                ? new String[]{
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        }
                                : new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };

                        // The 跟踪 and 形状 tiles share Drawing3Activity and differ only in the label
                        // string passed as the second argument to start.
                        PermissionUtil.hasPermissions(requireContext(), permissions, "此功能需要存储权限",
                                () -> Drawing3Activity.start(requireContext(), "跟踪"));
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                new XPopup.Builder(getActivity())
                        .asCustom(dialogView)
                        .show();
            }else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    XXPermissions.setScopedStorage(true);
                }
                String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? new String[]{
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                }
                        : new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

                PermissionUtil.hasPermissions(requireContext(), permissions, "此功能需要存储权限",
                        () -> Drawing3Activity.start(requireContext(), "跟踪"));
            }
        } else if (id == R.id.frag_index_n_xingzhuang) {//形状
            // Same permission flow again, ending in Drawing3Activity with the 形状 label.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED :
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                DoubleTipsDialogView dialogView = new DoubleTipsDialogView(getActivity(), "该功能将需要授权存储权限，开启手机存储的权限，是为了保存绘制的画，确定授权使用？");

                dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            XXPermissions.setScopedStorage(true);
                        }
                        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                ? new String[]{
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        }
                                : new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };

                        PermissionUtil.hasPermissions(requireContext(), permissions, "此功能需要存储权限",
                                () -> Drawing3Activity.start(requireContext(), "形状"));
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                new XPopup.Builder(getActivity())
                        .asCustom(dialogView)
                        .show();
            }else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    XXPermissions.setScopedStorage(true);
                }
                String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? new String[]{
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                }
                        : new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

                PermissionUtil.hasPermissions(requireContext(), permissions, "此功能需要存储权限",
                        () -> Drawing3Activity.start(requireContext(), "形状"));
            }
        }else if (id == R.id.frag_index_n_bishua) {//笔刷
            // Same permission flow, but the target is DrawingBishuaActivity, opened through a
            // plain explicit Intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED :
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                DoubleTipsDialogView dialogView = new DoubleTipsDialogView(getActivity(), "该功能将需要授权存储权限，开启手机存储的权限，是为了保存绘制的画，确定授权使用？");

                dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            XXPermissions.setScopedStorage(true);
                        }
                        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                ? new String[]{
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        }
                                : new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };

                        // A plain explicit Intent, like the jiandan tile, rather than a static
                        // start helper.
                        PermissionUtil.hasPermissions(requireContext(), permissions, "此功能需要存储权限",
                                () -> startActivity(new Intent(requireContext(), DrawingBishuaActivity.class)));
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                new XPopup.Builder(getActivity())
                        .asCustom(dialogView)
                        .show();
            }else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    XXPermissions.setScopedStorage(true);
                }
                String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? new String[]{
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                }
                        : new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

                PermissionUtil.hasPermissions(requireContext(), permissions, "此功能需要存储权限",
                        () -> startActivity(new Intent(requireContext(), DrawingBishuaActivity.class)));
            }
        }
    }

    /**
     * Updates visibility of the ad slot and the mini program row once the fragment is ready and on
     * screen, then records that loading has happened through isLoad.
     */
    @Override
    protected void lazyLoad() {
        // Both flags must be true; if either is false, nothing changes and isLoad stays as it was.
        if (!isInit || !isVisible) {
            return;
        }
        // A one-shot 300 ms timer that emits on the io scheduler and is observed on the main
        // thread, so the flAd view is touched only from the UI thread. The disposable is kept in
        // mSubscriptions alongside the fragment's other subscriptions.
        mSubscriptions.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // The ad slot depends only on isCanAd(true), unlike the mini program row
                        // below, which also needs WeChat installed.
                        if (MApp.getInstance().isCanAd(true)) {
                            flAd.setVisibility(View.VISIBLE);
                        } else {
                            flAd.setVisibility(View.GONE);
                        }
                    }

                    // Timer errors are swallowed, which leaves flAd with whatever visibility it
                    // already had.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));

        // Evaluated immediately rather than after the timer, so the mini program row can change
        // 300 ms before the ad slot does.
        if (MApp.getInstance().isCanAd(true) && MApp.getInstance().getWxapi().isWXAppInstalled()) {
            llMinapp.setVisibility(View.VISIBLE);
        } else {
            llMinapp.setVisibility(View.GONE);
        }
        // Set only after both visibility decisions have been made; the early return above leaves
        // it untouched.
        this.isLoad = true;
    }


    /**
     * Calls the superclass first, then removes the RxBus registration made in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * onPause and onResume only delegate to the base class; this fragment's own lifecycle work
     * lives in initData, lazyLoad and onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
