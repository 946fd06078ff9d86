package com.talvoro.live.bean;

import java.io.Serializable;

/**
 * A lottery of the live room: id, icon and page url; cd is the seconds until it starts, dt the seconds it lasts, isAward whether the viewer has won (1).
 */
public class LiveAwardEntity implements Serializable {
    private String id;
    private String icon;
    private String awardUrl;
    private int cd;
    private int dt;
    private int isAward;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getAwardUrl() {
        return awardUrl;
    }

    public int getCd() {
        return cd;
    }

    public int getDt() {
        return dt;
    }

    public int getIsAward() {
        return isAward;
    }

    public void setIsAward(int isAward) {
        this.isAward = isAward;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setAwardUrl(String awardUrl) {
        this.awardUrl = awardUrl;
    }

    public void setCd(int cd) {
        this.cd = cd;
    }

    public void setDt(int dt) {
        this.dt = dt;
    }
}
