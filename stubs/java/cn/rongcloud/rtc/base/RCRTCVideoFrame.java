// Stand-in for RongCloud RTC's RCRTCVideoFrame (cn.rongcloud.rtc.base), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.base;

public class RCRTCVideoFrame {
    private byte[] data;
    private final int width;
    private final int height;
    private final int rotation;

    public RCRTCVideoFrame(byte[] data, int width, int height, int rotation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }
}
