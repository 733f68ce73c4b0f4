/*
 * Told by OriginGLTextureView when its surface is ready (build and start the recording pipeline)
 * and when it goes away (release it).
 */
package callback;

import android.graphics.SurfaceTexture;

public interface RecordSurfaceCallback {
    void startEngine(SurfaceTexture surface, int width, int height);

    void releaseSurface(SurfaceTexture surface);
}
