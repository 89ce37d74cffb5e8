/*
 * A Serializable, read-only channel record: with no setters or constructor, its fields are filled
 * only by reflection-based parsing or Java deserialization.
 */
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

    public String getName() {
        return name;
    }

    public String getShareurl() {
        return shareurl;
    }
}
