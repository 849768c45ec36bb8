/*
 * Holds the list of path strings it is given, kept by reference.
 */
package com.symerel.drawinglib.widget;

import java.util.List;

public class TuData {
    public List<String> imageAssetsPaths;

    public TuData(List<String> imageAssetsPaths) {
        this.imageAssetsPaths = imageAssetsPaths;
    }
}
