/*
 * A Serializable value holder with one field for each key of a news-list row and a plain getter
 * and setter for each field; NewsListEntity carries a page of these rows. No accessor derives or
 * checks anything, so each value is exactly what was last set. Several flags and counts are kept
 * as ints and some numbers as Strings, as they arrive, so callers convert them where needed.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * One item of a news list as the CMS sends it. list_style is the server-given list style that
 * FiveNewsItemUtils maps to a row layout.
 */
public class NewItem implements Serializable {

    /**
     * A fixed serial version keeps serialized rows readable across changes to the fields that stay
     * compatible; change it only if older serialized rows should be rejected.
     */
    private static final long serialVersionUID = 1L;

    /**
     * As with every int field here, an absent key leaves 0, and an absent String leaves null.
     */
    private int appid;
    private String title;
    private String summary;
    private String thumb;
    private String contentid;
    private int poster_id;
    private boolean has_ident;
    private String nickname;
    private int fans_count;
    /**
     * An int, not a boolean; AttentionStateEntity reports a follow change as a boolean, so
     * carrying a change into a row means mapping true or false onto this int.
     */
    private int is_attention;
    private int listid;
    private String category;
    private String shareurl;
    private String shareimg;
    private String video;
    private int video_type;
    private String account_name;
    private String account_description;
    /**
     * A String while poster_id is an int; it compares directly with
     * AttentionStateEntity.accountId, which is also a String.
     */
    private String accountId;
    private String avatar;
    private int is_verify;
    private int share;
    /**
     * The like count; an AttentionStateEntity whose contentId matches this row's contentid carries
     * a new value for it.
     */
    private int praise;
    private String url;
    private int sharesiteid;
    /**
     * siteid is a String while sharesiteid is an int; ZanData also keeps a site id as a String.
     */
    private String siteid;
    private int comments;
    /**
     * created and createdStr are independent; nothing here fills createdStr from created, so
     * setting one leaves the other unchanged.
     */
    private String created;
    private String createdStr;
    private String published;
    /**
     * pv is an int, but score and virtual_pv are Strings, kept as sent, so they need parsing
     * before any arithmetic or comparison.
     */
    private int pv;
    private String score;
    private String virtual_pv;
    private int list_style;
    /**
     * Null rather than empty when no thumbs were set, so check before iterating.
     */
    private List<String> thumbs;
    private boolean readed;

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public int getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(int poster_id) {
        this.poster_id = poster_id;
    }

    public boolean isHas_ident() {
        return has_ident;
    }

    public void setHas_ident(boolean has_ident) {
        this.has_ident = has_ident;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public int getListid() {
        return listid;
    }

    public void setListid(int listid) {
        this.listid = listid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_description() {
        return account_description;
    }

    public void setAccount_description(String account_description) {
        this.account_description = account_description;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Unlike the other getters it has no get prefix; setIs_verify is its setter, and it returns
     * the int as stored.
     */
    public int is_verify() {
        return is_verify;
    }

    public void setIs_verify(int is_verify) {
        this.is_verify = is_verify;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSharesiteid() {
        return sharesiteid;
    }

    public void setSharesiteid(int sharesiteid) {
        this.sharesiteid = sharesiteid;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreatedStr() {
        return createdStr;
    }

    public void setCreatedStr(String createdStr) {
        this.createdStr = createdStr;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getVirtual_pv() {
        return virtual_pv;
    }

    public void setVirtual_pv(String virtual_pv) {
        this.virtual_pv = virtual_pv;
    }

    public int getList_style() {
        return list_style;
    }

    public void setList_style(int list_style) {
        this.list_style = list_style;
    }

    /** The pictures of a gallery row, in order. */
    public List<String> getThumbs() {
        // Returns the stored list itself, so a change made through it changes this row.
        return thumbs;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    /**
     * False until setReaded(true) is called; as a plain field it is serialized with the row.
     */
    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }
}
