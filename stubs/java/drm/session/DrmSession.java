// Stand-in for ExoPlayer's DrmSession (the repo's drm.session package is a partial copy of ExoPlayer's DRM code), served only as an AAR: only the members this app calls.
package drm.session;

public interface DrmSession {

    /** A DRM failure with the player's error code. */
    class DrmSessionException extends java.io.IOException {
        public final int errorCode;

        public DrmSessionException(Throwable cause, int errorCode) {
            super(cause);
            this.errorCode = errorCode;
        }
    }
}
