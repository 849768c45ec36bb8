/*
 * Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib), which Maven
 * Central does not serve (only v3, under other packages). forResult starts the system picker for
 * images (with the camera offered beside it when isCamera is on), or the camera alone for
 * openCamera, from a headless fragment added to the activity, so the caller needs no
 * onActivityResult. Each chosen image is copied from its content Uri into the app's cache, and the
 * listener gets those files as LocalMedia (getRealPath). A photo taken goes into the gallery
 * through MediaStore. Cancelling, or picking fewer than minSelectNum, calls onCancel.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {

    private static final String FRAGMENT_TAG = "com.luck.picture.lib.PictureSelectionModel";

    private final Activity activity;
    private final boolean cameraOnly;
    private boolean isCamera = true;
    private int selectionMode;
    private int minSelectNum;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity, boolean cameraOnly) {
        this.activity = activity;
        this.cameraOnly = cameraOnly;
    }

    /** The system picker draws its own thumbnails, so the engine is not asked to load any. */
    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        SelectorFragment fragment = new SelectorFragment();
        fragment.listener = listener;
        fragment.cameraOnly = cameraOnly;
        fragment.withCamera = cameraOnly || isCamera;
        fragment.maxCount = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        fragment.minCount = minSelectNum;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        fragment.start();
    }

    /** Starts one pick and receives its result, then removes itself. */
    public static class SelectorFragment extends Fragment {

        private static final int REQUEST_PICK = 1;

        OnResultCallbackListener<LocalMedia> listener;
        boolean cameraOnly;
        boolean withCamera;
        int maxCount;
        int minCount;
        private Uri captureUri;

        public SelectorFragment() {
            setRetainInstance(true);
        }

        void start() {
            Intent camera = null;
            if (withCamera) {
                camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureUri = insertCaptureRow();
                if (captureUri != null) {
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                    camera.setClipData(ClipData.newRawUri("", captureUri));
                    camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            Intent intent;
            if (cameraOnly) {
                intent = camera;
            } else {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                pick.setType("image/*");
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
                intent = pick;
                if (camera != null) {
                    intent = Intent.createChooser(pick, null);
                    intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
                }
            }
            startActivityForResult(intent, REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK || listener == null) {
                return;
            }
            OnResultCallbackListener<LocalMedia> result = listener;
            listener = null;
            List<LocalMedia> media = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK) {
                media = collect(data);
            } else {
                deleteCaptureRow();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Too few picks end the whole request with onCancel in this stub; the real
            // PictureSelector keeps its picker open until minSelectNum images are chosen.
            if (media.isEmpty() || media.size() < minCount) {
                result.onCancel();
            } else {
                result.onResult(media);
            }
        }

        private List<LocalMedia> collect(Intent data) {
            List<Uri> uris = new ArrayList<>();
            ClipData clipData = data == null ? null : data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null && !uri.equals(captureUri)) {
                        uris.add(uri);
                    }
                }
            }
            if (uris.isEmpty() && data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            List<LocalMedia> media = new ArrayList<>();
            if (uris.isEmpty()) {
                // The camera answered: its photo is in captureUri, or, when it had nowhere to
                // write, it sent back a small bitmap.
                Bitmap thumbnail = data == null || data.getExtras() == null
                        ? null : (Bitmap) data.getExtras().get("data");
                String path = captureUri != null ? copyToCache(captureUri, 0) : saveToCache(thumbnail);
                if (path != null) {
                    media.add(new LocalMedia(path));
                } else {
                    deleteCaptureRow();
                }
                return media;
            }
            deleteCaptureRow();
            // Picks beyond maxCount are dropped here without telling the user, since the system
            // picker sets no limit; the real PictureSelector stops selection at maxSelectNum
            // inside its own grid.
            for (int i = 0; i < uris.size() && i < maxCount; i++) {
                String path = copyToCache(uris.get(i), i);
                if (path != null) {
                    media.add(new LocalMedia(path));
                }
            }
            return media;
        }

        private Uri insertCaptureRow() {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            try {
                return getActivity().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                // No writable media store: the camera then sends back a small bitmap instead.
                return null;
            }
        }

        private void deleteCaptureRow() {
            if (captureUri != null) {
                getActivity().getContentResolver().delete(captureUri, null, null);
                captureUri = null;
            }
        }

        private File newCacheFile(int index, String extension) {
            File dir = new File(getActivity().getCacheDir(), "picture_selector");
            dir.mkdirs();
            return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "." + extension);
        }

        private String copyToCache(Uri uri, int index) {
            ContentResolver resolver = getActivity().getContentResolver();
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            File file = newCacheFile(index, extension == null ? "jpg" : extension);
            try (InputStream in = resolver.openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int read;
                long total = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                }
                if (total > 0) {
                    return file.getAbsolutePath();
                }
                // Nothing was written there, as when the camera was left without a photo.
                file.delete();
                return null;
            } catch (IOException | SecurityException e) {
                file.delete();
                return null;
            }
        }

        private String saveToCache(Bitmap bitmap) {
            if (bitmap == null) {
                return null;
            }
            File file = newCacheFile(0, "jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                return file.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
