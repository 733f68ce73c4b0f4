/*
 * Receives keyboard and navigation bar heights; reports whether soft input shows.
 */
package com.pelbelia.common.interfaces;

public interface KeyBoardHeightChangeListener {

    void onKeyBoardHeightChanged(int keyBoardHeight, int navHeight);

    boolean isSoftInputShowed();
}
