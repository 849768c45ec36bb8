/*
 * Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity.CaptureStrategy),
 * which Maven Central does not serve. authority names the app's FileProvider, through which the
 * camera gets the file in the app's cache to write its photo to (SelectionCreator). isPublic is
 * not used: the stand-in's photo stays in the app's cache, not the gallery.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.authority = authority;
    }
}
