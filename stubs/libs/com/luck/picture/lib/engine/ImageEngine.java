/*
 * Stand-in for PictureSelector 2.x's image engine interface (com.luck.picture.lib.engine), which
 * Maven Central does not serve. Only loadImage, the one thing an engine must do: show an image
 * file or URL in an ImageView. The stand-in's system picker draws its own thumbnails, so the
 * selector itself never asks the engine to load.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
