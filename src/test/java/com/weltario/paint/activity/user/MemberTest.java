package com.weltario.paint.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.weltario.paint.R;
import com.weltario.paint.StartTest;
import com.weltario.paint.TestApp;
import com.weltario.paint.activity.MainActivity;
import com.weltario.paint.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberTest {

    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        List<String> outside = Collections.synchronizedList(new ArrayList<>());
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                System.out.println("SELECT " + uri);
                if (!"127.0.0.1".equals(uri.getHost()) && !"localhost".equals(uri.getHost())) {
                    outside.add(uri.toString());
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", 1)));
                }
                return previous.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        StubServer server = TestApp.server();
        server.addAccount("13800000201", "5ebe2294ecd0e0f08eab7690d2a6ee69");
        MainActivity main = StartTest.startToMain();
        ((RadioButton) main.findViewById(R.id.act_main_tab_rb_mine)).setChecked(true);
        TestApp.idle();
        TestApp.click(main, R.id.frag_n_mine_ll_reward);
        MemberActivity member = TestApp.next(MemberActivity.class);
        TestApp.settle(500);
        TestApp.screenshot(member, "memb-member-out");
        TestApp.click(member, R.id.activity_reward_tvReward);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        ((EditText) member.findViewById(R.id.activity_reward_etMoney)).setText("8");
        TestApp.click(member, R.id.activity_reward_tvReward);
        LoginActivity login = TestApp.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.act_login_et_phone)).setText("13800000201");
        ((EditText) login.findViewById(R.id.act_login_et_pwd)).setText("secret");
        ((CheckBox) login.findViewById(R.id.act_login_cb_agree)).setChecked(true);
        TestApp.click(login, R.id.act_login_tv_login);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        MainActivity main2 = TestApp.next(MainActivity.class);
        ((RadioButton) main2.findViewById(R.id.act_main_tab_rb_mine)).setChecked(true);
        TestApp.idle();
        TestApp.click(main2, R.id.frag_n_mine_ll_reward);
        MemberActivity member2 = TestApp.next(MemberActivity.class);
        TestApp.settle(500);
        TestApp.screenshot(member2, "memb-member-in");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        System.out.println("ELAPSED " + android.os.SystemClock.elapsedRealtime());
        ((EditText) member2.findViewById(R.id.activity_reward_etMoney)).setText("8");
        TestApp.click(member2, R.id.activity_reward_tvReward);
        TestApp.waitFor(() -> "订单支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        TestApp.settle(3000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("NEXT " + shadowOf(app).getNextStartedActivity());
        System.out.println("OUTSIDE " + outside);
        TestApp.screenshot(member2, "memb-member-paid");
        ProxySelector.setDefault(previous);
    }
}
