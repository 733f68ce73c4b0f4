// Stand-in for Samsung IAP 6 (com.samsung.android.sdk.iap.lib), not served by Maven Central: only the members this app calls.
package com.samsung.android.sdk.iap.lib.vo;

public class ErrorVo {

    private final int errorCode;
    private final String errorString;

    public ErrorVo(int errorCode, String errorString) {
        this.errorCode = errorCode;
        this.errorString = errorString;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorString() {
        return errorString;
    }

    public String dump() {
        return "ErrorCode : " + errorCode + "\nErrorString : " + errorString;
    }
}
