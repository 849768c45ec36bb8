package com.weltario.paint.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer server = TestApp.server();
        server.addAccount("13800000101", "5ebe2294ecd0e0f08eab7690d2a6ee69"); // md5("secret")
        MainActivity main = StartTest.startToMain();
        ((RadioButton) main.findViewById(R.id.act_main_tab_rb_mine)).setChecked(true);
        TestApp.idle();
        TestApp.click(main, R.id.frag_n_mine_ll_feelback);
        LoginActivity login = TestApp.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.act_login_et_phone)).setText("13800000101");
        ((EditText) login.findViewById(R.id.act_login_et_pwd)).setText("secret");
        ((CheckBox) login.findViewById(R.id.act_login_cb_agree)).setChecked(true);
        TestApp.click(login, R.id.act_login_tv_login);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        MainActivity main2 = TestApp.next(MainActivity.class);
        ((RadioButton) main2.findViewById(R.id.act_main_tab_rb_mine)).setChecked(true);
        TestApp.settle(500);
        TestApp.screenshot(main2, "fb-mine");
        TestApp.click(main2, R.id.frag_n_mine_ll_feelback);
        FeedbackActivity fb = TestApp.next(FeedbackActivity.class);
        TestApp.screenshot(fb, "fb-empty");

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        TestApp.click(fb, R.id.act_feedback_iv_img);
        ShadowActivity.IntentForResult pick = shadowOf(fb).getNextStartedActivityForResult();
        System.out.println("POP " + shadowOf(app).getNextStartedActivity());
        System.out.println("PICK " + pick.intent + " " + pick.intent.getExtras());
        Intent[] initial = (Intent[]) pick.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        Uri out = initial[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        System.out.println("OUT " + out);
        // the camera writes its photo there
        File photo = new File(app.getCacheDir(), "matisse/" + out.getLastPathSegment());
        Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3366CC);
        try (FileOutputStream os = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(fb).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        TestApp.settle(300);
        ((EditText) fb.findViewById(R.id.act_feedback_et_content)).setText("画笔太细了");
        assertEquals("5/500", ((TextView) fb.findViewById(R.id.act_feedback_tv_contentNumber)).getText().toString());
        TestApp.screenshot(fb, "fb-filled");
        TestApp.click(fb, R.id.act_feedback_btn_submit);
        assertTrue(TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        FeedbackResultActivity result = TestApp.next(FeedbackResultActivity.class);
        TestApp.screenshot(result, "fb-result");
        List<Map<String, Object>> fbs = server.feedbacks();
        System.out.println("FEEDBACKS " + fbs);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        String url = (String) fbs.get(0).get("imgUrl");
        String key = url.substring("https://lestep.oss-cn-beijing.aliyuncs.com/".length());
        byte[] obj = server.object("lestep", key);
        System.out.println("OBJ " + key + " " + (obj == null ? null : obj.length));
    }
}
