/*
 * Defines the DRM session manager contract together with DUMMY, an implementation that supports no
 * DRM scheme. DUMMY reports crypto type 1 only when a format has drmInitData, returns no session
 * for clear formats and an ErrorStateDrmSession for protected ones, and delegates reference creation,
 * prepare and release to DrmSessionDefaults. NONE is the same object as DUMMY.
 */
package drm.session;

import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ErrorStateDrmSession;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

/**
 * Manages a DRM session.
 *
 */
public interface DrmSessionManager {

  /** A DRM session manager that does not support any DRM schemes. */
  DrmSessionManager DUMMY = new DrmSessionManager() {
    @Override
    public void setPlayer(Looper playbackLooper, PlayerId player) {
    }

    @Override
    public DrmSessionManager.SessionReference acquireSession(DrmEventListener.ListenerDispatcher eventDispatcher, Format format) {
      return DrmSessionDefaults.createDefaultSessionReference(this, eventDispatcher, format);
    }

    @Override
    public int getCryptoType( Format format) {
      return format.drmInitData != null ? C.CRYPTO_TYPE_UNSUPPORTED : C.CRYPTO_TYPE_NONE;
    }

    @Override
    public DrmSession createSession(DrmEventListener.ListenerDispatcher eventDispatcher, Format format) {
      // Clear content gets null because no session is needed; any format with drmInitData gets a
      // session that already holds a DrmSessionException wrapping UnsupportedDrmException instead
      // of a working session.
      if (format.drmInitData == null) {
        return null;
      } else {
        return new ErrorStateDrmSession(new DrmSession.DrmSessionException(new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED));
      }
    }

    @Override
    public  void prepare() {
      DrmSessionDefaults.prepareDefault(this);
    }

    @Override
    public void release() {
      DrmSessionDefaults.releaseDefault(this);
    }
  };

  DrmSessionManager NONE = DrmSessionManager.DUMMY;

  int getCryptoType( Format format);

  void setPlayer(Looper playbackLooper, PlayerId player);

  void prepare();

   DrmSession createSession(DrmEventListener.ListenerDispatcher eventDispatcher, Format format);

   SessionReference acquireSession(DrmEventListener.ListenerDispatcher eventDispatcher,  Format format);

  void release();

  /** A (sub) session reference. */
  interface SessionReference {

    /**
     * Its release does nothing, so this one shared instance may be released any number of times.
     */
    SessionReference EMPTY_REFERENCE = () -> {};

    void release();
  }


}
