package com.symerel.drawinglib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symerel.drawinglib.R;
import com.symerel.drawinglib.widget.drawing2.Drawing3View;
import com.weltario.paint.StartTest;
import com.weltario.paint.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The brush screen (笔刷), opened from the home tab's tile, and each of its jobs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushScreenTest {

    private DrawingBishuaActivity screen;

    @Test
    public void brushDialogSetsSizeAndAlphaAndColourDialogSetsColour() throws Exception {
        open();
        click(R.id.iv_paint);
        Dialog brush = dialog();
        SeekBar size = brush.findViewById(R.id.sb_paint_size);
        int width = slide(size, 59) + 1;
        click(brush, R.id.paint_size_plus);
        assertEquals(width, size.getProgress());
        assertEquals(String.valueOf(width), text(brush, R.id.tv_paint_size));
        int alpha = slide(brush.findViewById(R.id.sb_paint_alpha), 128);
        int percent = (int) (alpha / 2.55);
        assertEquals(percent + "%", text(brush, R.id.tv_paint_alpha));
        click(brush, R.id.paint_alpha_minus);
        assertEquals((percent - 1) + "%", text(brush, R.id.tv_paint_alpha));
        alpha = (int) ((percent - 1) * 2.55);
        brush.dismiss();

        click(R.id.iv_color);
        clickItem(dialog().findViewById(R.id.rv_paint_color), 2);
        dialog().dismiss();

        stroke(40, 100, 280, 100);
        int c = pixel(0, 160, 100);
        assertEquals(0xf5, Color.red(c), 2);
        assertEquals(0x31, Color.green(c), 2);
        assertEquals(alpha, Color.alpha(c), 2);
        assertNotEquals(0, Color.alpha(pixel(0, 160, 100 + width / 2 - 3)));
        assertEquals(0, Color.alpha(pixel(0, 160, 100 + width / 2 + 3)));
    }

    @Test
    public void everyBrushTypeOfTheFourClassesDrawsItsStroke() throws Exception {
        open();
        int[][] types = {{1, 7, 8, 9}, {13, 14, 15, 16, 17}, {19, 20, 21, 22}, {10, 11, 12, 18}};
        int band = 0;
        for (int c = 0; c < types.length; c++) {
            for (int t = 0; t < types[c].length; t++) {
                click(R.id.iv_paint);
                Dialog brush = dialog();
                if (band == 0) {
                    slide(brush.findViewById(R.id.sb_paint_size), 12);
                }
                RecyclerView classes = brush.findViewById(R.id.rv_paint_type);
                if (t == 0) {
                    clickItem(classes, c);
                }
                View row = classes.findViewHolderForAdapterPosition(c).itemView;
                RecyclerView grid = row.findViewById(R.id.paint_classify_recycler);
                assertEquals(View.VISIBLE, grid.getVisibility());
                assertEquals(types[c].length, grid.getAdapter().getItemCount());
                clickItem(grid, t);
                assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(t).itemView.findViewById(R.id.v_chk).getVisibility());
                brush.dismiss();
                TestApp.idle();

                // two columns of bands, one band a brush
                int y = 20 + band / 2 * 36;
                int x = 20 + band % 2 * 150;
                assertEquals("type " + types[c][t], 0, painted(0, x - 10, y - 16, x + 140, y + 16));
                stroke(x, y, x + 120, y);
                assertTrue("type " + types[c][t] + " drew nothing", painted(0, x - 10, y - 16, x + 140, y + 16) > 300);
                band++;
            }
        }
        TestApp.screenshot(screen, "brush_screen_types");
    }

    @Test
    public void eraserRubsOutAlongThePathAndClearLayerAsksFirst() throws Exception {
        open();
        stroke(40, 100, 280, 100);
        click(R.id.iv_eraser);
        Dialog eraser = dialog();
        slide(eraser.findViewById(R.id.sb_eraser_size), 60);
        int width = ((SeekBar) eraser.findViewById(R.id.sb_eraser_size)).getProgress();
        eraser.dismiss();
        TestApp.idle();

        stroke(160, 40, 160, 180);
        assertEquals(0, Color.alpha(pixel(0, 160, 100)));
        assertEquals(0, Color.alpha(pixel(0, 160 + width / 2 - 4, 100)));
        assertEquals(255, Color.alpha(pixel(0, 160 + width / 2 + 6, 100)));
        assertEquals(255, Color.alpha(pixel(0, 60, 100)));

        click(R.id.iv_eraser);
        Dialog again = dialog();
        click(again, R.id.eraser_dialog_remove_all);
        Dialog confirm = dialog();
        assertEquals("确定擦除该图层所有绘制内容？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertEquals(255, Color.alpha(pixel(0, 60, 100)));
        click(again, R.id.eraser_dialog_remove_all);
        ((androidx.appcompat.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertFalse(again.isShowing());
        assertEquals(0, painted(0, 0, 0, 319, 300));
    }

    // ---- helpers ----

    /** Home tab, storage granted, brush tile: the brush screen. */
    private void open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.addExternalDir("sdcard");
        Activity main = StartTest.startToMain();
        TestApp.click(main, R.id.frag_index_n_bishua);
        screen = TestApp.next(DrawingBishuaActivity.class);
    }

    private void click(int id) {
        TestApp.click(screen, id);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        TestApp.idle();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestApp.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApp.idle();
    }

    /** A finger put on the seek bar's thumb and dragged to the progress; returns where it ended. */
    private static int slide(SeekBar bar, int progress) {
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float from = bar.getPaddingLeft() + width * (float) bar.getProgress() / bar.getMax();
        float to = bar.getPaddingLeft() + width * (float) progress / bar.getMax();
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
        TestApp.idle();
        assertEquals(progress, bar.getProgress(), Math.max(2, bar.getMax() / 50));
        return bar.getProgress();
    }

    /** A finger drawn across the drawing area (the stack of layers under the overlays). */
    private void stroke(float x0, float y0, float x1, float y1) {
        View area = screen.findViewById(R.id.layout_middle);
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        int steps = 24;
        for (int i = 1; i <= steps; i++) {
            float f = (float) i / steps;
            area.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0));
        }
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 16 + 16, MotionEvent.ACTION_UP, x1, y1, 0));
        TestApp.idle();
    }

    private Drawing3View layer(int index) {
        return (Drawing3View) ((ViewGroup) screen.findViewById(R.id.layout_layers)).getChildAt(index);
    }

    private int pixel(int layer, int x, int y) {
        return layer(layer).export2Bitmap().getPixel(x, y);
    }

    /** How many pixels of the layer's image in the box are not transparent. */
    private int painted(int layer, int left, int top, int right, int bottom) {
        Bitmap image = layer(layer).export2Bitmap();
        int l = Math.max(0, left);
        int t = Math.max(0, top);
        int w = Math.min(image.getWidth() - 1, right) - l + 1;
        int h = Math.min(image.getHeight() - 1, bottom) - t + 1;
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, l, t, w, h);
        int count = 0;
        for (int p : pixels) {
            if (Color.alpha(p) != 0) {
                count++;
            }
        }
        return count;
    }
}
