package com.pa.health.shortvedio.bean.comment;

/**
 * Unlike the other comment beans this is not Serializable, so SerializationUtil.deepCopy on it
 * throws a RuntimeException.
 */
public class CommentInfo {
    private int commentId;
    /**
     * thumbState and likeCount are set separately; changing one never updates the other.
     */
    private int thumbState;
    private String content;
    private String avatar;
    /**
     * createTime is a display string and timestamp a number; they are set separately and never
     * checked against each other.
     */
    private String createTime;
    private int likeCount;
    private long timestamp;
    private int replyNum;
    private String location;
    private int level;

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
}
