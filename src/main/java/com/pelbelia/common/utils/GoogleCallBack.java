/*
 * Its only method writes a fixed tag to DebugLog and does nothing else.
 */
package com.pelbelia.common.utils;

/**
 *
 * 没实现
 *
 */
public class GoogleCallBack {

    public void processResponse() {
        DebugLog.e( "___GoogleCallBack___processResponse");
    }
}
