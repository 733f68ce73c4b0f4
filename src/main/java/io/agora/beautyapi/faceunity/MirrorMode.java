/*
 * Where a camera picture is mirrored: locally and remotely, only locally, only remotely, or not at
 * all.
 */
package io.agora.beautyapi.faceunity;

public enum MirrorMode {
    MIRROR_LOCAL_REMOTE, MIRROR_LOCAL_ONLY, MIRROR_REMOTE_ONLY, MIRROR_NONE
}
