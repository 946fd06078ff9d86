/*
 * Carries the retention page's data: identifiers for the applicant and product, and a list of
 * messages. Each message may hold its own list of content pieces. The nesting is three levels
 * deep: response, then message, then content piece. Each level only stores what it is given, so
 * any list may be null or empty. All three types implement Serializable, so the response can be
 * passed on as one object.
 */
package com.pa.health.insurance.refund.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Surrender retention page: applicant, product and the messages shown to keep the policy.
 */
public class RefundDetentionResp implements Serializable {
    private String applicantName;
    private String desc;
    private String insId;
    /**
     * insId, insuranceCode and insPlanId are separate identifiers kept side by side. Nothing here
     * checks that they refer to the same product or plan.
     */
    private String insuranceCode;
    private String insuranceName;
    private String insPlanId;
    private String insPlanName;
    private List<MessageListBean> messageList;

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsPlanId() {
        return insPlanId;
    }

    public void setInsPlanId(String insPlanId) {
        this.insPlanId = insPlanId;
    }

    public String getInsPlanName() {
        return insPlanName;
    }

    public void setInsPlanName(String insPlanName) {
        this.insPlanName = insPlanName;
    }

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageListBean> messageList) {
        this.messageList = messageList;
    }

    public static class MessageListBean implements Serializable {
        private String title;
        private String content;
        /**
         * The link title and the URL are set apart from each other. A message may therefore carry
         * one without the other, and a reader must check each one.
         */
        private String linkTitle;
        private String linkUrl;
        /**
         * Lets a message's body be split into pieces, each with its own flags. These sit alongside
         * the single content string above, and either one, both or neither may be set.
         */
        private List<ContentListBean> contentList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLinkTitle() {
            return linkTitle;
        }

        public void setLinkTitle(String linkTitle) {
            this.linkTitle = linkTitle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<ContentListBean> contentList) {
            this.contentList = contentList;
        }
    }

    /**
     * One piece of a message's content. isColor and moneyGiveIsAllShow are strings, so they are
     * compared as text and are null when unset.
     */
    public static class ContentListBean implements Serializable {
        private String content;
        private String isColor;
        private String moneyGiveIsAllShow;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIsColor() {
            return isColor;
        }

        public void setIsColor(String isColor) {
            this.isColor = isColor;
        }

        public String getMoneyGiveIsAllShow() {
            return moneyGiveIsAllShow;
        }

        public void setMoneyGiveIsAllShow(String moneyGiveIsAllShow) {
            this.moneyGiveIsAllShow = moneyGiveIsAllShow;
        }
    }
}
