/*
 * Maps the simple beauty types to the face beauty ids of the renderer; BeautyController builds it
 * lazily.
 */
package beautymodule;

public class SimpleBeautyMapping {
}
