/*
 * Describes one payment plan: its pay mode code and name, price and tips, the auto-renewal switch
 * with its declaration, notice and prompt texts, the bind type, the tiecard options and an
 * optional join message. Every private field is stored and returned unchanged through plain
 * accessors. The two public Detail strings are the exception: they start as "" and have no
 * accessors. Types are mixed: payMode, autoRenewalSwitch and bindType are boxed Integers that can
 * be null, while autoRenewal, defaultChoose, recommend and price are Strings even where the sample
 * shows numbers. JoinHrcMessageBean is a static nested class, so it can be built without an outer
 * instance.
 */
package com.pa.health.insurance.bean;

import com.cylevo.bean.AutoRenewalOpen;

import java.io.Serializable;
import java.util.List;

/**
 * 缴费计划
 */

public class PayModeListBean implements Serializable {

    /**
     * payMode : 2
     * payModeName : 年缴
     * payModeTips : 立省$300
     * autoRenewal : 1
     * autoRenewalSwitch : 1
     * autoRenewalDeclaration : 已为我选择自动续保服务，若您指定到期前30个工作日未提出书面异议，即使未支付下期保费，仍将获得自动续保。
     * autoRenewalNotice : 是的，我要开启自动续保
     * autoRenewalNoticeUrl :
     * bindType : 7
     * tiecardTypeList : [{"defaultChoose":"1","active":false,"tiecardType":{"tiecardTypeName":"微信","tiecardType":"3"}},{"defaultChoose":"0","active":false,"tiecardType":{"tiecardTypeName":"支付宝","tiecardType":"2"}}]
     * defaultChoose : 0
     * price : 1699
     * recommend : 0
     * joinHrcMessage : {"status":"n","message":"","image":"","url":""}
     * autoRenewalDeclarationClose
     * autoRenewalDeclarationOpen
     * autoRenewalDeclarationCloseDetail
     * autoRenewalDeclarationOpenDetail
     * payModeFlowUrl
     */
    private String payChannel;
    /**
     * The Month-suffixed texts are separate fields from autoRenewalDeclaration, autoRenewalNotice
     * and autoRenewalNoticeUrl. Setting one group leaves the other untouched.
     */
    private String autoRenewalDeclarationMonth;
    private String autoRenewalNoticeMonth;
    private String autoRenewalNoticeUrlMonth;
    private String payModeFlowUrl;
    /**
     * This is a boxed Integer, and auto-unboxing a null payMode into int throws
     * NullPointerException. Check for null before comparing it with a number such as 2.
     */
    private Integer payMode;
    private String payModeName;
    private String payModeTips;
    /**
     * autoRenewal is a String while autoRenewalSwitch is an Integer, even though the sample gives
     * both as 1. Test the first with "1".equals(autoRenewal) and the second with
     * Integer.valueOf(1).equals(autoRenewalSwitch); mixing the two forms never matches.
     */
    private String autoRenewal;
    private Integer autoRenewalSwitch;
    private String autoRenewalDeclaration;
    private String autoRenewalDeclarationClose;
    private String autoRenewalDeclarationOpen;
    private String autoRenewalNotice;
    private String autoRenewalNoticeUrl;
    private Integer bindType;
    private String defaultChoose;
    /**
     * The price is text, as in the sample 1699, so arithmetic needs a parse first. A null or
     * non-numeric value makes that parse throw.
     */
    private String price;
    private String recommend;
    //自动续保 展示弹层 标志 0--不展示 1--展示
    private String autoRenewalPromptIsShow;
    //自动续保 弹层标题
    private String autoRenewalPromptTitle;
    //自动续保 弹层信息
    private String autoRenewalPromptMsg;
    private String payModeDesc;
    private String recommendTiecardType;
    /**
     * message :
     * image :
     * url :
     */
    private JoinHrcMessageBean joinHrcMessage;
    /**
     * The element type AutoRenewalOpen comes from com.cylevo.bean. The getter hands back this same
     * list, so adding or removing through it changes this bean.
     */
    private List<AutoRenewalOpen> tiecardTypeList;
    //关闭自动续保弹框
    public String autoRenewalDeclarationCloseDetail = "";
    //开启自动续保弹框
    public String autoRenewalDeclarationOpenDetail = "";

    /** 强关*/
    public String getAutoRenewalDeclarationClose() {
        // Returns autoRenewalDeclarationClose, which is a different field from the public
        // autoRenewalDeclarationCloseDetail; nothing keeps the two in step.
        return autoRenewalDeclarationClose;
    }

    public void setAutoRenewalDeclarationClose(String autoRenewalDeclarationClose) {
        this.autoRenewalDeclarationClose = autoRenewalDeclarationClose;
    }
    /** 强开 */
    public String getAutoRenewalDeclarationOpen() {
        return autoRenewalDeclarationOpen;
    }

    public void setAutoRenewalDeclarationOpen(String autoRenewalDeclarationOpen) {
        this.autoRenewalDeclarationOpen = autoRenewalDeclarationOpen;
    }

    public String getPayModeFlowUrl() {
        return payModeFlowUrl;
    }

    public void setPayModeFlowUrl(String payModeFlowUrl) {
        this.payModeFlowUrl = payModeFlowUrl;
    }

    public Integer getPayMode() {
        return payMode;
    }

    public void setPayMode(Integer payMode) {
        this.payMode = payMode;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }

    public String getPayModeTips() {
        return payModeTips;
    }

    public void setPayModeTips(String payModeTips) {
        this.payModeTips = payModeTips;
    }

    public String getAutoRenewal() {
        return autoRenewal;
    }

    public void setAutoRenewal(String autoRenewal) {
        this.autoRenewal = autoRenewal;
    }

    public Integer getAutoRenewalSwitch() {
        return autoRenewalSwitch;
    }

    public void setAutoRenewalSwitch(Integer autoRenewalSwitch) {
        this.autoRenewalSwitch = autoRenewalSwitch;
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

    public Integer getBindType() {
        return bindType;
    }

    public void setBindType(Integer bindType) {
        this.bindType = bindType;
    }

    public List<AutoRenewalOpen> getTiecardTypeList() {
        return tiecardTypeList;
    }

    public void setTiecardTypeList(List<AutoRenewalOpen> tiecardTypeList) {
        this.tiecardTypeList = tiecardTypeList;
    }

    /**
     * sortNo sits among the methods but is an ordinary private String field. If plans are ordered
     * by comparing these strings, "10" sorts before "9", so numeric order needs a parse first.
     */
    private String sortNo;

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getDefaultChoose() {
        return defaultChoose;
    }

    public void setDefaultChoose(String defaultChoose) {
        this.defaultChoose = defaultChoose;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public JoinHrcMessageBean getJoinHrcMessage() {
        return joinHrcMessage;
    }

    public void setJoinHrcMessage(JoinHrcMessageBean joinHrcMessage) {
        this.joinHrcMessage = joinHrcMessage;
    }

    public String getAutoRenewalDeclarationMonth() {
        return autoRenewalDeclarationMonth;
    }

    public void setAutoRenewalDeclarationMonth(String autoRenewalDeclarationMonth) {
        this.autoRenewalDeclarationMonth = autoRenewalDeclarationMonth;
    }

    public String getAutoRenewalNoticeMonth() {
        return autoRenewalNoticeMonth;
    }

    public void setAutoRenewalNoticeMonth(String autoRenewalNoticeMonth) {
        this.autoRenewalNoticeMonth = autoRenewalNoticeMonth;
    }

    public String getAutoRenewalNoticeUrlMonth() {
        return autoRenewalNoticeUrlMonth;
    }

    public void setAutoRenewalNoticeUrlMonth(String autoRenewalNoticeUrlMonth) {
        this.autoRenewalNoticeUrlMonth = autoRenewalNoticeUrlMonth;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getAutoRenewalPromptIsShow() {
        return autoRenewalPromptIsShow;
    }

    public void setAutoRenewalPromptIsShow(String autoRenewalPromptIsShow) {
        this.autoRenewalPromptIsShow = autoRenewalPromptIsShow;
    }

    public String getAutoRenewalPromptTitle() {
        return autoRenewalPromptTitle;
    }

    public void setAutoRenewalPromptTitle(String autoRenewalPromptTitle) {
        this.autoRenewalPromptTitle = autoRenewalPromptTitle;
    }

    public String getAutoRenewalPromptMsg() {
        return autoRenewalPromptMsg;
    }

    public void setAutoRenewalPromptMsg(String autoRenewalPromptMsg) {
        this.autoRenewalPromptMsg = autoRenewalPromptMsg;
    }

    public String getPayModeDesc() {
        return payModeDesc;
    }

    public void setPayModeDesc(String payModeDesc) {
        this.payModeDesc = payModeDesc;
    }

    public String getRecommendTiecardType() {
        return recommendTiecardType;
    }

    public void setRecommendTiecardType(String recommendTiecardType) {
        this.recommendTiecardType = recommendTiecardType;
    }

    /**
     * Because this class is static, new PayModeListBean.JoinHrcMessageBean() works without an
     * outer PayModeListBean. It is held in the joinHrcMessage field.
     */
    public static class JoinHrcMessageBean implements Serializable{
        /**
         * status : n
         * message :
         * image :
         * orangeUrl
         * url :
         */

        private String status;
        /**
         * The fields are independent strings. url and orangeUrl are stored separately, and nothing
         * here picks one over the other.
         */
        private String message;
        private String image;
        private String url;
        private String orangeUrl;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns status as stored. The sample value is lower-case "n", so an equals test against
         * "N" would not match it.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrangeUrl() {
            return orangeUrl;
        }

        public void setOrangeUrl(String orangeUrl) {
            this.orangeUrl = orangeUrl;
        }
    }
}
