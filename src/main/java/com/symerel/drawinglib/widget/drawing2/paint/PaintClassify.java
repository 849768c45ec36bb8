/*
 * Holds a category name and whether that category is selected, both read and replaced through
 * plain getters and setters, with no checks on the values stored.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

public class PaintClassify {
    //分类名字
    String classifyName;
    //是否选中
    boolean selected;

    public PaintClassify(String classifyName, boolean selected) {
        this.classifyName = classifyName;
        this.selected = selected;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
