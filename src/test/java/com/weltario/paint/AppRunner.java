package com.weltario.paint;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the app as Android starts it, against the stand-in server. Each screen that comes to
 * the front is saved as target/screens/NN-Name.png; the first-run consent dialog is agreed to. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        Activity front = TestApp.launch();
        int shot = 0;
        for (int step = 0; step < 50 && front != null; step++) {
            TestApp.settle(1500);
            TestApp.screenshot(front, String.format("%02d-%s", shot++, front.getClass().getSimpleName()));
            Activity next = TestApp.next();
            if (next != null) {
                front = next;
                continue;
            }
            int agree = front.getResources().getIdentifier("diolog_permission_tips_btn_agree2", "id", front.getPackageName());
            if (front.getWindow().getDecorView().findViewById(agree) == null) {
                break;
            }
            TestApp.click(front, agree);
        }
    }
}
