/*
 * Plain serializable holder for one related video's string fields, read and written only through
 * its getters and setters.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or changing
 * fields makes older serialized copies fail to load.
 */
public class AssociatedVideoEntity implements Serializable {
    private String appid;
    private String contentid;
    private String time;
    private String title;
    private String video_type;

    public String getAppid() {
        return appid;
    }

    public String getContentid() {
        return contentid;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }
}
