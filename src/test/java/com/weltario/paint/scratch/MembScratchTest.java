package com.weltario.paint.scratch;

import android.widget.RadioButton;

import com.weltario.paint.R;
import com.weltario.paint.StartTest;
import com.weltario.paint.TestApp;
import com.weltario.paint.activity.MainActivity;
import com.weltario.paint.activity.user.MemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1100dp")
public class MembScratchTest {
    @Test
    public void shots() throws Exception {
        TestApp.server().addAccount("13800009999", "x");
        TestApp.server().addPaidTip("13800009999", 30);
        MainActivity main = StartTest.startToMain();
        TestApp.screenshot(main, "memb-s-home");
        ((RadioButton) main.findViewById(R.id.act_main_tab_rb_mine)).setChecked(true);
        TestApp.settle(300);
        TestApp.screenshot(main, "memb-s-mine");
        TestApp.click(main, R.id.frag_n_mine_ll_reward);
        MemberActivity member = TestApp.next(MemberActivity.class);
        TestApp.settle(500);
        TestApp.screenshot(member, "memb-s-member");
        TestApp.click(main, R.id.frag_n_mine_ll_zfbred);
        TestApp.settle(500);
        TestApp.screenshot(main, "memb-s-poster");
    }
}
