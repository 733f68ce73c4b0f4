package com.pelbelia.common.sud.state;

import java.util.List;

/**
 * States the game reports to the app.
 */
public class SudMGPMGState {

    /** A round ended: each player's result. */
    public static class MGCommonGameSettle {
        public int gameMode;
        public String gameRoundId;
        public List<PlayerResult> results;

        public static class PlayerResult {
            public String uid;
            public int rank;
            public int score;
        }
    }
}
