// Stand-in for ExoPlayer's ErrorDrmSession (the repo's drm.session package is a partial copy of ExoPlayer's DRM code), served only as an AAR: only the members this app calls.
package drm.session;

/** A session that has failed with the given error. */
public final class ErrorDrmSession implements DrmSession {
    private final DrmSessionException error;

    public ErrorDrmSession(DrmSessionException error) {
        this.error = error;
    }

    public DrmSessionException getError() {
        return error;
    }
}
