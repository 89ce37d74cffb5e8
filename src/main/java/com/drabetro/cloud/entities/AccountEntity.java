/*
 * A Serializable bean for the member carried in SocialLoginEntity's info, with a plain getter and
 * setter for each field. Being Serializable, it can be put into an Intent or a Bundle.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * The signed-in member.
 */
public class AccountEntity implements Serializable {

    private String memberid;
    private String thumb;
    private String mobile;
    /**
     * An int, as the server sends it; the shown code gives its values no meaning.
     */
    private int cert_state;
    private String nickname;

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCert_state() {
        return cert_state;
    }

    public void setCert_state(int cert_state) {
        this.cert_state = cert_state;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
