/*
 * Holds the server's reply to a newly added comment. Getters and setters store and return values
 * unchanged, with no checks.
 */
package com.pa.health.shortvedio.bean.comment;

import java.io.Serializable;

/**
 * The answer to a new comment: its id and uuid, the author as the server shows it, and subcode
 * (1 = accepted) with submsg.
 */
public class AddCommentBean implements Serializable {
    /**
     * Stays 0 when never set.
     */
    private int id;
    private String uuid;
    private String userNick;
    private String userAvatar;
    /**
     * Being an int, it stays 0 when never set, which differs from the accepted value.
     */
    private int subcode;
    /**
     * Null when never set.
     */
    private String submsg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getSubcode() {
        return subcode;
    }

    public void setSubcode(int subcode) {
        this.subcode = subcode;
    }

    public String getSubmsg() {
        return submsg;
    }

    public void setSubmsg(String submsg) {
        this.submsg = submsg;
    }
}
