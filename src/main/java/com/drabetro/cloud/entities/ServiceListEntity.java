package com.drabetro.cloud.entities;

/**
 * One service of the service hub: its icon, name, where it opens (a web address, or for a local
 * service the class of its in-app screen) and whether it is local.
 */
public class ServiceListEntity {

    private String ico;
    private String name;
    /**
     * A web address when local is false, otherwise the class name of an in-app screen. Check local
     * first to know which one it is.
     */
    private String from;
    private boolean local;

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
