package com.drabetro.cloud.entities.comment;

import java.io.Serializable;

/**
 * The commenter's public profile as the comment server sends it.
 */
public class Passport implements Serializable {

    /**
     * Fixed, so serialized copies stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    public String nickname;
    public String img_url;
}
