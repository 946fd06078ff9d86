/*
 * Holds the text and links shown when opening automatic renewal: an icon URL, code, title and
 * tips, several messages for when no bank card is bound, a payment tip, the card-binding page URL
 * and an agreement name and URL. The nested PromptMsg groups a prompt's title, declaration and its
 * own agreement name and URL. Every member is a plain field with a getter and setter, so nothing
 * is validated and any value may be null. Both classes are Serializable without a declared
 * serialVersionUID, so the runtime derives one from the class shape, and adding or renaming fields
 * stops previously serialized instances from being read back.
 */
package com.cylevo.bean;

import java.io.Serializable;

/**
 * 自动续投开通信息
 */
public class AutoRenewalOpen implements Serializable {
    private String iconUrl;//图标链接
    private String code;//编码
    private String title;//标题
    private String tips;//提示语
    /**
     * The three numbered variants are separate fields; nothing here picks between them or fills
     * one from another.
     */
    private String bindCardMessage;//检测到未绑卡提示语
    private String bindCardMessage1;//检测到未绑卡提示语1
    private String bindCardMessage2;//检测到未绑卡提示语2
    private String bindCardMessage3;//检测到未绑卡提示语3
    /**
     * Nested prompt data, null until set, so readers must check it before use.
     */
    private AutoRenewalOpen.PromptMsg promptMsg;//提示信息内容
    /**
     * Independent of the same-named fields inside PromptMsg; setting one does not update the
     * other.
     */
    private String   autoRenewalNotice        ;//自动续投协议名称
    private String    autoRenewalNoticeUrl   ;//自动续投协议地址
    private String payInfoTips;//保险投保支付提示信息
    /**
     * Stored exactly as given, with no check that it is a valid address.
     */
    private String bindCardPageUrl;//绑卡页面的跳转地址

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getBindCardMessage() {
        return bindCardMessage;
    }

    public void setBindCardMessage(String bindCardMessage) {
        this.bindCardMessage = bindCardMessage;
    }

    public String getBindCardMessage1() {
        return bindCardMessage1;
    }

    public void setBindCardMessage1(String bindCardMessage1) {
        this.bindCardMessage1 = bindCardMessage1;
    }

    public String getBindCardMessage2() {
        return bindCardMessage2;
    }

    public void setBindCardMessage2(String bindCardMessage2) {
        this.bindCardMessage2 = bindCardMessage2;
    }

    public String getBindCardMessage3() {
        return bindCardMessage3;
    }

    public void setBindCardMessage3(String bindCardMessage3) {
        this.bindCardMessage3 = bindCardMessage3;
    }

    public AutoRenewalOpen.PromptMsg getPromptMsg() {
        return promptMsg;
    }

    public void setPromptMsg(AutoRenewalOpen.PromptMsg promptMsg) {
        this.promptMsg = promptMsg;
    }

    public String getAutoRenewalNotice() {
        return autoRenewalNotice;
    }

    public void setAutoRenewalNotice(String autoRenewalNotice) {
        this.autoRenewalNotice = autoRenewalNotice;
    }

    public String getAutoRenewalNoticeUrl() {
        return autoRenewalNoticeUrl;
    }

    public void setAutoRenewalNoticeUrl(String autoRenewalNoticeUrl) {
        this.autoRenewalNoticeUrl = autoRenewalNoticeUrl;
    }

    public String getPayInfoTips() {
        return payInfoTips;
    }

    public void setPayInfoTips(String payInfoTips) {
        this.payInfoTips = payInfoTips;
    }

    public String getBindCardPageUrl() {
        return bindCardPageUrl;
    }

    public void setBindCardPageUrl(String bindCardPageUrl) {
        this.bindCardPageUrl = bindCardPageUrl;
    }

    /**
     * Static nested, so it can be built and serialized without an enclosing AutoRenewalOpen.
     */
    public static class PromptMsg implements Serializable{
        private String autoRenewalTitle;//自动续投标题
        private String autoRenewalDeclaration;//自动续投声明
        private String autoRenewalNotice;//自动续投协议名称
        private String autoRenewalNoticeUrl;//自动续投协议地址

        public String getAutoRenewalTitle() {
            return autoRenewalTitle;
        }

        public void setAutoRenewalTitle(String autoRenewalTitle) {
            this.autoRenewalTitle = autoRenewalTitle;
        }

        public String getAutoRenewalDeclaration() {
            return autoRenewalDeclaration;
        }

        public void setAutoRenewalDeclaration(String autoRenewalDeclaration) {
            this.autoRenewalDeclaration = autoRenewalDeclaration;
        }

        public String getAutoRenewalNotice() {
            return autoRenewalNotice;
        }

        public void setAutoRenewalNotice(String autoRenewalNotice) {
            this.autoRenewalNotice = autoRenewalNotice;
        }

        public String getAutoRenewalNoticeUrl() {
            return autoRenewalNoticeUrl;
        }

        public void setAutoRenewalNoticeUrl(String autoRenewalNoticeUrl) {
            this.autoRenewalNoticeUrl = autoRenewalNoticeUrl;
        }
    }
}
