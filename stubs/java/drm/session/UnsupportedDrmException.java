// Stand-in for ExoPlayer's UnsupportedDrmException (the repo's drm.session package is a partial copy of ExoPlayer's DRM code), served only as an AAR: only the members this app calls.
package drm.session;

/** The DRM scheme is not supported; reason 1 means the scheme is unknown. */
public final class UnsupportedDrmException extends Exception {
    public final int reason;

    public UnsupportedDrmException(int reason) {
        this.reason = reason;
    }
}
