/*
 * contentid and digg have getters but no setters, share_image has a setter but no getter, and
 * appId is a public field with no accessors, so each field has its own way in and out.
 */
package com.drabetro.cloud.entities;

/**
 * An article's detail as far as sharing and liking need it.
 */
public class NewsDetailEntity {

    /**
     * Public and spelled appId, unlike NewItem's appid, so code reads and writes it directly.
     */
    public int appId;
    private String contentid;
    private String title;
    private String summary;
    private String share_url;
    private String share_image;
    private int digg;

    public String getContentid() {
        return contentid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public int getDigg() {
        return digg;
    }
}
