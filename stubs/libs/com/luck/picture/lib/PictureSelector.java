/*
 * Stand-in for PictureSelector 2.x's entry point (com.luck.picture.lib.PictureSelector), which
 * Maven Central does not serve (only v3, under other packages). create(activity or fragment), then
 * openGallery or openCamera, gives the PictureSelectionModel that starts the pick.
 */
package com.luck.picture.lib;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity());
    }

    /** chooseMode is PictureMimeType.ofImage(), the only kind there is: images. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(activity, true);
    }
}
