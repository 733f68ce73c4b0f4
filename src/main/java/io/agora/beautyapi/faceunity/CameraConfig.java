/*
 * How the front and back cameras' pictures are mirrored.
 */
package io.agora.beautyapi.faceunity;

public class CameraConfig {
    public final MirrorMode frontMirror;
    public final MirrorMode backMirror;

    public CameraConfig(MirrorMode frontMirror, MirrorMode backMirror) {
        this.frontMirror = frontMirror;
        this.backMirror = backMirror;
    }
}
