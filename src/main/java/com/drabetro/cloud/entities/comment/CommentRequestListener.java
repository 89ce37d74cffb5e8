package com.drabetro.cloud.entities.comment;

/**
 * Receives the outcome of one comment request.
 */
public interface CommentRequestListener<T> {

    /**
     * Gets the server's code and message, for example CE_NOT_LOGIN when the member is not signed
     * in.
     */
    void onRequestFailed(CommentException e);

    void onRequestSucceeded(T result);
}
