/*
 * Serializable result of a filtered list query: a total count, a next-page flag, a version string
 * and a list of items. Each item is a ListsBean, which extends NewItem and adds its own fields;
 * several of its accessors override NewItem's, so callers holding an item as a NewItem read these
 * values. Apart from toString, both classes only store and return what is set on them, with no
 * checks or conversions.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class FilterResultEntity implements Serializable{

    private int total;
    /**
     * nextpage defaults to false when never set, which reads as no further page.
     */
    private boolean nextpage;
    /**
     * version is only stored and returned; nothing here compares or parses it.
     */
    private String version;
    /**
     * lists stays null if never set, so getLists can return null rather than an empty list;
     * callers must check before iterating.
     */
    private List<ListsBean> lists;

    /**
     * Static nested, so it holds no reference to an outer FilterResultEntity and can be created on
     * its own. The overridden getters and setters read and write the fields declared in this
     * class.
     */
    public static class ListsBean extends NewItem{
        private String actor;
        /**
         * Counts are mixed in type: click_pv, comments, digg and pv are int and default to 0,
         * while shares, virtual_pv and virtual_digg are strings that stay null when unset and need
         * parsing before any arithmetic.
         */
        private int click_pv;
        private int comments;
        private String contentid;
        private String created;
        private String definition;
        private int digg;
        private String director;
        /**
         * isvip, score and showTime are kept as raw strings; nothing here parses or validates
         * them.
         */
        private String isvip;
        private String language;
        private String pptvtype;
        private String published;
        private int pv;
        private String region;
        private String score;
        private String shares;
        private String showTime;
        private String thumb;
        private String virtual_digg;
        private String virtual_pv;
        private String vtype;
        private String work_state;

        public String getActor() {
            return actor;
        }

        public int getClick_pv() {
            return click_pv;
        }

        @Override
        public int getComments() {
            return comments;
        }

        @Override
        public String getContentid() {
            return contentid;
        }

        @Override
        public String getCreated() {
            return created;
        }

        public String getDefinition() {
            return definition;
        }

        public int getDigg() {
            return digg;
        }

        public String getDirector() {
            return director;
        }

        public String getIsvip() {
            return isvip;
        }

        public String getLanguage() {
            return language;
        }

        public String getPptvtype() {
            return pptvtype;
        }

        @Override
        public String getPublished() {
            return published;
        }

        @Override
        public int getPv() {
            return pv;
        }

        public String getRegion() {
            return region;
        }

        @Override
        public String getScore() {
            return score;
        }

        public String getShares() {
            return shares;
        }

        public String getShowTime() {
            return showTime;
        }

        @Override
        public String getThumb() {
            return thumb;
        }

        public String getVirtual_digg() {
            return virtual_digg;
        }

        @Override
        public String getVirtual_pv() {
            return virtual_pv;
        }

        public String getVtype() {
            return vtype;
        }

        public String getWork_state() {
            return work_state;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public void setClick_pv(int click_pv) {
            this.click_pv = click_pv;
        }

        @Override
        public void setComments(int comments) {
            this.comments = comments;
        }

        @Override
        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        @Override
        public void setCreated(String created) {
            this.created = created;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setDigg(int digg) {
            this.digg = digg;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setPptvtype(String pptvtype) {
            this.pptvtype = pptvtype;
        }

        @Override
        public void setPublished(String published) {
            this.published = published;
        }

        @Override
        public void setPv(int pv) {
            this.pv = pv;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        @Override
        public void setScore(String score) {
            this.score = score;
        }

        public void setShares(String shares) {
            this.shares = shares;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        @Override
        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setVirtual_digg(String virtual_digg) {
            this.virtual_digg = virtual_digg;
        }

        @Override
        public void setVirtual_pv(String virtual_pv) {
            this.virtual_pv = virtual_pv;
        }

        public void setVtype(String vtype) {
            this.vtype = vtype;
        }

        public void setWork_state(String work_state) {
            this.work_state = work_state;
        }
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show in this entity.
     */
    public List<ListsBean> getLists() {
        return lists;
    }

    public int getTotal() {
        return total;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Boolean getter named isNextpage rather than getNextpage, following the JavaBeans form for
     * boolean properties.
     */
    public boolean isNextpage() {
        return nextpage;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Nested items are printed through the list's own toString, and a null version or list appears
     * as the text null.
     */
    @Override
    public String toString() {
        return "FilterResultEntity{" +
                "total=" + total +
                ", nextpage=" + nextpage +
                ", version='" + version + '\'' +
                ", lists=" + lists +
                '}';
    }
}
