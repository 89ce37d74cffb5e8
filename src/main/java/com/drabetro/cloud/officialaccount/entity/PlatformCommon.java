package com.drabetro.cloud.officialaccount.entity;

/**
 * The CMS answer to a follow, unfollow or praise: data is 1 when the request changed something.
 */
public class PlatformCommon {

    /**
     * RecommendSubscriber treats any value other than 1 as no change.
     */
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
