/*
 * Drives DrawingActivity, Drawing2ExActivity and ColourActivity under Robolectric with native
 * graphics, so that strokes, fills and backgrounds can be checked by reading real pixels back from
 * each view's exported bitmap. Each test starts its screen through TestApp and works the controls
 * with TestApp clicks and the local clickItem and dialog helpers. Finger paths go in through touch
 * and stroke, and the tests then assert on pixels, visibilities and dialog state. The touch, click
 * and clickItem helpers call TestApp.idle after acting, so work posted by an action has run before
 * the next assertion reads its result.
 */
package com.symerel.drawinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.symerel.drawinglib.widget.ColourView;
import com.symerel.drawinglib.widget.DrawingView;
import com.symerel.drawinglib.widget.drawing2.Drawing2View;
import com.weltario.paint.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The drawing library's screens the app itself never starts, each started by its intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherScreensTest {

    /**
     * Both colours are compared by exact pixel value, so the palette entries clicked below must
     * produce exactly these values. A six-digit parseColor string yields alpha 255, so both are
     * fully opaque.
     */
    private static final int BLUE = Color.parseColor("#313af5");
    private static final int RED = Color.parseColor("#f53131");

    /**
     * The steps run in one fixed order because each depends on the tool, colour and width left by
     * the one before: default stroke, palette blue with a new size, rect stamps, eraser,
     * background colour and alpha, clear, then save. Pixel checks sit 3 px inside and 3 px outside
     * half the stroke width, so a width of 30 is probed at 12 and 18 px from the line's centre.
     */
    @Test
    public void drawingScreenDrawsWithItsToolsColoursSizeAndBackgroundThenSaves() throws Exception {
        Activity screen = TestApp.start(new Intent(RuntimeEnvironment.getApplication(), DrawingActivity.class));
        DrawingView canvas = screen.findViewById(R.id.drawing_view);
        RecyclerView list = screen.findViewById(R.id.rv);
        SeekBar bar = screen.findViewById(R.id.sb);

        // before any control is touched, a stroke is in the screen's starting red, 20 px wide
        touch(canvas, 20, 170, 100, 170);
        // A 20 px line centred on row 170 spans rows 160 to 180, so row 177 lies inside it and row
        // 183 lies outside on the untouched white canvas.
        assertEquals(RED, canvas.export2Bitmap().getPixel(60, 170 + 7));
        assertEquals(Color.WHITE, canvas.export2Bitmap().getPixel(60, 170 + 13));

        // The colour and paint buttons switch both the shared seek bar label and the shared list,
        // so clickItem(list, n) picks a colour, a tool or a background depending on which button
        // was pressed last.
        TestApp.click(screen, R.id.iv_color);
        assertEquals("透明度", ((TextView) screen.findViewById(R.id.tv_sb_info)).getText().toString());
        clickItem(list, 6);
        TestApp.click(screen, R.id.iv_paint);
        assertEquals("尺寸", ((TextView) screen.findViewById(R.id.tv_sb_info)).getText().toString());
        // The returned bar value plus one is taken as the stroke width in pixels. The three points
        // form one horizontal line whose middle point is x=140.
        int width = TestApp.slide(bar, 29) + 1;
        touch(canvas, 20, 40, 140, 40, 260, 40);
        Bitmap image = canvas.export2Bitmap();
        assertEquals(BLUE, image.getPixel(140, 40));
        assertEquals(BLUE, image.getPixel(140, 40 + width / 2 - 3));
        assertEquals(Color.WHITE, image.getPixel(140, 40 + width / 2 + 3));

        // rect tool stamps squares; the eraser rubs the line out
        clickItem(list, 2);
        // A down and an up on the same point stamp one square centred at (60,120). With width 30
        // the probe sits 2 px inside its top-left corner, at (47,107).
        touch(canvas, 60, 120, 60, 120);
        assertEquals(BLUE, canvas.export2Bitmap().getPixel(60 - width / 2 + 2, 120 - width / 2 + 2));
        // List item 1 is now the eraser. A vertical rub at x=140 turns the line back to white
        // there, while x=60 keeps its blue.
        clickItem(list, 1);
        touch(canvas, 140, 10, 140, 70);
        assertEquals(Color.WHITE, canvas.export2Bitmap().getPixel(140, 40));
        assertEquals(BLUE, canvas.export2Bitmap().getPixel(60, 40));

        // background: a colour, then less opaque with the minus button
        TestApp.click(screen, R.id.iv_bg);
        clickItem(list, 1);
        assertEquals(Color.BLACK, canvas.export2Bitmap().getPixel(200, 200));
        TestApp.click(screen, R.id.iv_sb_sub);
        assertEquals(245, Color.alpha(canvas.export2Bitmap().getPixel(200, 200)));

        // Clear removes the strokes but keeps the background, so the point where the blue line ran
        // now reads black at alpha 245.
        TestApp.click(screen, R.id.tv_clear);
        assertEquals(Color.alpha(Color.argb(245, 0, 0, 0)), Color.alpha(canvas.export2Bitmap().getPixel(60, 40)));
        assertEquals(0, Color.red(canvas.export2Bitmap().getPixel(60, 40)));

        // Tool 0 draws a fresh line so the saved image holds a stroke. Save must then show its
        // message, leave exactly one new file and finish the screen.
        TestApp.click(screen, R.id.iv_paint);
        clickItem(list, 0);
        touch(canvas, 20, 100, 260, 100);
        File saved = save(screen, R.id.tv_save, "已保存到相册");
        try {
            // The decoded file still carries the 245 background alpha, so the saved image keeps
            // alpha rather than being flattened onto an opaque colour.
            Bitmap file = BitmapFactory.decodeFile(saved.getAbsolutePath());
            assertEquals(BLUE, file.getPixel(140, 100));
            assertEquals(245, Color.alpha(file.getPixel(200, 200)));
        } finally {
            saved.delete();
        }
        assertTrue(screen.isFinishing());
    }

    /**
     * The view is first measured with unspecified specs and gets zero size, then it is laid out at
     * 200 by 100. A stroke must still land, so the view's drawing surface has to follow the later
     * non-zero size. A stroke made before any colour is chosen reads black here.
     */
    @Test
    public void drawingViewFirstMeasuredAtZeroSizeDrawsOnceSized() throws Exception {
        Activity screen = TestApp.start(new Intent(RuntimeEnvironment.getApplication(), DrawingActivity.class));
        DrawingView view = new DrawingView(screen);
        view.measure(0, 0); // unspecified: zero size
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        touch(view, 20, 50, 100, 50, 180, 50);
        assertEquals(Color.BLACK, view.export2Bitmap().getPixel(100, 50));
    }

    /**
     * The radial menu starts with its tools GONE. One iv_func press plus a 300 ms settle shows all
     * six tools, and a second press at the end hides them again. Each dialog is fetched as the
     * latest one shown, so it has to be taken right after the click that opens it.
     */
    @Test
    public void drawing2ExRadialMenuOpensPaintEraserAndBackgroundDialogs() throws Exception {
        Activity screen = TestApp.start(new Intent(RuntimeEnvironment.getApplication(), Drawing2ExActivity.class));
        assertEquals(View.GONE, screen.findViewById(R.id.iv_paint).getVisibility());
        TestApp.click(screen, R.id.iv_func);
        TestApp.settle(300);
        for (int id : new int[]{R.id.iv_save, R.id.iv_layer, R.id.iv_bg, R.id.iv_eraser, R.id.iv_image, R.id.iv_paint}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }
        ViewGroup layers = screen.findViewById(R.id.layout_layers);
        // Only one layer exists at this point, so child 0 of the layer container is the one that
        // receives the strokes.
        Drawing2View layer = (Drawing2View) layers.getChildAt(0);

        TestApp.click(screen, R.id.iv_paint);
        Dialog paint = dialog();
        clickItem(paint.findViewById(R.id.rv_paint_color), 2);
        clickItem(paint.findViewById(R.id.rv_paint_type), 0);
        // Here the dialog's size value is used directly as the stroke width, with no plus one as
        // on DrawingActivity's bar.
        int width = TestApp.slide(paint.findViewById(R.id.sb_paint_size), 40);
        click(paint, R.id.tv_done);
        assertFalse(paint.isShowing());
        stroke(screen, 20, 60, 280, 60);
        assertEquals(RED, layer.export2Bitmap().getPixel(150, 60));
        assertEquals(RED, layer.export2Bitmap().getPixel(150, 60 + width / 2 - 3));
        // Layers are transparent wherever nothing is drawn, so just past the stroke's edge the
        // alpha is 0 rather than white.
        assertEquals(0, Color.alpha(layer.export2Bitmap().getPixel(150, 60 + width / 2 + 3)));

        TestApp.click(screen, R.id.iv_eraser);
        Dialog eraser = dialog();
        // The eraser dialog uses the same size bar id and opens at the width last set for the
        // paint.
        assertEquals(width, ((SeekBar) eraser.findViewById(R.id.sb_paint_size)).getProgress());
        TestApp.slide(eraser.findViewById(R.id.sb_paint_size), 20);
        click(eraser, R.id.tv_done);
        // A vertical rub at x=150 clears the red line where it crosses, while x=60 stays red.
        stroke(screen, 150, 20, 150, 100);
        assertEquals(0, Color.alpha(layer.export2Bitmap().getPixel(150, 60)));
        assertEquals(RED, layer.export2Bitmap().getPixel(60, 60));

        TestApp.click(screen, R.id.iv_bg);
        Dialog bg = dialog();
        // Background item 7 is the #313af5 blue, and the alpha bar's value becomes the colour's
        // alpha byte. If the bar lands on 128, the result is argb(128, 0x31, 0x3a, 0xf5).
        clickItem(bg.findViewById(R.id.rv_bg_color), 7);
        int alpha = TestApp.slide(bg.findViewById(R.id.sb_bg_color_alpha), 128);
        click(bg, R.id.tv_done);
        assertEquals(Color.argb(alpha, 0x31, 0x3a, 0xf5), layer.getBgColor());
        assertEquals(alpha, Color.alpha(layer.export2Bitmap().getPixel(150, 200)));
        // reopened, it shows that colour and keeps it on done
        TestApp.click(screen, R.id.iv_bg);
        bg = dialog();
        assertEquals(alpha, ((SeekBar) bg.findViewById(R.id.sb_bg_color_alpha)).getProgress());
        click(bg, R.id.tv_done);
        assertEquals(Color.argb(alpha, 0x31, 0x3a, 0xf5), layer.getBgColor());

        // A second iv_func press collapses the menu again, and the screenshot records that final
        // state.
        TestApp.click(screen, R.id.iv_func);
        TestApp.settle(300);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_paint).getVisibility());
        TestApp.screenshot(screen, "drawing2ex_dialogs");
    }

    /**
     * Storage and camera permissions and an external sdcard directory are set up before the screen
     * starts. Layer order is the child order of layout_layers, and in this test adapter row 1
     * tracks child 1. The steps add, select, edit, reorder, insert an image and delete, and each
     * relies on the selection left by the step before.
     */
    @Test
    public void drawing2ExLayersAndInsertedImage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.addExternalDir("sdcard");
        Activity screen = TestApp.start(new Intent(RuntimeEnvironment.getApplication(), Drawing2ExActivity.class));
        TestApp.click(screen, R.id.iv_func);
        TestApp.settle(300);
        ViewGroup layers = screen.findViewById(R.id.layout_layers);
        RecyclerView rows = screen.findViewById(R.id.rv_layer);

        TestApp.click(screen, R.id.iv_layer);
        TestApp.click(screen, R.id.iv_layer_add);
        // Adding a layer appends a second child titled with its ordinal, while the selection stays
        // on the first layer.
        assertEquals(2, layers.getChildCount());
        Drawing2View top = (Drawing2View) layers.getChildAt(1);
        assertEquals("图层2", top.getTitle());
        // the new layer is not selected yet: the strokes still go to the bottom one
        TestApp.click(screen, R.id.iv_layer_close);
        stroke(screen, 20, 150, 200, 150);
        assertEquals(Color.BLACK, ((Drawing2View) layers.getChildAt(0)).export2Bitmap().getPixel(100, 150));
        TestApp.click(screen, R.id.iv_layer);
        // Clicking row 1 selects the new layer and shows its check mark. Strokes made afterwards
        // land only on it, so the bottom layer stays transparent at the same spot.
        clickItem(rows, 1);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.v_chk).getVisibility());
        TestApp.click(screen, R.id.iv_layer_close);
        stroke(screen, 20, 60, 200, 60);
        assertEquals(Color.BLACK, top.export2Bitmap().getPixel(100, 60));
        assertEquals(0, Color.alpha(((Drawing2View) layers.getChildAt(0)).export2Bitmap().getPixel(100, 60)));

        // rename, opacity, lock, hide
        TestApp.click(screen, R.id.iv_layer);
        rowView(rows, 1, R.id.tv_title).performClick();
        TestApp.idle();
        AlertDialog rename = (AlertDialog) dialog();
        // The rename field is found by searching the dialog's view tree. The positive button
        // applies the new title, which the row then shows.
        TestApp.findEditText(rename.getWindow().getDecorView()).setText("草图");
        rename.getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals("草图", ((TextView) rowView(rows, 1, R.id.tv_title)).getText().toString());
        rowView(rows, 1, R.id.iv_alpha).performClick();
        TestApp.idle();
        Dialog alpha = dialog();
        // The opacity bar is in percent, and the exported pixel alpha must be within 2 of percent
        // times 2.55. For example, 50% gives Math.round(127.5f) = 128.
        int percent = TestApp.slide(alpha.findViewById(R.id.sb_alpha), 50);
        click(alpha, R.id.tv_done);
        assertEquals(percent + "%", ((TextView) rowView(rows, 1, R.id.tv_alpha)).getText().toString());
        assertEquals(Math.round(percent * 2.55f), Color.alpha(top.export2Bitmap().getPixel(100, 60)), 2);
        // Lock is turned on and straight back off, and the layer is hidden and shown again, so
        // later strokes still reach this layer.
        rowView(rows, 1, R.id.iv_lock).performClick();
        TestApp.idle();
        assertTrue(top.isLock());
        rowView(rows, 1, R.id.iv_lock).performClick();
        TestApp.idle();
        rowView(rows, 1, R.id.iv_visibility).performClick();
        TestApp.idle();
        assertEquals(View.GONE, top.getVisibility());
        rowView(rows, 1, R.id.iv_visibility).performClick();
        TestApp.idle();
        assertEquals(View.VISIBLE, top.getVisibility());

        // move down and up the stack; the selection goes back to the bottom layer
        rowView(rows, 1, R.id.iv_down).performClick();
        TestApp.idle();
        assertEquals(0, layers.indexOfChild(top));
        rowView(rows, 0, R.id.iv_up).performClick();
        TestApp.idle();
        assertEquals(1, layers.indexOfChild(top));
        assertEquals(View.VISIBLE, rowView(rows, 0, R.id.v_chk).getVisibility());
        TestApp.click(screen, R.id.iv_layer_close);

        // insert an image into the selected (bottom) layer, moved before done
        Bitmap green = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xff00aa00);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "green.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestApp.click(screen, R.id.iv_image);
        // The image button starts an activity for result. The test answers it with RESULT_OK and a
        // file URI, after which the image overlay shows and the function menu hides.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(picker);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestApp.idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_image).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_func).getVisibility());
        // The drag starts at the layer area's centre and moves by (-80, +60). After done, the
        // bottom layer is green under the end point and transparent 5 px above the start, so the
        // image followed the finger before being merged.
        float cx = layers.getWidth() / 2f;
        float cy = layers.getHeight() / 2f;
        touch(screen, cx, cy, cx - 40, cy + 30, cx - 80, cy + 60);
        TestApp.click(screen, R.id.iv_image_done);
        Drawing2View bottom = (Drawing2View) layers.getChildAt(0);
        assertEquals(0xff00aa00, bottom.export2Bitmap().getPixel(Math.round(cx - 80), Math.round(cy + 60)));
        assertEquals(0, Color.alpha(bottom.export2Bitmap().getPixel(Math.round(cx), Math.round(cy - 5))));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_func).getVisibility());

        // delete the selected layer after confirming
        TestApp.click(screen, R.id.iv_layer);
        TestApp.click(screen, R.id.iv_layer_delete);
        ((AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals(1, layers.getChildCount());
        assertEquals(top, layers.getChildAt(0));
        TestApp.screenshot(screen, "drawing2ex_layers");
    }

    /**
     * ColourActivity.start is called from a plain activity, and TestApp.next picks up the screen
     * it launched. The asset is 96 px wide, and each fill is awaited with waitFor before it is
     * checked. Filling (24,24) red also reaches (5,44), but the outline pixel at x=1 stays black
     * and (72,24) and (24,72) stay white.
     */
    @Test
    public void colourScreenFillsClosedRegionsOfItsAssetWithUndoAndRedo() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ColourActivity.start(from, "colour/line_drawing.png");
        ColourActivity screen = TestApp.next(ColourActivity.class);
        ColourView view = screen.findViewById(R.id.colour_view);
        Bitmap start = view.getBitmap();
        assertEquals(96, start.getWidth());
        assertEquals(Color.WHITE, start.getPixel(24, 24));

        tapImage(view, 24, 24);
        assertTrue(TestApp.waitFor(() -> view.getBitmap().getPixel(24, 24) == RED));
        assertEquals(RED, view.getBitmap().getPixel(5, 44));
        assertEquals(Color.BLACK, view.getBitmap().getPixel(1, 24));
        assertEquals(Color.WHITE, view.getBitmap().getPixel(72, 24));
        assertEquals(Color.WHITE, view.getBitmap().getPixel(24, 72));

        // Palette item 6 is the blue. The fill at (72,72) stops short of (56,56), which stays
        // white.
        clickItem(screen.findViewById(R.id.rv), 6);
        tapImage(view, 72, 72);
        assertTrue(TestApp.waitFor(() -> view.getBitmap().getPixel(72, 72) == BLUE));
        assertEquals(Color.WHITE, view.getBitmap().getPixel(56, 56));

        // Previous undoes only the latest fill, so the red region remains. Next reapplies the
        // blue, and clear then returns both regions to white.
        TestApp.click(screen, R.id.iv_previous);
        assertEquals(Color.WHITE, view.getBitmap().getPixel(72, 72));
        assertEquals(RED, view.getBitmap().getPixel(24, 24));
        TestApp.click(screen, R.id.iv_next);
        assertEquals(BLUE, view.getBitmap().getPixel(72, 72));
        TestApp.screenshot(screen, "colour_filled");

        TestApp.click(screen, R.id.tv_clear);
        assertEquals(Color.WHITE, view.getBitmap().getPixel(24, 24));
        assertEquals(Color.WHITE, view.getBitmap().getPixel(72, 72));
    }

    // ---- helpers ----

    private static Dialog dialog() {
        // Returns whichever dialog was shown last, so callers must call it right after the action
        // that opens the dialog they want.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a view inside the dialog and calls TestApp.idle before returning, like the other
     * helpers.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        TestApp.idle();
    }

    /**
     * A RecyclerView only holds view holders for laid-out positions, and
     * findViewHolderForAdapterPosition returns null for any other position. Without the scroll and
     * idle, a far position would make the click throw a NullPointerException.
     */
    private static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestApp.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApp.idle();
    }

    /**
     * The same null rule applies here: the row must already be laid out.
     */
    private static View rowView(RecyclerView rows, int row, int id) {
        return rows.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** Finger down on the first point (x, y pairs), moved through the others, lifted on the last. */
    private static void touch(View view, float... points) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        int n = points.length / 2;
        for (int i = 1; i < n; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, points[2 * i], points[2 * i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + n * 16, MotionEvent.ACTION_UP, points[2 * n - 2], points[2 * n - 1], 0));
        TestApp.idle();
    }

    /** Touch on Drawing2ExActivity's screen, points given in layer coordinates. */
    private static void touch(Activity screen, float... points) {
        // Events go to the content root so that overlays above the layers see them too. The points
        // are cloned so the caller's array is left unchanged, then shifted by the container's left
        // and top, which are relative to its parent.
        View root = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        View layers = screen.findViewById(R.id.layout_layers);
        float[] moved = points.clone();
        for (int i = 0; i < moved.length; i += 2) {
            moved[i] += layers.getLeft();
            moved[i + 1] += layers.getTop();
        }
        touch(root, moved);
    }

    private static void stroke(Activity screen, float x0, float y0, float x1, float y1) {
        // Twenty steps give 21 evenly spaced points with both ends included; for example, 20 to
        // 280 advances 13 px per step.
        int steps = 20;
        float[] points = new float[2 * steps + 2];
        for (int i = 0; i <= steps; i++) {
            points[2 * i] = x0 + (x1 - x0) * i / steps;
            points[2 * i + 1] = y0 + (y1 - y0) * i / steps;
        }
        touch(screen, points);
    }

    /** A tap on the picture where its own pixel (x, y) is shown. */
    private static void tapImage(ColourView view, float x, float y) {
        // Adding 0.5 aims at the pixel's centre. The image matrix maps the point from image to
        // content coordinates, and the padding is added because touches arrive in view
        // coordinates.
        float[] point = {x + 0.5f, y + 0.5f};
        new Matrix(view.getImageMatrix()).mapPoints(point);
        touch(view, point[0] + view.getPaddingLeft(), point[1] + view.getPaddingTop());
    }

    /** Clicks save, waits for the message, and returns the one new file in my works. */
    private static File save(Activity screen, int id, String message) {
        // The directory is listed before and after the click, and exactly one new name is
        // expected, so files left by earlier runs don't matter. TestApp.waitFor waits until the
        // latest toast equals the message.
        File works = new File("/sdcard/notes/paint/");
        Set<String> before = names(works);
        TestApp.click(screen, id);
        assertTrue(TestApp.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast())));
        Set<String> after = names(works);
        after.removeAll(before);
        assertEquals(1, after.size());
        return new File(works, after.iterator().next());
    }

    private static Set<String> names(File dir) {
        // File.list returns null when the directory does not exist yet, and that counts as empty.
        String[] list = dir.list();
        return list == null ? new HashSet<>() : new HashSet<>(Arrays.asList(list));
    }
}
