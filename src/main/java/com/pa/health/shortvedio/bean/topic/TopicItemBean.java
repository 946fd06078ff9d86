package com.pa.health.shortvedio.bean.topic;

import java.io.Serializable;

/**
 * One row of "my topics": itemType 1 is a date title (TopicGroupBean, voteTime in seconds),
 * itemType 2 a topic with its votes (TopicVoteBean).
 */
public class TopicItemBean implements Serializable {

    protected int itemType;

    private long voteTime;

    public int getItemType() {
        return itemType;
    }

    public long getVoteTime() {
        return voteTime;
    }

    public void setVoteTime(long voteTime) {
        this.voteTime = voteTime;
    }
}
