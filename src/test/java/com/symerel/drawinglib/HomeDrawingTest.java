/*
 * Drives the real main screen under Robolectric, with native graphics so views render actual
 * pixels. The tests draw on the drawing screens opened from the home tab using synthetic touches,
 * then read the colours back. Storage access is set up either as an app op, answered on the
 * settings page behind the popup, or as a permission granted beforehand. Saved files are found in
 * WORKS and deleted after each test. Each step acts, calls TestApp.idle, then inspects a bitmap
 * drawn from the view or decoded from the saved file.
 */
package com.symerel.drawinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.symerel.drawinglib.widget.Drawing3Activity;
import com.weltario.paint.R;
import com.weltario.paint.StartTest;
import com.weltario.paint.TestApp;
import com.weltario.paint.activity.MainActivity;
import com.weltario.paint.activity.user.MineZuoPinctivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The drawing tiles of the home tab, saving, and "my works" on the mine tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeDrawingTest {
    /**
     * Folder that save() scans. A new save is found by comparing the listing before and after, so
     * older files there don't matter.
     */
    private static final File WORKS = new File("/sdcard/notes/paint/");
    /**
     * PAGE is the blank page. RED, PINK and BLUE are the palette entries the tests pick, at
     * positions 2, 3 and 6.
     */
    private static final int PAGE = Color.WHITE;
    private static final int RED = Color.parseColor("#f53131");
    private static final int PINK = Color.parseColor("#f531bb");
    private static final int BLUE = Color.parseColor("#313af5");

    /**
     * Every file save() found; tearDown deletes them whether the test passed or not.
     */
    private final List<File> saved = new ArrayList<>();

    @Before
    public void setUp() {
        // The device's shared storage, with all-files access not granted yet (the op's default mode).
        ShadowEnvironment.addExternalDir("emulated");
        setAllFilesAccess(AppOpsManager.MODE_DEFAULT);
    }

    @After
    public void tearDown() {
        // The result of delete() is ignored, so a file that is already gone is no error.
        for (File file : saved) {
            file.delete();
        }
    }

    @Test
    public void simpleDrawingTileOpensDrawing2WhereEachBrushDrawsInTheChosenColour() throws Exception {
        MainActivity main = StartTest.startToMain();
        Activity drawing = openAskingAccess(main, R.id.frag_index_n_jiandan, true);
        // With access allowed on the settings page, this tile leads to Drawing2Activity.
        assertTrue(drawing instanceof Drawing2Activity);
        RecyclerView types = drawing.findViewById(R.id.rv_paint_type);
        RecyclerView colours = drawing.findViewById(R.id.rv_paint_color);
        assertEquals(4, types.getAdapter().getItemCount());
        assertEquals(31, colours.getAdapter().getItemCount());
        View view = drawing.findViewById(R.id.drawing_view);

        clickItem(colours, 2);
        for (int type = 1; type <= 3; type++) { // normal, textured brush, pressure pen
            clickItem(types, type);
            // Strokes run at y = 100, 160 and 220 from x 20 to 160, so x = 50 lies well inside
            // each one.
            stroke(view, 20, 40 + type * 60, 160, 40 + type * 60);
            assertColour(RED, pixels(view).getPixel(50, 40 + type * 60));
        }
        assertColour(RED, pixels(view).getPixel(156, 220)); // the pen's tail runs out to where it lifted
        clickItem(types, 0); // eraser across the three strokes
        // A vertical eraser pass at x = 90 crosses all three lines.
        stroke(view, 90, 20, 90, 300);
        TestApp.screenshot(drawing, "drawing2_brushes");
        Bitmap page = pixels(view);
        for (int type = 1; type <= 3; type++) {
            // Only the erased column returns to the page colour; x = 50 on each line stays red.
            assertColour(PAGE, page.getPixel(90, 40 + type * 60));
            assertColour(RED, page.getPixel(50, 40 + type * 60));
        }
    }

    @Test
    public void simpleDrawingColourArrowsSizeSliderClearAndBack() throws Exception {
        grantAllFilesAccess();
        MainActivity main = StartTest.startToMain();
        TestApp.click(main, R.id.frag_index_n_jiandan); // granted before: no popup
        Drawing2Activity drawing = TestApp.next(Drawing2Activity.class);
        View view = drawing.findViewById(R.id.drawing_view);
        RecyclerView colours = drawing.findViewById(R.id.rv_paint_color);

        TestApp.click(drawing, R.id.iv_laftindex); // already at the first colour: stays black
        // From black at position 0, three steps right reach position 3, which is PINK.
        for (int i = 0; i < 3; i++) {
            TestApp.click(drawing, R.id.iv_rightindex);
        }
        stroke(view, 20, 60, 160, 60);
        assertColour(PINK, pixels(view).getPixel(50, 60));
        // One step left lands on position 2, so its check mark is shown and the later strokes are
        // RED.
        TestApp.click(drawing, R.id.iv_laftindex);
        assertEquals(View.VISIBLE, colours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.v_chk).getVisibility());

        View slider = drawing.findViewById(R.id.sb_paint_size);
        touch(slider, slider.getWidth() / 2f, 0); // top of the bar: the largest size
        stroke(view, 20, 150, 160, 150);
        touch(slider, slider.getWidth() / 2f, slider.getHeight()); // bottom: the smallest
        stroke(view, 20, 260, 160, 260);
        Bitmap page = pixels(view);
        // Rows 100 to 209 at x = 50 must hold at least 90 red pixels, so the largest size draws a
        // line at least about 90 pixels thick around y = 150.
        assertTrue(countInColumn(page, 50, 100, 210, RED) >= 90);
        // Rows 240 to 279 around the y = 260 stroke may hold at most 6 red pixels, so the smallest
        // size is thin.
        assertTrue(countInColumn(page, 50, 240, 280, RED) <= 6);

        // One tap clears all three strokes.
        TestApp.click(drawing, R.id.iv_delete);
        page = pixels(view);
        for (int y : new int[]{60, 150, 260}) {
            assertColour(PAGE, page.getPixel(50, y));
        }
        TestApp.click(drawing, R.id.iv_back);
        assertTrue(drawing.isFinishing());
    }

    @Test
    public void savedSimpleDrawingIsListedInMyWorks() throws Exception {
        grantAllFilesAccess();
        MainActivity main = StartTest.startToMain();
        TestApp.click(main, R.id.frag_index_n_jiandan);
        Drawing2Activity drawing = TestApp.next(Drawing2Activity.class);
        clickItem(drawing.findViewById(R.id.rv_paint_color), 2);
        stroke(drawing.findViewById(R.id.drawing_view), 20, 200, 200, 200);

        File file = save(drawing);
        // The saved image keeps the view's coordinates, so the stroke at y = 200 is red at (100,
        // 200) in the file.
        assertColour(RED, decode(file).getPixel(100, 200));
        TestApp.click(drawing, R.id.iv_back);

        ((RadioButton) main.findViewById(R.id.act_main_tab_rb_mine)).setChecked(true);
        // Lets the tab switch finish before the works entry is tapped.
        TestApp.idle();
        TestApp.click(main, R.id.frag_n_mine_ll_zuopin);
        MineZuoPinctivity works = TestApp.next(MineZuoPinctivity.class);
        GridView grid = works.findViewById(R.id.activity_mine_zuopin_rv);
        List<Object> listed = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            listed.add(grid.getAdapter().getItem(i));
        }
        // The grid adapter's items are path strings, so the saved file must appear by its exact
        // path.
        assertTrue(listed.contains(file.getPath()));
        TestApp.settle(1500);
        TestApp.screenshot(works, "my_works");
    }

    @Test
    public void traceTileDrawsInTheChosenColourWithUndoRedoClearAndSave() throws Exception {
        MainActivity main = StartTest.startToMain();
        Activity trace = openAskingAccess(main, R.id.frag_index_n_gengtu, true);
        assertTrue(trace instanceof Drawing3Activity);
        // The trace screen's rv list holds 37 items.
        assertEquals(37, ((RecyclerView) trace.findViewById(R.id.rv)).getAdapter().getItemCount());
        View view = trace.findViewById(R.id.drawing_view);

        // Position 6 of this colour list is BLUE.
        clickItem(trace.findViewById(R.id.rv_paint_color), 6);
        stroke(view, 20, 60, 200, 60);
        assertColour(BLUE, pixels(view).getPixel(100, 60));
        TestApp.screenshot(trace, "drawing3_trace");
        // Undo removes the only stroke, and redo brings it back.
        TestApp.click(trace, R.id.iv_undo);
        assertColour(PAGE, pixels(view).getPixel(100, 60));
        TestApp.click(trace, R.id.iv_redo);
        assertColour(BLUE, pixels(view).getPixel(100, 60));

        File file = save(trace);
        Bitmap image = decode(file);
        assertColour(BLUE, image.getPixel(100, 60));
        // close() also requires full alpha, so the saved file has an opaque page-coloured
        // background here, not a transparent one.
        assertColour(PAGE, image.getPixel(100, 150));

        // Clearing through iv_delect empties the page.
        TestApp.click(trace, R.id.iv_delect);
        assertColour(PAGE, pixels(view).getPixel(100, 60));
        TestApp.click(trace, R.id.iv_redo); // clearing leaves nothing to redo
        assertColour(PAGE, pixels(view).getPixel(100, 60));
    }

    @Test
    public void shapeTileShowsShapesAndUndoRedoRestoreStrokesInOrder() throws Exception {
        grantAllFilesAccess();
        MainActivity main = StartTest.startToMain();
        TestApp.click(main, R.id.frag_index_n_xingzhuang);
        Drawing3Activity shape = TestApp.next(Drawing3Activity.class);
        // The shape screen's rv list holds 15 items.
        assertEquals(15, ((RecyclerView) shape.findViewById(R.id.rv)).getAdapter().getItemCount());
        View view = shape.findViewById(R.id.drawing_view);

        stroke(view, 20, 60, 200, 60); // black, the first colour
        stroke(view, 20, 120, 200, 120);
        TestApp.screenshot(shape, "drawing3_shape");
        // Undo removes only the latest stroke, the one at y = 120.
        TestApp.click(shape, R.id.iv_undo);
        Bitmap page = pixels(view);
        assertColour(Color.BLACK, page.getPixel(100, 60));
        assertColour(PAGE, page.getPixel(100, 120));
        // After undoing both, one redo restores only the first stroke: the last one undone is the
        // first one redone.
        TestApp.click(shape, R.id.iv_undo);
        TestApp.click(shape, R.id.iv_redo);
        page = pixels(view);
        assertColour(Color.BLACK, page.getPixel(100, 60));
        assertColour(PAGE, page.getPixel(100, 120));

        stroke(view, 20, 180, 200, 180); // a new stroke drops what was undone
        // Redo now has nothing to restore, so y = 120 stays blank while the new stroke remains.
        TestApp.click(shape, R.id.iv_redo);
        page = pixels(view);
        assertColour(PAGE, page.getPixel(100, 120));
        assertColour(Color.BLACK, page.getPixel(100, 180));
    }

    @Test
    public void withoutStorageAccessTheTilesStayOnTheHomeTab() throws Exception {
        MainActivity main = StartTest.startToMain();
        TestApp.click(main, R.id.frag_index_n_jiandan);
        // Declining the popup closes it and starts no screen.
        TestApp.click(main, R.id.layout_double_tip_dialog_cancel);
        assertNull(main.findViewById(R.id.layout_double_tip_dialog_commit));
        assertNull(TestApp.next());

        // Agreeing but leaving access off also opens nothing. It shows the storage toast and keeps
        // the main screen open.
        assertNull(openAskingAccess(main, R.id.frag_index_n_gengtu, false));
        assertEquals("此功能需要存储权限", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** Taps a tile, agrees in the popup, and answers on the all-files access page; the screen opened, if any. */
    private static Activity openAskingAccess(MainActivity main, int tile, boolean allow) throws Exception {
        TestApp.click(main, tile);
        TestApp.click(main, R.id.layout_double_tip_dialog_commit);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        // Agreeing in the popup opens the all-files access settings page for a result.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        if (allow) {
            setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
        }
        // The result is RESULT_CANCELED whether or not access was turned on. The screen therefore
        // opens only if the app itself checks the op when the result returns.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        TestApp.idle();
        // Null when no activity was started.
        return TestApp.next();
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app op for this app's uid and package, which is the setting
     * the all-files access page changes.
     */
    private static void setAllFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private static void grantAllFilesAccess() {
        // Grants through Robolectric's permission shadow instead of the app op; tests that use it
        // see no popup when they tap a tile.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** Taps save and waits for the toast; the new file in the works folder. */
    private File save(Activity activity) {
        List<String> before = names();
        // Cleared so the wait below can end only on this save's toast.
        ShadowToast.reset();
        TestApp.click(activity, R.id.iv_save);
        // Waits until a toast appears, then requires it to be the saved-to-works message.
        assertTrue(TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("已保存到作品库", ShadowToast.getTextOfLatestToast());
        List<String> after = names();
        after.removeAll(before);
        // Exactly one new name must appear; none or several fail the test.
        assertEquals(1, after.size());
        File file = new File(WORKS, after.get(0));
        // Kept for deletion in tearDown.
        saved.add(file);
        return file;
    }

    private static Bitmap decode(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            // decodeStream gives null for a file that isn't a readable image, which then fails at
            // the first getPixel.
            return BitmapFactory.decodeStream(in);
        }
    }

    private static List<String> names() {
        String[] names = WORKS.list();
        // list() returns null when the folder doesn't exist yet. The copy into an ArrayList is
        // needed because save calls removeAll, which a fixed-size Arrays.asList list does not
        // support.
        return names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
    }

    private static void clickItem(RecyclerView list, int position) {
        // Scrolls first because findViewHolderForAdapterPosition returns null for a position with
        // no bound view.
        list.scrollToPosition(position);
        TestApp.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApp.idle();
    }

    /** A finger drawn from one point to another in ten moves. */
    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        // Sends ten moves 16 ms apart, then the lift at 176 ms. Going from x 20 to 160, the moves
        // land at 34, 48 and so on up to 160, so the lift repeats the last point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x1, y1, 0));
        TestApp.idle();
    }

    private static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A tap: down and up at the same point, 16 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.idle();
    }

    /** What the view shows, drawn into a bitmap. */
    private static Bitmap pixels(View view) {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int countInColumn(Bitmap bitmap, int x, int fromY, int toY, int colour) {
        int count = 0;
        // Counts rows from fromY inclusive up to toY exclusive.
        for (int y = fromY; y < toY; y++) {
            if (close(colour, bitmap.getPixel(x, y))) {
                count++;
            }
        }
        return count;
    }

    private static boolean close(int expected, int actual) {
        // Requires full opacity and each channel within 8 of the expected value. For example,
        // #f53131 matches #f0352d but not a half-transparent red.
        return Color.alpha(actual) == 255
                && Math.abs(Color.red(expected) - Color.red(actual)) <= 8
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 8;
    }

    private static void assertColour(int expected, int actual) {
        // The message shows both colours as eight hex digits, alpha first.
        assertTrue(String.format("expected #%08x but was #%08x", expected, actual), close(expected, actual));
    }
}
