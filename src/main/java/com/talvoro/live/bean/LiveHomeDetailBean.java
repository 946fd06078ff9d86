/*
 * Holds the live room detail that the home interface returns: room identity, display settings,
 * feature switches, stream settings, counters, and nested share, shop, anchor, red packet and
 * award objects. Setters store raw ints, while most feature getters turn the stored int into a
 * boolean that is true only for exactly 1. getStreamType maps its numeric code to a format name,
 * and isAttentioned reads the follow state from the nested anchor object. Fields start at 0 or
 * null, so getters return those defaults until the matching setter runs; no call order is
 * required.
 */
package com.talvoro.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description：首页接口实体类
 */

public class LiveHomeDetailBean implements Serializable {

    /**
     * Fixed serialization id; changing it stops earlier serialized instances from deserializing
     * into this class.
     */
    private static final long serialVersionUID = 2151268876129866204L;
    private int id;                             //直播数据库id
    private int liveId;                         //直播间id
    private String liveOpenid;                  //主播openid
    private String userNick;                    //用户昵称
    private String liveCode;                    //直播码
    private String title;                       //直播间名称
    /**
     * Stored as given; getMobileDirection reports only whether it equals 1, so 2, 0 or any other
     * code reads as false.
     */
    private int mobileDirection;                //直播横竖屏显示形式 1：竖屏  2：横屏
    private String landscapeThumb;              //横屏封面
    private String portraitThumb;               //竖屏封面
    private String pauseThumb;                  //断开连接的背景图
    private String reportUrl;                   //直播间举报url
    /**
     * Kept as a String; nothing here parses or checks the time format.
     */
    private String pubAt;                       //直播开始时间
    private int agentId;                        //机构id
    /**
     * Like the switches below, kept as the raw int; the boolean getter treats only 1 as allowed,
     * so an unset 0 or an unexpected 2 both mean off.
     */
    private int isSendDanmu;                     //是否允许发言 0:不可以  1:可以
    private String danmuWords;                      //弹幕配置
    private String shareTips;                      //分享提示语
    private int isRoomManagement;               //房间管理 0:不可以  1:可以
    private int isShare;                        //分享功能 0:关闭  1:打开
    private int isDanmu;                        //弹屏功能 0:关闭  1:打开
    private int isPush;                         //推送功能 0:关闭  1:打开
    private int isShop;                         //商品推荐 0:关闭  1:打开
    private int isThumbup;                      //点赞 0:关闭  1:打开
    /**
     * Not returned as a number; getStreamType turns it into a format name and falls back to flv
     * for codes other than 1.
     */
    private int streamType;                     //视频流格式，1，m3u8，2flv
    private int streamDelayTime;                //视频流延时
    private int liveStatus;                     //直播间状态
    private String awakeInfo;                   //唤醒提示
    /**
     * These nested objects are serialized along with this bean, so their classes must implement
     * Serializable or serializing a non-null value throws NotSerializableException.
     */
    private ShoppingEntity shop;               //商品指针
    private LiveShareEntity share;              //分享
    private LiveAnchorInfo agent;               //主播信息
    /**
     * Counters are stored and returned as given; nothing here increments them or checks for
     * negative values.
     */
    private int onlineNum;                      //在线人数
    private int thumpupNum;                     //点赞数
    private List<LiveMessageNoticeEntity> msgList;
    private List<LiveProductRecommendEntity> recommend;                   //指定推荐
    private LiveRedPacketEntity redEnvelope;         //红包信息
    private LiveAwardEntity award;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getLiveOpenid() {
        return liveOpenid;
    }

    public void setLiveOpenid(String liveOpenid) {
        this.liveOpenid = liveOpenid;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returned as the raw int, unlike the switch fields, so callers interpret each status code
     * themselves.
     */
    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * Boolean view of the int field: 1 gives true, while an unset 0 or a 2 gives false, so callers
     * cannot tell unset from landscape.
     */
    public boolean getMobileDirection() {
        return mobileDirection == 1;
    }

    public void setMobileDirection(int mobileDirection) {
        this.mobileDirection = mobileDirection;
    }

    public String getLandscapeThumb() {
        return landscapeThumb;
    }

    public void setLandscapeThumb(String landscapeThumb) {
        this.landscapeThumb = landscapeThumb;
    }

    public String getPortraitThumb() {
        return portraitThumb;
    }

    public void setPortraitThumb(String portraitThumb) {
        this.portraitThumb = portraitThumb;
    }

    public String getPauseThumb() {
        return pauseThumb;
    }

    public void setPauseThumb(String pauseThumb) {
        this.pauseThumb = pauseThumb;
    }

    public String getPubAt() {
        return pubAt;
    }

    public void setPubAt(String pubAt) {
        this.pubAt = pubAt;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    /**
     * Each Is-getter here returns a boolean while its setter takes an int; a raw value such as 2
     * set here reads back as false.
     */
    public boolean getIsShare() {
        return isShare == 1;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public boolean getIsDanmu() {
        return isDanmu == 1;
    }

    public void setIsDanmu(int isDanmu) {
        this.isDanmu = isDanmu;
    }

    public boolean getIsPush() {
        return isPush == 1;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public boolean getIsShop() {
        return isShop == 1;
    }

    public void setIsShop(int isShop) {
        this.isShop = isShop;
    }

    public boolean getIsThumbup() {
        return isThumbup == 1;
    }

    public void setIsThumbup(int isThumbup) {
        this.isThumbup = isThumbup;
    }

    public boolean getIsSendDanmu() {
        return isSendDanmu == 1;
    }

    public void setIsSendDanmu(int isSendDanmu) {
        this.isSendDanmu = isSendDanmu;
    }

    public boolean getIsRoomManagement() {
        return isRoomManagement == 1;
    }

    public void setIsRoomManagement(int isRoomManagement) {
        this.isRoomManagement = isRoomManagement;
    }

    /**
     * Starts from flv and overrides only for 1, so 1 gives m3u8 while 2, 0 or 3 all give flv.
     */
    public String getStreamType() {
        String type = "flv";
        if (streamType == 1) {
            type = "m3u8";
        } else if (streamType == 2) {
            type = "flv";
        }
        return type;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    /**
     * Passed through unchanged; no unit conversion or range check is applied.
     */
    public int getStreamDelayTime() {
        return streamDelayTime;
    }

    public void setStreamDelayTime(int streamDelayTime) {
        this.streamDelayTime = streamDelayTime;
    }

    public String getAwakeInfo() {
        return awakeInfo;
    }

    public void setAwakeInfo(String awakeInfo) {
        this.awakeInfo = awakeInfo;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getThumpupNum() {
        return thumpupNum;
    }

    public void setThumpupNum(int thumpupNum) {
        this.thumpupNum = thumpupNum;
    }

    public String getDanmuWords() {
        return danmuWords;
    }

    public void setDanmuWords(String danmuWords) {
        this.danmuWords = danmuWords;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    /**
     * Nested getters return the held object itself, so edits through the result change this bean.
     */
    public LiveShareEntity getShare() {
        return share;
    }

    public void setShare(LiveShareEntity share) {
        this.share = share;
    }

    public ShoppingEntity getShop() {
        return shop;
    }

    public void setShop(ShoppingEntity shop) {
        this.shop = shop;
    }

    public LiveAnchorInfo getAgent() {
        return agent;
    }

    public void setAgent(LiveAnchorInfo agent) {
        this.agent = agent;
    }

    /**
     * Returns the held list itself rather than a copy, so changes through the result show in this
     * bean; null until setMsgList runs.
     */
    public List<LiveMessageNoticeEntity> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<LiveMessageNoticeEntity> msgList) {
        this.msgList = msgList;
    }

    public List<LiveProductRecommendEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<LiveProductRecommendEntity> recommend) {
        this.recommend = recommend;
    }

    /**
     * Checks agent for null first, so a bean without anchor info reports not followed instead of
     * throwing; otherwise true only when getIsFollow returns 1.
     */
    public boolean isAttentioned() {
        return agent != null && agent.getIsFollow() == 1;
    }

    public LiveRedPacketEntity getRedEnvelope() {
        return redEnvelope;
    }

    public void setRedEnvelope(LiveRedPacketEntity redEnvelope) {
        this.redEnvelope = redEnvelope;
    }

    public String getShareTips() {
        return shareTips;
    }

    public void setShareTips(String shareTips) {
        this.shareTips = shareTips;
    }

    public LiveAwardEntity getAward() {
        return award;
    }

    public void setAward(LiveAwardEntity award) {
        this.award = award;
    }

    /**
     * Static nested so it serializes without an enclosing instance; its four int fields pass
     * through their accessors unchanged, with no boolean or range conversion.
     */
    public static class ShoppingEntity implements Serializable {
        private static final long serialVersionUID = 4331700392468083905L;
        private int shoppingNum;
        /**
         * Begin and close times are plain ints; nothing here relates them or checks their order.
         */
        private int shopBeginTime;
        private int shopCloseTime;
        private int shopCloseType;

        public int getShoppingNum() {
            return shoppingNum;
        }

        public void setShoppingNum(int shoppingNum) {
            this.shoppingNum = shoppingNum;
        }

        public int getShopBeginTime() {
            return shopBeginTime;
        }

        public void setShopBeginTime(int shopBeginTime) {
            this.shopBeginTime = shopBeginTime;
        }

        public int getShopCloseTime() {
            return shopCloseTime;
        }

        public void setShopCloseTime(int shopCloseTime) {
            this.shopCloseTime = shopCloseTime;
        }

        public int getShopCloseType() {
            return shopCloseType;
        }

        public void setShopCloseType(int shopCloseType) {
            this.shopCloseType = shopCloseType;
        }
    }

}
