/*
 * Holds what a payment result screen for an insurance order shows: the result status and message,
 * order and policy details, the auto-renewal switch and link, post-payment event images and tips,
 * an optional popup notice, a completion button and member rights info. It is a Serializable bean
 * with no logic of its own, and each private field is read and written through its getter and
 * setter. Several int fields act as flags whose expected values match the public int constants
 * declared in the class. Two static nested classes group the button fields and the member-rights
 * fields.
 */
package com.cylevo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field starts at its Java default, so an int flag left unset reads 0 and a reference reads
 * null until a setter or deserialization fills it.
 */
public class PaymentStatus implements Serializable {
    /**
     * Kept fixed so instances written by Java serialization still read back after compatible field
     * changes; altering it makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = -2838885610047338437L;
    /**
     * The underscore carries into getResult_msg and setResult_msg, so anything that maps
     * properties by accessor name sees the key result_msg.
     */
    private String result_msg;

    /**
     * 被保险人名字
     */
    private String userName;

    /**
     * 是否跳转自动续保界面
     * 1：跳转
     * 其他值都不跳转
     */
    private int showAutoRenew;
    /**
     * 自动续保的链接
     */
    private String autoRenewUrl;

    /**
     * 保险订单号
     */
    private String insId;
    /**
     * 保险类型id
     */
    private String insuranceId;
    /**
     * 保险类型
     */
    private String insuranceName;

    /**
     * 投保人名字
     */
    private String insurantName;

    /**
     * 支付的页面状态
     * 1：成功
     * 2：失败
     * 3：处理中
     */
    private int status;

    /**
     * 投保时间
     */
    private String orderDate;

    /**
     * 保险时长
     */
    private String insuredDuration;
    /**
     * 投保金额
     */
    private String price;


    /**
     * 1: 支付完成V动力
     * 2：支付完成活动
     */
    private int eventType;

    /**
     * 支付完成V动力图片链接
     */
    private String vitalityOpenImageUrl;
    /**
     * 支付完成V动力跳转连接
     */
    private String vitalityOpenImageLinkUrl;
    /**
     * 支付完成V动力显示说明-多条用"|"拼接
     */

    private String vitalityOpenTips;
    /**
     * 1:显示；其他：不显示
     */
    private int vitalityShowImage;

    /**
     * 图片
     */
    private String image;
    /**
     * 路由地址
     */
    private String routerUrl;

    /**
     * 是否有开启自动续保的：1tv
     */
    public static final int SHOW_AUTOREN_TV = 1;
    /**
     * 是否需要展示活动图片：1图
     */
    public static final int SHOW_EVENT_IMAGE = 1;

    /**
     * 活动id
     */
    private String activityId;
    /**
     * 弹窗的文字信息，多个用|对应分割
     */
    private String tipMessage;
    /**
     * 保险code
     */
    private String insuranceCode;

    /**
     * Start and end dates are kept as plain strings; nothing here parses, validates or orders
     * them, so any format rule rests with whoever sets them.
     */
    private String orderStartDate;

    private String orderEndDate;
    /**
     * 默认0,不展示，需要展示写为1
     */
    private int activityShareShow;
    /**
     * 活动分享对应的请求参数信息
     */
    private PopupNotice popUpNotice;

    /**
     * 保单id
     */
    private String policyId;


    /**
     * 0代表不是续保；1代表是续保；3：新购立即续保
     */
    private String isRenewal;

    /**
     * eventType 的取值
     */
    public static final int EVENT_TYPE_V = 1;
    /**
     * Matches the value 2 documented for eventType, just as EVENT_TYPE_V matches 1; compare
     * getEventType() against these constants rather than literal numbers.
     */
    public static final int EVENT_TYPE_EVENT = 2;
    /**
     * A third eventType value beyond the two listed in the field's comment; setEventType accepts
     * any int, so nothing here restricts eventType to this set.
     */
    public static final int EVENT_TYPE_INSURANCE = 3;

    /**
     * 支付方式Desc
     */
    private String payModeDesc;

    /**
     * 自动续保配置信息
     */
    private List<AutoRenewalOpen> renewTiecardTypeVOList;

    /**
     * Null until set; the nested type below holds only a button name and an app link.
     */
    private PaymentCompletionRightButton paymentCompletionRightButton;
    /**
     * Null until set; groups a rights name, tip text and link in one nested object.
     */
    private MemberRightsInfo memberRightsInfo;

    public MemberRightsInfo getMemberRightsInfo() {
        return memberRightsInfo;
    }

    public void setMemberRightsInfo(MemberRightsInfo memberRightsInfo) {
        this.memberRightsInfo = memberRightsInfo;
    }

    /**
     * Reads applicantName, which is declared further down; Java lets a method body use a field
     * declared later in the class.
     */
    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    /**
     * Kept apart from insurantName and userName, so setting one of these names leaves the other
     * two untouched.
     */
    private String applicantName;
    public PaymentCompletionRightButton getPaymentCompletionRightButton() {
        return paymentCompletionRightButton;
    }

    public void setPaymentCompletionRightButton(PaymentCompletionRightButton paymentCompletionRightButton) {
        this.paymentCompletionRightButton = paymentCompletionRightButton;
    }

    /**
     * Default 0 means hidden, so sharing shows only after 1 is set explicitly.
     */
    public int getActivityShareShow() {
        return activityShareShow;
    }

    public void setActivityShareShow(int activityShareShow) {
        this.activityShareShow = activityShareShow;
    }

    /**
     * popStatus is declared just below these accessors and defaults to 0; this class defines no
     * named values for it.
     */
    public int getPopStatus() {
        return popStatus;
    }

    public void setPopStatus(int popStatus) {
        this.popStatus = popStatus;
    }

    private int popStatus;
    public PopupNotice getPopUpNotice() {
        return popUpNotice;
    }

    public void setPopUpNotice(PopupNotice popUpNotice) {
        this.popUpNotice = popUpNotice;
    }

    public String getPayModeDesc() {
        return payModeDesc;
    }

    public void setPayModeDesc(String payModeDesc) {
        this.payModeDesc = payModeDesc;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference are seen by
     * this object; null when never set.
     */
    public List<AutoRenewalOpen> getRenewTiecardTypeVOList() {
        return renewTiecardTypeVOList;
    }

    public void setRenewTiecardTypeVOList(List<AutoRenewalOpen> renewTiecardTypeVOList) {
        this.renewTiecardTypeVOList = renewTiecardTypeVOList;
    }

    /**
     * isRenewal is a String, so the documented codes 0, 1 and 3 are compared as text, for example
     * "1".equals(getIsRenewal()), not as ints.
     */
    public String getIsRenewal() {
        return isRenewal;
    }

    public void setIsRenewal(String isRenewal) {
        this.isRenewal = isRenewal;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    /**
     * Compare with SHOW_AUTOREN_TV, whose value 1 is the only one that means jump to auto-renewal;
     * 0 from an unset field and any other value mean no jump.
     */
    public int getShowAutoRenew() {
        return showAutoRenew;
    }

    public void setShowAutoRenew(int showAutoRenew) {
        this.showAutoRenew = showAutoRenew;
    }

    public String getAutoRenewUrl() {
        return autoRenewUrl;
    }

    public void setAutoRenewUrl(String autoRenewUrl) {
        this.autoRenewUrl = autoRenewUrl;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public String getInsurantName() {
        return insurantName;
    }

    public void setInsurantName(String insurantName) {
        this.insurantName = insurantName;
    }

    /**
     * Price is text, so any arithmetic needs parsing first; this class does none.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getInsuredDuration() {
        return insuredDuration;
    }

    public void setInsuredDuration(String insuredDuration) {
        this.insuredDuration = insuredDuration;
    }

    /**
     * An unset eventType reads 0, which matches none of the EVENT_TYPE constants.
     */
    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Tips arrive joined by |; String.split takes a regex, so split on the escaped pattern "\\|":
     * "a|b" then gives [a, b], whereas an unescaped "|" splits between every character.
     */
    public String getVitalityOpenTips() {
        return vitalityOpenTips;
    }

    public void setVitalityOpenTips(String vitalityOpenTips) {
        this.vitalityOpenTips = vitalityOpenTips;
    }

    public String getVitalityOpenImageUrl() {
        return vitalityOpenImageUrl;
    }

    public void setVitalityOpenImageUrl(String vitalityOpenImageUrl) {
        this.vitalityOpenImageUrl = vitalityOpenImageUrl;
    }

    public String getVitalityOpenImageLinkUrl() {
        return vitalityOpenImageLinkUrl;
    }

    public void setVitalityOpenImageLinkUrl(String vitalityOpenImageLinkUrl) {
        this.vitalityOpenImageLinkUrl = vitalityOpenImageLinkUrl;
    }

    /**
     * Pairs with SHOW_EVENT_IMAGE: only 1 shows the image, and the default 0 keeps it hidden.
     */
    public int getVitalityShowImage() {
        return vitalityShowImage;
    }

    public void setVitalityShowImage(int vitalityShowImage) {
        this.vitalityShowImage = vitalityShowImage;
    }


    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    /**
     * Documented states are 1, 2 and 3, but an unset status reads 0, so a check for those three
     * values finds no match.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Uses the same | joining as vitalityOpenTips, so the same escaped split applies.
     */
    public String getTipMessage() {
        return tipMessage;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public String getOrderStartDate() {
        return orderStartDate;
    }

    public void setOrderStartDate(String orderStartDate) {
        this.orderStartDate = orderStartDate;
    }

    public String getOrderEndDate() {
        return orderEndDate;
    }

    public void setOrderEndDate(String orderEndDate) {
        this.orderEndDate = orderEndDate;
    }


    /**
     * Static, so it keeps no reference to an enclosing PaymentStatus and serializes on its own;
     * with no declared serialVersionUID, Java derives one from its shape.
     */
    public static class PaymentCompletionRightButton implements Serializable{
        private String buttonName;
        private String appButtonUrl;

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getAppButtonUrl() {
            return appButtonUrl;
        }

        public void setAppButtonUrl(String appButtonUrl) {
            this.appButtonUrl = appButtonUrl;
        }
    }
    /**
     * Also static and Serializable with a derived serialVersionUID; its three strings stay null
     * until set.
     */
    public static class MemberRightsInfo implements Serializable{
        private String memberRightsName;
        private String memberRightsTips;
        private String memberRightsUrl;

        public String getMemberRightsName() {
            return memberRightsName;
        }

        public void setMemberRightsName(String memberRightsName) {
            this.memberRightsName = memberRightsName;
        }

        public String getMemberRightsTips() {
            return memberRightsTips;
        }

        public void setMemberRightsTips(String memberRightsTips) {
            this.memberRightsTips = memberRightsTips;
        }

        public String getMemberRightsUrl() {
            return memberRightsUrl;
        }

        public void setMemberRightsUrl(String memberRightsUrl) {
            this.memberRightsUrl = memberRightsUrl;
        }
    }
}
