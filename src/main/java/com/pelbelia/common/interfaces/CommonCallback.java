/*
 * One-method callback that hands a single value back to its caller.
 */
package com.pelbelia.common.interfaces;

public abstract class CommonCallback<T> {
    public abstract void callback(T bean);
}
