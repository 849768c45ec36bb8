/*
 * Stand-in for XXPermissions (com.hjq.permissions.XXPermissions, getActivity/XXPermissions), which
 * Maven Central does not serve. with(context).permission(...).request(callback) asks the activity
 * for the permissions that are not granted yet, through its own permission dialog and a headless
 * fragment that receives the answer, then reports: onGranted with the granted ones (all = every
 * one), and, if any were refused, onDenied with those (never = the system no longer shows its
 * dialog for one of them). MANAGE_EXTERNAL_STORAGE is a special permission: from Android 11 it is
 * granted when Environment.isExternalStorageManager(), and otherwise asked for on the system's
 * all-files-access page, checked again when the user comes back; before Android 11 it stands for
 * the READ/WRITE_EXTERNAL_STORAGE pair. startPermissionActivity opens the settings page where the
 * user can grant them by hand.
 */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXPermissions {

    private static final String FRAGMENT_TAG = "com.hjq.permissions.XXPermissions";

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /**
     * The app says it is adapted to scoped storage. The real library checks the manifest against
     * this flag; this stand-in makes no manifest checks, so there is nothing to keep.
     */
    public static void setScopedStorage(boolean scopedStorage) {
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        fragment.start(missing);
    }

    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                && !Environment.isExternalStorageManager()) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        }
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static boolean isSpecial(String permission) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** The runtime permissions one asked permission stands for. */
    static List<String> expand(String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Arrays.asList(permission);
    }

    static boolean isGranted(Context context, String permission) {
        if (isSpecial(permission)) {
            return Environment.isExternalStorageManager();
        }
        for (String runtime : expand(permission)) {
            if (ContextCompat.checkSelfPermission(context, runtime) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("XXPermissions needs an Activity context");
    }

    /**
     * Asks for one request's permissions and reports the outcome, then removes itself: first the
     * special all-files access on its settings page (if asked and missing), then the runtime ones
     * in the system dialog.
     */
    public static class PermissionFragment extends Fragment {

        private static final int REQUEST_SPECIAL = 1;
        private static final int REQUEST_RUNTIME = 2;

        List<String> permissions;
        OnPermissionCallback callback;
        private List<String> missing;

        public PermissionFragment() {
            setRetainInstance(true);
        }

        void start(List<String> missing) {
            this.missing = missing;
            for (String permission : missing) {
                if (isSpecial(permission)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    startActivityForResult(intent, REQUEST_SPECIAL);
                    return;
                }
            }
            requestRuntime();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_SPECIAL && callback != null) {
                requestRuntime();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_RUNTIME && callback != null) {
                finish();
            }
        }

        private void requestRuntime() {
            List<String> runtime = new ArrayList<>();
            for (String permission : missing) {
                if (!isSpecial(permission)) {
                    for (String one : expand(permission)) {
                        if (ContextCompat.checkSelfPermission(getActivity(), one)
                                != PackageManager.PERMISSION_GRANTED) {
                            runtime.add(one);
                        }
                    }
                }
            }
            if (runtime.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                finish();
                return;
            }
            requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
        }

        private void finish() {
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions) {
                if (isGranted(activity, permission)) {
                    granted.add(permission);
                    continue;
                }
                denied.add(permission);
                if (!isSpecial(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String one : expand(permission)) {
                        if (ContextCompat.checkSelfPermission(activity, one) != PackageManager.PERMISSION_GRANTED
                                && !activity.shouldShowRequestPermissionRationale(one)) {
                            never = true;
                        }
                    }
                }
            }
            OnPermissionCallback result = callback;
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                result.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                result.onDenied(denied, never);
            }
        }
    }
}
