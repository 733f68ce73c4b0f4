// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** The options an XPopup.Builder hands to its popup. */
public class PopupInfo {
    public View atView;
    public PopupPosition popupPosition;
    public Boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public Boolean dismissOnTouchOutside = true;
    public Boolean dismissOnBackPressed = true;
    public boolean isDestroyOnDismiss;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
    public int offsetX;
    public int offsetY;
    public boolean isRequestFocus = true;
    public boolean isTouchThrough;
    public boolean isCenterHorizontal;
    public XPopupCallback xPopupCallback;
}
