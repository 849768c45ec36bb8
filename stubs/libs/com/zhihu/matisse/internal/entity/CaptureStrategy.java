/*
 * Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity.CaptureStrategy),
 * which Maven Central does not serve. isPublic: the photo taken goes into the public gallery.
 * The stand-in's camera writes through MediaStore, which needs no FileProvider, so the authority
 * is kept only as the caller gave it.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
