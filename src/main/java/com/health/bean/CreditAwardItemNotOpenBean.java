/*
 * Holds everything the credit award list shows to a user who has not opened health credit, and
 * reports item type 2 through ICreditAward. That covers the heading, the free-open and invite
 * button texts, the rights list, a bottom poster image and the share texts. Share data arrives in
 * two forms: a nested CreditAwardShareBean and flat shareOpenCredit* strings. Nothing in this
 * class copies one form into the other, so a reader must pick which one to use. Apart from
 * getItemType, every member is a plain field with a getter and setter.
 */
package com.health.bean;

import com.health.criditaward.ICreditAward;

import java.util.List;

public class CreditAwardItemNotOpenBean implements ICreditAward {

    /**
     * 邀请好友press按钮
     */
    private String buttonName;
    /**
     * 当前已选择的是否是本人 1是，0不是
     */
    private int selectedInsurantIsSelf;
    /**
     * Nested share payload; its isUsable() is false unless title, subtitle, URL and picture are
     * all non-empty. Check it before building a share from this object.
     */
    private CreditAwardShareBean creditAwardShareBean;
    /**
     * 权益列表
     */
    private List<CreditAwardRightsBean> noOpenHealthCreditVoList;
    /**
     * 标题描述(未开通健康信用)
     */
    private String headTitleDesc;
    /**
     * 免费开通健康信用描述
     */
    private String freeOpenCreditButtonDesc;
    /**
     * 邀请好友分享描述
     */
    private String inviteOpenCreditButtonDesc;
    /**
     * 开通健康信用分享
     */
    private String shareOpenCreditTitle;
    /**
     * 健康信用分享SUBTitle
     */
    private String shareOpenCreditSubTitle;
    /**
     * 开通健康信用的路由
     */
    private String shareOpenCreditRouting;
    /**
     * 开通健康信用的分享图片
     */
    private String shareOpenCreditPictureUrl;
    /**
     * 底部展示广告海报
     */
    private String noOpenCreditBottomPictureUrl;

    public CreditAwardShareBean getCreditAwardShareBean() {
        return creditAwardShareBean;
    }

    public void setCreditAwardShareBean(CreditAwardShareBean creditAwardShareBean) {
        this.creditAwardShareBean = creditAwardShareBean;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds to or removes from it
     * changes this bean's contents.
     */
    public List<CreditAwardRightsBean> getNoOpenHealthCreditVoList() {
        return noOpenHealthCreditVoList;
    }

    public void setNoOpenHealthCreditVoList(List<CreditAwardRightsBean> noOpenHealthCreditVoList) {
        this.noOpenHealthCreditVoList = noOpenHealthCreditVoList;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    /**
     * The 1/0 meaning given on the field is not enforced; any other int is stored and returned
     * unchanged.
     */
    public int getSelectedInsurantIsSelf() {
        return selectedInsurantIsSelf;
    }

    public void setSelectedInsurantIsSelf(int selectedInsurantIsSelf) {
        this.selectedInsurantIsSelf = selectedInsurantIsSelf;
    }

    public String getHeadTitleDesc() {
        return headTitleDesc;
    }

    public void setHeadTitleDesc(String headTitleDesc) {
        this.headTitleDesc = headTitleDesc;
    }

    public String getFreeOpenCreditButtonDesc() {
        return freeOpenCreditButtonDesc;
    }

    public void setFreeOpenCreditButtonDesc(String freeOpenCreditButtonDesc) {
        this.freeOpenCreditButtonDesc = freeOpenCreditButtonDesc;
    }

    public String getInviteOpenCreditButtonDesc() {
        return inviteOpenCreditButtonDesc;
    }

    public void setInviteOpenCreditButtonDesc(String inviteOpenCreditButtonDesc) {
        this.inviteOpenCreditButtonDesc = inviteOpenCreditButtonDesc;
    }

    public String getShareOpenCreditTitle() {
        return shareOpenCreditTitle;
    }

    public void setShareOpenCreditTitle(String shareOpenCreditTitle) {
        this.shareOpenCreditTitle = shareOpenCreditTitle;
    }

    public String getShareOpenCreditSubTitle() {
        return shareOpenCreditSubTitle;
    }

    public void setShareOpenCreditSubTitle(String shareOpenCreditSubTitle) {
        this.shareOpenCreditSubTitle = shareOpenCreditSubTitle;
    }

    public String getShareOpenCreditRouting() {
        return shareOpenCreditRouting;
    }

    public void setShareOpenCreditRouting(String shareOpenCreditRouting) {
        this.shareOpenCreditRouting = shareOpenCreditRouting;
    }

    public String getShareOpenCreditPictureUrl() {
        return shareOpenCreditPictureUrl;
    }

    public void setShareOpenCreditPictureUrl(String shareOpenCreditPictureUrl) {
        this.shareOpenCreditPictureUrl = shareOpenCreditPictureUrl;
    }

    public String getNoOpenCreditBottomPictureUrl() {
        return noOpenCreditBottomPictureUrl;
    }

    public void setNoOpenCreditBottomPictureUrl(String noOpenCreditBottomPictureUrl) {
        this.noOpenCreditBottomPictureUrl = noOpenCreditBottomPictureUrl;
    }

    /**
     * Returns 2, distinct from the 1 and 4 of the sibling item beans; keep the values unique
     * across ICreditAward implementations or two item kinds become indistinguishable.
     */
    @Override
    public int getItemType() {
        return 2;
    }

}
