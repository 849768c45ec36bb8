/*
 * Immutable holder pairing the thumbnail name and the full-size name of one background image, both
 * fixed at construction.
 */
package com.symerel.drawinglib.entity;

/**
 * 背景图片：缩略图和原图的 mipmap 名称
 */
public class BackgroundImageEntity {
    private final String small;
    private final String big;

    public BackgroundImageEntity(String small, String big) {
        this.small = small;
        this.big = big;
    }

    public String getSmall() {
        return small;
    }

    public String getBig() {
        return big;
    }
}
