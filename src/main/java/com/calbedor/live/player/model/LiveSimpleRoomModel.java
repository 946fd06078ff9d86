package com.calbedor.live.player.model;

/**
 * The short status of a live room that is polled while it is shown: the stream status, from which the
 * room status is set, and the seconds until the next poll.
 */
public class LiveSimpleRoomModel extends BaseModel {
    private String streamStatus;
    private int intervalTime;
    private transient LiveRoomStatus liveRoomStatus = LiveRoomStatus.STATUS_DEF;

    public String getStreamStatus() {
        return streamStatus;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public LiveRoomStatus getLiveRoomStatus() {
        return liveRoomStatus;
    }

    public void setLiveRoomStatus(LiveRoomStatus liveRoomStatus) {
        this.liveRoomStatus = liveRoomStatus;
    }

    public boolean isPreviewStatus() {
        return liveRoomStatus == LiveRoomStatus.STATUS_PREVIEW;
    }

    public boolean isNoStartStatus() {
        return liveRoomStatus == LiveRoomStatus.STATUS_NOSTART;
    }

    public boolean isLivingStatus() {
        return liveRoomStatus == LiveRoomStatus.STATUS_LIVING;
    }

    public boolean isPauseStatus() {
        return liveRoomStatus == LiveRoomStatus.STATUS_PAUSE;
    }

    public boolean isOverStatus() {
        return liveRoomStatus == LiveRoomStatus.STATUS_OVER;
    }

    public boolean isReplayStatus() {
        return liveRoomStatus == LiveRoomStatus.STATUS_REPLAY;
    }
}
