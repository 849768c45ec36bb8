/*
 * Shows a bottom popup that captures a laid-out poster view as a bitmap and lets the user save it
 * to the device gallery or share it to WeChat chats or Moments. onCreate enables the poster's
 * drawing cache and fills posterBitmap 100 ms later; the save and share actions in onClick depend
 * on that bitmap being present. Saving checks storage permissions, may ask for confirmation in a
 * second dialog, requests permissions through RxPermissions, then writes a JPEG with savePicture
 * and registers it with savePictureToGallery.
 */
package com.weltario.paint.widget.dialog;

import android.Manifest;
import android.app.Activity;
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
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class ZFBRedDialogView extends BottomPopupView {
    private Context mContext;

    @BindView(R.id.item_quotation)
    RelativeLayout rlPost;
    //海报位图
    private Bitmap posterBitmap;
    /**
     * Notified only by the cancel button, after the popup is dismissed.
     */
    private ClickListener onClickListener;


    public ZFBRedDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @OnClick({R.id.dialog_zfbred_iv_code_iv_download, R.id.dialog_zfbred_iv_code_iv_wxCircle, R.id.dialog_zfbred_iv_code_iv_wxFriend, R.id.dialog_zfbred_iv_code_iv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // exit is called after dismiss has been requested.
            case R.id.dialog_zfbred_iv_code_iv_cancel:
                dismiss();
                if (onClickListener != null) {
                    onClickListener.exit();
                }
                break;
            case R.id.dialog_zfbred_iv_code_iv_download:
                // Stays null until the delayed capture in onCreate runs, so a tap in the first 100
                // ms does nothing.
                if (posterBitmap != null) {
                    boolean lack;
                    // From API 30 (R) on, only read access is checked; below that, missing either
                    // read or write access counts as lacking.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        lack = ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
                    } else {
                        lack = ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
                    }

                    // When access is missing, a confirmation dialog explains why first; cancelling
                    // it does nothing, and only confirming leads to the system permission request.
                    if (lack) {
                        DoubleTipsDialogView dialog = new DoubleTipsDialogView(mContext, "下载图片功能将需要授权获取多媒体读写权限，确定授权使用？");
                        dialog.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                            @Override
                            public void onClickCancel() {
                            }

                            @Override
                            public void onClickSubmit() {
                                RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
                                rxPermissions.setLogging(true);
                                // RxPermissions emits a single Boolean that is true only when
                                // every requested permission is granted.
                                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            // uptimeMillis keeps names distinct between saves,
                                            // e.g. 123456 ms gives zfbred123456.jpg.
                                            savePicture(posterBitmap, "zfbred" + SystemClock.uptimeMillis() + ".jpg");
                                        } else {
                                            CustomerToast.showToast(mContext, "需要存储权限才能保存哦！", false);
                                        }
                                    }
                                });
                            }
                        });
                        new XPopup.Builder(mContext).asCustom(dialog).show();
                    } else {
                        // Permissions already appear granted, but the same request path is reused
                        // so saving and the denial toast behave the same way.
                        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
                        rxPermissions.setLogging(true);
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    savePicture(posterBitmap, "zfbred" + SystemClock.uptimeMillis() + ".jpg");
                                } else {
                                    CustomerToast.showToast(mContext, "需要存储权限才能保存哦！", false);
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.dialog_zfbred_iv_code_iv_wxFriend:
                if (posterBitmap != null) {
                    // WXImageObject carries the poster bitmap as the message's media.
                    WXImageObject imgObj = new WXImageObject(posterBitmap);
                    //用WXImageObject对象初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    //发送给好友，朋友圈为1
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Gives each request its own transaction string: "img" followed by the current
                    // millis.
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    // WXSceneSession sends to a chat; the Moments branch below differs only by
                    // WXSceneTimeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    MApp.getInstance().getWxapi().sendReq(req);
                }
                break;
            case R.id.dialog_zfbred_iv_code_iv_wxCircle:
                if (posterBitmap != null) {
                    WXImageObject imgObj = new WXImageObject(posterBitmap);
                    //用WXImageObject对象初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    //发送给好友，朋友圈为1
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    MApp.getInstance().getWxapi().sendReq(req);
                }
                break;
        }
    }

    /**
     * 保存图片到本地，更新相册
     *
     * @param bmp:    源图片位图
     * @param strFileName: 保存的文件名
     */
    public void savePicture(Bitmap bmp, String strFileName) {
        // A null bitmap writes nothing and gives no toast.
        if (bmp == null) {
            return;
        }
        File file;
        // The brand must match "Xiaomi" exactly, case included; those devices get DCIM/Camera,
        // others get DCIM on external storage.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        } else {
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        File fileImg = new File(file, strFileName);
        try {
            if (!fileImg.exists()) {
                fileImg.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(fileImg);
            // try-with-resources closes the buffered stream and with it the underlying file
            // stream, even if compress throws.
            try (BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                // JPEG at quality 60 on a 0 to 100 scale; JPEG keeps no alpha channel.
                bmp.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bos.flush();
            }
        } catch (IOException e) {
            // Any I/O failure shows a toast and returns, so the gallery step is skipped for a file
            // that may be partial.
            e.printStackTrace();
            CustomerToast.showToast(mContext, "保存相册失败", false);
            return;
        }
        savePictureToGallery(fileImg.getPath());
    }

    /**
     * 将图片保存到本地相册
     *
     * @param filePath
     */
    public void savePictureToGallery(String filePath) {
        // Null or empty paths return before any MediaStore or broadcast work.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            ContentValues newValues = new ContentValues();
            // The row points MediaStore at the already written file through the DATA column,
            // timestamped now, instead of copying the image.
            newValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            newValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            newValues.put(MediaStore.Images.Media.DATA, filePath);
            mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newValues);
            // The success toast shows only when insert returns without throwing; a thrown
            // exception is printed and swallowed.
            CustomerToast.showToast(mContext, "保存相册成功!", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The media-scan broadcast is sent whether or not the insert succeeded.
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }

    /**
     * build transaction
     */
    public String buildTransaction(String type) {
        // Returns the type followed by current epoch millis, e.g. "img" at 1000 ms gives
        // "img1000"; an empty or null type yields the digits alone.
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Dragging, back press and outside taps are disabled, leaving the cancel button as the way
        // to close.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);


        // The drawing cache must be enabled and built before getDrawingCache can return the
        // poster's pixels.
        rlPost.setDrawingCacheEnabled(true);
        rlPost.buildDrawingCache();
        // The capture runs 100 ms later on the view's message queue, not during onCreate itself.
        rlPost.postDelayed(new Runnable() {
            @Override
            public void run() {
                posterBitmap = rlPost.getDrawingCache();
            }
        }, 100);

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public void setOnClickListener(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_zfbred;
    }

    public interface ClickListener {
        void exit();

    }
}
