package com.iflytek.cloud;

/**
 * Stand-in for the speech SDK's recognition result (the SDK is not served): the result text as
 * the service sends it (JSON).
 */
public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
