/*
 * Stateless static helpers for screen units, bitmaps, storage, connectivity and the clipboard.
 * They share no state, and only the bitmap saver touches the file system, writing to the same
 * folder on every call.
 */
package com.symerel.utillib.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1 dp at density 1.75 gives
        // 1.75 + 0.5 = 2.25, which truncates to 2 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 作品库目录：与“我的作品”页面读取的位置一致
     * （Android 10 及以上为 /sdcard/notes/paint/，以下为公共 Pictures 目录）
     */
    private static File getWorksDir() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new File("/sdcard/notes/paint/");
        } else {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
    }

    /**
     * 把图片以 PNG（保留透明度）保存到作品库，然后通知媒体库扫描。
     * 在子线程调用；失败时抛出 RuntimeException，信息可直接提示给用户。
     */
    public static void saveBitmapToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            throw new RuntimeException("保存失败：没有可保存的内容");
        }
        File dir = getWorksDir();
        // exists is checked first so an existing folder is not treated as a failure; mkdirs also
        // creates any missing parent folders.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new RuntimeException("保存失败：无法创建目录 " + dir.getAbsolutePath());
        }
        // The current time in milliseconds makes up the name, so saved files sort by time.
        File file = new File(dir, "paint_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect. A false return from
            // compress becomes an IOException so that it goes through the same cleanup path below.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("图片编码失败");
            }
            out.flush();
        } catch (IOException e) {
            // By the time this runs, try-with-resources has already closed the stream, so the
            // partial file can be deleted before the error is rethrown with its message.
            file.delete();
            throw new RuntimeException("保存失败：" + e.getMessage(), e);
        }
        try {
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        } catch (Exception e) {
            // 通知媒体库失败不影响已保存的文件
            e.printStackTrace();
        }
    }

    /**
     * 返回一张整体透明度为 alpha（0~1）的副本
     */
    public static Bitmap getAlphaBitmap(Bitmap src, float alpha) {
        // The copy is always ARGB_8888, whatever the source's config, so it can hold the reduced
        // alpha.
        Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // alpha is scaled to the 0..255 range and rounded: 0.5 becomes 127.5, which rounds to 128.
        paint.setAlpha(Math.round(alpha * 255));
        canvas.drawBitmap(src, 0, 0, paint);
        return bitmap;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void copyText(Context context, String label, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
