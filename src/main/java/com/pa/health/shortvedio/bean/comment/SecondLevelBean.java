/*
 * A mutable holder for one reply to a comment: its id and uuid, the author's nick and avatar, the
 * text, level, publish time, the like count and whether the current user liked it. Every setter
 * stores its value as given with no check, so null strings and any int pass through.
 */
package com.pa.health.shortvedio.bean.comment;

/**
 * A reply to a comment (item type 1 of the reply list; SecondLevelMore is 2). replyId and
 * replyUserNick name the comment answered. The rights and the user id and type come from LevelBean.
 */
public class SecondLevelBean extends LevelBean implements IReply {
    private int id;
    private String uuid;
    private String userNick;
    private String userAvatar;
    private String content;
    private int level;
    private long pubAt;
    private int replyId;
    private String replyUserNick;
    private int thumbupNum;
    /**
     * Read and written through isIsThumup/setIsThumup; the getter keeps the field's own is prefix,
     * so code that finds the property by accessor name must use that doubled form.
     */
    private boolean isThumup;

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

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public String getReplyUserNick() {
        return replyUserNick;
    }

    public void setReplyUserNick(String replyUserNick) {
        this.replyUserNick = replyUserNick;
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

    /**
     * Every instance answers 1, whatever its level field holds, so a mixed reply list places it by
     * its class and not by its level.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
