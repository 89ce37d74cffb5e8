package com.drabetro.cloud.entities;

/**
 * One like kept on the device: the liked content (by id and site) and its url.
 */
public class ZanData {

    public String contentId;
    public String url;
    public String siteId;

    /**
     * Leaves all three fields null.
     */
    public ZanData() {
    }

    public ZanData(String contentId, String url, String siteId) {
        this.contentId = contentId;
        this.url = url;
        this.siteId = siteId;
    }
}
