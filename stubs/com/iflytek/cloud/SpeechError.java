package com.iflytek.cloud;

/**
 * Stand-in for the speech SDK's error (the SDK is not served).
 */
public class SpeechError extends Exception {

    public SpeechError(String message) {
        super(message);
    }
}
