package com.drabetro.cloud.entities;

/**
 * EventBus event: an account was followed or unfollowed, or an article got a new like count.
 */
public class AttentionStateEntity {

    public boolean attention;
    public String accountId;
    public int praiseCount;
    public String contentId;

    /**
     * Follow event: praiseCount stays 0 and contentId stays null.
     */
    public AttentionStateEntity(boolean attention, String accountId) {
        this.attention = attention;
        this.accountId = accountId;
    }

    /**
     * Like event: attention stays false and accountId stays null.
     */
    public AttentionStateEntity(int praiseCount, String contentId) {
        this.praiseCount = praiseCount;
        this.contentId = contentId;
    }
}
