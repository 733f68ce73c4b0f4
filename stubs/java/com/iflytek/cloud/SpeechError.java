// Stand-in for iFlytek MSC's SpeechError (com.iflytek.cloud), a vendor jar no registry serves: only the members this app uses.
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
