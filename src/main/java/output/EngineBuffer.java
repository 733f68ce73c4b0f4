/*
 * The recorder's input side: the outer camera surface and its size, prepared before the render
 * thread starts, and the latest frame the renderer dispatched.
 */
package output;

import callback.Listener;
import frame.RecordFrame;

import android.graphics.SurfaceTexture;

public class EngineBuffer implements Listener {
    public SurfaceTexture surfaceTexture;
    public String tag = "EngineBuffer";
    public int width;
    public int height;
    public int inputWidth;
    public int inputHeight;
    public boolean prepared;
    public RecordFrame lastFrame;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setInputSize(int width, int height) {
        inputWidth = width;
        inputHeight = height;
    }

    /** Takes the camera surface's buffers at the input size. */
    public void prepare() {
        if (surfaceTexture != null) {
            surfaceTexture.setDefaultBufferSize(inputWidth, inputHeight);
        }
        prepared = true;
    }

    @Override
    public void onEvent(Object event) {
        lastFrame = (RecordFrame) event;
    }
}
