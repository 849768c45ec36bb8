/*
 * Drives a DoubleTipsDialogView shown through XPopup over the main screen. It checks that the
 * message passed to the constructor reaches the content TextView. It then checks that tapping
 * cancel, and after a second show tapping commit, each dismiss the popup and call the matching
 * listener method. The listener appends to one shared list, so the final assertion also checks the
 * order of the calls.
 */
package com.symerel.pictureselectorlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.weltario.paint.StartTest;
import com.weltario.paint.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The picture selector's permission explainer: its text, and each button reaching the listener. */
@RunWith(RobolectricTestRunner.class)
public class LibTipsDialogTest {

    @Test
    public void explainerShowsItsTextAndHandsOnCancelAndCommit() throws Exception {
        // startToMain passes the consent dialog first, so the popup is shown over MainActivity and
        // found through its views.
        Activity main = StartTest.startToMain();
        // Records listener calls in order; exactly one cancel followed by one submit is expected.
        List<String> got = new ArrayList<>();
        DoubleTipsDialogView dialog = new DoubleTipsDialogView(main, "选择绘制和保存绘制功能将需要授权存储权限，确定授权使用？");
        dialog.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
            @Override
            public void onClickCancel() {
                got.add("cancel");
            }

            @Override
            public void onClickSubmit() {
                got.add("submit");
            }
        });
        // idle runs pending main-looper work, so the popup's content view exists before it is
        // looked up.
        new XPopup.Builder(main).asCustom(dialog).show();
        TestApp.idle();
        assertEquals("选择绘制和保存绘制功能将需要授权存储权限，确定授权使用？",
                ((TextView) main.findViewById(R.id.layout_double_tip_dialog_content)).getText().toString());
        TestApp.click(main, R.id.layout_double_tip_dialog_cancel);
        // A null parent means the popup was dismissed and its view removed from the window.
        assertNull(dialog.getParent());

        // The same dialog instance is shown again, so the listener set earlier still receives the
        // commit tap.
        new XPopup.Builder(main).asCustom(dialog).show();
        TestApp.idle();
        assertNotNull(dialog.getParent());
        TestApp.click(main, R.id.layout_double_tip_dialog_commit);
        assertNull(dialog.getParent());
        assertEquals(List.of("cancel", "submit"), got);
    }
}
