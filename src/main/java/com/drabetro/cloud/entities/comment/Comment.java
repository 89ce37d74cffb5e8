/*
 * Serializable comment record with public fields and nested replies; nextComment turns the flat
 * comments list into a single chain through childComment.
 */
package com.drabetro.cloud.entities.comment;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable {

    private static final long serialVersionUID = 1L;


    public long comment_id;
    public String content;
    public long create_time;
    public String from;
    public Passport passport;
    public ArrayList<Attachment> attachments;
    public String ip;
    public String ip_location;
    public int support_count;
    public int oppose_count;

    public float score;
    public int reply_count;
    public long reply_id;
    public boolean top;
    public String metadata;
    public ArrayList<Comment> comments;
    public Comment childComment;

    /**
     * Links this to comments[0], comments[0] to comments[1], and so on, by setting each one's
     * childComment to the next; the last item's childComment is left as is. Does nothing for a
     * null or empty list, and changes the listed comments in place.
     */
    public void nextComment() {

        if (comments != null && comments.size() > 0) {
            Comment comment = this;
            for (int i = 0; i < comments.size(); i++) {
                comment.childComment = comments.get(i);
                comment = comment.childComment;
            }
        }
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }


}
