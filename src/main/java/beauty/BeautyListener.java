/*
 * Told when a BeautyEngine has applied a change.
 */
package beauty;

public interface BeautyListener {
    void onBeautyChanged();
}
