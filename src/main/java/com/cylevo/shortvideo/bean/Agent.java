/*
 * Holds an author's profile in a Serializable object: id, nickname, avatar, description, fan and
 * work counts, and a live status with its route. Every member is a private field with a plain
 * getter and setter that do no checks. @Keep stops code shrinking from removing or renaming the
 * members.
 */
package com.cylevo.shortvideo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The author (agent) of videos and lives.
 */
@Keep
public class Agent implements Serializable {
    /**
     * The id is a String here, while Videos holds its author id as an int; callers convert between
     * the two.
     */
    private String agentId;
    private String nick;
    private String avatar;
    private String description;
    private int fansNum;
    private int worksNum;
    /**
     * Stored exactly as given; no value is checked or mapped to a meaning here.
     */
    private int liveStatus;
    private String liveRouter;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getWorksNum() {
        return worksNum;
    }

    public void setWorksNum(int worksNum) {
        this.worksNum = worksNum;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveRouter() {
        return liveRouter;
    }

    public void setLiveRouter(String liveRouter) {
        this.liveRouter = liveRouter;
    }
}
