/*
 * Touch handler type that the texture views accept and hand out.
 */
package touch;

public interface TouchEventHandler {
}
