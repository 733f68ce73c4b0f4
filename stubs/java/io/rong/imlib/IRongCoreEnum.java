// Stand-in for RongCloud IMLib's IRongCoreEnum (io.rong.imlib), not served by any registry: only the members this app calls.
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        UNKNOWN(-1, "unknown");

        public int code;
        public String msg;

        CoreErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }
}
