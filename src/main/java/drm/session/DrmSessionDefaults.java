/*
 * Default behaviours for DrmSessionManager that ignore all their arguments: the session reference
 * is always the shared EMPTY_REFERENCE, and prepare and release do nothing.
 */
package drm.session;

import com.google.android.exoplayer2.Format;

public abstract class DrmSessionDefaults {
    public static DrmSessionManager.SessionReference createDefaultSessionReference(DrmSessionManager manager, DrmEventListener.ListenerDispatcher dispatcher, Format format) {
        return DrmSessionManager.SessionReference.EMPTY_REFERENCE;
    }
    public static void prepareDefault(DrmSessionManager manager) {
    }
    public static void releaseDefault(DrmSessionManager manager) {
    }
}
