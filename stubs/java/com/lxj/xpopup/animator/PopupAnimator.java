// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.animator;

/** Type of BasePopupView.getPopupAnimator(); the stand-in does not animate. */
public abstract class PopupAnimator {
}
