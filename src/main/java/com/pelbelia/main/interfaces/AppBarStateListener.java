/*
 * Turns AppBarLayout offset callbacks into three states: expanded (1), middle (2) and collapsed
 * (3). Subclasses get onStateChanged only when the state actually changes.
 */
package com.pelbelia.main.interfaces;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBar的状态监听器
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    //当前的状态
    private int currentState;
    //折叠
    private static final int STATE_COLLAPSED = 3;
    //展开
    private static final int STATE_EXPANDED = 1;
    //中间态度
    private static final int STATE_MIDDLE = 2;

    /**
     * Offset 0 means expanded, and a magnitude at least the total scroll range means collapsed.
     * For example, with a range of 300, -300 is collapsed and -120 is middle. currentState starts
     * at 0, so the first callback always reports.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            //展开状态
            if (currentState != STATE_EXPANDED) {
                onStateChanged(appBarLayout, STATE_EXPANDED);
            }
            currentState = STATE_EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            //折叠状态
            if (currentState != STATE_COLLAPSED) {
                onStateChanged(appBarLayout, STATE_COLLAPSED);
            }
            currentState = STATE_COLLAPSED;
        } else {
            //中间状态
            if (currentState != STATE_MIDDLE) {
                onStateChanged(appBarLayout, STATE_MIDDLE);
            }
            currentState = STATE_MIDDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, int state);
}
