/*
 * Drives the brush screen, DrawingBishuaActivity, under Robolectric with native graphics, and
 * reads each result back as pixels of a Drawing3View layer's exported bitmap. Every test calls
 * open first, which grants permissions, reaches the main screen through StartTest, taps the brush
 * tile and stores both activities in the main and screen fields. All instance helpers read those
 * fields. Touches go to the layout_middle area, and a layer index is a child index in
 * layout_layers.
 */
package com.symerel.drawinglib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The brush screen (笔刷), opened from the home tab's tile, and each of its jobs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushScreenTest {

    /**
     * Set by open. It is used again to reopen the brush screen after the first one finishes.
     */
    private Activity main;
    /**
     * The screen every instance helper acts on. A test reassigns it when it reopens the screen.
     */
    private DrawingBishuaActivity screen;

    /**
     * The size bar's value plus one, after one more press of plus, is the progress, the label and
     * the stroke width checked below. Alpha shows as a truncated percent: 128 gives
     * (int)(128/2.55) = 50%, minus gives 49%, and the alpha then expected is (int)(49 × 2.55) =
     * 124. Colour item 2 is the red, checked within 2 per channel.
     */
    @Test
    public void brushDialogSetsSizeAndAlphaAndColourDialogSetsColour() throws Exception {
        open();
        click(R.id.iv_paint);
        Dialog brush = dialog();
        SeekBar size = brush.findViewById(R.id.sb_paint_size);
        int width = TestApp.slide(size, 59) + 1;
        click(brush, R.id.paint_size_plus);
        assertEquals(width, size.getProgress());
        assertEquals(String.valueOf(width), text(brush, R.id.tv_paint_size));
        int alpha = TestApp.slide(brush.findViewById(R.id.sb_paint_alpha), 128);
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
        // a winding stroke keeps one alpha all along, where its pieces overlap too
        float[] wave = new float[80];
        for (int i = 0; i < 40; i++) {
            wave[2 * i] = 30 + i * 6;
            wave[2 * i + 1] = 220 + (float) Math.sin(i / 4.0) * 60;
        }
        touch(wave);
        for (int i = 2; i < 38; i += 5) {
            assertEquals(alpha, Color.alpha(pixel(0, Math.round(wave[2 * i]), Math.round(wave[2 * i + 1]))), 2);
        }
        TestApp.screenshot(screen, "brush_screen_alpha");
    }

    /**
     * For each type, the brush dialog opens, the class row is expanded only at that class's first
     * type, and the type is picked by grid position t. A 120 px line then goes into a band of its
     * own. The type numbers only label failure messages. The size is set once, before the first
     * band.
     */
    @Test
    public void everyBrushTypeOfTheFourClassesDrawsItsStroke() throws Exception {
        open();
        int[][] types = {{1, 7, 8, 9}, {13, 14, 15, 16, 17}, {19, 20, 21, 22}, {10, 11, 12, 18}};
        int band = 0;
        int[] pencil = null;
        for (int c = 0; c < types.length; c++) {
            for (int t = 0; t < types[c].length; t++) {
                click(R.id.iv_paint);
                Dialog brush = dialog();
                if (band == 0) {
                    TestApp.slide(brush.findViewById(R.id.sb_paint_size), 12);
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
                // More than 300 painted pixels in the inclusive 151 by 33 box count as a drawn
                // stroke.
                assertTrue("type " + types[c][t] + " drew nothing", painted(0, x - 10, y - 16, x + 140, y + 16) > 300);
                // each brush leaves its own mark, not the pencil's
                int[] mark = new int[150 * 32];
                // Reads the 150 by 32 box at (x-10, y-16) with stride 150. Band 0's mark is kept
                // as the reference that every later type must differ from.
                layer(0).export2Bitmap().getPixels(mark, 0, 150, x - 10, y - 16, 150, 32);
                if (pencil == null) {
                    pencil = mark;
                } else {
                    assertFalse("type " + types[c][t] + " drew a pencil line", Arrays.equals(pencil, mark));
                }
                band++;
            }
        }
        TestApp.screenshot(screen, "brush_screen_types");
    }

    /**
     * The eraser width is the bar's own value. The checks sit 4 px inside and 6 px outside half
     * that width, so 60 gives x=186 cleared and x=196 intact. Remove-all asks first: the negative
     * button keeps the strokes, while the positive one empties the layer and also closes the
     * eraser dialog.
     */
    @Test
    public void eraserRubsOutAlongThePathAndClearLayerAsksFirst() throws Exception {
        open();
        stroke(40, 100, 280, 100);
        click(R.id.iv_eraser);
        Dialog eraser = dialog();
        int width = TestApp.slide(eraser.findViewById(R.id.sb_eraser_size), 60);
        eraser.dismiss();
        TestApp.idle();

        stroke(160, 40, 160, 180);
        assertEquals(0, Color.alpha(pixel(0, 160, 100)));
        assertEquals(0, Color.alpha(pixel(0, 160 + width / 2 - 4, 100)));
        assertEquals(255, Color.alpha(pixel(0, 160 + width / 2 + 6, 100)));
        assertEquals(255, Color.alpha(pixel(0, 60, 100)));

        click(R.id.iv_eraser);
        Dialog again = dialog();
        // The confirmation opens over the still-open eraser dialog, so dialog() now returns the
        // confirmation, while again keeps the eraser dialog for the second try.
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

    /**
     * Size is the bar value and r is half of it; colour item 6 is the #313af5 blue. Each shape is
     * judged by probing fixed fractions of r around the tap. With r=30, shape 0 is painted at
     * (33,33) but not at (93,60).
     */
    @Test
    public void shapesAreStampedAlongThePathWithSizeOutlineAlphaHollowAndColour() throws Exception {
        open();
        click(R.id.iv_shape);
        Dialog shapes = dialog();
        int size = TestApp.slide(shapes.findViewById(R.id.sb_shape_size), 60);
        clickItem(shapes.findViewById(R.id.rv_shape_color), 6);
        clickItem(shapes.findViewById(R.id.rv_shape), 0);
        shapes.dismiss();
        float r = size / 2f;
        tap(60, 60);
        int blue = pixel(0, 60, 60);
        assertEquals(Color.parseColor("#313af5"), blue);
        assertTrue(isPainted(60 - 0.9f * r, 60 - 0.9f * r));
        assertFalse(isPainted(60 + 1.1f * r, 60));

        // triangle, dot, star: each its own outline
        shape(1);
        tap(140, 60);
        assertFalse(isPainted(140 - 0.9f * r, 60 - 0.9f * r));
        assertFalse(isPainted(140, 60 + 0.83f * r));
        assertTrue(isPainted(140 - 0.67f * r, 60 + 0.4f * r));
        shape(2);
        tap(220, 60);
        assertFalse(isPainted(220 - 0.9f * r, 60 - 0.9f * r));
        assertTrue(isPainted(220, 60 + 0.83f * r));
        shape(3);
        tap(60, 150);
        assertTrue(isPainted(60, 150 - 0.9f * r));
        assertFalse(isPainted(60 - 0.67f * r, 150 + 0.4f * r));
        assertFalse(isPainted(60, 150 + 0.83f * r));

        // stamped where the finger passes, not drawn as a line
        shape(0);
        touch(40, 240, 120, 240, 200, 240, 280, 240);
        for (int x = 40; x <= 280; x += 80) {
            assertEquals(blue, pixel(0, x, 240));
        }
        assertFalse(isPainted(80, 240));

        // alpha, then hollow with a thin outline
        click(R.id.iv_shape);
        int alpha = TestApp.slide(dialog().findViewById(R.id.sb_shape_alpha), 100);
        dialog().dismiss();
        tap(140, 150);
        assertEquals(alpha, Color.alpha(pixel(0, 140, 150)));
        click(R.id.iv_shape);
        Dialog hollow = dialog();
        int outline = TestApp.slide(hollow.findViewById(R.id.sb_shape_granularity), 4);
        click(hollow, R.id.shape_dialog_check);
        hollow.dismiss();
        tap(220, 150);
        assertFalse(isPainted(220, 150));
        assertFalse(isPainted(220 - r + outline + 2, 150));
        assertTrue(isPainted(220 - r, 150));
        TestApp.screenshot(screen, "brush_screen_shapes");
    }

    /**
     * The alpha bar starts at 0% for a layer. The colour's alpha is (int)(percent × 2.55f), so 50%
     * gives 127, and item 3 is the #f53131 red. Picking paper 1 afterwards replaces the colour:
     * the pixel matches the paper resource scaled to the layer's size with filtering, and the
     * colour row's check mark disappears.
     */
    @Test
    public void backgroundColourWithAlphaAndPaperArePerLayer() throws Exception {
        open();
        click(R.id.iv_background);
        Dialog bg = dialog();
        assertEquals("0%", text(bg, R.id.background_color_dialog_alpha));
        int percent = TestApp.slide(bg.findViewById(R.id.sb_bg_color_alpha), 50);
        assertEquals(percent + "%", text(bg, R.id.background_color_dialog_alpha));
        clickItem(bg.findViewById(R.id.rv_bg_color), 3);
        int expected = Color.argb((int) (percent * 2.55f), 0xf5, 0x31, 0x31);
        assertEquals(expected, layer(0).getBgColor());
        int shown = pixel(0, 10, 10);
        assertEquals(Color.alpha(expected), Color.alpha(shown));
        assertEquals(0xf5, Color.red(shown), 2);

        RecyclerView papers = bg.findViewById(R.id.rv_bg_image);
        clickItem(papers, 1);
        Bitmap paper = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(screen.getResources(), R.mipmap.bigpaper1),
                layer(0).getWidth(), layer(0).getHeight(), true);
        assertEquals(paper.getPixel(30, 30), pixel(0, 30, 30));
        assertEquals(View.GONE, ((RecyclerView) bg.findViewById(R.id.rv_bg_color))
                .findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.v_chk).getVisibility());
        bg.dismiss();

        // a second layer has its own background
        click(R.id.iv_layer);
        click(R.id.cv_add_layer);
        clickLayerRow(1, R.id.layout_item);
        click(R.id.iv_layer);
        click(R.id.iv_background);
        bg = dialog();
        assertEquals("0%", text(bg, R.id.background_color_dialog_alpha));
        TestApp.slide(bg.findViewById(R.id.sb_bg_color_alpha), 100);
        clickItem(bg.findViewById(R.id.rv_bg_color), 1);
        assertEquals(Color.WHITE, pixel(1, 10, 10));
        assertEquals(paper.getPixel(30, 30), pixel(0, 30, 30));
        clickItem(bg.findViewById(R.id.rv_bg_color), 0);
        assertEquals(Color.TRANSPARENT, pixel(1, 10, 10));
    }


    /**
     * Sticker item 2 is resource sticker3, placed centred in layout_middle. While it sits on the
     * overlay, the layer stays empty. After a (-80, -60) drag and done, sticker pixel (20,48)
     * shows at (left - 60, top - 12) in layer 0, and the overlay's item list is emptied.
     */
    @Test
    public void stickerIsPlacedMovedThenMergedIntoTheLayer() throws Exception {
        open();
        click(R.id.iv_emoji);
        Dialog stickers = dialog();
        clickItem(stickers.findViewById(R.id.rv_emoji), 2);
        assertFalse(stickers.isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_emoji).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_title).getVisibility());
        Bitmap sticker = BitmapFactory.decodeResource(screen.getResources(), R.mipmap.sticker3);
        View area = screen.findViewById(R.id.layout_middle);
        int left = area.getWidth() / 2 - sticker.getWidth() / 2;
        int top = area.getHeight() / 2 - sticker.getHeight() / 2;
        assertEquals(0, painted(0, 0, 0, 319, 400));

        touch(area.getWidth() / 2f, area.getHeight() / 2f, area.getWidth() / 2f - 40, area.getHeight() / 2f - 30,
                area.getWidth() / 2f - 80, area.getHeight() / 2f - 60);
        assertEquals(0, painted(0, 0, 0, 319, 400));
        click(R.id.iv_emoji_done);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_title).getVisibility());
        assertTrue(((StickerView) screen.findViewById(R.id.stick_view)).getItems().isEmpty());
        assertEquals(sticker.getPixel(20, 48), pixel(0, left - 80 + 20, top - 60 + 48));
        assertEquals(sticker.getPixel(48, 10), pixel(0, left - 80 + 48, top - 60 + 10));
        assertEquals(0, Color.alpha(pixel(0, left + 48 + 20, top + 48 + 20)));

        // closing instead of done leaves the layer as it was
        int before = painted(0, 0, 0, 319, 400);
        click(R.id.iv_emoji);
        clickItem(dialog().findViewById(R.id.rv_emoji), 5);
        click(R.id.iv_emoji_close);
        assertEquals(before, painted(0, 0, 0, 319, 400));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_title).getVisibility());
    }

    /**
     * The green image is dragged by (+100, +80) from the centre and merged on done. The blue
     * reference, by contrast, shows only in a render of the whole area, where its pixel has both
     * red and blue above 100. Strokes still land in layer 0 beneath it. After change-location, a
     * drag moves the reference and leaves the layer transparent at y + 30.
     */
    @Test
    public void pickedImageIsMergedAndReferenceImageOnlyShowsOverTheLayers() throws Exception {
        open();
        File green = png("green.png", 60, 40, 0xff00aa00);
        click(R.id.iv_image);
        pick(green);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_image).getVisibility());
        View area = screen.findViewById(R.id.layout_middle);
        float cx = area.getWidth() / 2f;
        float cy = area.getHeight() / 2f;
        touch(cx, cy, cx + 50, cy + 40, cx + 100, cy + 80);
        click(R.id.iv_image_done);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_image).getVisibility());
        assertEquals(0xff00aa00, pixel(0, Math.round(cx + 100), Math.round(cy + 80)));
        assertEquals(0, Color.alpha(pixel(0, Math.round(cx), Math.round(cy - 10))));

        // the reference image: shown half transparent over the layers, never drawn into them
        File blue = png("blue.png", 80, 80, 0xff0000ff);
        click(R.id.iv_facsimile);
        pick(blue);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_facsimile).getVisibility());
        int shown = screenPixel(Math.round(cx - 20), Math.round(cy - 20));
        assertTrue(Color.blue(shown) > 100 && Color.red(shown) > 100);
        tap(20, 20);
        stroke(cx - 60, cy - 20, cx + 20, cy - 20);
        assertEquals(Color.BLACK, pixel(0, Math.round(cx - 20), Math.round(cy - 20)));
        assertEquals(0, Color.alpha(pixel(0, Math.round(cx - 20), Math.round(cy + 30))));
        click(R.id.iv_facsimile_change_location);
        touch(cx, cy + 30, cx - 60, cy + 30);
        assertEquals(0, Color.alpha(pixel(0, Math.round(cx - 20), Math.round(cy + 30))));
        click(R.id.iv_facsimile_close);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_facsimile).getVisibility());
        assertTrue(((StickerView2) screen.findViewById(R.id.stick_view_2)).getItems().isEmpty());
    }

    /**
     * The adapter keeps one more row than there are layers, and that last row holds iv_layer_add.
     * With two layers, row 2 adds the third, and after a delete leaves two layers the count is 3.
     * Elsewhere in this test, row n tracks layer(n).
     */
    @Test
    public void layersPanelSelectsRenamesHidesLocksMovesDeletesFadesAndAdds() throws Exception {
        open();
        click(R.id.iv_layer);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_tool_layer).getVisibility());
        click(R.id.cv_add_layer);
        clickLayerRow(2, R.id.iv_layer_add);
        ViewGroup stack = screen.findViewById(R.id.layout_layers);
        assertEquals(3, stack.getChildCount());
        assertEquals("图层3", layer(2).getTitle());

        // select: only the selected layer takes the strokes
        clickLayerRow(1, R.id.layout_item);
        assertEquals(View.VISIBLE, rowView(1, R.id.v_chk).getVisibility());
        assertEquals(View.GONE, rowView(0, R.id.v_chk).getVisibility());
        click(R.id.iv_layer);
        stroke(20, 100, 120, 100);
        assertEquals(0, painted(0, 0, 0, 319, 300));
        assertEquals(Color.BLACK, pixel(1, 60, 100));

        // rename
        click(R.id.iv_layer);
        clickLayerRow(1, R.id.tv_title);
        androidx.appcompat.app.AlertDialog rename = (androidx.appcompat.app.AlertDialog) dialog();
        EditText name = TestApp.findEditText(rename.getWindow().getDecorView());
        name.setText("线稿");
        rename.getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals("线稿", layer(1).getTitle());
        assertEquals("线稿", ((TextView) rowView(1, R.id.tv_title)).getText().toString());

        // lock: the layer no longer takes strokes; unlock again
        clickLayerRow(1, R.id.iv_lock);
        assertTrue(layer(1).isLock());
        assertTrue(rowView(1, R.id.iv_lock).isSelected());
        click(R.id.iv_layer);
        stroke(20, 160, 120, 160);
        assertEquals(0, Color.alpha(pixel(1, 60, 160)));
        click(R.id.iv_layer);
        clickLayerRow(1, R.id.iv_lock);
        assertFalse(layer(1).isLock());

        // hide and show
        clickLayerRow(1, R.id.iv_visibility);
        assertEquals(View.GONE, layer(1).getVisibility());
        assertFalse(rowView(1, R.id.iv_visibility).isSelected());
        clickLayerRow(1, R.id.iv_visibility);
        assertEquals(View.VISIBLE, layer(1).getVisibility());

        // opacity
        clickLayerRow(1, R.id.iv_alpha);
        Dialog alpha = dialog();
        int percent = TestApp.slide(alpha.findViewById(R.id.sb_alpha), 40);
        assertEquals(percent + "%", text(alpha, R.id.tv_value));
        click(alpha, R.id.tv_done);
        assertEquals(percent / 100f, layer(1).getAlpha(), 0.001f);
        assertEquals(percent + "%", ((TextView) rowView(1, R.id.tv_alpha)).getText().toString());
        assertEquals(Math.round(percent * 2.55f), Color.alpha(pixel(1, 60, 100)), 2);

        // move: the drawn layer goes one place down the stack, then back up
        Drawing3View drawn = layer(1);
        clickLayerRow(1, R.id.iv_left);
        assertEquals(0, stack.indexOfChild(drawn));
        assertEquals("线稿", ((TextView) rowView(0, R.id.tv_title)).getText().toString());
        clickLayerRow(0, R.id.iv_right);
        assertEquals(1, stack.indexOfChild(drawn));

        // delete after confirmation
        clickLayerRow(1, R.id.iv_delete);
        androidx.appcompat.app.AlertDialog delete = (androidx.appcompat.app.AlertDialog) dialog();
        delete.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertEquals(3, stack.getChildCount());
        clickLayerRow(1, R.id.iv_delete);
        ((androidx.appcompat.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals(2, stack.getChildCount());
        assertEquals(-1, stack.indexOfChild(drawn));
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rv_layer)).getAdapter().getItemCount());
        TestApp.screenshot(screen, "brush_screen_layers");
    }

    /**
     * The first back, with nothing drawn, finishes at once, and the screen is reopened from main.
     * Lines go to layer 0 in black at y=60, to layer 1 in blue at y=160 and to layer 2 at y=260,
     * and layer 2 is then hidden. The saved PNG has the layer width and both visible lines, and it
     * is transparent at the hidden line and at an undrawn point. After saving, back finishes
     * without asking.
     */
    @Test
    public void saveWritesTheVisibleLayersToMyWorksAndBackAsksOnlyWhenUnsaved() throws Exception {
        open();
        click(R.id.iv_back);
        assertTrue(screen.isFinishing());

        TestApp.click(main, R.id.frag_index_n_bishua);
        screen = TestApp.next(DrawingBishuaActivity.class);
        stroke(20, 60, 200, 60);
        click(R.id.iv_layer);
        click(R.id.cv_add_layer);
        clickLayerRow(1, R.id.layout_item);
        click(R.id.iv_layer);
        click(R.id.iv_color);
        clickItem(dialog().findViewById(R.id.rv_paint_color), 6);
        dialog().dismiss();
        stroke(20, 160, 200, 160);
        click(R.id.iv_layer);
        click(R.id.cv_add_layer);
        clickLayerRow(2, R.id.layout_item);
        click(R.id.iv_layer);
        stroke(20, 260, 200, 260);
        click(R.id.iv_layer);
        clickLayerRow(2, R.id.iv_visibility);
        click(R.id.iv_layer);

        // back with unsaved strokes asks first; cancelling stays
        click(R.id.iv_back);
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) dialog();
        assertEquals("新绘制的内容未保存到相册，确定退出？（右上角保存）",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertFalse(screen.isFinishing());

        File works = new File("/sdcard/notes/paint/");
        Set<String> before = names(works);
        click(R.id.iv_save);
        assertTrue(TestApp.waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
        Set<String> after = names(works);
        after.removeAll(before);
        assertEquals(1, after.size());
        File saved = new File(works, after.iterator().next());
        try {
            Bitmap image = BitmapFactory.decodeFile(saved.getAbsolutePath());
            assertEquals(layer(0).getWidth(), image.getWidth());
            assertEquals(Color.BLACK, image.getPixel(100, 60));
            assertEquals(Color.parseColor("#313af5"), image.getPixel(100, 160));
            assertEquals(0, Color.alpha(image.getPixel(100, 260)));
            assertEquals(0, Color.alpha(image.getPixel(260, 60)));
        } finally {
            saved.delete();
        }

        click(R.id.iv_back);
        assertTrue(screen.isFinishing());
    }

    /**
     * A cancelled picker result leaves the image overlay hidden. While the reference image is up,
     * the image and sticker buttons only show a message, and back closes the reference rather than
     * the screen. With no layer left, each tool that needs one shows its own message.
     * ShadowToast.reset before each click makes sure the message read came from that click.
     */
    @Test
    public void toolsRefuseWhatTheyCannotDo() throws Exception {
        open();
        // a cancelled pick changes nothing
        click(R.id.iv_image);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        TestApp.idle();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_image).getVisibility());

        // no inserting while the reference image is up
        click(R.id.iv_facsimile);
        pick(png("ref.png", 40, 40, 0xff0000ff));
        click(R.id.iv_image);
        assertEquals("请先退出临摹模式", ShadowToast.getTextOfLatestToast());
        click(R.id.iv_emoji);
        assertEquals("请先退出临摹模式", ShadowToast.getTextOfLatestToast());
        screen.onBackPressed();
        TestApp.idle();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_facsimile).getVisibility());
        assertFalse(screen.isFinishing());

        // with the last layer deleted, the tools that need one say so
        click(R.id.iv_layer);
        clickLayerRow(0, R.id.iv_delete);
        ((androidx.appcompat.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        click(R.id.iv_layer);
        for (int id : new int[]{R.id.iv_image, R.id.iv_emoji, R.id.iv_background}) {
            ShadowToast.reset();
            click(id);
            assertEquals("请选择图层", ShadowToast.getTextOfLatestToast());
        }
        click(R.id.iv_eraser);
        click(dialog(), R.id.eraser_dialog_remove_all);
        assertEquals("当前无图层", ShadowToast.getTextOfLatestToast());
        dialog().dismiss();
        click(R.id.iv_save);
        assertEquals("请添加图层", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Grid item 3 of class 0 is drawn along a 240 px line. The alpha at x = 60, 120, 180 and 240
     * must lie between 120 and 230, and at x=278, near the lift point, it must exceed 60.
     */
    @Test
    public void gouacheStrokeIsOnePassOfTranslucentStampsOutToWhereTheFingerLifts() throws Exception {
        open();
        click(R.id.iv_paint);
        RecyclerView classes = dialog().findViewById(R.id.rv_paint_type);
        clickItem(classes, 0);
        clickItem(classes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.paint_classify_recycler), 3);
        dialog().dismiss();
        TestApp.idle();
        stroke(40, 100, 280, 100);
        // each stamp is at most a third opaque and is laid once: no part is built up toward opaque
        for (int x = 60; x <= 240; x += 60) {
            int alpha = Color.alpha(pixel(0, x, 100));
            assertTrue("alpha " + alpha + " at " + x, alpha > 120 && alpha < 230);
        }
        assertTrue(Color.alpha(pixel(0, 278, 100)) > 60);
    }

    /**
     * As with DrawingView, a zero-size first measure is followed by a 200 by 100 measure and
     * layout. The export is then 200 wide, and the drawable set with setBgResource reads #4fc3f7
     * at its middle.
     */
    @Test
    public void layerFirstMeasuredAtZeroSizeGetsItsCanvasOnceSizedAndExportsAShapeBackground() throws Exception {
        open();
        Drawing3View layer = new Drawing3View(screen);
        layer.measure(0, 0); // unspecified: zero size
        layer.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, 200, 100);
        layer.setBgResource(R.drawable.app_tile_gengtu);
        Bitmap image = layer.export2Bitmap();
        assertEquals(200, image.getWidth());
        assertEquals(Color.parseColor("#4fc3f7"), image.getPixel(100, 50));
    }

    // ---- helpers ----

    /** Home tab, storage granted, brush tile: the brush screen. */
    private void open() throws Exception {
        // Permissions and the external sdcard directory are set up before the app starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.addExternalDir("sdcard");
        main = StartTest.startToMain();
        TestApp.click(main, R.id.frag_index_n_bishua);
        screen = TestApp.next(DrawingBishuaActivity.class);
    }

    private void click(int id) {
        // Always acts on the screen field, i.e. the brush screen opened last.
        TestApp.click(screen, id);
    }

    private static void click(Dialog dialog, int id) {
        // Calls TestApp.idle after the click, as the other helpers do.
        dialog.findViewById(id).performClick();
        TestApp.idle();
    }

    private static Dialog dialog() {
        // Returns the dialog shown last, so fetch it right after the action that opens it.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void clickItem(RecyclerView list, int position) {
        // The scroll and idle are needed because findViewHolderForAdapterPosition returns null for
        // rows that are not laid out.
        list.scrollToPosition(position);
        TestApp.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApp.idle();
    }

    /** A finger drawn across the drawing area (the stack of layers under the overlays). */
    private void stroke(float x0, float y0, float x1, float y1) {
        // Twenty-four steps give 25 points; 40 to 280 advances 10 px per step.
        int steps = 24;
        float[] points = new float[2 * steps + 2];
        for (int i = 0; i <= steps; i++) {
            points[2 * i] = x0 + (x1 - x0) * i / steps;
            points[2 * i + 1] = y0 + (y1 - y0) * i / steps;
        }
        touch(points);
    }

    private void tap(float x, float y) {
        // A single pair: touch sends a down and an up on it, with no move.
        touch(x, y);
    }

    /** Finger down on the first point (x, y pairs), moved through the others, lifted on the last. */
    private void touch(float... points) {
        // Events go to layout_middle in its own coordinates, 16 ms apart. The last point gets a
        // move and then the up, or only the up when there is one point.
        View area = screen.findViewById(R.id.layout_middle);
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        int n = points.length / 2;
        for (int i = 1; i < n; i++) {
            area.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, points[2 * i], points[2 * i + 1], 0));
        }
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + n * 16, MotionEvent.ACTION_UP, points[2 * n - 2], points[2 * n - 1], 0));
        TestApp.idle();
    }

    /** Picks a shape (grid position) in the shape dialog. */
    private void shape(int position) {
        // Opens the shape dialog, picks the grid position and dismisses it, so later dialog()
        // calls don't return it.
        click(R.id.iv_shape);
        clickItem(dialog().findViewById(R.id.rv_shape), position);
        dialog().dismiss();
        TestApp.idle();
    }

    /** Clicks a control of a row of the layer panel. */
    private void clickLayerRow(int row, int id) {
        RecyclerView rows = screen.findViewById(R.id.rv_layer);
        // Idles first so a row just added or moved has a view holder. A row that is not laid out
        // would give a null holder.
        TestApp.idle();
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        TestApp.idle();
    }

    private View rowView(int row, int id) {
        RecyclerView rows = screen.findViewById(R.id.rv_layer);
        return rows.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** Answers the image picker the screen started with this file, as the system picker would. */
    private void pick(File file) {
        // Fails if the screen started no activity for result. The answer is RESULT_OK with the
        // file's URI as its data.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(started);
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestApp.idle();
    }

    private static File png(String name, int width, int height, int color) throws Exception {
        // A solid-colour PNG at full quality; PNG is lossless, so the picked pixels read back
        // exactly.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** What the drawing area shows at a point (layers with the overlays above them). */
    private int screenPixel(int x, int y) {
        // Draws layout_middle with all its children into a new bitmap, so overlays above the
        // layers are included, unlike pixel, which reads a single layer's export.
        View area = screen.findViewById(R.id.layout_middle);
        Bitmap shot = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    private static Set<String> names(File dir) {
        // A missing directory makes list return null, which counts as empty.
        String[] list = dir.list();
        return list == null ? new HashSet<>() : new HashSet<>(Arrays.asList(list));
    }

    private boolean isPainted(float x, float y) {
        // Any non-zero alpha counts as painted. Coordinates are rounded to the nearest pixel.
        return Color.alpha(pixel(0, Math.round(x), Math.round(y))) != 0;
    }

    private Drawing3View layer(int index) {
        // getChildAt returns null for an index past the last layer.
        return (Drawing3View) ((ViewGroup) screen.findViewById(R.id.layout_layers)).getChildAt(index);
    }

    private int pixel(int layer, int x, int y) {
        // Exports the layer again on each call, so it reflects every action so far.
        return layer(layer).export2Bitmap().getPixel(x, y);
    }

    /** How many pixels of the layer's image in the box are not transparent. */
    private int painted(int layer, int left, int top, int right, int bottom) {
        Bitmap image = layer(layer).export2Bitmap();
        // The box is clamped to the bitmap and its bounds are inclusive, so (0,0,319,300) covers
        // 320 by 301 pixels when the layer is at least that large.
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
