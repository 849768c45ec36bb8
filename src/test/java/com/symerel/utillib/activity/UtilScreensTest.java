/*
 * Starts utillib's ContactActivity and FeedbackActivity on top of the app's main screen and checks
 * their visible behaviour through Robolectric shadows. The contact test reads the number shown,
 * taps copy, inspects the system clipboard and the latest toast, then taps back. The feedback test
 * submits three times from one activity: with empty text, with text but no active network, and
 * with the network restored. Only the last submission is expected to finish the screen.
 */
package com.symerel.utillib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.weltario.paint.R;
import com.weltario.paint.StartTest;
import com.weltario.paint.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** utillib's contact and feedback screens: contact started as the app's about screen starts it, feedback by its class. */
@RunWith(RobolectricTestRunner.class)
public class UtilScreensTest {

    @Test
    public void contactShowsTheQqAndCopiesIt() throws Exception {
        Activity main = StartTest.startToMain();
        // This is the same static entry point the about screen uses; TestApp.next returns the
        // activity it launched.
        ContactActivity.start(main, "800012345");
        ContactActivity contact = TestApp.next(ContactActivity.class);
        assertEquals("800012345", ((TextView) contact.findViewById(R.id.tv_qq)).getText().toString());

        TestApp.click(contact, R.id.tv_copy_qq);
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is checked by both its label and its first item, so changing either in
        // ContactActivity breaks this test.
        assertEquals("qq", clipboard.getPrimaryClip().getDescription().getLabel().toString());
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        TestApp.click(contact, R.id.iv_back);
        // Tapping back is expected to finish the contact screen, seen through isFinishing.
        assertTrue(contact.isFinishing());
    }

    @Test
    public void feedbackNeedsTextThenANetworkThenReportsSuccess() throws Exception {
        Activity main = StartTest.startToMain();
        main.startActivity(new Intent(main, FeedbackActivity.class));
        FeedbackActivity feedback = TestApp.next(FeedbackActivity.class);

        TestApp.click(feedback, R.id.tv_done);
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());
        // An empty submission must only warn and leave the screen open so the user can type.
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望多加一些画笔");
        ConnectivityManager connectivity = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept because a later step restores it to bring the device
        // back online.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the activity report no connection; the text is already
        // filled, so the empty-text check no longer stops the tap first.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TestApp.click(feedback, R.id.tv_done);
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With text and a network the submission reports success and the activity finishes; no
        // server request is asserted here.
        TestApp.click(feedback, R.id.tv_done);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
