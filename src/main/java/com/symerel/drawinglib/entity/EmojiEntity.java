/*
 * Immutable holder pairing the thumbnail name and the full-size name of one sticker, both fixed at
 * construction.
 */
package com.symerel.drawinglib.entity;

/**
 * 贴图：缩略图和原图的 mipmap 名称
 */
public class EmojiEntity {
    private final String small;
    private final String big;

    public EmojiEntity(String small, String big) {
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
