package com.talvoro.live.bean;

import java.io.Serializable;

/**
 * A red packet of the live room: id, description and explanation link; rt is the seconds of the whole wait, cd the seconds left until it can be snatched, dt the seconds it can be snatched.
 */
public class LiveRedPacketEntity implements Serializable {
    private String id;
    private String desc;
    private String explainUrl;
    private int rt;
    private int cd;
    private int dt;

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public int getRt() {
        return rt;
    }

    public int getCd() {
        return cd;
    }

    public int getDt() {
        return dt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public void setCd(int cd) {
        this.cd = cd;
    }

    public void setDt(int dt) {
        this.dt = dt;
    }
}
