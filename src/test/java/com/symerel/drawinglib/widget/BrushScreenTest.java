package com.symerel.drawinglib.widget;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.weltario.paint.R;
import com.weltario.paint.StartTest;
import com.weltario.paint.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushScreenTest {

    private DrawingBishuaActivity open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.addExternalDir("sdcard");
        Activity main = StartTest.startToMain();
        TestApp.click(main, R.id.frag_index_n_bishua);
        return TestApp.next(DrawingBishuaActivity.class);
    }

    @Test
    public void explore() throws Exception {
        DrawingBishuaActivity a = open();
        TestApp.screenshot(a, "bishua_open");
        a.findViewById(R.id.iv_paint).performClick();
        TestApp.idle();
        TestApp.screenshot(a, "bishua_paint_dialog");
    }
}
