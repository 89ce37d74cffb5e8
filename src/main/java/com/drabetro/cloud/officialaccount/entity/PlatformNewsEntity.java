package com.drabetro.cloud.officialaccount.entity;

import com.drabetro.cloud.entities.NewsDetailEntity;

/**
 * One official-account article in detail: its content and the account that wrote it.
 */
public class PlatformNewsEntity {

    /**
     * This class has only getters. Nothing shown here sets these fields, so both stay null unless
     * the parser fills the fields directly.
     */
    private NewsDetailEntity content;
    private PlatformDetailEntity account;

    public NewsDetailEntity getContent() {
        return content;
    }

    public PlatformDetailEntity getAccount() {
        return account;
    }
}
