/*
 * Fans DRM session events out to registered listeners. ListenerDispatcher keeps a copy-on-write
 * list of handler and listener pairs. Each dispatch method walks that list and, for every entry,
 * hands Util.postOrRun the entry's handler and a lambda that calls the matching private invoke method.
 * That method passes the dispatcher's window index and period id to the listener. withParameters
 * makes further dispatchers over the same list, so a listener added or removed through any of them
 * is seen by all.
 */
package drm.session;

import android.os.Handler;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

/**
 * Listener of DRM session events.
 *
 */
public interface DrmEventListener {

  void onSessionAcquired(
      int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

  void onKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

  void onDrmError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception e);

  void onKeysRemoved(int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId);

  void onSessionReleased(
      int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

  void onSessionEvent(
      int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int event);

  void onSessionReferenceReleased(int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId);

  class ListenerDispatcher {

    /**
     * Shared by every dispatcher made through withParameters; being copy-on-write, dispatch loops
     * iterate a snapshot even while listeners are added or removed.
     */
    private final CopyOnWriteArrayList listeners;
    /**
     * Final and read when the posted lambda runs, so every event from one instance carries the
     * same window index and period id.
     */
    public final int windowIndex;
    public final MediaSource.MediaPeriodId mediaPeriodId;

    public ListenerDispatcher() {
      // Starts with an empty list, window index 0 and a null period id; withParameters is how a
      // caller gets events tagged with other values.
      this(new CopyOnWriteArrayList(), 0, null);
    }

    private ListenerDispatcher(CopyOnWriteArrayList
        listeners, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      this.listeners = listeners;
      this.windowIndex = windowIndex;
      this.mediaPeriodId = mediaPeriodId;
    }

    /** Adds a listener to the event dispatcher. */
    public void addEventListener(Handler handler, DrmEventListener eventListener) {
      Assertions.checkNotNull(handler);
      Assertions.checkNotNull(eventListener);
      // Duplicates are not rejected: registering one listener twice stores two entries, so it
      // receives every event twice until removeEventListener drops both.
      listeners.add(new ListenerEntry(handler, eventListener));
    }

    /** Dispatches {@link #onSessionAcquired(int, MediaSource.MediaPeriodId)}. */
    public void dispatchSessionAcquired() {
      for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
        Object listenerEntry = iterator.next();
        // The listener is taken from the entry now and captured by the lambda, so removing it
        // after this call does not withdraw an event already posted.
        final DrmEventListener listener = ((ListenerEntry) listenerEntry).listener;
        Util.postOrRun(
            ((ListenerEntry) listenerEntry).handler,
            () -> invokeSessionAcquired(listener));
      }
    }

    private void invokeSessionAcquired(DrmEventListener listener) {
      listener.onSessionAcquired(windowIndex, mediaPeriodId);
    }

    /** Dispatches {@link #onSessionReferenceReleased(int, MediaSource.MediaPeriodId)}. */
    public void dispatchSessionReferenceReleased() {
      for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
        Object listenerEntry = iterator.next();
        final DrmEventListener listener = ((ListenerEntry) listenerEntry).listener;
        Util.postOrRun(
            ((ListenerEntry) listenerEntry).handler,
            () -> invokeSessionReferenceReleased(listener));
      }
    }

    private void invokeSessionReferenceReleased(DrmEventListener listener) {
      listener.onSessionReferenceReleased(windowIndex, mediaPeriodId);
    }

    /** Dispatches {@link #onSessionReleased(int, MediaSource.MediaPeriodId)}. */
    public void dispatchSessionReleased() {
      for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
        Object listenerEntry = iterator.next();
        final DrmEventListener listener = ((ListenerEntry) listenerEntry).listener;
        Util.postOrRun(
            ((ListenerEntry) listenerEntry).handler,
            () -> invokeSessionReleased(listener));
      }
    }

    private void invokeSessionReleased(DrmEventListener listener) {
      listener.onSessionReleased(windowIndex, mediaPeriodId);
    }

    /** Dispatches {@link #onKeysLoaded(int, MediaSource.MediaPeriodId)} followed by the session event. */
    public void dispatchKeysLoaded(int event) {
      for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
        Object listenerEntry = iterator.next();
        final DrmEventListener listener = ((ListenerEntry) listenerEntry).listener;
        Util.postOrRun(
            ((ListenerEntry) listenerEntry).handler,
            () -> invokeKeysLoaded(listener, event));
      }
    }

    /**
     * Both callbacks run inside one posted lambda, so each listener always gets onKeysLoaded
     * immediately followed by onSessionEvent with the caller's event value.
     */
    private void invokeKeysLoaded(DrmEventListener listener, int event) {
      listener.onKeysLoaded(windowIndex, mediaPeriodId);
      listener.onSessionEvent(windowIndex, mediaPeriodId, event);
    }

    /** Dispatches {@link #onDrmError(int, MediaSource.MediaPeriodId, Exception)}. */
    public void dispatchError(Exception exception) {
      for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
        Object listenerEntry = iterator.next();
        final DrmEventListener listener = ((ListenerEntry) listenerEntry).listener;
        Util.postOrRun(
            ((ListenerEntry) listenerEntry).handler,
            () -> invokeError(listener, exception));
      }
    }

    private void invokeError(DrmEventListener listener, Exception exception) {
      listener.onDrmError(windowIndex, mediaPeriodId, exception);
    }

    /** Dispatches {@link #onKeysRemoved(int, MediaSource.MediaPeriodId)}. */
    public void dispatchKeysRemoved() {
      for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
        Object listenerEntry = iterator.next();
        final DrmEventListener listener = ((ListenerEntry) listenerEntry).listener;
        Util.postOrRun(
            ((ListenerEntry) listenerEntry).handler,
            () -> invokeKeysRemoved(listener));
      }
    }

    private void invokeKeysRemoved(DrmEventListener listener) {
      listener.onKeysRemoved(windowIndex, mediaPeriodId);
    }

    /** Removes a listener from the event dispatcher. */
    public void removeEventListener(DrmEventListener eventListener) {
      // Iterating a copy-on-write snapshot lets remove run inside the loop without a
      // ConcurrentModificationException, and the loop goes on to remove every entry holding this
      // listener. Matching is by identity, so an equal but distinct listener object stays
      // registered.
      for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
        Object listenerEntry = iterator.next();
        if (((ListenerEntry) listenerEntry).listener == eventListener) {
          listeners.remove(listenerEntry);
        }
      }
    }

    /** Returns a view of this instance with the specified event parameters. */
    public ListenerDispatcher withParameters(
        int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      // The new dispatcher shares this one's list instead of getting its own; only the window
      // index and period id differ. Example: withParameters(3, id).dispatchKeysRemoved() calls
      // onKeysRemoved(3, id) on listeners registered through either instance.
      return new ListenerDispatcher(listeners, windowIndex, mediaPeriodId);
    }

    /**
     * Pairs a listener with the handler its events are posted with; removal compares only the
     * listener field.
     */
    private static final class ListenerEntry {

      public Handler handler;
      public DrmEventListener listener;

      public ListenerEntry(Handler handler, DrmEventListener listener) {
        this.handler = handler;
        this.listener = listener;
      }
    }
  }
}
