/*
 * Base of the engine's loggers.
 */
package com.dorviria.xeengine;

public abstract class BaseLogger {
}
