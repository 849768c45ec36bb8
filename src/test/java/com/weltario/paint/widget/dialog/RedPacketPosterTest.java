/*
 * Drives the red-packet poster dialog opened from the mine tab and checks what saving it does to
 * external storage and to the media provider. Each test registers Gallery under the MediaStore
 * authority before the app starts, so the rows the app inserts can be read back. openPoster()
 * reaches the dialog through the mine tab. savedPosters() lists the poster files under DCIM. A
 * save runs in order: the download tap, the confirm dialog's commit, then the answer to the
 * permission request. The tests assert on the toast, the files and the recorded rows.
 */
package com.weltario.paint.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.RadioButton;

import com.weltario.paint.R;
import com.weltario.paint.StartTest;
import com.weltario.paint.TestApp;
import com.weltario.paint.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedPacketPosterTest {

    /** The phone's gallery: the media provider, keeping the rows inserted into it. */
    public static class Gallery extends ContentProvider {
        /**
         * Each insert appends its values in order, so rows.get(0) holds the first image the app
         * registered.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The returned id is the new row count, so the first insert gives the uri with 1
            // appended.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static MainActivity openPoster() throws Exception {
        MainActivity main = StartTest.startToMain();
        ((RadioButton) main.findViewById(R.id.act_main_tab_rb_mine)).setChecked(true);
        TestApp.idle();
        // This tile opens the poster, and item_quotation being found afterwards shows that the
        // dialog is attached.
        TestApp.click(main, R.id.frag_n_mine_ll_zfbred);
        TestApp.settle(300);
        assertNotNull(main.findViewById(R.id.item_quotation));
        return main;
    }

    private static File[] savedPosters() {
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // Only names that start with zfbred and end in .jpg count. listFiles returns null when
        // DCIM is missing or is not a directory, and that case becomes an empty array.
        File[] files = dcim.listFiles((dir, name) -> name.startsWith("zfbred") && name.endsWith(".jpg"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void posterIsSavedToTheGalleryAfterTheStoragePermission() throws Exception {
        // Registered before the start, so the app's inserts reach this provider.
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        MainActivity main = openPoster();
        TestApp.screenshot(main, "memb-poster");
        // WeChat is absent: the share goes nowhere and the poster stays
        TestApp.click(main, R.id.dialog_zfbred_iv_code_iv_wxFriend);
        TestApp.click(main, R.id.dialog_zfbred_iv_code_iv_wxCircle);
        // No toast at all: both share buttons do nothing visible without WeChat.
        assertNull(ShadowToast.getLatestToast());
        assertNotNull(main.findViewById(R.id.item_quotation));

        // Counting the existing posters lets the test expect exactly one new file.
        int before = savedPosters().length;
        TestApp.click(main, R.id.dialog_zfbred_iv_code_iv_download);
        // The download tap first shows a confirm dialog, and its commit button leads to the
        // permission request.
        TestApp.click(main, R.id.layout_double_tip_dialog_commit);
        // answerPermissions grants the pending request and returns the permissions asked for; the
        // first must be the storage write permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, TestApp.answerPermissions(main, true)[0]);
        assertEquals("✓ 保存相册成功!", ShadowToast.getTextOfLatestToast());
        File[] saved = savedPosters();
        assertEquals(before + 1, saved.length);
        Bitmap poster = BitmapFactory.decodeFile(saved[saved.length - 1].getPath());
        // The file is as wide as the poster view, so the saved image is that view drawn at its own
        // width.
        assertEquals(main.findViewById(R.id.item_quotation).getWidth(), poster.getWidth());
        int red = poster.getPixel(poster.getWidth() / 2, poster.getHeight() / 2);
        // At the centre pixel, red above 200 and green below 90 show that the file holds the red
        // poster and not a blank image.
        assertTrue(Color.red(red) > 200 && Color.green(red) < 90);
        // The gallery row's DATA column holds the path of the file just written.
        assertEquals(saved[saved.length - 1].getPath(), gallery.rows.get(0).getAsString(MediaStore.Images.Media.DATA));

        TestApp.click(main, R.id.dialog_zfbred_iv_code_iv_cancel);
        // Cancel closes the dialog, so its view is no longer in the activity.
        assertNull(main.findViewById(R.id.item_quotation));
    }

    @Test
    public void refusedStorageOrAFailedWriteSavesNothing() throws Exception {
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        MainActivity main = openPoster();
        int before = savedPosters().length;
        TestApp.click(main, R.id.dialog_zfbred_iv_code_iv_download);
        TestApp.click(main, R.id.layout_double_tip_dialog_commit);
        // Refusing the permission writes nothing and shows the refusal toast.
        TestApp.answerPermissions(main, false);
        assertEquals("✕ 需要存储权限才能保存哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, savedPosters().length);

        // a file stands where the DCIM folder goes: the poster can't be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM").createNewFile());
        TestApp.click(main, R.id.dialog_zfbred_iv_code_iv_download);
        TestApp.click(main, R.id.layout_double_tip_dialog_commit);
        TestApp.answerPermissions(main, true);
        assertEquals("✕ 保存相册失败", ShadowToast.getTextOfLatestToast());
        // Neither the refused attempt nor the failed one inserted a gallery row.
        assertTrue(gallery.rows.isEmpty());
    }
}
