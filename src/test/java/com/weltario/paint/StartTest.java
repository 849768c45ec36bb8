/*
 * Tests the app's launch path. On first run SplashActivity shows a consent dialog whose links open
 * web pages; agreeing starts MainActivity and clears the first-run flag, and cancelling closes the
 * app. When the flag is already set, the dialog is skipped. startToMain wraps the agree path so
 * other test classes can reach MainActivity before testing their own screens. MainActivity's tab
 * switching is checked both from its radio buttons and from an index extra on the starting intent.
 * Tests that expect the dialog need the first-run flag unset at launch.
 */
package com.weltario.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.weltario.paint.activity.MainActivity;
import com.weltario.paint.activity.SplashActivity;
import com.weltario.paint.common.UserDataCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The app as Android starts it, consent agreed: MainActivity on its home tab. */
    public static MainActivity startToMain() throws Exception {
        // The consent dialog is not there as soon as launch returns, so waitFor polls until its
        // agree button exists.
        Activity splash = TestApp.launch();
        TestApp.waitFor(() -> splash.findViewById(R.id.diolog_permission_tips_btn_agree2) != null);
        TestApp.click(splash, R.id.diolog_permission_tips_btn_agree2);
        // MainActivity is not started at the moment of the click; waiting for a queued intent lets
        // next find it.
        TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return TestApp.next(MainActivity.class);
    }

    @Test
    public void firstRunAsksConsentThenOpensTheHomeTab() throws Exception {
        Activity splash = TestApp.launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(TestApp.waitFor(() -> splash.findViewById(R.id.diolog_permission_tips_btn_agree2) != null));
        TestApp.click(splash, R.id.diolog_permission_tips_tv_user_Agreement);
        // getNextStartedActivity removes the intent from the queue, so the second read gets the
        // privacy link's intent rather than the agreement one.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://www.app-docs.example/app/paintuserAgreement.html", page.getStringExtra("url"));
        TestApp.click(splash, R.id.diolog_permission_tips_tv_user_yisi);
        page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://www.app-docs.example/app/paintprivacy.html", page.getStringExtra("url"));

        TestApp.click(splash, R.id.diolog_permission_tips_btn_agree2);
        // peek, unlike get, leaves the intent queued for TestApp.next to start.
        TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity main = TestApp.next(MainActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.act_main_vp)).getCurrentItem());
        assertNotNull(main.findViewById(R.id.frag_index_n_jiandan));
        // Agreeing must clear the first-run flag, or every later launch would ask for consent
        // again.
        assertTrue(UserDataCacheManager.getInstance().isFirst() == false);
    }

    @Test
    public void cancellingConsentClosesTheApp() throws Exception {
        Activity splash = TestApp.launch();
        TestApp.waitFor(() -> splash.findViewById(R.id.diolog_permission_tips_btn_cancel) != null);
        TestApp.click(splash, R.id.diolog_permission_tips_btn_cancel);
        // Cancel shows the notice, finishes the splash and starts nothing, so next returns null.
        assertEquals("阅读并同意协议后才能正常使用", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(TestApp.next());
    }

    @Test
    public void laterRunsGoStraightToMain() throws Exception {
        // Marks the first run as done before launch, so the splash should skip the dialog.
        UserDataCacheManager.getInstance().setFirst();
        Activity splash = TestApp.launch();
        TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The dialog button must be absent even though MainActivity's intent is already queued.
        assertNull(splash.findViewById(R.id.diolog_permission_tips_btn_agree2));
        assertNotNull(TestApp.next(MainActivity.class));
    }

    @Test
    public void radioButtonsAndIndexExtraSwitchTabs() throws Exception {
        MainActivity main = startToMain();
        ViewPager pager = main.findViewById(R.id.act_main_vp);
        ((RadioButton) main.findViewById(R.id.act_main_tab_rb_mine)).setChecked(true);
        TestApp.idle();
        // The mine tab is page 1 and the home tab page 0; idle lets the mine fragment's views
        // inflate before they are looked up.
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(main.findViewById(R.id.frag_n_mine_ll_zuopin));
        ((RadioButton) main.findViewById(R.id.act_main_tab_rb_water)).setChecked(true);
        // No idle is needed here because only the pager index is read.
        assertEquals(0, pager.getCurrentItem());

        // A second MainActivity started with index 1 must open on page 1 and check the matching
        // radio button, so the extra drives both the pager and the tabs.
        Intent toMine = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 1);
        MainActivity other = (MainActivity) TestApp.start(toMine);
        assertEquals(1, ((ViewPager) other.findViewById(R.id.act_main_vp)).getCurrentItem());
        assertTrue(((RadioButton) other.findViewById(R.id.act_main_tab_rb_mine)).isChecked());
    }
}
