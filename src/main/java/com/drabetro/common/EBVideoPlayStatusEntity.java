package com.drabetro.common;

/**
 * EventBus event: something (its source) needs the playing video to pause.
 */
public class EBVideoPlayStatusEntity {

    /**
     * Public and mutable. Receivers read it directly to tell who asked for the pause.
     */
    public Object source;

    public EBVideoPlayStatusEntity(Object source) {
        this.source = source;
    }
}
