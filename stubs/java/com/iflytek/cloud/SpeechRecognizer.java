// Stand-in for iFlytek MSC's SpeechRecognizer (com.iflytek.cloud), a vendor jar no registry serves: a recognizer with no microphone, so it hears nothing.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (initListener != null) post(() -> initListener.onInit(0));
        return new SpeechRecognizer();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    /**
     * This stub captures no audio, so after onBeginOfSpeech no volume, result or error callback
     * ever arrives, unlike the iFlytek recognizer.
     */
    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        post(listener::onBeginOfSpeech);
        return 0;
    }

    public boolean isListening() {
        return listener != null;
    }

    public void stopListening() {
        RecognizerListener stopped = listener;
        listener = null;
        if (stopped != null) post(stopped::onEndOfSpeech);
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        listener = null;
        return true;
    }
}
