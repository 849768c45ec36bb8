/*
 * Application subclass that stores itself in a static field when created, so library code can
 * reach an application Context; getInstance returns null before onCreate runs.
 */
package cn.valbefen.lib;

import android.app.Application;

/**
 * 基础库 Application，提供全局 Context
 */
public class MAppLib extends Application {

    private static MAppLib instance;

    public static MAppLib getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
