/*
 * Fixed layout of a recognition crop frame on screen: the box's top-left corner, its width and
 * height, and the position of its hint label, each a 0 to 1 fraction of the view, plus the hint
 * text. Values come only from the field initialisers and are read through getters, so every
 * instance describes the same frame.
 */
package com.weltario.paint.picture;

public class CropBean {
    //识别区域坐标（左上角）

    private float leftPointX = 0f;//x坐标比例（0-1）
    /**
     * With y at 0.4 and height 0.15 the box spans 40% to 55% of the height, so on a 2000-pixel
     * view that is rows 800 to 1100.
     */
    private float leftPointY = 0.4f;//y坐标比例（0-1）
    //识别区域宽高
    private float rectWidth = 1;//识别框宽（0-1）
    private float rectHeight = 0.15f;//识别框高（0-1）
    //调整框的位置

    private float namePositionX = 0.3f;//名字x坐标比例（0-1）
    /**
     * At 0.62 the label sits below the box's bottom edge at 0.55.
     */
    private float namePositionY = 0.62f;//名称y坐标比例（0-1）

    //区域名称
    private String hintName = "请将车架号放入框内";



    public String getHintName() {
        return hintName;
    }

    @Override
    public String toString() {
        return "CropBean{" +
                "leftPointX=" + leftPointX +
                ", leftPointY=" + leftPointY +
                ", rectWidth=" + rectWidth +
                ", rectHeight=" + rectHeight +
                ", namePositionX=" + namePositionX +
                ", namePositionY=" + namePositionY +
                ", hintName='" + hintName + '\'' +
                '}';
    }

    public float getLeftPointX() {
        return leftPointX;
    }

    public float getLeftPointY() {
        return leftPointY;
    }

    public float getRectWidth() {
        return rectWidth;
    }

    public float getRectHeight() {
        return rectHeight;
    }

    public float getNamePositionX() {
        return namePositionX;
    }

    public float getNamePositionY() {
        return namePositionY;
    }
}
