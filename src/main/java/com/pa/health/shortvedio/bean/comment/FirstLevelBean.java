/*
 * Holds one first-level comment. Getters and setters store and return values unchanged without
 * checks, and the rights fields come from LevelBean. Nothing here ties the count fields to the
 * reply list or to each other.
 */
package com.pa.health.shortvedio.bean.comment;

import java.io.Serializable;
import java.util.List;

/**
 * A first-level comment of a video, with its replies (reply) and whether they are shown (expand).
 * The rights (deleteAuth, top, topAuth, managerAuth) and the user id and type come from LevelBean.
 */
public class FirstLevelBean extends LevelBean implements Serializable {
    private int id;
    private String uuid;
    private String userNick;
    private String userAvatar;
    private String content;
    private int level;
    /**
     * A long with no unit given here; it is stored as received.
     */
    private long pubAt;
    /**
     * Kept separately from reply; nothing here makes it equal to reply's size.
     */
    private int commentNum;
    private int thumbupNum;
    /**
     * Its accessors are named isIsThumup and setIsThumup; renaming them changes the bean property
     * name derived from them.
     */
    private boolean isThumup;
    /**
     * Defaults to false, so replies start hidden until setExpand(true).
     */
    private boolean expand;
    /**
     * Null until set, so callers need to check before iterating.
     */
    private List<SecondLevelBean> reply;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getPubAt() {
        return pubAt;
    }

    public void setPubAt(long pubAt) {
        this.pubAt = pubAt;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getThumbupNum() {
        return thumbupNum;
    }

    public void setThumbupNum(int thumbupNum) {
        this.thumbupNum = thumbupNum;
    }

    public boolean isIsThumup() {
        return isThumup;
    }

    public void setIsThumup(boolean isThumup) {
        this.isThumup = isThumup;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<SecondLevelBean> getReply() {
        // Returns the stored list itself, so changes made through it change this comment's
        // replies.
        return reply;
    }

    public void setReply(List<SecondLevelBean> reply) {
        this.reply = reply;
    }
}
