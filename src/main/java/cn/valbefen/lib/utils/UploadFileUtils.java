/*
 * Prepares picked images for upload in two steps. The first resolves a selection Uri to a readable
 * local path, copying the content into the cache directory when no usable path exists. The second
 * shrinks an image file into a new JPEG in the cache directory. Neither method throws on failure:
 * the path resolver returns an empty string, and the compressor returns the path it was given.
 */
package cn.valbefen.lib.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.valbefen.lib.MAppLib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 上传图片前的文件处理
 */
public class UploadFileUtils {

    /**
     * 压缩后的最大边长（像素）
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Quality passed to Bitmap.compress, on its 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 80;

    private UploadFileUtils() {
    }

    /**
     * 由选择图片返回的 Uri 得到本地文件路径：file Uri 直接取路径；content Uri 先查 DATA 列，
     * 查不到或文件不可读时把内容复制到缓存目录。失败返回空字符串。
     */
    public static String getPhotoPathFromContentUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The DATA column can be absent or empty; the checks below treat either case as
                // having no usable path.
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    // A DATA path is used only when the file can be read; otherwise the content is
                    // copied below.
                    if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            // Only logged, so the method goes on to the copy fallback.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The timestamp keeps successive copies apart; the extension is jpg whatever the content
        // type is.
        File out = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // The output file was already created when its stream opened, so it is deleted before
            // returning empty.
            if (in == null) {
                out.delete();
                return "";
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            // The partial copy is removed, so no truncated file stays in the cache.
            out.delete();
            return "";
        }
    }

    /**
     * 按比例缩小（最长边不超过 MAX_SIDE）并以 JPEG 压缩，写到缓存目录的新文件。
     * 图片无法解码或写入失败时返回原路径。
     */
    public static String getCompressPixelPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the dimensions without allocating pixels; a zero or negative
        // size means the file could not be decoded as an image.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sampleSize = 1;
        // Doubles until the longest side fits. E.g. for 4000x3000, 4000 gives 2000 at 2 and 1000
        // at 4, so sampleSize is 4 and the decode comes out at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(MAppLib.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            // Recycled whether compress wrote the file or failed.
            bitmap.recycle();
        }
    }
}
