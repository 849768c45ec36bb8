/*
 * Holds one lazily created, process-wide engine instance for PictureSelector; getInstance uses
 * double-checked locking on the class, and the volatile field lets other threads see the finished
 * object.
 */
package com.symerel.pictureselectorlib;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector 的图片加载引擎，全局一个实例（选择器用系统图库，不需要它加载图片）
 */
public class GlideEngine implements ImageEngine {

    private static volatile GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
