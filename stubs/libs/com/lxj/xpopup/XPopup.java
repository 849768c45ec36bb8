/*
 * Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup, library "XPopup" 2.x by li-xiaojun),
 * which Maven Central does not serve. Only what the project calls: new XPopup.Builder(Context)
 * and asCustom(BasePopupView), whose result the callers show().
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {

        public Builder(Context context) {
            // Every caller builds with the same context the popup was made with, and the popup
            // finds its activity through that context, so the builder keeps nothing.
        }

        /**
         * Hands back the popup itself, ready for show(). Its options stay in popupInfo, where the
         * popup's onCreate sets them.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
