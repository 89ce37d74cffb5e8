package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.util.Collections;

/**
 * Stand-in for the speech SDK's recognizer and the microphone (neither is here). It cannot hear:
 * startListening hands the listener, as what was heard, the text a run gives in the system
 * property asr.heard, as one final result in the service's JSON result format
 * ({"ws":[{"cw":[{"w":...}]}]}). With no text given it reports an error.
 */
public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context) {
        // This always gives a recognizer, unlike the SDK, which gives null before its utility is
        // set up.
        return new SpeechRecognizer();
    }

    public void startListening(RecognizerListener listener) {
        String heard = System.getProperty("asr.heard");
        handler.post(() -> {
            listener.onBeginOfSpeech();
            if (heard == null) {
                listener.onError(new SpeechError("nothing heard"));
            } else {
                String result = JSON.toJSONString(Collections.singletonMap("ws", Collections.singletonList(
                        Collections.singletonMap("cw", Collections.singletonList(Collections.singletonMap("w", heard))))));
                listener.onResult(new RecognizerResult(result), true);
            }
            listener.onEndOfSpeech();
        });
    }

    /** Ends the audio input; what was already heard still comes as its result. */
    public void stopListening() {
    }
}
