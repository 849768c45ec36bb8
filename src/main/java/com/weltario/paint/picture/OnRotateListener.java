/*
 * Callback that receives a rotation angle and its pivot point px, py.
 */
package com.weltario.paint.picture;

interface OnRotateListener {
    void onRotate(float degrees, float px, float py);
}
