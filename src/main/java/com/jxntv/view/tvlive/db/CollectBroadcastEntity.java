/*
 * Holds one row of the COLLECT_BROADCAST_ENTITY table: a Long id, which may be null so that the
 * database assigns it on insert, and content, which the table requires to be non-null.
 */
package com.jxntv.view.tvlive.db;

/**
 * Entity mapped to table "COLLECT_BROADCAST_ENTITY".
 */
public class CollectBroadcastEntity {

    private Long id;
    private String content;

    public CollectBroadcastEntity(Long id, String content) {
        this.id = id;
        this.content = content;
    }


    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
