/*
 * Global click throttle built on one static timestamp that every caller shares.
 */
package com.pelbelia.live.utils;

public class ToolsButton {

    /**
     * 按钮缓冲时间，快速点击时用
     */
    private static final long BUTTON_RECOVER_TIME = 3000;

    /**
     * 快速点击时使用，  是否已经点击过了
     */
    private static long lastClickTime;

    /**
     * 快速点击时用
     * 缓冲3秒
     * @return true  缓冲中不能点击
     */
    public static boolean isFastDoubleClick(){
        long time = System.currentTimeMillis();
        // Example: a first call at 0 ms returns false and records the time; a call at 2000 ms
        // returns true and leaves the timestamp unchanged; a call at 3000 ms returns false again.
        if ( time - lastClickTime < BUTTON_RECOVER_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
