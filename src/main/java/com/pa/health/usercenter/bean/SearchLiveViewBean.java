/*
 * Adds host and live-room fields to the shared content fields and reports a fixed search type.
 */
package com.pa.health.usercenter.bean;

/**
 * 搜索页直播ViewBean
 */
public class SearchLiveViewBean extends SearchInformationBaseViewBean {
    private String nick;
    private String avatar;
    private String introduction;
    /**
     * liveStatus is an int with no constants defined here; it is 0 when never set.
     */
    private int liveStatus;
    private int agentId;
    private String opfrom;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * Converts the stored int on each call, so the result is never null; an id that was never set
     * gives "0".
     */
    public String getAgentId() {
        return String.valueOf(agentId);
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    /**
     * Under JavaBeans naming these accessors form a property named op_from, while the field is
     * named opfrom.
     */
    public String getOp_from() {
        return opfrom;
    }

    public void setOp_from(String opfrom) {
        this.opfrom = opfrom;
    }

    @Override
    public int getSearchType() {
        return 8;
    }
}
