/*
 * Frames waiting to be written, oldest first.
 */
package frame;

import java.util.concurrent.LinkedBlockingQueue;

public class FrameQueue extends LinkedBlockingQueue<RecordFrame> {
}
