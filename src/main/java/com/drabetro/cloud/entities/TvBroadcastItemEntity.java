package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * One TV or radio broadcast channel.
 */
public class TvBroadcastItemEntity implements Serializable {

    private int id;
    private String name;
    private String shareurl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }
}
