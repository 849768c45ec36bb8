/*
 * Stand-in for PictureSelector 2.x's result callback (com.luck.picture.lib.listener), which Maven
 * Central does not serve.
 */
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {

    void onResult(List<T> result);

    void onCancel();
}
