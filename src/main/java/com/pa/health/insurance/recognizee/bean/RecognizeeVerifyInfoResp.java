/*
 * Payload of RecognizeeVerifyPresenter.queryVerifyInfo, describing whether the chosen insurants
 * pass validation. It holds a lacking-info flag, the allowed selection size range with a message
 * for each bound, an age limit with its message, the chosen applicant, a tips text, and a
 * link-bearing sub-message in MarkMessageResp. It has no logic; callers read the fields after the
 * request completes.
 */
package com.pa.health.insurance.recognizee.bean;

import java.io.Serializable;

public class RecognizeeVerifyInfoResp implements Serializable {
    /**
     * A String rather than a boolean, so callers compare its text instead of testing a flag.
     */
    private String isLackInfo;
    /**
     * Primitive ints, so a response that omits maxSize or minSize leaves them at 0, not null.
     */
    private int maxSize;
    private int minSize;
    private String choosedApplicant;
    private MarkMessageResp subMessage;
    private String markMessageUrl;

    public String getTipsMessage() {
        return tipsMessage;
    }

    public void setTipsMessage(String tipsMessage) {
        this.tipsMessage = tipsMessage;
    }

    private String tipsMessage;

    public String getIsLackInfo() {
        return isLackInfo;
    }

    public void setIsLackInfo(String isLackInfo) {
        this.isLackInfo = isLackInfo;
    }

    public String getMaxMessage() {
        return maxMessage;
    }

    public void setMaxMessage(String maxMessage) {
        this.maxMessage = maxMessage;
    }

    public String getMinMessage() {
        return minMessage;
    }

    public void setMinMessage(String minMessage) {
        this.minMessage = minMessage;
    }

    public String getMaxAgeMessage() {
        return maxAgeMessage;
    }

    public void setMaxAgeMessage(String maxAgeMessage) {
        this.maxAgeMessage = maxAgeMessage;
    }

    public Integer getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }


    /**
     * Messages paired with maxSize, minSize and maxAge respectively.
     */
    private String maxMessage;
    private String minMessage;
    private String maxAgeMessage;

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMinSize() {
        return minSize;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    /**
     * Boxed unlike maxSize and minSize, so it can stay null; unboxing getMaxAge() into an int then
     * throws a NullPointerException.
     */
    private Integer maxAge;

    public String getChoosedApplicant() {
        return choosedApplicant;
    }

    public void setChoosedApplicant(String choosedApplicant) {
        this.choosedApplicant = choosedApplicant;
    }

    public String getMarkMessageUrl() {
        return markMessageUrl;
    }

    public void setMarkMessageUrl(String markMessageUrl) {
        this.markMessageUrl = markMessageUrl;
    }

    public MarkMessageResp getSubMessage() {
        return subMessage;
    }

    public void setSubMessage(MarkMessageResp subMessage) {
        this.subMessage = subMessage;
    }

    /**
     * Static, so unlike InsurantInfoCheckBean.RenewalStatus it can be created without an outer
     * instance.
     */
    public static class MarkMessageResp implements Serializable {

        private String title;
        private String messageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessageUrl() {
            return messageUrl;
        }

        public void setMessageUrl(String messageUrl) {
            this.messageUrl = messageUrl;
        }
    }
}
