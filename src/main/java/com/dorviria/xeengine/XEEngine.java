/*
 * The engine type that XERecorderView hands out.
 */
package com.dorviria.xeengine;

public class XEEngine {
}
