/*
 * Who captures the camera frames: the Agora engine, or the app itself.
 */
package io.agora.beautyapi.faceunity;

public enum CaptureMode {
    Agora, Custom
}
