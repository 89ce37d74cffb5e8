/*
 * Holds one official account's fields and the signed-in member's follow state as plain getters and
 * setters, with no logic between them. The snake_case field names are kept as written, so renaming
 * one also renames the getter and setter that other code calls.
 */
package com.drabetro.cloud.officialaccount.entity;

/**
 * An official account as the CMS describes it, with the signed-in member's follow state.
 */
public class PlatformDetailEntity {

    private String accountId;
    private String accountName;
    private String avatar;
    private String desc;
    private int is_verify;
    private int account_type;
    private int is_updated;
    /**
     * RecommendSubscriber changes only is_attention after a follow, so this count stays as the CMS
     * sent it.
     */
    private int subscribeNum;
    /**
     * Read as a flag, not a count: RecommendSubscriber sets it to 1 when the follow answer's data
     * is 1.
     */
    private int is_attention;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(int is_verify) {
        this.is_verify = is_verify;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public int getIs_updated() {
        return is_updated;
    }

    public void setIs_updated(int is_updated) {
        this.is_updated = is_updated;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }
}
