/*
 * Holds listeners that GlRenderer adds lazily; dispatch calls each one in list order on the
 * calling thread, and a null or empty list dispatches nothing.
 */
package render.recorder;

import callback.Listener;

import java.util.ArrayList;
import java.util.Iterator;

public class CallbackList {
    public ArrayList callbacks;
    public void dispatch(Object event) {
        if (callbacks != null && !callbacks.isEmpty()) {
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                Listener callback = (Listener) iterator.next();
                callback.onEvent(event);
            }
        }
    }
}
