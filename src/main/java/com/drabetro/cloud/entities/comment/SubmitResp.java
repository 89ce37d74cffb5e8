package com.drabetro.cloud.entities.comment;

/**
 * The comment server's answer to a submitted comment.
 */
public class SubmitResp extends BaseResp {
}
