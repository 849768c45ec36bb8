/*
 * Wraps the picture selector library so callers from an Activity or a Fragment get plain file
 * paths of the chosen images. Each entry point builds a permission list by Android version:
 * MANAGE_EXTERNAL_STORAGE on Q and later, READ and WRITE external storage before Q, plus CAMERA
 * when the camera is allowed. It passes that list and a prompt text to
 * PermissionUtil.hasPermissions, together with a lambda that opens the gallery or the camera. The
 * library's result list becomes either the real path of the first item or a list of all real
 * paths, which goes to the caller's callback. Cancelling gives no callback, and so does returning
 * fewer items than required. Only the Activity single-image method may first show a
 * DoubleTipsDialogView explanation.
 */
package com.symerel.pictureselectorlib;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.symerel.utillib.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择封装类
 */
public class PictureSelectorUtil {

    /**
     * Used by the single-image and camera entry points; gets the real path of the first returned
     * item.
     */
    public interface SingleImageCallback {

        void onSelected(String path);

    }

    /**
     * Used by the multi-image entry points; gets one real path per returned item, in the order the
     * library returned them.
     */
    public interface MutableImageCallback {

        void onSelected(ArrayList<String> paths);

    }

    /**
     * 打开相机或相册 仅供Activity使用
     *
     * @param activity     activity上下文
     * @param canCamera    是否可以选择拍照，如果为true且权限不足会提示开通相机权限
     * @param pathCallback 选择图片后回调
     */
    public static void selectSingleImage(Activity activity,
                                         boolean canCamera,
                                         SingleImageCallback pathCallback) {
        // Decides only whether the explanation dialog is shown first; both branches below still go
        // through PermissionUtil.hasPermissions.
        boolean needPermissions;
        if (canCamera) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // && binds tighter than ||, so this reads as camera denied OR (read storage denied
                // AND manage storage denied). For example, with camera and manage storage granted
                // but read storage denied, the result is false and no dialog appears.
                needPermissions = ActivityCompat.checkSelfPermission(
                        activity, Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(
                        activity, Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(
                        activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED;
            } else {
                // Before Q any one of the three being denied is enough; only write storage denied
                // still gives true.
                needPermissions = ActivityCompat.checkSelfPermission(
                        activity, Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(
                        activity, Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(
                        activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later, storage counts as missing only when both read and manage storage
                // are denied.
                needPermissions = ActivityCompat.checkSelfPermission(
                        activity, Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(
                        activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED;
            } else {
                needPermissions = ActivityCompat.checkSelfPermission(
                        activity, Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(
                        activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED;
            }
        }
        // On this path the picker opens only from the dialog's submit button; the explanation text
        // depends on whether camera access is wanted.
        if (needPermissions) {
            String tips;
            if (canCamera) {
                tips = "选择绘制和保存绘制功能将需要授权存储和相机权限，确定授权使用？";
            } else {
                tips = "选择绘制和保存绘制功能将需要授权存储权限，确定授权使用？";
            }
            DoubleTipsDialogView dialogView = new DoubleTipsDialogView(activity, tips);
            dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                // Cancelling the explanation opens nothing and calls no callback.
                @Override
                public void onClickCancel() {

                }

                @Override
                public void onClickSubmit() {
                    // Builds the same permission list and prompt as the else branch below, but
                    // only once the user has agreed in the dialog.
                    List<String> permissions = new ArrayList<>();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    } else {
                        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    String perTips = "此功能需要存储权限";
                    if (canCamera) {
                        permissions.add(Manifest.permission.CAMERA);
                        perTips = "此功能需要存储和相机权限";
                    }
                    // The lambda opens an image-only gallery in single selection mode, with the
                    // camera entry shown when canCamera is true.
                    PermissionUtil.hasPermissions(activity, permissions, perTips,
                            () -> PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.getInstance())
                                    .isCamera(canCamera)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> resultList) {
                                            // An empty result list gives no callback; otherwise
                                            // only the first item's real path is passed on.
                                            if (resultList.size() > 0) {
                                                String realPath = resultList.get(0).getRealPath();
                                                pathCallback.onSelected(realPath);
                                            }
                                        }

                                        // Closing the picker without a choice calls no callback.
                                        @Override
                                        public void onCancel() {

                                        }
                                    }));
                }
            });
            // The listener is already set at this point, so a tap on either button finds it.
            new XPopup.Builder(activity)
                    .asCustom(dialogView).show();
        } else {
            // Permissions already look granted, so this skips the dialog and goes straight to
            // PermissionUtil. It uses the same list, prompt and picker as the submit path.
            List<String> permissions = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            } else {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            String perTips = "此功能需要存储权限";
            if (canCamera) {
                permissions.add(Manifest.permission.CAMERA);
                perTips = "此功能需要存储和相机权限";
            }
            PermissionUtil.hasPermissions(activity, permissions, perTips,
                    () -> PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.getInstance())
                            .isCamera(canCamera)
                            .selectionMode(PictureConfig.SINGLE)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> resultList) {
                                    if (resultList.size() > 0) {
                                        String realPath = resultList.get(0).getRealPath();
                                        pathCallback.onSelected(realPath);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            }));
        }
    }

    /**
     * 打开相机或相册 仅供Fragment使用
     *
     * @param fragment     fragment上下文
     * @param canCamera    是否可以选择拍照，如果为true且权限不足会提示开通相机权限
     * @param pathCallback 选择图片后回调
     */
    public static void selectSingleImage(Fragment fragment,
                                         boolean canCamera,
                                         SingleImageCallback pathCallback) {
        // The Fragment version shows no explanation dialog and always goes straight to
        // PermissionUtil.
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        String perTips = "此功能需要存储权限";
        if (canCamera) {
            permissions.add(Manifest.permission.CAMERA);
            perTips = "此功能需要存储和相机权限";
        }
        // requireContext throws IllegalStateException if the fragment is not attached. The
        // selector is created from the fragment itself, not from its activity.
        PermissionUtil.hasPermissions(fragment.requireContext(), permissions, perTips,
                () -> PictureSelector.create(fragment)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.getInstance())
                        .isCamera(canCamera)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            // Same rule as the Activity version: an empty list gives no callback,
                            // otherwise the first item's real path is passed on.
                            @Override
                            public void onResult(List<LocalMedia> resultList) {
                                if (resultList.size() > 0) {
                                    String realPath = resultList.get(0).getRealPath();
                                    pathCallback.onSelected(realPath);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        }));
    }

    /**
     * Opens the camera directly for one photo from an Activity. CAMERA is always requested, so the
     * prompt is fixed to the storage-and-camera text and no explanation dialog is shown.
     */
    public static void openCamera(Activity activity,
                                  SingleImageCallback pathCallback) {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // CAMERA goes last in the list, after the version-dependent storage permissions.
        permissions.add(Manifest.permission.CAMERA);
        PermissionUtil.hasPermissions(activity, permissions, "此功能需要存储和相机权限",
                () -> PictureSelector.create(activity)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.getInstance())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            // Same as the gallery path: an empty list gives no callback, otherwise
                            // the first item's real path is passed on.
                            @Override
                            public void onResult(List<LocalMedia> resultList) {
                                if (resultList.size() > 0) {
                                    String realPath = resultList.get(0).getRealPath();
                                    pathCallback.onSelected(realPath);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        }));
    }

    /**
     * 打开相机 仅供Fragment使用
     *
     * @param fragment     fragment上下文
     * @param pathCallback 选择图片后回调
     */
    public static void openCamera(Fragment fragment,
                                  SingleImageCallback pathCallback) {
        // Works like the Activity openCamera above. Only the context used for the permission check
        // and the owner passed to PictureSelector.create differ.
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        permissions.add(Manifest.permission.CAMERA);
        PermissionUtil.hasPermissions(fragment.requireContext(), permissions, "此功能需要存储和相机权限",
                () -> PictureSelector.create(fragment)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.getInstance())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            // A cancelled or empty capture calls pathCallback with nothing; the
                            // first item's real path is the only value passed on.
                            @Override
                            public void onResult(List<LocalMedia> resultList) {
                                if (resultList.size() > 0) {
                                    String realPath = resultList.get(0).getRealPath();
                                    pathCallback.onSelected(realPath);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        }));
    }

    /**
     * 打开相机或相册 仅供Activity使用
     *
     * @param activity     activity上下文
     * @param canCamera    是否可以选择拍照，如果为true且权限不足会提示开通相机权限
     * @param minNum       最少选图数
     * @param maxNum       最多选图数
     * @param pathCallback 选择图片后回调
     */
    public static void selectMutableImage(Activity activity,
                                          boolean canCamera, int minNum, int maxNum,
                                          MutableImageCallback pathCallback) {
        // Builds the permission list and prompt the same way as the single-image methods.
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        String perTips = "此功能需要存储权限";
        if (canCamera) {
            permissions.add(Manifest.permission.CAMERA);
            perTips = "此功能需要存储和相机权限";
        }

        // Unlike the single-image methods, no selectionMode call is made here; minSelectNum and
        // maxSelectNum set how many images may be picked.
        PermissionUtil.hasPermissions(activity, permissions, perTips,
                () -> PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.getInstance())
                        .isCamera(canCamera)
                        .minSelectNum(minNum)
                        .maxSelectNum(maxNum)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> resultList) {
                                // Paths are passed on only when at least minNum items came back.
                                // With minNum 2 and one pick nothing is called; with minNum 0 an
                                // empty result yields an empty paths list.
                                if (resultList.size() >= minNum) {
                                    ArrayList<String> paths = new ArrayList<>();
                                    // Adds one real path per returned item, in the library's
                                    // order.
                                    for (LocalMedia localMedia : resultList) {
                                        paths.add(localMedia.getRealPath());
                                    }
                                    pathCallback.onSelected(paths);
                                }
                            }

                            // Closing the picker calls no callback, so callers cannot tell a
                            // cancel from a pick that was too small.
                            @Override
                            public void onCancel() {

                            }
                        }));
    }

    /**
     * 打开相机或相册 仅供Fragment使用
     *
     * @param fragment     fragment上下文
     * @param canCamera    是否可以选择拍照，如果为true且权限不足会提示开通相机权限
     * @param minNum       最少选图数
     * @param maxNum       最多选图数
     * @param pathCallback 选择图片后回调
     */
    public static void selectMutableImage(Fragment fragment,
                                          boolean canCamera, int minNum, int maxNum,
                                          MutableImageCallback pathCallback) {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        String perTips = "此功能需要存储权限";
        if (canCamera) {
            permissions.add(Manifest.permission.CAMERA);
            perTips = "此功能需要存储和相机权限";
        }

        // Same as the Activity version, except the permission check uses the fragment's context,
        // which needs the fragment to be attached.
        PermissionUtil.hasPermissions(fragment.requireContext(), permissions, perTips,
                () -> PictureSelector.create(fragment)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.getInstance())
                        .isCamera(canCamera)
                        .minSelectNum(minNum)
                        .maxSelectNum(maxNum)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> resultList) {
                                // Same minNum rule as the Activity version: fewer results than
                                // minNum means no callback.
                                if (resultList.size() >= minNum) {
                                    ArrayList<String> paths = new ArrayList<>();
                                    for (LocalMedia localMedia : resultList) {
                                        paths.add(localMedia.getRealPath());
                                    }
                                    pathCallback.onSelected(paths);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        }));
    }
}
