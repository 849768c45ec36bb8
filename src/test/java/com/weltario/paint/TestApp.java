package com.weltario.paint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import com.weltario.paint.activity.MainActivity;
import com.weltario.paint.activity.user.LoginActivity;
import com.weltario.paint.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Starts the app as Android does, against the stand-in server, and moves it along. */
public final class TestApp {
    private static StubServer server;

    private TestApp() {
    }

    /** The stand-in server, started once, and the app's settings pointed at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(0).start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            ProxySelector.setDefault(new LocalOnly(ProxySelector.getDefault()));
        }
        // each Robolectric sandbox has its own server: the settings follow the one in use
        System.setProperty("paint.server.url", server.url());
        System.setProperty("paint.server.publicKey", server.publicKeyBase64());
        System.setProperty("paint.oss.endpoint", server.ossEndpoint());
        return server;
    }

    /**
     * No test or run may reach an outside host (the Alipay SDK asks its gateway when the Alipay app is absent): every
     * connection to one goes to a closed local port and fails.
     */
    private static final class LocalOnly extends ProxySelector {
        private final ProxySelector previous;

        LocalOnly(ProxySelector previous) {
            this.previous = previous;
        }

        @Override
        public List<Proxy> select(URI uri) {
            String host = uri.getHost();
            if ("127.0.0.1".equals(host) || "localhost".equals(host)) {
                return previous == null ? Collections.singletonList(Proxy.NO_PROXY) : previous.select(uri);
            }
            Proxy.Type type = "socket".equals(uri.getScheme()) ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
            return Collections.singletonList(new Proxy(type, new InetSocketAddress("127.0.0.1", 1)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }

    /** The activity of the launcher intent filter, created and resumed. */
    public static Activity launch() throws Exception {
        server();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(pkg, info.activityInfo.name);
        return start(main);
    }

    /** Creates and resumes the activity an intent names, as the system would for startActivity. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The next activity the app asked for, started; null if it asked for none. */
    public static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** The next activity the app asked for, which must be of the given type. */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        Activity activity = next();
        if (!type.isInstance(activity)) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + activity);
        }
        return type.cast(activity);
    }

    /** Logs in with a new account on the login screen the app opened; the app restarts its main screen. */
    public static MainActivity logIn(String phone) throws Exception {
        server().addAccount(phone, "5ebe2294ecd0e0f08eab7690d2a6ee69"); // md5("secret")
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.act_login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.act_login_et_pwd)).setText("secret");
        ((CheckBox) login.findViewById(R.id.act_login_cb_agree)).setChecked(true);
        click(login, R.id.act_login_tv_login);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(MainActivity.class);
    }

    /** The user answers the system's permission dialog that RxPermissions opened. */
    public static String[] answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        String[] asked = ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, answer);
        idle();
        return asked;
    }

    /** A finger put on the seek bar's thumb and dragged to the progress; returns where it ended. */
    public static int slide(SeekBar bar, int progress) {
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float from = bar.getPaddingLeft() + width * (float) bar.getProgress() / bar.getMax();
        float to = bar.getPaddingLeft() + width * (float) progress / bar.getMax();
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
        idle();
        assertEquals(progress, bar.getProgress(), Math.max(2, bar.getMax() / 50));
        return bar.getProgress();
    }

    /** The first EditText in a view tree (a dialog's input). */
    public static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs what the main looper has now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper, its timers and background threads run until the condition holds (10 s at most). */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Lets the main looper, its timers and background threads run for a while. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Clicks the view with this id in the activity's window (popups included). */
    public static void click(Activity activity, int id) {
        View view = activity.getWindow().getDecorView().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        idle();
    }

    /** Saves what the activity's window shows as a PNG. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("paint.screens", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
