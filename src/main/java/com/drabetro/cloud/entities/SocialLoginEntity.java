package com.drabetro.cloud.entities;

/**
 * The CMS answer with a member's information, after sign-in or a member refresh.
 */
public class SocialLoginEntity {

    /**
     * Null until set; check it before reading member fields.
     */
    private AccountEntity info;

    public AccountEntity getInfo() {
        return info;
    }

    public void setInfo(AccountEntity info) {
        this.info = info;
    }
}
