/*
 * Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib.config), which Maven
 * Central does not serve. Only SINGLE, the mode the project names: one image (any other mode picks
 * several).
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
}
