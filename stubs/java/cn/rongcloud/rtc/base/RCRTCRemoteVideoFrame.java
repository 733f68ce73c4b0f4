// Stand-in for RongCloud RTC's RCRTCRemoteVideoFrame (cn.rongcloud.rtc.base), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.base;

public class RCRTCRemoteVideoFrame {
    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public RCRTCRemoteVideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    /**
     * This is always I420 here, and the buffer has only a size with no pixels, unlike the SDK's
     * frames, which carry image data.
     */
    public FrameType getFrameType() {
        return FrameType.I420;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public enum FrameType {
        I420
    }

    public static class Buffer {
        private final int width;
        private final int height;

        public Buffer(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
