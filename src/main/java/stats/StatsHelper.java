/*
 * One shared instance pairs each onBuffering with the next onPlaying; a bufferingStart of 0 marks
 * no open pause, so onPlaying alone logs nothing and a repeated onBuffering restarts the timer.
 */
package stats;

import com.pelbelia.common.utils.L;

/** Counts the player's buffering pauses and logs how long each one lasted. */
public class StatsHelper {
    private static final StatsHelper INSTANCE = new StatsHelper();
    private int bufferingCount;
    private long bufferingStart;

    public static StatsHelper getInstance() {
        return INSTANCE;
    }

    public void onBuffering() {
        bufferingCount++;
        bufferingStart = System.currentTimeMillis();
    }

    public void onPlaying() {
        if (bufferingStart != 0) {
            L.e("StatsHelper", "buffering #" + bufferingCount + ": " + (System.currentTimeMillis() - bufferingStart) + " ms");
            bufferingStart = 0;
        }
    }
}
