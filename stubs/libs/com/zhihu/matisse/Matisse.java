/*
 * Stand-in for Matisse (com.zhihu.matisse.Matisse, Zhihu's image picker), which Maven Central does
 * not serve. Matisse.from(activity).choose(types)... .forResult(code) starts the system picker
 * (ACTION_GET_CONTENT for the chosen image types), with the camera offered beside it when capture
 * is on; the activity gets the answer in its own onActivityResult, where obtainResult(data) lists
 * the chosen content Uris, or the Uri of the photo just taken.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** Where the camera of the last forResult writes its photo, if it was offered. */
    static Uri pendingCaptureUri;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = new ArrayList<>();
        ClipData clipData = data == null ? null : data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    result.add(clipData.getItemAt(i).getUri());
                }
            }
        }
        if (result.isEmpty() && data != null && data.getData() != null) {
            result.add(data.getData());
        }
        // The camera answers with no Uri of its own: the photo is where it was told to write.
        if (result.isEmpty() && pendingCaptureUri != null) {
            result.add(pendingCaptureUri);
        }
        pendingCaptureUri = null;
        return result;
    }
}
