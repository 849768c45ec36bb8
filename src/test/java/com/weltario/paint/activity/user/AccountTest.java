/*
 * Robolectric tests of the login flows against the server from TestApp.server(): password login,
 * the SMS code step that version code 2 adds, WeChat responses, password reset and a session the
 * server no longer accepts. Most tests start the app, open the mine tab and reach LoginActivity
 * through loginScreenFromMine, then type into fields and click through TestApp. Server calls
 * finish on background threads, so results are polled with TestApp.waitFor and read from
 * UserDataCacheManager, the latest toast, the next started activity and the server's own records.
 * Each test uses its own phone number, so accounts and codes other tests left on the shared server
 * do not match.
 */
package com.weltario.paint.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weltario.paint.R;
import com.weltario.paint.StartTest;
import com.weltario.paint.TestApp;
import com.weltario.paint.activity.MainActivity;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.stubserver.StubServer;
import com.weltario.paint.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.Map;

import cn.valbefen.lib.utils.system.Md5Encrypt;

/** Phone, SMS and WeChat login, forgotten password and forced logout, all reached from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Also checks that a successful login uploads channel info and that the mine tab then shows
     * the account.
     */
    @Test
    public void phoneLoginAfterTickingTheAgreementSavesTheLoginAndRestartsMain() throws Exception {
        StubServer server = TestApp.server();
        // The server keeps the password as lowercase hex MD5, the form md5() returns.
        server.addAccount("13800000211", md5("secret"));
        // The server is shared, so the count taken now marks where this test's uploads begin.
        int uploads = server.channelInfos().size();
        LoginActivity login = loginScreenFromMine();
        // The login button stays disabled until both phone and password hold text.
        assertFalse(login.findViewById(R.id.act_login_tv_login).isEnabled());
        type(login, R.id.act_login_et_phone, "13800000211");
        type(login, R.id.act_login_et_pwd, "secret");
        assertTrue(login.findViewById(R.id.act_login_tv_login).isEnabled());

        TestApp.click(login, R.id.act_login_tv_login);
        // The agreement box is unticked, so the click brings up a dialog first; confirming it
        // ticks the box and goes on with the login.
        TestApp.click(login, R.id.layout_tips_permission_dialog_commit);
        assertTrue(((CheckBox) login.findViewById(R.id.act_login_cb_agree)).isChecked());
        MainActivity main = awaitNext(MainActivity.class);

        assertTrue(login.isFinishing());
        assertTrue(UserDataCacheManager.getInstance().isLogin());
        assertEquals("13800000211", UserDataCacheManager.getInstance().getUserInfo().phone);
        // The upload follows the login asynchronously, so the test waits for a new entry past the
        // saved count.
        assertTrue(TestApp.waitFor(() -> server.channelInfos().size() > uploads));
        assertEquals("com.weltario.paint", server.channelInfos().get(uploads).get("packageName"));
        toMine(main);
        // The account text fills in only after the mine tab has loaded the user from the server.
        assertTrue(TestApp.waitFor(() -> text(main, R.id.frag_n_mine_tv_account).startsWith("ID: ")));
    }

    @Test
    public void phoneLoginRefusesARefusedAgreementABadNumberAndAWrongPassword() throws Exception {
        TestApp.server().addAccount("13800000212", md5("secret"));
        LoginActivity login = loginScreenFromMine();
        // Ten digits, one short, to bring the format error once the agreement is accepted.
        type(login, R.id.act_login_et_phone, "1380000021");
        type(login, R.id.act_login_et_pwd, "secret");

        TestApp.click(login, R.id.act_login_tv_login);
        // Declining leaves the box unticked, closes the dialog and shows no toast.
        TestApp.click(login, R.id.layout_tips_permission_dialog_cancel);
        assertNull(login.findViewById(R.id.layout_tips_permission_dialog_commit));
        assertFalse(((CheckBox) login.findViewById(R.id.act_login_cb_agree)).isChecked());
        assertNull(ShadowToast.getLatestToast());

        ((CheckBox) login.findViewById(R.id.act_login_cb_agree)).setChecked(true);
        TestApp.click(login, R.id.act_login_tv_login);
        assertEquals("✕ 手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(login, R.id.act_login_et_phone, "13800000212");
        type(login, R.id.act_login_et_pwd, "wrong");
        TestApp.click(login, R.id.act_login_tv_login);
        // A wrong password is refused by the server, so the toast comes asynchronously.
        assertTrue(TestApp.waitFor(() -> "✕ 密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
        // Nothing was started: the user stays on the login screen.
        assertNull(TestApp.next());
    }

    @Test
    public void unverifiedAccountInVersion2LogsInWithTheSmsCode() throws Exception {
        StubServer server = TestApp.server();
        // The number below was never added to the server; with version code 2 the login leads to
        // the SMS code dialog.
        setVersionCode(2);
        LoginActivity login = loginScreenFromMine();
        ((CheckBox) login.findViewById(R.id.act_login_cb_agree)).setChecked(true);
        type(login, R.id.act_login_et_phone, "13800000213");
        type(login, R.id.act_login_et_pwd, "secret");

        TestApp.click(login, R.id.act_login_tv_login);
        assertTrue(TestApp.waitFor(() -> login.findViewById(R.id.layout_code_dialog_commit) != null));
        // The code the server issued for this number, read straight from its records.
        String code = server.lastCode("13800000213");
        assertNotNull(code);
        type(login, R.id.layout_tip_dialog_et_content, code);
        TestApp.click(login, R.id.layout_code_dialog_commit);
        awaitNext(MainActivity.class);

        assertTrue(UserDataCacheManager.getInstance().isLogin());
        // The server has no code on record for the number once the login has used it.
        assertNull(server.lastCode("13800000213"));
        // The upload has to carry the id of the user who just logged in.
        assertTrue(TestApp.waitFor(() -> uploadedBy(server, UserDataCacheManager.getInstance().getUserInfo().id)));
    }

    @Test
    public void smsStepRefusesAnEmptyOrWrongCodeAndDropsTheTemporaryToken() throws Exception {
        StubServer server = TestApp.server();
        setVersionCode(2);
        LoginActivity login = loginScreenFromMine();
        ((CheckBox) login.findViewById(R.id.act_login_cb_agree)).setChecked(true);
        type(login, R.id.act_login_et_phone, "13800000214");
        type(login, R.id.act_login_et_pwd, "secret");
        TestApp.click(login, R.id.act_login_tv_login);
        assertTrue(TestApp.waitFor(() -> login.findViewById(R.id.layout_code_dialog_commit) != null));
        // While the code dialog is open the app already holds a token; a wrong code must remove
        // it.
        assertFalse(UserDataCacheManager.getInstance().getToken().isEmpty());

        TestApp.click(login, R.id.layout_code_dialog_commit);
        assertEquals("✕ 验证码不能为空", ShadowToast.getTextOfLatestToast());

        String code = server.lastCode("13800000214");
        // Picks a code sure to be wrong: 111111 if the issued code is 000000, else 000000.
        type(login, R.id.layout_tip_dialog_et_content, code.equals("000000") ? "111111" : "000000");
        TestApp.click(login, R.id.layout_code_dialog_commit);
        assertTrue(TestApp.waitFor(() -> "✕ 验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", UserDataCacheManager.getInstance().getToken());
        assertFalse(UserDataCacheManager.getInstance().isLogin());

        // A second attempt brings the dialog back; cancelling it must also leave no token and no
        // login.
        TestApp.click(login, R.id.act_login_tv_login);
        assertTrue(TestApp.waitFor(() -> login.findViewById(R.id.layout_code_dialog_cancel) != null));
        TestApp.click(login, R.id.layout_code_dialog_cancel);
        assertEquals("", UserDataCacheManager.getInstance().getToken());
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        assertNull(TestApp.next());
    }

    @Test
    public void wechatLoginGoesThroughWXEntryActivityToTheServer() throws Exception {
        LoginActivity login = loginScreenFromMine();
        ((CheckBox) login.findViewById(R.id.act_login_cb_agree)).setChecked(true);
        // WeChat is not installed in the test, so the button only shows a toast and starts
        // nothing.
        TestApp.click(login, R.id.act_login_tv_wxLogin);
        assertEquals("请先安装微信客户端再授权登录！", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.next());

        // WeChat answers the authorisation as its SDK does: an intent to <package>.wxapi.WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-215";
        resp.state = "wechat_sdk_demo_test";
        // Goes through the SDK's message channel, as a real answer would, rather than calling the
        // app directly.
        Activity entry = fromWechat(resp);
        assertTrue(entry instanceof WXEntryActivity);
        // The entry activity finishes once it has passed the response on.
        assertTrue(entry.isFinishing());
        // The response's code is sent to the server, whose login restarts the main screen and
        // finishes the login screen.
        awaitNext(MainActivity.class);
        assertTrue(UserDataCacheManager.getInstance().isLogin());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wechatLoginCancelledDeniedOrRefusedStaysOnTheLoginScreen() throws Exception {
        LoginActivity login = loginScreenFromMine();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Posted straight to the bus topic, skipping WXEntryActivity; idle then delivers it on the
        // main looper.
        RxBus.get().post("WX_CALLBACK", resp);
        TestApp.idle();
        assertEquals("✕ 登录被取消", ShadowToast.getTextOfLatestToast());
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        RxBus.get().post("WX_CALLBACK", resp);
        TestApp.idle();
        assertEquals("✕ 登录被拒绝", ShadowToast.getTextOfLatestToast());
        // last: the server's answer comes later, and reaches every login screen still registered
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        RxBus.get().post("WX_CALLBACK", resp);
        // This response carries no code; the test expects the authorisation-failed toast, with no
        // login and the screen left open.
        assertTrue(TestApp.waitFor(() -> "✕ 微信授权失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() throws Exception {
        StubServer server = TestApp.server();
        server.addAccount("13800000216", md5("old"));
        LoginActivity login = loginScreenFromMine();
        TestApp.click(login, R.id.act_login_tv_forgetPwd);
        FindPwdActivity find = TestApp.next(FindPwdActivity.class);

        type(find, R.id.act_find_pwd_et_phone, "13800000216");
        TestApp.click(find, R.id.act_find_pwd_tv_getCode);
        // Waits for both the issued code and the disabled button, which together show that the
        // countdown has started.
        assertTrue(TestApp.waitFor(() -> server.lastCode("13800000216") != null
                && !find.findViewById(R.id.act_find_pwd_tv_getCode).isEnabled()));
        // The countdown label is two digits and an s, from 50s to 69s.
        assertTrue(text(find, R.id.act_find_pwd_tv_getCode).matches("[56]\\ds"));
        type(find, R.id.act_find_pwd_et_code, server.lastCode("13800000216"));
        type(find, R.id.act_find_pwd_et_newPwd, "new");
        type(find, R.id.act_find_pwd_et_surePwd, "new");
        TestApp.click(find, R.id.act_find_pwd_tv_findPwd);
        // The reset screen closes itself on success; the login screen under it is then used with
        // the new password.
        assertTrue(TestApp.waitFor(find::isFinishing));
        assertEquals("✓ 密码找回成功！", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.act_login_cb_agree)).setChecked(true);
        type(login, R.id.act_login_et_phone, "13800000216");
        type(login, R.id.act_login_et_pwd, "new");
        TestApp.click(login, R.id.act_login_tv_login);
        awaitNext(MainActivity.class);
        assertTrue(UserDataCacheManager.getInstance().isLogin());
    }

    @Test
    public void forgottenPasswordChecksNumberPasswordsAndCode() throws Exception {
        StubServer server = TestApp.server();
        server.addAccount("13800000217", md5("old"));
        TestApp.click(loginScreenFromMine(), R.id.act_login_tv_forgetPwd);
        FindPwdActivity find = TestApp.next(FindPwdActivity.class);
        // The reset button starts disabled, before anything is typed.
        assertFalse(find.findViewById(R.id.act_find_pwd_tv_findPwd).isEnabled());

        // A number starting with 2 is refused before any request, so the server issues no code for
        // it.
        type(find, R.id.act_find_pwd_et_phone, "23800000217");
        TestApp.click(find, R.id.act_find_pwd_tv_getCode);
        assertEquals("✕ 手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("23800000217"));

        type(find, R.id.act_find_pwd_et_phone, "13800000217");
        TestApp.click(find, R.id.act_find_pwd_tv_getCode);
        assertTrue(TestApp.waitFor(() -> server.lastCode("13800000217") != null));
        String code = server.lastCode("13800000217");
        // The code was sent to 217; submitting it with 218 brings the mismatch toast.
        type(find, R.id.act_find_pwd_et_phone, "13800000218");
        type(find, R.id.act_find_pwd_et_code, code);
        type(find, R.id.act_find_pwd_et_newPwd, "new");
        type(find, R.id.act_find_pwd_et_surePwd, "new");
        TestApp.click(find, R.id.act_find_pwd_tv_findPwd);
        assertEquals("✕ 手机号与验证手机号不一致", ShadowToast.getTextOfLatestToast());

        type(find, R.id.act_find_pwd_et_phone, "13800000217");
        type(find, R.id.act_find_pwd_et_surePwd, "newer");
        TestApp.click(find, R.id.act_find_pwd_tv_findPwd);
        assertEquals("✕ 两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(find, R.id.act_find_pwd_et_surePwd, "new");
        // With number and passwords matching, only the wrong code is left to fail, and the server
        // refuses it.
        type(find, R.id.act_find_pwd_et_code, code.equals("000000") ? "111111" : "000000");
        TestApp.click(find, R.id.act_find_pwd_tv_findPwd);
        assertTrue(TestApp.waitFor(() -> "✕ 验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(find.isFinishing());
        // A refused code stops the countdown: the button is enabled again with its first label.
        assertTrue(find.findViewById(R.id.act_find_pwd_tv_getCode).isEnabled());
        assertEquals("获取验证码", text(find, R.id.act_find_pwd_tv_getCode));
    }

    @Test
    public void aTokenTheServerRefusesClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        StubServer server = TestApp.server();
        server.addAccount("13800000219", md5("secret"));
        MainActivity main = logIn("13800000219", "secret");
        // the server no longer knows the session
        UserDataCacheManager.getInstance().setToken("expired-session");

        // Opening the tab sends a request with the changed token, which the server refuses.
        toMine(main);
        assertTrue(TestApp.waitFor(() -> !UserDataCacheManager.getInstance().isLogin()));
        assertEquals("", UserDataCacheManager.getInstance().getToken());
        assertNull(UserDataCacheManager.getInstance().getUserInfo());
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with CLEAR_TASK, so the activities under it close.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    // ------------------------------------------------------------------ helpers

    /**
     * TestApp.server() sets the app's server settings only when it starts its server, once per class loader: a test
     * class in another Robolectric sandbox (another graphics mode, say) starts its own and takes the settings over.
     * Points them at this class loader's server; the settings they had before, for restore.
     */
    /** The app started, the mine tab chosen, and a login-only row tapped: the login screen. */
    private static LoginActivity loginScreenFromMine() throws Exception {
        MainActivity main = StartTest.startToMain();
        toMine(main);
        TestApp.click(main, R.id.frag_n_mine_tv_edit);
        return TestApp.next(LoginActivity.class);
    }

    /** Logs in through the mine tab; the restarted MainActivity. */
    static MainActivity logIn(String phone, String password) throws Exception {
        // The box is ticked first, so the click goes straight to the login with no agreement
        // dialog.
        LoginActivity login = loginScreenFromMine();
        ((CheckBox) login.findViewById(R.id.act_login_cb_agree)).setChecked(true);
        type(login, R.id.act_login_et_phone, phone);
        type(login, R.id.act_login_et_pwd, password);
        TestApp.click(login, R.id.act_login_tv_login);
        return awaitNext(MainActivity.class);
    }

    static void toMine(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.act_main_tab_rb_mine)).setChecked(true);
        TestApp.idle();
    }

    static <T extends Activity> T awaitNext(Class<T> type) throws Exception {
        // Peeking leaves the intent queued, so TestApp.next starts that same one; after 10 s with
        // none the assertion fails.
        assertTrue(TestApp.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null));
        return TestApp.next(type);
    }

    /** Hands a response to the app as WeChat does, through the SDK's message channel; the activity it reached. */
    private static Activity fromWechat(BaseResp resp) throws Exception {
        Bundle bundle = new Bundle();
        // Serialises the response into the bundle fields the SDK reads on the receiving side.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send issues startActivity; Robolectric records the intent, and TestApp.next creates the
        // activity it names.
        assertTrue(MMessageActV2.send(app(), args));
        return TestApp.next();
    }

    private static boolean uploadedBy(StubServer server, int customerId) {
        for (Map<String, Object> info : server.channelInfos()) {
            // Boxed comparison: a customerId stored in the map as Long or String would not match.
            if (Integer.valueOf(customerId).equals(info.get("customerId"))) {
                return true;
            }
        }
        return false;
    }

    private static void setVersionCode(int code) {
        // Changes the package info the shadow package manager hands out, so the app reads the new
        // code.
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        info.versionCode = code;
        // Both fields are set, so the old int getter and the long getter agree.
        info.setLongVersionCode(code);
    }

    /**
     * Searches the whole window, so fields in overlays added to it are found too; an unknown id
     * throws NullPointerException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.getWindow().getDecorView().findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    static String md5(String text) {
        // Lowercase, to match the hex form the tests store on the server.
        return Md5Encrypt.md5(text).toLowerCase(Locale.ROOT);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
