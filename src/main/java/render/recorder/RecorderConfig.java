/*
 * Creates a FrameQueue on construction without keeping a reference to it.
 */
package render.recorder;


public class RecorderConfig {
    public RecorderConfig() {
        new FrameQueue();
    }
}
