/*
 * Creates a FrameQueue on construction without keeping a reference to it.
 */
package render.recorder;

import frame.FrameQueue;

public class RecorderConfig {
    public RecorderConfig() {
        new FrameQueue();
    }
}
