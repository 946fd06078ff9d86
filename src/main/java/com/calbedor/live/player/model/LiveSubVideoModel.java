/*
 * Holds one video of a live room as plain, settable fields; video_type is the field compared with
 * the three constants to tell preview, highlight and full replay apart.
 */
package com.calbedor.live.player.model;

/**
 * A video of a live room: a preview shown before the start, a highlight, or the full replay.
 */
public class LiveSubVideoModel extends BaseModel {
    /**
     * Values 1 to 3 for video_type; a video whose type was never set reads 0 and matches none.
     */
    public static final int VIDEO_TYPE_PREVIEW = 1;
    public static final int VIDEO_TYPE_HIGHLIGHT = 2;
    public static final int VIDEO_TYPE_FULL = 3;

    /**
     * An int like LiveRoomModel's id, while video_id below is a String, so comparisons need the
     * right type.
     */
    private int live_id;
    private String video_id;
    private String title;
    /**
     * Duration, creation time and play count are strings, so any formatting is left to callers.
     */
    private String video_duration;
    private int video_type;
    private String create_time;
    private String video_cover;
    /**
     * Nothing here checks that hd_url or video_cover is non-empty before use.
     */
    private String hd_url;
    private String play_count;

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public String getHd_url() {
        return hd_url;
    }

    public void setHd_url(String hd_url) {
        this.hd_url = hd_url;
    }

    public String getPlay_count() {
        return play_count;
    }

    public void setPlay_count(String play_count) {
        this.play_count = play_count;
    }
}
