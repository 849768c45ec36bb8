/*
 * Robolectric tests cover the logged-in user's own screens, reached from the mine tab. They
 * exercise settings with its name, signature and collected-data pages, plus logout, the header's
 * pull-to-refresh and member crown, the agreement web pages and the about page. Most tests add an
 * account to the test server, log in through AccountTest helpers, then take each opened page with
 * TestApp.next. Results are read from the views and from UserDataCacheManager, which holds the
 * cached user info and login state the screens share. assertPage and pullDown at the end serve the
 * agreement and refresh tests.
 */
package com.weltario.paint.activity.user;

import static com.weltario.paint.activity.user.AccountTest.app;
import static com.weltario.paint.activity.user.AccountTest.awaitNext;
import static com.weltario.paint.activity.user.AccountTest.logIn;
import static com.weltario.paint.activity.user.AccountTest.md5;
import static com.weltario.paint.StartTest.startToMain;
import static com.weltario.paint.activity.user.AccountTest.text;
import static com.weltario.paint.activity.user.AccountTest.toMine;
import static com.weltario.paint.activity.user.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.paint.MApp;
import com.weltario.paint.R;
import com.weltario.paint.TestApp;
import com.weltario.paint.activity.MainActivity;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.entity.UserMemberInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** The mine tab's profile header, the settings page and what it opens, agreement pages and about. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void settingsEditNameAndSignatureAndListWhatIsCollected() throws Exception {
        // The account is added with the md5 of the password, which logIn then types in plain.
        TestApp.server().addAccount("13800000311", md5("secret"));
        MainActivity main = logIn("13800000311", "secret");
        toMine(main);
        TestApp.click(main, R.id.frag_n_mine_iv_setting);
        UserSetActivity set = TestApp.next(UserSetActivity.class);

        TestApp.click(set, R.id.act_user_set_ll_name);
        UpdateNameActivity name = TestApp.next(UpdateNameActivity.class);
        // The name page opens filled with the cached nickname. Saving finishes it and updates both
        // the cache and the mine header.
        assertEquals(UserDataCacheManager.getInstance().getUserInfo().nickname, text(name, R.id.act_update_name_et_content));
        type(name, R.id.act_update_name_et_content, "小画家");
        TestApp.click(name, R.id.act_update_name_tvSave);
        assertTrue(TestApp.waitFor(name::isFinishing));
        assertEquals("小画家", UserDataCacheManager.getInstance().getUserInfo().nickname);
        assertEquals("小画家", text(main, R.id.frag_n_mine_tv_name));

        TestApp.click(set, R.id.act_user_set_ll_des);
        UpdateDesActivity des = TestApp.next(UpdateDesActivity.class);
        // The signature page uses the same view ids as the name page.
        type(des, R.id.act_update_name_et_content, "爱画画");
        TestApp.click(des, R.id.act_update_name_tvSave);
        assertTrue(TestApp.waitFor(des::isFinishing));
        assertEquals("爱画画", UserDataCacheManager.getInstance().getUserInfo().des);

        TestApp.click(set, R.id.act_user_set_ll_infoList);
        UserInfoListActivity list = TestApp.next(UserInfoListActivity.class);
        RecyclerView rv = list.findViewById(R.id.act_userinfo_list_rvList);
        // The collected-info list has four rows, the second for the nickname. Its detail shows a
        // count of one and the name just saved.
        assertEquals(4, rv.getAdapter().getItemCount());
        View nickRow = rv.getChildAt(1);
        assertEquals("昵称", ((TextView) nickRow.findViewById(R.id.item_userinfo_list_title)).getText().toString());
        nickRow.performClick();
        UserInfoListDesActivity detail = TestApp.next(UserInfoListDesActivity.class);
        assertEquals("昵称", text(detail, R.id.act_userinfo_list_des_tv_title));
        assertEquals("已收集1条\n小画家", text(detail, R.id.act_userinfo_list_des_tv_detail));
    }

    @Test
    public void settingsNeedALoginAndRefuseAnEmptyName() throws Exception {
        TestApp.server().addAccount("13800000312", md5("secret"));
        MainActivity main = startToMain();
        toMine(main);
        // Logged out, the avatar, the name row and the edit link each start LoginActivity.
        // getNextStartedActivity removes the intent it returns, so each pass checks only its own
        // click.
        for (int id : new int[] {R.id.frag_n_mine_iv_headImg, R.id.frag_n_mine_ll_name, R.id.frag_n_mine_tv_edit}) {
            TestApp.click(main, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
        TestApp.click(main, R.id.frag_n_mine_iv_setting);
        LoginActivity login = TestApp.next(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.act_login_cb_agree)).setChecked(true);
        type(login, R.id.act_login_et_phone, "13800000312");
        type(login, R.id.act_login_et_pwd, "secret");
        TestApp.click(login, R.id.act_login_tv_login);
        MainActivity in = awaitNext(MainActivity.class);
        toMine(in);
        // Logged in, the same three targets open the settings page instead.
        for (int id : new int[] {R.id.frag_n_mine_iv_headImg, R.id.frag_n_mine_ll_name, R.id.frag_n_mine_tv_edit}) {
            TestApp.click(in, id);
            assertEquals(UserSetActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
        TestApp.click(in, R.id.frag_n_mine_iv_setting);
        UserSetActivity set = TestApp.next(UserSetActivity.class);
        TestApp.click(set, R.id.act_user_set_ll_name);
        UpdateNameActivity name = TestApp.next(UpdateNameActivity.class);
        // Clearing the field and saving is refused with a toast. The page stays open and the
        // cached nickname keeps its value.
        TestApp.click(name, R.id.act_update_name_iv_clear);
        TestApp.click(name, R.id.act_update_name_tvSave);
        assertTrue(TestApp.waitFor(() -> "✕ 昵称不能为空".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(name.isFinishing());
        assertFalse(UserDataCacheManager.getInstance().getUserInfo().nickname.isEmpty());
    }

    @Test
    public void logoutClearsTheLoginAndRestartsMain() throws Exception {
        TestApp.server().addAccount("13800000313", md5("secret"));
        MainActivity main = logIn("13800000313", "secret");
        toMine(main);
        TestApp.click(main, R.id.frag_n_mine_tv_edit);
        UserSetActivity set = TestApp.next(UserSetActivity.class);
        TestApp.click(set, R.id.act_user_set_tv_logout);

        // Logout finishes settings, clears the login flag and token, and restarts main with
        // CLEAR_TASK so earlier pages are dropped. peek leaves that intent queued for
        // TestApp.next.
        assertTrue(set.isFinishing());
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        assertEquals("", UserDataCacheManager.getInstance().getToken());
        Intent next = shadowOf(app()).peekNextStartedActivity();
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity again = TestApp.next(MainActivity.class);
        toMine(again);
        // The fresh main shows the logged-out name prompt, and the settings icon leads to login
        // again.
        assertEquals("点击登录", text(again, R.id.frag_n_mine_tv_name));
        TestApp.click(again, R.id.frag_n_mine_iv_setting);
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineHeaderRefreshesOnPullAndShowsTheMembersCrown() throws Exception {
        TestApp.server().addAccount("13800000314", md5("secret"));
        MainActivity main = logIn("13800000314", "secret");
        toMine(main);
        // The account line fills in once the user info request returns.
        assertTrue(TestApp.waitFor(() -> text(main, R.id.frag_n_mine_tv_account).startsWith("ID: ")));
        // the stand-in server bills nobody: no member tag, no crown
        assertEquals(View.GONE, main.findViewById(R.id.frag_mine_iv_huangGuan).getVisibility());

        TextView name = main.findViewById(R.id.frag_n_mine_tv_name);
        // Blanking the name lets the wait below see the refresh write it back.
        name.setText("");
        ViewGroup refresh = main.findViewById(R.id.frag_n_mine_srl_view);
        pullDown(refresh);
        // Child 0 of the refresh layout is its header text and child 1 the content, which slides
        // back to translationY 0 when the refresh ends.
        assertEquals("正在刷新...", ((TextView) refresh.getChildAt(0)).getText().toString());
        View content = refresh.getChildAt(1);
        assertTrue(TestApp.waitFor(() -> name.getText().toString().equals(
                UserDataCacheManager.getInstance().getUserInfo().nickname) && content.getTranslationY() == 0));
        // the request fails (nothing listens at that address): the refresh ends all the same
        System.setProperty("paint.server.url", "http://127.0.0.1:1/");
        pullDown(refresh);
        assertEquals("正在刷新...", ((TextView) refresh.getChildAt(0)).getText().toString());
        assertTrue(TestApp.waitFor(() -> content.getTranslationY() == 0));
        TestApp.server();

        // what getMemberInfo keeps for a paying member (the stand-in never answers so)
        UserMemberInfo member = new UserMemberInfo();
        member.memberTag = "年费会员";
        // A member tag is set on the app, then the test switches to another tab and back so the
        // header redraws. The annual tag maps to the annual crown icon.
        MApp.getInstance().setUserMemberInfo(member);
        ((RadioButton) main.findViewById(R.id.act_main_tab_rb_water)).setChecked(true);
        toMine(main);
        ImageView crown = main.findViewById(R.id.frag_mine_iv_huangGuan);
        assertEquals(View.VISIBLE, crown.getVisibility());
        assertEquals(R.mipmap.icon_member_huangguan_nian, shadowOf(crown.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void agreementPagesOpenWithTheirTitleAndLoadTheGivenUrl() throws Exception {
        MainActivity main = startToMain();
        toMine(main);
        TestApp.click(main, R.id.frag_n_mine_ll_name);
        LoginActivity login = TestApp.next(LoginActivity.class);

        TestApp.click(login, R.id.act_login_xy);
        // The login page's own links open WebYXActivity with the matching title and URL.
        assertPage("用户协议", "http://www.app-docs.example/app/paintuserAgreement.html");
        TestApp.click(login, R.id.act_login_yinsi);
        assertPage("隐私策略", "http://www.app-docs.example/app/paintprivacy.html");

        type(login, R.id.act_login_et_phone, "13800000315");
        type(login, R.id.act_login_et_pwd, "secret");
        // Logging in without the agreement ticked raises a tips dialog whose links open the same
        // titles, but on a different host.
        TestApp.click(login, R.id.act_login_tv_login);
        TestApp.click(login, R.id.layout_tips_permission_dialog_tvXieYi);
        assertPage("用户协议", "http://www.paintapp.example/app/paintuserAgreement.html");
        TestApp.click(login, R.id.layout_tips_permission_dialog_tvYinSi);
        WebYXActivity page = assertPage("隐私策略", "http://www.paintapp.example/app/paintprivacy.html");
        // The back arrow finishes the web page.
        TestApp.click(page, R.id.iv_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aboutShowsTheAppsNameVersionAndLogo() throws Exception {
        MainActivity main = startToMain();
        toMine(main);
        TestApp.click(main, R.id.frag_n_mine_ll_about);
        AboutActivity about = TestApp.next(AboutActivity.class);

        // The about page shows the app name, version 1.0.0, and the launcher icon as its logo.
        assertEquals("应用名称：画画", text(about, R.id.tv_name));
        assertEquals("应用版本：1.0.0", text(about, R.id.tv_version));
        assertEquals(R.mipmap.ic_launcher,
                shadowOf(((ImageView) about.findViewById(R.id.iv_logo)).getDrawable()).getCreatedFromResId());
        TestApp.click(about, R.id.iv_back);
        assertTrue(about.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private static WebYXActivity assertPage(String title, String url) throws Exception {
        // Takes the next web page and checks its title text and the last URL its WebView was asked
        // to load. The page is returned so callers can act on it.
        WebYXActivity page = TestApp.next(WebYXActivity.class);
        assertEquals(title, text(page, R.id.tv_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
        return page;
    }

    /** A finger dragging the view down from near its top, as far as a refresh needs. */
    private static void pullDown(View view) {
        // All four events share down time t and are spaced 20 ms apart in event time, with x fixed
        // at mid-width.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Down at y 40, a small move to 60, then a long one to 400 give a 360 pixel drag before
        // the lift at 400.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 400, 0));
        // Idling runs the work the gesture queued, so the header shows its refreshing text before
        // the caller reads it.
        TestApp.idle();
    }
}
