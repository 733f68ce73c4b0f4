/*
 * The recorder's output side: the picture size and the latest frame the renderer dispatched.
 */
package render.recorder;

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
