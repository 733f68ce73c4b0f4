/*
 * The engine type that XERecorderView hands out.
 */
package engine;

public class XEEngine {
}
