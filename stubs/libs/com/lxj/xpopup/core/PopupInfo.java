/*
 * Stand-in for XPopup's popup options (com.lxj.xpopup.core.PopupInfo, XPopup 2.x), which Maven
 * Central does not serve. Only the fields the project's popups set in their onCreate.
 */
package com.lxj.xpopup.core;

public class PopupInfo {

    /** The back key closes the popup; when false the back key is swallowed while it shows. */
    public boolean isDismissOnBackPressed = true;

    /** A tap on the dimmed area outside the popup's layout closes it. */
    public boolean isDismissOnTouchOutside = true;

    /**
     * Dragging a bottom sheet down closes it. Every caller turns it off, and this stand-in has no
     * drag gesture, so the flag is only kept for the callers.
     */
    public boolean enableDrag = true;

    /**
     * Lift the popup above the soft keyboard. The popup sits in the activity's content frame,
     * which the window itself resizes or pans for the keyboard, so nothing more is done here.
     */
    public boolean isMoveUpToKeyboard = true;
}
