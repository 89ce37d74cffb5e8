package com.drabetro.cloud.entities.comment;

/**
 * A comment request that failed: the server's error code and message.
 */
public class CommentException extends Exception {

    /** The member is not signed in (or unknown to the comment server). */
    public static final int CE_NOT_LOGIN = 10001;

    public int error_code;
    public String error_msg;

    /**
     * The message goes into error_msg and also into the exception itself, so getMessage() returns
     * the same text.
     */
    public CommentException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.error_code = errorCode;
        this.error_msg = errorMsg;
    }
}
