/*
 * Receives the events a CallbackList dispatches (the renderer's RecordFrame per drawn frame).
 */
package callback;

public interface Listener {
    void onEvent(Object event);
}
