/*
 * Robolectric tests of the main screen's membership offer and its back-key handling. UsageClock
 * takes the place of RxJava's computation scheduler: periodic tasks run on a TestScheduler that a
 * test moves on with use(), while workers and one-off tasks keep running in real time, and
 * tearDown drops the replacement after each test. The usage tests move the clock, then pause, stop
 * and resume the activity through leaveAndReturn before they count offer overlays with memberTips.
 * The back-key tests send key presses and read the intents the application recorded.
 */
package com.weltario.paint.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.weltario.paint.R;
import com.weltario.paint.StartTest;
import com.weltario.paint.TestApp;
import com.weltario.paint.activity.user.MemberActivity;
import com.weltario.paint.common.SpManager;
import com.weltario.paint.common.UserDataCacheManager;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Native graphics mode gives TestApp.screenshot a real rendering of the window to save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * The computation scheduler, except that periodic tasks (MainActivity's count of seconds of use) run on a
     * clock the test moves.
     */
    private static final class UsageClock extends Scheduler {
        /**
         * The scheduler RxJava had when usageClock ran; it gets everything except periodic direct
         * tasks.
         */
        final Scheduler real;
        /**
         * Virtual time: tasks queued here run only when use() advances it, and they run on the
         * thread that advances it.
         */
        final TestScheduler clock = new TestScheduler();

        UsageClock(Scheduler real) {
            this.real = real;
        }

        /**
         * Workers keep real time, so tasks scheduled through a worker are not held back by the
         * test clock.
         */
        @Override
        public Worker createWorker() {
            return real.createWorker();
        }

        /**
         * One-off delayed tasks also keep real time; only the periodic override below differs.
         */
        @Override
        public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
            return real.scheduleDirect(run, delay, unit);
        }

        @Override
        public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
            // Holding periodic tasks here means the count of seconds of use never moves unless a
            // test calls use().
            return clock.schedulePeriodicallyDirect(run, initialDelay, period, unit);
        }

        /** Seconds of use go by. */
        void use(long seconds) {
            clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
            // Ticks that post to the main looper take effect only once the looper runs.
            TestApp.idle();
        }
    }

    /** From now on, MainActivity's count of seconds of use runs on the test's clock. */
    private static UsageClock usageClock() {
        // main screens left by earlier tests in this JVM still count on the real scheduler: stop them
        Schedulers.shutdown();
        // Restarts the pools that shutdown stopped, so the scheduler wrapped below can run tasks
        // again.
        Schedulers.start();
        // Read before the handler is set: once it is, computation() returns the wrapper itself,
        // and wrapping that would send every call back into the wrapper.
        UsageClock usage = new UsageClock(Schedulers.computation());
        // The handler ignores the scheduler it is given and returns the same wrapper on every
        // call.
        RxJavaPlugins.setComputationSchedulerHandler(real -> usage);
        return usage;
    }

    /**
     * Without the reset the next test in this JVM would still see a wrapper bound to this test's
     * clock.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** The user leaves the main screen for a while and comes back to it. */
    private static void leaveAndReturn(Activity activity) {
        // Calls the lifecycle callbacks directly, in the order the system uses when the user
        // switches away and back.
        Instrumentation instrumentation = ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        // Runs what the callbacks posted, so anything they show appears before the caller counts
        // overlays.
        TestApp.idle();
    }

    /** How many membership offers lie over the screen. */
    private static int memberTips(Activity activity) {
        // Counts direct children of the content view that hold a commit button, so a second
        // overlay added on top would count as 2.
        int count = 0;
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).findViewById(R.id.layout_member_tip_dialog_commit) != null) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void pastFiveMinutesADayANonMemberIsOfferedMembership() throws Exception {
        UsageClock usage = usageClock();
        MainActivity main = StartTest.startToMain();
        usage.use(300);
        // The tests read 301 after use(300) and 300 after use(299).
        assertEquals(301, UserDataCacheManager.getInstance().getTodayPlayTime());
        leaveAndReturn(main);
        // Written under the directory named by the paint.screens property, target/screens by
        // default.
        TestApp.screenshot(main, "memb-limit");
        assertEquals(1, memberTips(main));

        // not logged in: the offer goes through the login page
        TestApp.click(main, R.id.layout_member_tip_dialog_commit);
        MainActivity again = TestApp.logIn("13800000301");
        // logged in, the server knows no membership: the offer comes again, and opens the membership page
        assertTrue(TestApp.waitFor(() -> memberTips(again) > 0));
        // The short wait before counting again catches a second offer arriving late.
        TestApp.settle(300);
        assertEquals(1, memberTips(again));
        TestApp.click(again, R.id.layout_member_tip_dialog_commit);
        assertNotNull(TestApp.next(MemberActivity.class));
        assertFalse(UserDataCacheManager.getInstance().isReward());
    }

    @Test
    public void theLimitCountsOnlyTodaysSecondsAndStartsAfter300() throws Exception {
        UsageClock usage = usageClock();
        MainActivity main = StartTest.startToMain();
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        // A stored value of the form date|seconds: 5000 seconds dated yesterday must not bring up
        // the offer today.
        SpManager.getInstance().put("KEY_TODAY_TIME", yesterday + "|5000");
        leaveAndReturn(main);
        assertEquals(0, memberTips(main));

        // 299 more seconds bring today's count to exactly 300, which the next check shows is not
        // yet enough.
        usage.use(299);
        assertEquals(300, UserDataCacheManager.getInstance().getTodayPlayTime());
        leaveAndReturn(main);
        assertEquals(0, memberTips(main));

        // One more second, 301 in all, is the first count that brings the offer.
        usage.use(1);
        leaveAndReturn(main);
        assertEquals(1, memberTips(main));
        // the offer stays until it is answered: coming back again adds no second one
        leaveAndReturn(main);
        assertEquals(1, memberTips(main));
    }

    @Test
    public void cancellingTheOfferExitsTheApp() throws Exception {
        UsageClock usage = usageClock();
        MainActivity main = StartTest.startToMain();
        usage.use(301);
        leaveAndReturn(main);
        // Kept so the finally block can put it back for the rest of the JVM.
        SecurityManager previous = System.getSecurityManager();
        // the app's System.exit(0) must not end the test JVM: it is stopped and reported here
        System.setSecurityManager(new SecurityManager() {
            // Allows every other check, so only exits are blocked.
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message, which the test checks is 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The exit happens inside the click, so the SecurityException comes out of this call.
            TestApp.click(main, R.id.layout_member_tip_dialog_cancel);
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
            // ButterKnife re-enables clicks in a message it posted before the click: let it run
            TestApp.idle();
        }
    }

    private static void pressBack(Activity activity) {
        // A down and an up event, as a real press of the back key delivers.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestApp.idle();
    }

    @Test
    public void firstBackAsksForARatingLaterBacksGoHome() throws Exception {
        MainActivity main = StartTest.startToMain();
        Application app = RuntimeEnvironment.getApplication();
        // The first back of a session shows the rating overlay instead of leaving.
        pressBack(main);
        assertNotNull(main.findViewById(R.id.layout_high_praise_tip_dialog_commit));
        TestApp.screenshot(main, "memb-rate");
        TestApp.click(main, R.id.layout_high_praise_tip_dialog_commit);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The rating goes to the store page for the app's package.
        assertEquals("market://details?id=com.weltario.paint", market.getDataString());
        assertNull(main.findViewById(R.id.layout_high_praise_tip_dialog_commit));

        // Waits past two seconds so this back is not ignored as a repeat.
        TestApp.settle(2100);
        pressBack(main);
        assertNull(main.findViewById(R.id.layout_high_praise_tip_dialog_commit));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Going home starts the home screen but leaves the main activity open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void declinedRatingGoesHomeAndABackWithinTwoSecondsIsIgnored() throws Exception {
        MainActivity main = StartTest.startToMain();
        Application app = RuntimeEnvironment.getApplication();
        pressBack(main);
        TestApp.click(main, R.id.layout_high_praise_tip_dialog_cancel);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertNull(main.findViewById(R.id.layout_high_praise_tip_dialog_commit));
        // Declining leaves isShowhaop false and removes the overlay.
        assertFalse(UserDataCacheManager.getInstance().isShowhaop());

        // A back right after the first one starts nothing.
        pressBack(main);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
