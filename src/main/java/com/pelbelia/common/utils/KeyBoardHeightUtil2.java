package com.pelbelia.common.utils;

/**
 * Tracks whether the soft keyboard is up.
 */
public class KeyBoardHeightUtil2 {

    private boolean mSoftInputShowed;

    public boolean isSoftInputShowed() {
        return mSoftInputShowed;
    }

    public void release() {
        mSoftInputShowed = false;
    }
}
