/*
 * Runs iFlytek cloud speech recognition and builds up the recognized text for the live room. The
 * constructor starts listening at once. Each result is parsed into words, appended to
 * resultBuilder and passed to the callback after WordsTypeUtil.changeTraditional. sendMessage ends
 * recognition and returns the text. With setSendMessage(true), each result also sends that text as
 * a chat message through the LiveActivity context.
 */
package com.pelbelia.live.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.pelbelia.common.utils.WordsTypeUtil;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.dialog.TextHintDialog;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VoiceUtils {

    private String tag = "VoiceUtils";
    private Context context;

    /**
     * Grows across results and is never cleared, so every callback and every sendMessage call sees
     * all text so far.
     */
    private SpannableStringBuilder resultBuilder = new SpannableStringBuilder();
    private VoiceUtilsCallBack callBack;
    private boolean withdrawable = true;   //是否可撤回

    private SpeechRecognizer recognizer = null;
    private boolean sendOnResult = false;


    public VoiceUtils(Context context) {
        this.context = context;
        sendOnResult = false;
        startRecognize(context);
    }

    /**
     * The status is only logged; recognition starts without waiting for initialization to finish.
     */
    private InitListener initListener = status -> onInit(status);

    private void onInit(int status) {
        Log.e(tag, "onInit " + status);
    }

    RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Only frames with a volume level above 10 trigger the animation, so the callback only
            // ever receives true here.
            if (volume > 10) {
                if (callBack != null) {
                    callBack.volumeAnimation(true);
                }
            }
        }

        @Override
        public void onBeginOfSpeech() {
            Log.e(tag, "onBeginOfSpeech 开始讲话");

        }

        @Override
        public void onEndOfSpeech() {
            Log.e(tag, "onBeginOfSpeech 结束讲话");
            // When speech ends with nothing recognized, the callback is told of the timeout and a
            // TextHintDialog is shown over the LiveAudienceActivity context; both happen only when
            // a callback is set.
            if (TextUtils.isEmpty(resultBuilder.toString())) {
                if (callBack != null) {
                    callBack.timeOut();
                    TextHintDialog textHintDialog = new TextHintDialog();
                    textHintDialog.show(((LiveAudienceActivity) context).getSupportFragmentManager(), "TextHintDialog");
                }
            }
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            handleRecognizeResult(recognizerResult);
        }

        @Override
        public void onError(SpeechError speechError) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /*
    处理返回结果
    * */
    private void handleRecognizeResult(RecognizerResult recognizerResult) {
        String jsonString = recognizerResult.getResultString();
        String result = parseRecognizeResult(recognizerResult);
        Log.e(tag, "printResult " + result);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // The value is discarded, but a missing or non-boolean "ls" throws JSONException,
            // which skips the append, the callback and the send for this result.
            jsonObject.getBoolean("ls");
            resultBuilder.append(result);
            if (callBack != null) {
                callBack.changeBuilder(WordsTypeUtil.changeTraditional(resultBuilder.toString()));
            }
            // sendMessage cancels and destroys the recognizer, so sending on the first result also
            // ends listening.
            if (sendOnResult) {
                ((LiveActivity) context).sendChatMessage(sendMessage(), null, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Called before each startListening, so the parameters are set again from defaults every time.
     */
    private void setRecognizerParams() {
        //将参数置null，恢复参数默认值
        recognizer.setParameter("params", null);
        //引擎类型为在线
        recognizer.setParameter("engine_type", "cloud");
        //设置返回结果格式为json
        recognizer.setParameter("result_type", "json");
        //应用领域为日常用语
        recognizer.setParameter("domain", "iat");
        //按系统语言设置识别语言
        if ("zh".equals(Locale.getDefault().getLanguage().toLowerCase())) {
            // Only a "zh" system language selects Chinese with the mandarin accent; every other
            // language uses US English.
            recognizer.setParameter("language", "zh_cn");
            //设置音频流语言口音
            recognizer.setParameter("accent", "mandarin");
        } else {
            recognizer.setParameter("language", "en_us");
        }
        //设置语音前端点
        recognizer.setParameter("vad_bos", "10000");
        //设置语音后端点
        recognizer.setParameter("vad_eos", "30000");
        recognizer.setParameter("asr_ptt", "1");
    }

    //不可撤回也继续录音
    public void notWithdraw(Context context) {
        // Restarts listening after withdraw; startRecognize reuses the recognizer, or creates a
        // new one if sendMessage destroyed it.
        startRecognize(context);
        withdrawable = true;
    }

    /**
     * Each "ws" entry holds candidate words under "cw", and only the first candidate's "w" is
     * taken. Example: ws [{cw:[{w:"你"}]},{cw:[{w:"好"}]}] gives "你好". On a parse failure, the text
     * built so far is returned.
     */
    public String parseRecognizeResult(RecognizerResult recognizerResult) {
        StringBuilder builder = new StringBuilder();
        try {
            JSONTokener tokener = new JSONTokener(recognizerResult.getResultString());
            JSONObject jsonObject = new JSONObject(tokener);

            JSONArray words = jsonObject.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                builder.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    //将数据返回
    public String sendMessage() {
        // Nulling the field makes the next startRecognize create a fresh recognizer.
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
        }

        return WordsTypeUtil.changeTraditional(resultBuilder.toString());
    }

    public VoiceUtils setCallBack(VoiceUtilsCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public VoiceUtils setSendMessage(boolean sendOnResult) {
        this.sendOnResult = sendOnResult;
        return this;
    }

    /**
     * Does nothing while already listening; a nonzero start code is only logged.
     */
    public void startRecognize(Context context) {
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createRecognizer(context, initListener);
        }
        if (recognizer.isListening()) {
            return;
        }
        setRecognizerParams();
        int ret = recognizer.startListening(recognizerListener);
        if (ret != 0) {
            Log.e(tag, "startRecognize ret error " + ret);
        }
    }

    //撤回（直接关闭录音）
    public void withdraw() {
        // The recognizer is kept, not destroyed, so notWithdraw can start listening on it again.
        if (recognizer != null) {
            recognizer.stopListening();
            withdrawable = false;
        }
    }


    /**
     * changeBuilder receives the whole converted text, volumeAnimation is only called with true,
     * and timeOut fires when speech ends with nothing recognized.
     */
    public interface VoiceUtilsCallBack {
        void changeBuilder(String changeString);

        void volumeAnimation(boolean bool);

        void timeOut();
    }
}
