/*
 * Runs the app's network layer against StubServer and covers four cases. The first is the key
 * issued on a first start. The second is the reuse of that key on a later start. The third is the
 * mine tab filled from the server's profile. The fourth is the rejection of an answer that does
 * not verify against the configured public key. Tests drive the app through
 * StartTest.startToMain() and read what landed in MApp and UserDataCacheManager. doLogin()
 * subscribes to the encrypted login call and waits for either a value or an error. login() turns
 * anything but a LoginResp into a test failure and stores the answer. names() maps config rows to
 * their settingName so a row can be found by name.
 */
package com.weltario.paint.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltario.paint.MApp;
import com.weltario.paint.R;
import com.weltario.paint.StartTest;
import com.weltario.paint.TestApp;
import com.weltario.paint.activity.MainActivity;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.entity.ConfigureItem;
import com.weltario.paint.net.req.LoginRequest;
import com.weltario.paint.net.resp.LoginResp;
import com.weltario.paint.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's server: the splash's key refresh, the key kept across starts, the mine tab's profile, a forged answer.
 * A token the server refuses (forced login) and a server error's message reaching the caller: AccountTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    /**
     * The login request sends this digest unchanged as the password, so it must match the digest
     * the account is registered with.
     */
    private static final String MD5_SECRET = "5eb65d433a752f20d1da4eb86c784c8a"; // md5("secret")

    @Test
    public void splashKeyRefreshLandsWhereMAppReadsIt() throws Exception {
        StubServer server = TestApp.server();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // A distinct config name lets the test find this row among any others the server holds.
        server.addConfigure("splash-config", pkg, true, 0);
        // Counting the keys issued so far lets the check below expect exactly one more, whatever
        // earlier starts in the same run left behind.
        int issued = server.issuedKeys().size();

        // Taken before the start, so the cached key time can be shown to have been set during it.
        long before = System.currentTimeMillis();
        StartTest.startToMain();

        List<String> keys = server.issuedKeys();
        assertEquals(issued + 1, keys.size());
        // The newest issued key must be the one MApp keeps in memory and also the one cached for
        // later starts.
        assertEquals(keys.get(keys.size() - 1), MApp.getInstance().getAeskey());
        assertEquals(keys.get(keys.size() - 1), UserDataCacheManager.getInstance().getTempAesKey());
        assertTrue(UserDataCacheManager.getInstance().getAesKeyTime() >= before);
        // The cached lifetime equals the constant StubServer sends, so the value from the answer
        // is stored without change.
        assertEquals(StubServer.KEY_EXPIRES_IN, UserDataCacheManager.getInstance().getAesKeyTimeExpiresInTime());
        List<ConfigureItem> items = MApp.getInstance().getConfigureItems();
        // If the row is missing, indexOf gives -1 and get() throws, rather than returning the
        // wrong item.
        ConfigureItem item = items.get(names(items).indexOf("splash-config"));
        assertTrue(item.minApp);
        assertEquals(pkg, item.settingMark);
    }

    @Test
    public void secondStartWithinTheKeysLifetimeSkipsInitAndUsesTheStoredKey() throws Exception {
        StubServer server = TestApp.server();
        server.addAccount("13800000301", MD5_SECRET);
        server.addConfigure("kept-config", RuntimeEnvironment.getApplication().getPackageName(), false, 0);
        MainActivity first = StartTest.startToMain();
        List<String> keys = server.issuedKeys();
        // The newest issued key, which the second start must reuse.
        String key = keys.get(keys.size() - 1);

        // the process ends: activities gone, MApp's memory empty, the prefs kept
        first.finish();
        MApp.getInstance().setAeskey(null);
        MApp.getInstance().setConfigureItems(null);
        // TestApp.launch() opens the splash again. After settling, it should have moved on to
        // MainActivity and be finishing.
        Activity splash = TestApp.launch();
        TestApp.settle(300);
        assertNotNull(TestApp.next(MainActivity.class));
        assertTrue(splash.isFinishing());

        // No new key was issued, so the second start used the stored key.
        assertEquals(keys.size(), server.issuedKeys().size());
        assertEquals(key, MApp.getInstance().getAeskey());
        // The configs are back in MApp even though no new key was issued.
        assertTrue(names(MApp.getInstance().getConfigureItems()).contains("kept-config"));
        // phone and password go AES-encrypted with the stored key; the server opens them and finds the account
        LoginResp resp = login("13800000301", MD5_SECRET);
        assertEquals("13800000301", resp.phone);
        assertTrue(resp.verifyFlag);
    }

    @Test
    public void mineTabShowsTheServersProfile() throws Exception {
        StubServer server = TestApp.server();
        server.addAccount("13800000302", MD5_SECRET);
        // The three counts are fans, likes and focus, in that order, as the assertions below read
        // them: 12, 34 and 5.
        server.setCounts("13800000302", 12, 34, 5);
        MainActivity main = StartTest.startToMain();
        // Logging in after the start saves the session, so the mine tab opened next loads this
        // account's profile.
        LoginResp resp = login("13800000302", MD5_SECRET);

        ((RadioButton) main.findViewById(R.id.act_main_tab_rb_mine)).setChecked(true);
        TextView fans = main.findViewById(R.id.frag_n_mine_tv_fansNumber);
        // The fan count arrives asynchronously, so the test polls until it shows before reading
        // the other fields.
        assertTrue(TestApp.waitFor(() -> "12".contentEquals(fans.getText())));
        assertEquals(resp.nickname, ((TextView) main.findViewById(R.id.frag_n_mine_tv_name)).getText().toString());
        // trim() lets any whitespace around the ID text pass.
        assertEquals("ID: " + resp.id, ((TextView) main.findViewById(R.id.frag_n_mine_tv_account)).getText().toString().trim());
        assertEquals("34", ((TextView) main.findViewById(R.id.frag_n_mine_tv_likeNumber)).getText().toString());
        assertEquals("5", ((TextView) main.findViewById(R.id.frag_n_mine_tv_focusNumber)).getText().toString());
    }

    @Test
    public void anAnswerTheTrustedKeyDidNotSignIsAnErrorNeverData() throws Exception {
        TestApp.server().addAccount("13800000303", MD5_SECRET);
        StartTest.startToMain();
        // Kept so the finally block can restore the real key for the last login and for any later
        // test.
        String serverKey = System.getProperty("paint.server.publicKey");
        // A fresh 2048-bit RSA key pair; only its public half is published, so the server's
        // answers no longer verify against the configured key.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        System.setProperty("paint.server.publicKey",
                Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded()));
        try {
            Object forged = doLogin("13800000303", MD5_SECRET);
            // The result must be a Throwable that is not an APIException, so no LoginResp reaches
            // the caller.
            assertTrue(String.valueOf(forged), forged instanceof Throwable && !(forged instanceof ESRetrofitUtil.APIException));
        } finally {
            System.setProperty("paint.server.publicKey", serverKey);
        }
        // With the real key back, the same login succeeds, so the failure above came from the
        // swapped key.
        assertTrue(doLogin("13800000303", MD5_SECRET) instanceof LoginResp);
    }

    /** What a phone login gets from the server: the LoginResp, or the error the caller sees. */
    private static Object doLogin(String phone, String md5) {
        LoginRequest request = new LoginRequest();
        request.phone = phone;
        request.password = md5;
        AtomicReference<Object> result = new AtomicReference<>();
        // The same reference takes either the emitted value or the error, whichever arrives.
        EnpcryptionRetrofitWrapper.getInstance().doLogin(request).subscribe(result::set, result::set);
        // Fails if TestApp.waitFor reports that nothing arrived.
        assertTrue(TestApp.waitFor(() -> result.get() != null));
        return result.get();
    }

    /** Logs in through the server and keeps the answer as LoginActivity does. */
    private static LoginResp login(String phone, String md5) {
        Object result = doLogin(phone, md5);
        if (!(result instanceof LoginResp)) {
            // An error or any other object surfaces with its text in the failure message.
            throw new AssertionError(String.valueOf(result));
        }
        // Saving the answer in UserDataCacheManager, as login does for the app, makes later
        // screens treat this account as logged in.
        UserDataCacheManager.getInstance().saveLoginInfo((LoginResp) result);
        return (LoginResp) result;
    }

    private static List<String> names(List<ConfigureItem> items) {
        List<String> names = new ArrayList<>();
        for (ConfigureItem item : items) {
            names.add(item.settingName);
        }
        return names;
    }
}
