package com.pelbelia.main.interfaces;

/**
 * The choices of the main screen's start sheet.
 */
public interface MainStartChooseCallback {

    void onLiveClick();

    void onVideoClick();
}
