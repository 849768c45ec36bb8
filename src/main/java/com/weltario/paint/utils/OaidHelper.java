/*
 * Callback type through which an OAID string is delivered.
 */
package com.weltario.paint.utils;

/**
 * OAID 获取回调
 */
public class OaidHelper {

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }
}
