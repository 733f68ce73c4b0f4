// Stand-in for iFlytek MSC's RecognizerResult (com.iflytek.cloud), a vendor jar no registry serves: only the members this app uses.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
