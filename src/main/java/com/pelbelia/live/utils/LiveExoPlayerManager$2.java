/*
 * Timer task forwarding each tick to updateDebugText, which redraws on the main thread.
 */
package com.pelbelia.live.utils;

import java.util.TimerTask;

// Refreshes the debug overlay text of the manager
class LiveExoPlayerManager2 extends TimerTask {
    LiveExoPlayerManager manager;
    @Override
    public void run() {
        manager.updateDebugText();
    }
}
