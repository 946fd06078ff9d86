/*
 * Holds a live room's details in snake_case fields, mostly read-only through getters, on top of
 * the polled status fields of LiveSimpleRoomModel. Setters exist only for the publish status, the
 * two video lists and two transient flags, which Java serialization skips.
 */
package com.calbedor.live.player.model;

import java.util.List;

/**
 * A live room as the live server describes it: its stream addresses, publish status, replay and
 * preview videos, and the seconds between status polls. The room status is set from the publish
 * status after parsing.
 */
public class LiveRoomModel extends LiveSimpleRoomModel {
    private int id;
    private String title;
    private String cover;
    /**
     * The int from which the room status is derived; its setter allows changing it after parsing.
     */
    private int publish_status;
    private int is_replay_live;
    /**
     * Start time, duration and play count stay strings, so parsing and formatting are left to
     * callers.
     */
    private String start_time;
    private String video_duration;
    private String play_count;
    private String repeatUrl;
    private String hls_url;
    private String hdl_url;
    private String replay_hdl_url;
    /**
     * Separate from the inherited intervalTime; nothing here links the two, and either reads 0
     * when unset.
     */
    private int interval_time;
    /**
     * Either list may be null; the setters let other code replace them after parsing.
     */
    private List<LiveSubVideoModel> live_sub_videos;
    private List<LiveSubVideoModel> live_pre_videos;
    /**
     * Written only through setters and never read in this class.
     */
    private transient boolean hasPreviewVideo;
    private transient boolean hasSubVideo;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getPublish_status() {
        return publish_status;
    }

    public void setPublish_status(int publish_status) {
        this.publish_status = publish_status;
    }

    public int getIs_replay_live() {
        return is_replay_live;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public String getPlay_count() {
        return play_count;
    }

    public String getRepeatUrl() {
        return repeatUrl;
    }

    public String getHls_url() {
        return hls_url;
    }

    public String getHdl_url() {
        return hdl_url;
    }

    public String getReplay_hdl_url() {
        return replay_hdl_url;
    }

    public int getInterval_time() {
        return interval_time;
    }

    public List<LiveSubVideoModel> getLive_sub_videos() {
        return live_sub_videos;
    }

    public void setLive_sub_videos(List<LiveSubVideoModel> live_sub_videos) {
        this.live_sub_videos = live_sub_videos;
    }

    public List<LiveSubVideoModel> getLive_pre_videos() {
        return live_pre_videos;
    }

    public void setLive_pre_videos(List<LiveSubVideoModel> live_pre_videos) {
        this.live_pre_videos = live_pre_videos;
    }

    public void setHasPreviewVideo(boolean hasPreviewVideo) {
        this.hasPreviewVideo = hasPreviewVideo;
    }

    public void setHasSubVideo(boolean hasSubVideo) {
        this.hasSubVideo = hasSubVideo;
    }
}
