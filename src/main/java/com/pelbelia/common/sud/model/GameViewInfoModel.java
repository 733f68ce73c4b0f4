package com.pelbelia.common.sud.model;

/**
 * Where the game view sits in its container.
 */
public class GameViewInfoModel {

    /** Insets of the game view from its container's edges, in px. */
    public static class GameViewRectModel {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
