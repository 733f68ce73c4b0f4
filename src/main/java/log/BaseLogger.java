/*
 * Base of the engine's loggers.
 */
package log;

public abstract class BaseLogger {
}
