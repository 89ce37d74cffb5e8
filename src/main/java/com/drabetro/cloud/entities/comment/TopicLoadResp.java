/*
 * Response for a loaded topic: page and sum counts, the topic id, and separate lists of regular
 * and hot comments.
 */
package com.drabetro.cloud.entities.comment;

import java.util.ArrayList;

public class TopicLoadResp extends BaseResp {

    public int total_page_no;
    public int cmt_sum;
    public int participation_sum;
    public int share_sum;
    public long topic_id;

    public ArrayList<Comment> comments;
    public ArrayList<Comment> hots;
}
