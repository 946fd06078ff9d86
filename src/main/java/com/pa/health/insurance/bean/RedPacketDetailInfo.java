/*
 * Carries one red-packet detail: three int status codes, the pay day, money amounts kept as
 * strings, the current and renewal claim windows, the claimable days, the receive and pay records,
 * and a few URLs and messages. Every accessor stores or returns a field unchanged, and the list
 * getters return the held list itself. Money values stay as text, so any sum or comparison needs
 * parsing first. The primitive status fields default to 0 when never set.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 红包详情
 */

public class RedPacketDetailInfo implements Serializable {
    /**
     * The fixed serialVersionUID keeps Java-serialized objects compatible while it is left as is.
     * Changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6534926741672872746L;


    /**
     * orderStatus : 1
     * redStatus : 领红包状态
     * renewalStatus : 续期状态
     * payDay : string 健康码缴费日期
     * todayRedMoney : 当日领取红包
     * step : 0 可领取时间: 0---时间范围内，1---时间范围前，2---时间范围外
     * nextPayMoney : 下次缴费金额
     * currentRedMoney : 当月红包
     * currentRedDayStart : 当月领取开始时间
     * currentRedDayEnd : 当月领取结束时间
     * renewalPayMoney : 续期应缴费用
     * renewalRedMoney : 续期可得红包
     * renewalRedDayStart : 续期领取开始时间
     * renewalRedDayEnd : 续期领取结束时间
     * redDays : ["02月09日","03月09日"] 可领取顺序
     * receiveRecords : [{"redMoney":100,"redkey":"string","redDate":"string"}] 已领取记录
     * payRecords : [{"redKey":"string","payDate":"string","redMoney":100,"redDay":"string"}] 已缴费记录
     * activeUrl
     * stopGetRedMsg
     * bmiPrice string 应缴费用
     */
    private int orderStatus;
    /**
     * orderStatus, redStatus and renewalStatus are primitive ints, so a missing value reads as 0,
     * the same as an explicit 0.
     */
    private int redStatus;
    private int renewalStatus;
    private String payDay;
    /**
     * Money amounts such as bmiPrice, nextPayMoney and the red money fields are Strings. Adding
     * them with + concatenates them, so "100" + "50" gives "10050" unless both are parsed first.
     */
    private String bmiPrice;
    private String nextPayMoney;
    private String currentRedMoney;
    /**
     * Each claim window is a pair of start and end strings. Nothing here checks that start comes
     * before end or that both are set.
     */
    private String currentRedDayStart;
    private String currentRedDayEnd;
    private String renewalPayMoney;
    private String renewalRedMoney;
    private String renewalRedDayStart;
    private String renewalRedDayEnd;
    /**
     * Sample entries such as "02月09日" carry only month and day, and they are kept as display text
     * in the order supplied.
     */
    private List<String> redDays;
    /**
     * receiveRecords and payRecords share RedPacketItemInfo as their element type but are separate
     * lists; adding an item to one does not add it to the other.
     */
    private List<RedPacketItemInfo> receiveRecords;
    private List<RedPacketItemInfo> payRecords;
    private String todayRedMoney;
    /**
     * step is a String even though its documented codes are 0, 1 and 2, so test it with
     * "0".equals(step). Comparing it with an Integer would not match.
     */
    private String step;
    private String activeUrl;
    private String stopGetRedMsg;
    //续保页地址
    private String renewalPayUrl;

    public String getStopGetRedMsg() {
        return stopGetRedMsg;
    }

    public void setStopGetRedMsg(String stopGetRedMsg) {
        this.stopGetRedMsg = stopGetRedMsg;
    }

    /**
     * Returns renewalPayUrl as set; it is stored independently of activeUrl.
     */
    public String getRenewalPayUrl() {
        return renewalPayUrl;
    }

    public void setRenewalPayUrl(String renewalPayUrl) {
        this.renewalPayUrl = renewalPayUrl;
    }

    public String getTodayRedMoney() {
        return todayRedMoney;
    }

    public void setTodayRedMoney(String todayRedMoney) {
        this.todayRedMoney = todayRedMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }

    public int getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(int redStatus) {
        this.redStatus = redStatus;
    }

    public int getRenewalStatus() {
        return renewalStatus;
    }

    public void setRenewalStatus(int renewalStatus) {
        this.renewalStatus = renewalStatus;
    }

    public String getPayDay() {
        return payDay;
    }

    public void setPayDay(String payDay) {
        this.payDay = payDay;
    }

    public String getBmiPrice() {
        return bmiPrice;
    }

    public void setBmiPrice(String bmiPrice) {
        this.bmiPrice = bmiPrice;
    }

    public String getNextPayMoney() {
        return nextPayMoney;
    }

    public void setNextPayMoney(String nextPayMoney) {
        this.nextPayMoney = nextPayMoney;
    }

    public String getCurrentRedMoney() {
        return currentRedMoney;
    }

    public void setCurrentRedMoney(String currentRedMoney) {
        this.currentRedMoney = currentRedMoney;
    }

    public String getCurrentRedDayStart() {
        return currentRedDayStart;
    }

    public void setCurrentRedDayStart(String currentRedDayStart) {
        this.currentRedDayStart = currentRedDayStart;
    }

    public String getCurrentRedDayEnd() {
        return currentRedDayEnd;
    }

    public void setCurrentRedDayEnd(String currentRedDayEnd) {
        this.currentRedDayEnd = currentRedDayEnd;
    }

    public String getRenewalPayMoney() {
        return renewalPayMoney;
    }

    public void setRenewalPayMoney(String renewalPayMoney) {
        this.renewalPayMoney = renewalPayMoney;
    }

    public String getRenewalRedMoney() {
        return renewalRedMoney;
    }

    public void setRenewalRedMoney(String renewalRedMoney) {
        this.renewalRedMoney = renewalRedMoney;
    }

    public String getRenewalRedDayStart() {
        return renewalRedDayStart;
    }

    public void setRenewalRedDayStart(String renewalRedDayStart) {
        this.renewalRedDayStart = renewalRedDayStart;
    }

    public String getRenewalRedDayEnd() {
        return renewalRedDayEnd;
    }

    public void setRenewalRedDayEnd(String renewalRedDayEnd) {
        this.renewalRedDayEnd = renewalRedDayEnd;
    }

    /**
     * Returns the stored list, not a copy, or null if setRedDays was never called.
     */
    public List<String> getRedDays() {
        return redDays;
    }

    public void setRedDays(List<String> redDays) {
        this.redDays = redDays;
    }

    public List<RedPacketItemInfo> getReceiveRecords() {
        return receiveRecords;
    }

    public void setReceiveRecords(List<RedPacketItemInfo> receiveRecords) {
        this.receiveRecords = receiveRecords;
    }

    public List<RedPacketItemInfo> getPayRecords() {
        return payRecords;
    }

    public void setPayRecords(List<RedPacketItemInfo> payRecords) {
        this.payRecords = payRecords;
    }


}
