package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Stand-in for the speech SDK's recognizer listener (the SDK is not served): what a recognition
 * reports.
 */
public interface RecognizerListener {

    void onVolumeChanged(int volume, byte[] data);

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
