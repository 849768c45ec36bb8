/*
 * Stand-in for PictureSelector 2.x's image engine interface (com.luck.picture.lib.engine), which
 * Maven Central does not serve. Only the type imageEngine() takes: the stand-in's system picker
 * draws its own thumbnails, so the selector never asks the engine to load anything.
 */
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
