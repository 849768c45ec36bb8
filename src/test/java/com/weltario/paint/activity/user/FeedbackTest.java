/*
 * Robolectric tests drive the feedback flow from the main screen to the server's feedback list.
 * Each test reaches FeedbackActivity after a login the page asks for. The first test supplies a
 * camera photo by writing a JPEG into the Uri the app hands the camera. It then checks that a
 * failed storage upload keeps the page open and sends nothing, and that a second submit stores the
 * image and records the feedback. The other tests cover blank text, a refused permission and the
 * route in from the about page, comparing against the server's list size read before acting.
 */
package com.weltario.paint.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    /** From the mine tab's feedback row, through the login page it asks for, to the feedback page. */
    private static FeedbackActivity openLoggedIn(String phone) throws Exception {
        // Each call builds a fresh main screen; the first click on the feedback row is made while
        // logged out, which is what sends the app to login.
        MainActivity main = StartTest.startToMain();
        AccountTest.toMine(main);
        TestApp.click(main, R.id.frag_n_mine_ll_feelback);
        // logIn hands back a new MainActivity, so the mine tab is opened and the row clicked a
        // second time, now leading to the feedback page.
        main = TestApp.logIn(phone);
        AccountTest.toMine(main);
        TestApp.click(main, R.id.frag_n_mine_ll_feelback);
        return TestApp.next(FeedbackActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void feedbackWithACameraPhotoIsUploadedThenSubmitted() throws Exception {
        StubServer server = TestApp.server();
        FeedbackActivity feedback = openLoggedIn("13800000101");
        // Submit starts disabled while the content box is empty.
        assertFalse(feedback.findViewById(R.id.act_feedback_btn_submit).isEnabled());
        ((EditText) feedback.findViewById(R.id.act_feedback_et_content)).setText("画笔太细了");
        // The counter shows typed length over the 500 limit: the five characters just typed give
        // 5/500.
        assertEquals("5/500", text(feedback, R.id.act_feedback_tv_contentNumber));

        TestApp.click(feedback, R.id.act_feedback_iv_img);
        TestApp.answerPermissions(feedback, true);
        // the picker offers the camera, which writes its photo to the Uri the app's FileProvider gave it
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // The chooser carries the camera intent as the first of its initial intents, and that
        // intent's output Uri must belong to the app's own provider authority.
        Intent camera = ((Intent[]) picker.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS))[0];
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(feedback.getString(R.string.authority), photo.getAuthority());
        // A 64 by 48 solid-colour bitmap saved as JPEG into that Uri plays the camera's part; its
        // width is checked again after upload.
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xFF3366CC);
        try (OutputStream out = feedback.getContentResolver().openOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result Intent is empty, so the app has to read the photo from the Uri it chose
        // rather than from result data.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent());
        TestApp.settle(300);
        TestApp.screenshot(feedback, "memb-feedback");
        Application app = RuntimeEnvironment.getApplication();
        // Each getNextStartedActivity call removes one queued entry, so this loop empties the
        // queue of activities started so far.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the permission dialog and the picker, answered above
        }

        // the storage can't be reached: the user is told and nothing is sent; the next try goes through
        System.setProperty("paint.oss.endpoint", "http://127.0.0.1:1/");
        // The count taken before submitting is how the test shows that the failed upload posted no
        // feedback.
        int sentBefore = server.feedbacks().size();
        TestApp.click(feedback, R.id.act_feedback_btn_submit);
        assertTrue(TestApp.waitFor(() -> "✕ 图片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(sentBefore, server.feedbacks().size());
        assertFalse(feedback.isFinishing());
        TestApp.server();

        TestApp.click(feedback, R.id.act_feedback_btn_submit);
        // The retry finishes the feedback page and opens the result page.
        FeedbackResultActivity result = AccountTest.awaitNext(FeedbackResultActivity.class);
        assertTrue(feedback.isFinishing());
        List<Map<String, Object>> feedbacks = server.feedbacks();
        // The newest entry is the one this submit sent; imgUrl is the storage host prefix followed
        // by the object key, which must sit under the feedback folder.
        Map<String, Object> sent = feedbacks.get(feedbacks.size() - 1);
        assertEquals("画笔太细了", sent.get("content"));
        String url = (String) sent.get("imgUrl");
        String key = url.substring("https://lestep.oss-cn-beijing.aliyuncs.com/".length());
        assertTrue(key.startsWith("lestep/feedback/"));
        // The stored bytes decode to an image 64 pixels wide, the photo written above.
        byte[] stored = server.object("lestep", key);
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(64, uploaded.getWidth());

        TestApp.click(result, R.id.act_feedback_result_btn_submit);
        assertTrue(result.isFinishing());
    }

    @Test
    public void blankTextAndARefusedCameraGetTheCodesMessages() throws Exception {
        FeedbackActivity feedback = openLoggedIn("13800000102");
        // The count read before acting shows that neither the blank submit nor the refused
        // permission sent anything.
        int sent = TestApp.server().feedbacks().size();
        ((EditText) feedback.findViewById(R.id.act_feedback_et_content)).setText("   ");
        TestApp.click(feedback, R.id.act_feedback_btn_submit);
        // Content made only of spaces is treated as empty and rejected with a toast.
        assertEquals("反馈内容不能为空哦！", ShadowToast.getTextOfLatestToast());

        TestApp.click(feedback, R.id.act_feedback_iv_img);
        TestApp.answerPermissions(feedback, false);
        assertEquals("✕ 需要权限才能上传图片哦！", ShadowToast.getTextOfLatestToast());
        Application app = RuntimeEnvironment.getApplication();
        // Every activity started since the permission request is checked: refusing the permission
        // must not open the chooser.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
        }
        TestApp.settle(300);
        assertEquals(sent, TestApp.server().feedbacks().size());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void theAboutPagesFeedbackAsksForLoginThenReachesTheServer() throws Exception {
        StubServer server = TestApp.server();
        MainActivity main = StartTest.startToMain();
        AccountTest.toMine(main);
        TestApp.click(main, R.id.frag_n_mine_ll_about);
        // Logged out, the about page's feedback link leads to login first; after logging in, the
        // same route opens the feedback page.
        TestApp.click(TestApp.next(AboutActivity.class), R.id.tv_feedback);
        main = TestApp.logIn("13800000103");
        AccountTest.toMine(main);
        TestApp.click(main, R.id.frag_n_mine_ll_about);
        TestApp.click(TestApp.next(AboutActivity.class), R.id.tv_feedback);
        FeedbackActivity feedback = TestApp.next(FeedbackActivity.class);

        ((EditText) feedback.findViewById(R.id.act_feedback_et_content)).setText("关于页的意见");
        TestApp.click(feedback, R.id.act_feedback_btn_submit);
        AccountTest.awaitNext(FeedbackResultActivity.class);
        List<Map<String, Object>> feedbacks = server.feedbacks();
        assertEquals("关于页的意见", feedbacks.get(feedbacks.size() - 1).get("content"));
    }
}
