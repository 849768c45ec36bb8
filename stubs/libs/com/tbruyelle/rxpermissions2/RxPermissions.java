/*
 * Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2.RxPermissions), which Maven
 * Central does not serve. request(String...) gives an Observable that emits one Boolean: true when
 * every permission is granted. Permissions already granted answer at once; otherwise the request
 * goes through the activity's own permission dialog, by way of a headless fragment that receives
 * the result, and the answer is emitted when the user has chosen.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final String FRAGMENT_TAG = "com.tbruyelle.rxpermissions2.RxPermissions";

    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            log("request " + Arrays.toString(permissions) + ", missing " + missing);
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Before Android 6 a permission is granted at install or not at all.
                emitter.onNext(false);
                emitter.onComplete();
                return;
            }
            PermissionsFragment fragment = new PermissionsFragment();
            fragment.emitter = emitter;
            fragment.rxPermissions = this;
            FragmentManager manager = activity.getFragmentManager();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
            fragment.requestPermissions(missing.toArray(new String[0]), 42);
        });
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }

    /** Receives the permission result for one request, then removes itself. */
    public static class PermissionsFragment extends Fragment {

        ObservableEmitter<Boolean> emitter;
        RxPermissions rxPermissions;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length == permissions.length && permissions.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (rxPermissions != null) {
                rxPermissions.log("result " + Arrays.toString(permissions) + " -> " + granted);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
        }
    }
}
