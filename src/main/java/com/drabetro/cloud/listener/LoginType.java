package com.drabetro.cloud.listener;

/**
 * Why the sign-in screen was opened.
 */
public class LoginType {

    /**
     * Plain ints, not an enum, so the compiler accepts any other value too.
     */
    public static final int LOGIN = 0;
    public static final int REPLYCOMMENT = 1;
}
