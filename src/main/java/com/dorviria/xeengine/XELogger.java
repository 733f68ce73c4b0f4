/*
 * A final BaseLogger whose kept static error hook ignores its arguments.
 */
package com.dorviria.xeengine;

import log.BaseLogger;

import androidx.annotation.Keep;

public final class XELogger extends BaseLogger {
    @Keep
    public static void printGlobalError(String tag,String msg){

    }
}
