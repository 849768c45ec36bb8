/*
 * Checks how the home and mine tabs respond to the ad config the stub server returns and to
 * whether WeChat counts as installed. Each test seeds a single config row through configure(),
 * starts the app to MainActivity and reads view visibility on the home tab. It then switches to
 * the mine tab through mineTab() and reads that tab's views. WeChat presence is changed by putting
 * a proxy into MApp's private wxapi field, and the tests that need it do so before the app starts.
 * dropConfigure() removes the rows after each test.
 */
package com.weltario.paint.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.weltario.paint.MApp;
import com.weltario.paint.R;
import com.weltario.paint.StartTest;
import com.weltario.paint.TestApp;
import com.weltario.paint.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiniProgramsAndAdSlotsTest {

    /**
     * Runs after every test, pass or fail, so a config row added here is not seen by a later test
     * that reaches the same server.
     */
    @After
    public void dropConfigure() {
        TestApp.server().clearConfigure();
    }

    /** The init config the server hands this app (its mark is the package name). */
    private static void configure(boolean minApp, int androidVersionCode) {
        // Clearing first leaves exactly one config row, so a test never depends on rows added
        // before it.
        TestApp.server().clearConfigure();
        TestApp.server().addConfigure("ad", "com.weltario.paint", minApp, androidVersionCode);
    }

    private static int shown(MainActivity main, int id) {
        // Returns the raw visibility constant for comparison with View.VISIBLE or View.GONE. An id
        // absent from the activity makes findViewById return null, and the call then throws a
        // NullPointerException.
        return main.findViewById(id).getVisibility();
    }

    private static MainActivity mineTab(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.act_main_tab_rb_mine)).setChecked(true);
        // Idling after the check lets the work posted by the tab switch run before the caller
        // looks up the mine tab's views.
        TestApp.idle();
        return main;
    }

    @Test
    public void configuredAdSlotsShowAndMiniProgramTilesAskForWeChat() throws Exception {
        configure(true, 1);
        MainActivity main = StartTest.startToMain();
        // Lets posted work run before the ad slot is read.
        TestApp.settle(400);
        assertEquals(View.VISIBLE, shown(main, R.id.frag_index_n_fl_ad));
        // WeChat is not installed: no mini-program row, and a tile says so
        assertEquals(View.GONE, shown(main, R.id.frag_index_minapp));
        // With the SDK left as it is, the tile only raises the install prompt checked next.
        TestApp.click(main, R.id.frag_index_jizhang);
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());

        mineTab(main);
        assertEquals(View.VISIBLE, shown(main, R.id.frag_n_mine_fl_ad));
        assertEquals(View.GONE, shown(main, R.id.frag_mine_minapp));
        // Resetting drops the home tile's toast, so the next assertion shows that the mine tile
        // raised its own.
        ShadowToast.reset();
        TestApp.click(main, R.id.frag_mine_music);
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withWeChatTheHomeRowShowsAndTheMineRowOnlyForMiniProgramConfigs() throws Exception {
        weChatInstalled();
        // minApp false with version code 1: the home row shows but the mine row stays hidden, so
        // only the mine row depends on the minApp flag.
        configure(false, 1);
        MainActivity main = StartTest.startToMain();
        assertEquals(View.VISIBLE, shown(main, R.id.frag_index_minapp));
        mineTab(main);
        assertEquals(View.GONE, shown(main, R.id.frag_mine_minapp));
        assertEquals(View.VISIBLE, shown(main, R.id.frag_n_mine_fl_ad));
    }

    @Test
    public void aConfigForAnOlderVersionHidesTheAdSlots() throws Exception {
        weChatInstalled();
        // Version code 0 with minApp true: every ad slot and mini-program row is expected hidden
        // even with WeChat present.
        configure(true, 0);
        MainActivity main = StartTest.startToMain();
        TestApp.settle(400);
        assertEquals(View.GONE, shown(main, R.id.frag_index_n_fl_ad));
        assertEquals(View.GONE, shown(main, R.id.frag_index_minapp));
        mineTab(main);
        assertEquals(View.GONE, shown(main, R.id.frag_n_mine_fl_ad));
        assertEquals(View.GONE, shown(main, R.id.frag_mine_minapp));
    }

    /** A WeChat the app finds installed: the SDK's answer is replaced, since no real WeChat can be on this phone. */
    private static void weChatInstalled() throws Exception {
        // The dynamic proxy implements every IWXAPI method. isWXAppInstalled answers true, other
        // boolean methods answer false and int methods answer 0. Every other return type gets
        // null.
        IWXAPI installed = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (method.getName().equals("isWXAppInstalled")) {
                        return true;
                    }
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                });
        // The field is private, so reflection sets it on the running MApp instance, and anything
        // that reads wxapi afterwards gets the proxy.
        Field wxapi = MApp.class.getDeclaredField("wxapi");
        wxapi.setAccessible(true);
        wxapi.set(MApp.getInstance(), installed);
    }
}
