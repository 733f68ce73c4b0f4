/*
 * Receives the events a CallbackList dispatches (the renderer's RecordFrame per drawn frame).
 */
package render.recorder;

public interface Listener {
    void onEvent(Object event);
}
