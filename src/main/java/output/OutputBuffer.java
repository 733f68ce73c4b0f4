/*
 * The recorder's output side: the picture size and the latest frame the renderer dispatched.
 */
package output;

import callback.Listener;
import frame.RecordFrame;

public class OutputBuffer implements Listener {
    public int width;
    public int height;
    public RecordFrame lastFrame;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onEvent(Object event) {
        lastFrame = (RecordFrame) event;
    }
}
