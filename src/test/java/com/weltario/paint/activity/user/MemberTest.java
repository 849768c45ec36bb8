/*
 * Robolectric tests cover the tip page reached from the mine tab's reward row: amount checks, the
 * login it demands before paying, and the two payment routes. openFromMineTab opens the page from
 * a MainActivity. lastOrder reads the newest order the test server recorded, which the tests
 * compare with the amount and payType chosen. Neither payment completes. The first route ends in a
 * failure toast, and the WeChat route ends with the server finding the order unpaid. Both leave
 * the cached user without the reward flag.
 */
package com.weltario.paint.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weltario.paint.R;
import com.weltario.paint.StartTest;
import com.weltario.paint.TestApp;
import com.weltario.paint.activity.MainActivity;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberTest {

    /**
     * Checks the mine tab directly and lets the main looper run so the tab is shown. Then it
     * clicks the reward row and lets the new page settle so its lists fill.
     */
    private static MemberActivity openFromMineTab(MainActivity main) throws Exception {
        ((RadioButton) main.findViewById(R.id.act_main_tab_rb_mine)).setChecked(true);
        TestApp.idle();
        TestApp.click(main, R.id.frag_n_mine_ll_reward);
        MemberActivity member = TestApp.next(MemberActivity.class);
        TestApp.settle(300);
        return member;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the newest order on the server; with no orders, the index -1 makes get throw.
     */
    private static Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = TestApp.server().orders();
        return orders.get(orders.size() - 1);
    }

    @Test
    public void unpaidAlipayTipEndsInPaymentFailedAndTheLimitStays() throws Exception {
        StubServer server = TestApp.server();
        // Two accounts with paid tips of 30 and 50 give the ranking at least two rows, with the 50
        // tip first, shown as 50.0元.
        server.addAccount("13800000211", "x");
        server.addAccount("13800000212", "x");
        server.addPaidTip("13800000211", 30);
        server.addPaidTip("13800000212", 50);

        MemberActivity member = openFromMineTab(StartTest.startToMain());
        RecyclerView amounts = member.findViewById(R.id.activity_reward_config);
        // Six preset amounts, the last labelled 50.
        assertEquals(6, amounts.getAdapter().getItemCount());
        assertEquals("50", ((TextView) amounts.getChildAt(5).findViewById(R.id.layout_reward_config_tvMoney)).getText());
        RecyclerView ranking = member.findViewById(R.id.activity_reward_rey_letters);
        assertTrue(ranking.getAdapter().getItemCount() >= 2);
        assertEquals("50.0元", ((TextView) ranking.getChildAt(0).findViewById(R.id.item_reward_ranking_tv_money)).getText());
        TestApp.screenshot(member, "memb-member");

        // a custom amount needs an amount, and paying needs a login
        TestApp.click(member, R.id.activity_reward_tvReward);
        // An empty amount field draws the first message; a lone dot, set next, is not a valid
        // amount and draws the second.
        assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast());
        ((EditText) member.findViewById(R.id.activity_reward_etMoney)).setText(".");
        TestApp.click(member, R.id.activity_reward_tvReward);
        assertEquals("请输入正确的打赏金额", ShadowToast.getTextOfLatestToast());
        ((EditText) member.findViewById(R.id.activity_reward_etMoney)).setText("8");
        // A valid amount while logged out leads to login; after logging in, the page is reopened
        // and the new user's total reads 0.00.
        TestApp.click(member, R.id.activity_reward_tvReward);
        member = openFromMineTab(TestApp.logIn("13800000201"));
        assertEquals("0.00", text(member, R.id.activity_reward_tvMoney));

        // the SDK takes a payment within 3 s of the last one, counted on the phone's uptime, as a repeat; the
        // uptime starts at 0 here, while a phone has been on for longer
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        amounts = member.findViewById(R.id.activity_reward_config);
        // The third preset places an order of 6.0; with no route clicked, the order carries
        // payType 1.
        amounts.getChildAt(2).performClick();
        assertTrue(TestApp.waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(6.0, lastOrder().get("money"));
        assertEquals(1, lastOrder().get("payType"));
        // The failed payment leaves the reward flag unset and the shown total unchanged.
        assertFalse(UserDataCacheManager.getInstance().isReward());
        assertEquals("0.00", text(member, R.id.activity_reward_tvMoney));
    }

    @Test
    public void weChatPayWithoutWeChatLeavesTheOrderUnpaid() throws Exception {
        MemberActivity member = openFromMineTab(StartTest.startToMain());
        // The two route buttons are exclusive: selecting WeChat deselects the other.
        TestApp.click(member, R.id.activity_reward_action_wx);
        assertTrue(member.findViewById(R.id.activity_reward_action_wx).isSelected());
        assertFalse(member.findViewById(R.id.activity_reward_action_llBao).isSelected());
        ((RecyclerView) member.findViewById(R.id.activity_reward_config)).getChildAt(0).performClick();
        member = openFromMineTab(TestApp.logIn("13800000202"));

        TestApp.click(member, R.id.activity_reward_action_wx);
        // the server refuses the order: the user reads why
        ((EditText) member.findViewById(R.id.activity_reward_etMoney)).setText("0");
        TestApp.click(member, R.id.activity_reward_tvReward);
        assertTrue(TestApp.waitFor(() -> "打赏金额不正确".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) member.findViewById(R.id.activity_reward_etMoney)).setText("12.5");
        TestApp.click(member, R.id.activity_reward_tvReward);
        TestApp.settle(500);
        // The 12.5 order is stored with payType 2, and no activity starts, since there is no
        // WeChat app to hand the payment to.
        assertEquals(12.5, lastOrder().get("money"));
        assertEquals(2, lastOrder().get("payType"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(UserDataCacheManager.getInstance().isReward());

        // WeChat reports the payment done, and the server's check, 5 s on, finds the order unpaid
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        RxBus.get().post("WX_PAY_CALLBACK", paid);
        assertTrue(TestApp.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast())));
        // Even after the OK code arrives over RxBus, the reward flag stays unset, because the
        // server check finds no payment.
        assertFalse(UserDataCacheManager.getInstance().isReward());
    }
}
