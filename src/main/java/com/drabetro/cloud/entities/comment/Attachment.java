package com.drabetro.cloud.entities.comment;

import java.io.Serializable;

/**
 * A file attached to a comment.
 */
public class Attachment implements Serializable {

    /**
     * Fixed, so stored copies stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    public int type;
    public String url;
}
