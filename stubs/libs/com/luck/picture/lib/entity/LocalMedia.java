/*
 * Stand-in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib.entity), which Maven Central
 * does not serve. One chosen image; getRealPath() is a file the app can open by path.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String realPath;

    public LocalMedia(String realPath) {
        this.realPath = realPath;
    }

    public String getRealPath() {
        return realPath;
    }
}
