/*
 * Describes one live-broadcast entry as a ContentInfo subtype, tagged with a fixed type value at
 * construction so shared content code can tell it apart. Its two title getters each fall back to
 * the other title field, and isShowInTop reads the sort string to decide pinning. The remaining
 * members simply store and return the values they are given.
 */
package com.cylevo.shortvideo.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class Lives extends ContentInfo {
    private int id;
    private int liveId;
    private String title;
    private String previewThumb;
    private String liveTitle;
    private int agentId;
    private long pubAt;
    private String desc;
    private String duration;
    private int liveStatus;
    private String awakeInfo;
    private Agent agent;
    private String liveRouter;
    private String sort;

    /**
     * Every instance created through this constructor, including ones built by reflection, starts
     * with the inherited type set to 8.
     */
    public Lives() {
        this.type = 8;
    }

    public String getLiveRouter() {
        return liveRouter;
    }

    public void setLiveRouter(String liveRouter) {
        this.liveRouter = liveRouter;
    }

    /**
     * Falls back to title when liveTitle is null or empty; if both are empty, title is returned as
     * is, which may be null or "".
     */
    public String getLiveTitle() {
        return TextUtils.isEmpty(liveTitle) ? title : liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    /**
     * Mirror of getLiveTitle that prefers title and falls back to liveTitle, so either field alone
     * is enough to give a display title.
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? liveTitle : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLiveId() {
        return liveId;
    }



    public String getPreviewThumb() {
        return previewThumb;
    }

    public void setPreviewThumb(String previewThumb) {
        this.previewThumb = previewThumb;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public long getPubAt() {
        return pubAt;
    }

    public void setPubAt(long pubAt) {
        this.pubAt = pubAt;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAwakeInfo() {
        return awakeInfo;
    }

    public void setAwakeInfo(String awakeInfo) {
        this.awakeInfo = awakeInfo;
    }

    public Agent getAgent() {
        return agent;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Prints only the three live-specific fields, leaving out the id, agent and timing values.
     */
    @Override
    public String toString() {
        return "Lives{" +
                "liveTitle='" + liveTitle + '\'' +
                ", liveRouter='" + liveRouter + '\'' +
                ", liveStatus=" + liveStatus +
                '}';
    }

    /**
     * True only when sort is exactly "99"; null, empty or any other text, such as " 99", gives
     * false.
     */
    public boolean isShowInTop() {
        return !TextUtils.isEmpty(sort) && TextUtils.equals(getSort(), "99");
    }

    // Ignores the given value; liveId is never written here
    public void setLiveId(int liveId) {
    }
}
