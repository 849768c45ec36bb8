/*
 * Requests runtime permissions through XXPermissions and turns the library's grant and denial
 * callbacks into simpler outcomes for the caller. Each public method starts the request and
 * handles the reply asynchronously, so it returns before any callback runs. A full grant calls the
 * caller's onGranted. A permanent denial shows a centred alert whose positive button opens the
 * permission settings screen. Any other denial shows msg as a short toast. The hasPermissions pair
 * reports only success, while the checkPermissions pair also reports denial and the jump to
 * settings.
 */
package com.symerel.utillib.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Holds only static helpers and no state, so calls never share data; the array and List overloads
 * of each method behave the same.
 */
public class PermissionUtil {

    /**
     * Success-only listener: hasPermissions handles every denial itself with a toast or dialog and
     * never tells the caller about it.
     */
    public interface HasCallback {
        void onGranted();
    }

    /**
     * The msg text is reused as both the toast text and the dialog message, so it should make
     * sense in both places.
     */
    public static void hasPermissions(Context context,
                                      String[] permissions,
                                      String msg,
                                      HasCallback callback){
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The all flag is checked so that a partial grant does not run the
                        // caller's code; in that case this branch calls nothing.
                        if (all) {
                            callback.onGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The never flag selects the branch: true means the user blocked further
                        // prompts, so only the settings screen can change the result, and a dialog
                        // offers to open it.
                        if (never) {
                            AlertDialog dialog = new AlertDialog.Builder(context)
                                    .setTitle("警告")
                                    .setMessage(msg)
                                    .setPositiveButton("跳转到权限", (di, i) -> {
                                        // This permissions is the onDenied parameter, which
                                        // shadows the method argument, so the settings screen is
                                        // opened for the denied list that XXPermissions reported.
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    })
                                    .setNegativeButton("取消", null)
                                    .create();
                            dialog.show();
                            // Gravity is set on the window of the dialog that is already showing,
                            // so it sits in the middle of the screen.
                            dialog.getWindow().setGravity(Gravity.CENTER);
                        } else {
                            // A denial that can still be prompted again gets only a toast; the
                            // caller can retry by calling this method again.
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * List overload of the method above, with the same flow; the List goes to XXPermissions in
     * place of the array.
     */
    public static void hasPermissions(Context context,
                                      List<String> permissions,
                                      String msg,
                                      HasCallback callback){
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            callback.onGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            AlertDialog dialog = new AlertDialog.Builder(context)
                                    .setTitle("警告")
                                    .setMessage(msg)
                                    .setPositiveButton("跳转到权限", (di, i) -> {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    })
                                    .setNegativeButton("取消", null)
                                    .create();
                            dialog.show();
                            dialog.getWindow().setGravity(Gravity.CENTER);
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Three outcomes: onGranted after a full grant, onDenied after a plain denial or after Cancel,
     * and onGoToSetting after the settings screen is opened.
     */
    public interface CheckCallback {
        void onGranted();
        void onDenied();
        void onGoToSetting();
    }

    /**
     * Like hasPermissions, but every denial path that is handled here also reports back through
     * the callback.
     */
    public static void checkPermissions(Context context,
                                        String[] permissions,
                                        String msg,
                                        CheckCallback callback){
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            callback.onGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // With never true, the user's choice in the dialog decides the callback;
                        // dismissing the dialog without pressing a button reports nothing.
                        if (never) {
                            AlertDialog dialog = new AlertDialog.Builder(context)
                                    .setTitle("警告")
                                    .setMessage(msg)
                                    .setPositiveButton("跳转到权限", (di, i) -> {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                        // onGoToSetting runs right after the settings screen is
                                        // launched, before the user changes anything, so it does
                                        // not mean the permission was granted.
                                        callback.onGoToSetting();
                                    })
                                    .setNegativeButton("取消", (dialogInterface, i) -> {
                                        // Cancel reports a plain denial, the same as the toast
                                        // branch below.
                                        callback.onDenied();
                                    })
                                    .create();
                            dialog.show();
                            dialog.getWindow().setGravity(Gravity.CENTER);
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            // onDenied runs right after the toast is queued, whether or not the
                            // toast is still showing.
                            callback.onDenied();
                        }
                    }
                });
    }

    /**
     * List overload of checkPermissions with the same callback rules.
     */
    public static void checkPermissions(Context context,
                                        List<String> permissions,
                                        String msg,
                                        CheckCallback callback){
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            callback.onGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            AlertDialog dialog = new AlertDialog.Builder(context)
                                    .setTitle("警告")
                                    .setMessage(msg)
                                    .setPositiveButton("跳转到权限", (di, i) -> {
                                        // As in the array version, the shadowing parameter means
                                        // only the denied permissions are passed to the settings
                                        // screen.
                                        XXPermissions.startPermissionActivity(context, permissions);
                                        callback.onGoToSetting();
                                    })
                                    .setNegativeButton("取消", (dialogInterface, i) -> {
                                        callback.onDenied();
                                    })
                                    .create();
                            dialog.show();
                            dialog.getWindow().setGravity(Gravity.CENTER);
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            callback.onDenied();
                        }
                    }
                });
    }

}
