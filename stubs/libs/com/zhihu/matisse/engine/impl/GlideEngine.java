/*
 * Stand-in for Matisse's Glide image engine (com.zhihu.matisse.engine.impl.GlideEngine), which
 * Maven Central does not serve. Matisse uses its engine to draw the thumbnails of its own picker
 * grid; the stand-in opens the system picker, which draws its own, so this engine has nothing to
 * load and is only what the caller hands to imageEngine().
 */
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
