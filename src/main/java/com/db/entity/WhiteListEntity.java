/*
 * Plain serializable holder for one whitelist record: an id, a url, an authLevel, an introduce
 * text and a urlDomain, each with a getter and setter and no validation.
 */
package com.db.entity;

import java.io.Serializable;

/**
 * 白名单实体
 */
public class WhiteListEntity implements Serializable {
    /**
     * Fixed so that serialized instances stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 4998632837772533841L;

    private Long id;
    private String url;
    private String authLevel;
    private String introduce;
    private String urlDomain;

    /**
     * Copies all five values as given and accepts nulls; the no-argument constructor leaves every
     * field null.
     */
    public WhiteListEntity(Long id, String url, String authLevel, String introduce, String urlDomain) {
        this.id = id;
        this.url = url;
        this.authLevel = authLevel;
        this.introduce = introduce;
        this.urlDomain = urlDomain;
    }

    public WhiteListEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getUrlDomain() {
        return urlDomain;
    }

    public void setUrlDomain(String urlDomain) {
        this.urlDomain = urlDomain;
    }
}
