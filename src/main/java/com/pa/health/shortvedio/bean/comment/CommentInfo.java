/*
 * Mutable holder for one comment, with its ids, text, nickname and avatar, like count and thumb
 * state, reply and comment counts, location, level and times, plus parentId, replyId and
 * replyUserNick. Unlike CommentBean and MoreReplyBean it does not implement Serializable, so
 * SerializationUtil.deepCopy fails on it with a RuntimeException.
 */
package com.pa.health.shortvedio.bean.comment;

public class CommentInfo {
    /**
     * A new instance has every int and long field at 0 and every String at null, so 0 is what a
     * reader gets for any id or count that was never set.
     */
    private int commentId;
    private int thumbState;
    private String content;
    private String avatar;
    /**
     * createTime is a String while timestamp and pubAt are longs; the three are set independently,
     * and nothing here keeps them consistent.
     */
    private String createTime;
    /**
     * likeCount and thumbState are separate fields, so a like toggle must update both, because
     * neither setter changes the other.
     */
    private int likeCount;
    private long timestamp;
    private int replyNum;
    private String location;
    private int level;
    private String userNick;
    private long pubAt;
    /**
     * commentNum and replyNum are independent counters, and neither is derived from the other.
     */
    private int commentNum;
    private int parentId;
    private int replyId;
    private String replyUserNick;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getThumbState() {
        return thumbState;
    }

    public void setThumbState(int thumbState) {
        this.thumbState = thumbState;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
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

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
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
}
