/*
 * A plain serializable holder in which each field starts null. Each field is set and read only
 * through its own setter and getter, and none of them checks its value. Any mix of set and unset
 * fields can therefore reach the code that opens the service.
 */
package com.base.onlineservice;

import java.io.Serializable;

/**
 * One request to open the online service: the entrance scene, the label shown, and the page and
 * product it comes from; channel, destination and questionDesc go to the robot.
 */
public class EntranceBean implements Serializable {

    /**
     * Java serializes an enum constant by name only, so the first, second and third codes of
     * EntranceType do not travel with the bean. After deserialization this field is the same
     * constant, with whatever codes it holds in that process at that moment.
     */
    private EntranceType entranceType;
    private String entrance;
    private String insuranceid;
    private String pagecode;
    private String channel;
    private String destination;
    private String questionDesc;

    public EntranceType getEntranceType() {
        return entranceType;
    }

    public void setEntranceType(EntranceType entranceType) {
        this.entranceType = entranceType;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getInsuranceid() {
        return insuranceid;
    }

    public void setInsuranceid(String insuranceid) {
        this.insuranceid = insuranceid;
    }

    public String getPagecode() {
        return pagecode;
    }

    public void setPagecode(String pagecode) {
        this.pagecode = pagecode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }
}
