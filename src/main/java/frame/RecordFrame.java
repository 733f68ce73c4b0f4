/*
 * One drawn frame as dispatched to the recorder's listeners; endOfStream marks the last event.
 */
package frame;

import egl.EglState;

public class RecordFrame {
    public EglState egl;
    public int width;
    public int height;
    public int textureId;
    public long wallTime;
    public long surfaceTimestamp;
    public boolean endOfStream;
}
