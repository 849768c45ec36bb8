/*
 * Shows a bottom sheet with a poster image and four buttons: cancel, copy a fixed account name and
 * open WeChat, share the poster to a WeChat chat, or save it to the device gallery. onCreate binds
 * the views and, 100 ms later, copies the ImageView's drawing cache into posterBitmap; share and
 * download do nothing while that bitmap is still null. Download checks the storage permissions
 * and, when one is missing, first shows a DoubleTipsDialogView asking the user to confirm. It then
 * requests the permissions through RxPermissions and, when they are granted, calls savePicture,
 * which writes a JPEG and passes its path to savePictureToGallery to add a MediaStore entry and
 * send a media scan broadcast.
 */
package com.weltario.paint.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valbefen.lib.utils.ToastUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.weltario.paint.MApp;
import com.weltario.paint.R;
import com.weltario.paint.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 关注微信公众号dialog
 * */
public class TipsFocusWxDialogView extends BottomPopupView implements View.OnClickListener {
    /**
     * Kept exactly as given to the constructor; the download branch casts it to Activity for
     * RxPermissions, so this dialog must be built from an Activity context.
     */
    private Context mContext;
    /**
     * Set by ButterKnife.bind in onCreate through the ViewBinding class; its drawn pixels become
     * posterBitmap.
     */
    @BindView(R.id.layout_tips_focus_dialog_code)
    ImageView rlPost;
    /**
     * Stays null until the delayed runnable in onCreate runs; share and download both check it and
     * do nothing when it is null.
     */
    private Bitmap posterBitmap;

    public TipsFocusWxDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_tips_focus_dialog_bao;
    }

    protected void onCreate() {
        super.onCreate();
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.enableDrag = false;
        // 绑定控件
        ButterKnife.bind(this);
        // Enabling and building the drawing cache lets the later getDrawingCache call return a
        // bitmap of the ImageView.
        rlPost.setDrawingCacheEnabled(true);
        rlPost.buildDrawingCache();
        // The capture runs 100 ms later, so a tap on share or download before then finds
        // posterBitmap null and has no effect.
        rlPost.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 获取控件bitmap
                posterBitmap = rlPost.getDrawingCache();
            }
        }, 100);
    }

    // 点击事件
    @OnClick({R.id.layout_tips_focus_dialog_cancel, R.id.layout_tips_focus_dialog_commit, R.id.layout_tips_focus_dialog_share, R.id.layout_tips_focus_dialog_download})
    public void onClick(View view) {
        // Chooses the action by the clicked view's id; cancel, commit and share dismiss the sheet
        // first, while download leaves it open.
        switch (view.getId()) {
            case R.id.layout_tips_focus_dialog_cancel:
                dismiss();
                break;
            case R.id.layout_tips_focus_dialog_commit:
                dismiss();
                try {
                    // A failure anywhere in the clipboard call is caught and reported with a
                    // toast, and the code then still tries to open WeChat.
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label", "示例公众号"));
                    ToastUtil.showMidleToast("复制公众号成功");
                } catch (Exception e) {
                    ToastUtil.showMidleToast("复制公众号失败");
                }

                // WeChat is opened only when the SDK reports it as installed; otherwise the copy
                // toast is the only feedback.
                if (MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    MApp.getInstance().getWxapi().openWXApp();
                }

                break;
            case R.id.layout_tips_focus_dialog_share:
                dismiss();
                if (posterBitmap != null) {
                    // 初始化一个WXImageObject对象
                    WXImageObject imageObject = new WXImageObject(posterBitmap);
                    // 初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;
                    // 创建一个请求
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Tag is "img" followed by the current time in milliseconds; for example, at
                    // time 1000 it is img1000.
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    // WXSceneSession sends the image to a single chat chosen in WeChat.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    MApp.getInstance().getWxapi().sendReq(req);
                }

                break;
            case R.id.layout_tips_focus_dialog_download:
                if (posterBitmap != null) {
                    boolean lackPermission = false;
                    // On API 30 and above only the read permission is checked; below that, both
                    // read and write must be granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        lackPermission = ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED;
                    } else {
                        lackPermission = ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED ||
                                ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                        PackageManager.PERMISSION_GRANTED;
                    }
                    // When a permission is missing, the confirm dialog comes first and the system
                    // request starts only on submit; cancel does nothing.
                    if (lackPermission) {
                        // 弹出dialog
                        DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "下载图片功能将需要授权获取多媒体读写权限，确定授权使用？");
                        doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                            @Override
                            public void onClickSubmit() {
                                RxPermissions rxPermissions =  new RxPermissions((Activity) mContext);
                                // 必须设置，否则不打印日志
                                rxPermissions.setLogging(true);
                                // RxPermissions emits true only when every requested permission is
                                // granted; the file name then uses uptimeMillis, for example
                                // code53211.jpg.
                                rxPermissions.
                                        request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                if (aBoolean) {
                                                    savePicture(posterBitmap, "code" + SystemClock.uptimeMillis() + ".jpg");
                                                } else {
                                                    CustomerToast.showToast(mContext, "需要存储权限才能保存哦！", false);
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                        new XPopup.Builder(mContext).asCustom(doubleTipsDialogView).show();
                    } else {
                        // When the permissions are already held, the same request and save path
                        // run without the explanation dialog.
                        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
                        // 必须设置，否则不打印日志
                        rxPermissions.setLogging(true);
                        rxPermissions.
                                request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            savePicture(posterBitmap, "code" + SystemClock.uptimeMillis() + ".jpg");
                                        } else {
                                            CustomerToast.showToast(mContext, "需要存储权限才能保存哦！", false);
                                        }
                                    }
                                });
                    }

                }

                break;
        }
    }

    public String buildTransaction(final String type) {
        // Returns only the millisecond time when type is null or empty; otherwise it appends the
        // time to type.
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // 保存图片。
    public void savePicture(Bitmap bitmap, String bitName) {
        // A null bitmap returns silently, with no toast.
        if (bitmap == null) {
            return;
        }

        File appDir;
        // The brand string picks the folder: DCIM/Camera for that brand and DCIM for all others,
        // both under the external storage root.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            appDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        } else {  // 其他手机
            appDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
        }
        // If the folder cannot be created, the file calls below throw and the failure toast is
        // shown.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File f = new File(appDir, bitName);
        try {
            // A file that already has the same name is reused, and the stream overwrites its
            // contents.
            if (!f.exists()) {
                f.createNewFile();
            }
            // try-with-resources closes the stream after compress and flush, even when compress
            // throws.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f))) {
                //存储为jpg，压缩质量为60
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bos.flush();
            }
        } catch (IOException e) {
            // Any failure, I/O or other, shows the same toast and returns before the gallery step,
            // so a failed write never reaches MediaStore.
            e.printStackTrace();
            CustomerToast.showToast(mContext, "保存相册失败", false);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            CustomerToast.showToast(mContext, "保存相册失败", false);
            return;
        }
        //保存图片后发送广播通知更新数据库
        savePictureToGallery(f.getPath());
    }

    public void savePictureToGallery(String picPath) {
        // A null or empty path returns without a toast or a broadcast.
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        try {
            // The new row points at the file through DATA and stores the current time as
            // DATE_TAKEN; the success toast is shown only after the insert returns.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            values.put(MediaStore.Images.Media.DATA, picPath);
            mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            CustomerToast.showToast(mContext, "保存相册成功!", true);
        } catch (Exception e) {
            // Insert failures are only logged; the scan broadcast after this block is still sent.
            e.printStackTrace();
        }
        // 通知相册刷新。
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(picPath))));
    }
}
