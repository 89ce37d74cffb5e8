package com.drabetro.cloud.entities.comment;

/**
 * Fields shared by every comment-server response.
 */
public class BaseResp {

    /**
     * 0 when absent, since it is an int; error_msg is then null.
     */
    public int error_code;
    public String error_msg;
}
