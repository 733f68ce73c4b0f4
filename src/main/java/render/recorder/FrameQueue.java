/*
 * Frames waiting to be written, oldest first.
 */
package render.recorder;

import java.util.concurrent.LinkedBlockingQueue;

public class FrameQueue extends LinkedBlockingQueue<RecordFrame> {
}
