// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.enums;

/** Kept on the builder only: the stand-in shows and hides popups without animation. */
public enum PopupAnimation {
    ScaleAlphaFromCenter
}
