/*
 * Holds a red-packet list: a start and end time, three money strings named top, left and right,
 * and the list of RedPacketItemInfo entries. All of them are stored and returned as is, with no
 * parsing or ordering applied.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 红包列表
 */

public class RedPacketList implements Serializable {


    /**
     * The fixed serialVersionUID must stay unchanged to keep previously serialized objects
     * readable.
     */
    private static final long serialVersionUID = -8047860668586885519L;
    private String startRedTime;
    private String endRedTime;
    private String topMoney;
    private String leftMoney;
    private String rightMoney;
    /**
     * Uses the same element type as RedPacketDetailInfo's record lists. The getter returns this
     * list itself, so changes made through it show up here.
     */
    private List<RedPacketItemInfo> redPacketInfos;

    public String getStartRedTime() {
        return startRedTime;
    }

    public void setStartRedTime(String startRedTime) {
        this.startRedTime = startRedTime;
    }

    public String getEndRedTime() {
        return endRedTime;
    }

    public void setEndRedTime(String endRedTime) {
        this.endRedTime = endRedTime;
    }

    public String getTopMoney() {
        return topMoney;
    }

    public void setTopMoney(String topMoney) {
        this.topMoney = topMoney;
    }

    public String getLeftMoney() {
        return leftMoney;
    }

    public void setLeftMoney(String leftMoney) {
        this.leftMoney = leftMoney;
    }

    public String getRightMoney() {
        return rightMoney;
    }

    public void setRightMoney(String rightMoney) {
        this.rightMoney = rightMoney;
    }

    public List<RedPacketItemInfo> getRedPacketInfos() {
        return redPacketInfos;
    }

    public void setRedPacketInfos(List<RedPacketItemInfo> redPacketInfos) {
        this.redPacketInfos = redPacketInfos;
    }
    
}
