/*
 * Describes one claim entry: apply id and time, insured person, claim type and subtype, document
 * number, and claimable amount. It also holds a handled-case flag, notice and map display
 * switches, a debt display flag, and button and tag lists. The status constants give numeric codes
 * for closed, reviewing, cancelled, not committed and needing supply, though no field here holds a
 * status. Most text fields start as "" and both lists start empty, so a fresh instance reads "" or
 * an empty list rather than null. claimsApplyId, insurantPersonId and claimNoticeUrl are the
 * exceptions and start null.
 */
package com.pa.health.comp.service.bean;

import com.cylevo.bean.ClaimListButtonBean;
import com.cylevo.bean.ClaimListTagBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClaimInfo implements Serializable {

    /**
     * 状态：已关闭
     */
    public static final int CLAIM_STATUS_CLOSED = 5;
    /**
     * 状态：审核中
     */
    public static final int CLAIM_STATUS_REVIEWING = 3;
    /**
     * 状态：已取消
     */
    public static final int CLAIM_STATUS_CANCLE = 6;
    /**
     * 状态：审核中，待提交
     */
    public static final int CLAIM_STATUS_NOT_COMMIT = 2;
    /**
     * 状态：待补充
     */
    public static final int CLAIM_STATUS_SUPPLY = 4;

    /**
     * Fixed stream version; changing it makes instances serialized before the change fail to load.
     */
    private static final long serialVersionUID = 4536073752851772235L;

    private String claimsApplyId;
    /**索赔申请时间*/
    private String applyTime = "";
    private String insurantPersonName = "";
    /**承保人员 ID*/
    private String insurantPersonId;
    /**险别类型*/
    private String claimsType = "";
    /**理赔案件编号*/
    private String docuno = "";
    /**可申请理赔金额*/
    private float examAmt;
    /**1有处理完了案件，0没有*/
    private int type;

    /**
     * Display switch kept as an int. It reads 0 both when unset and when 0 is stored, so the two
     * cases look the same.
     */
    private int showClaimNotice;
    /**
     * Link kept as given and null by default. Whether it is used alongside showClaimNotice is left
     * to callers.
     */
    private String claimNoticeUrl;
    /**
     * Display text beside claimsType. The two are set separately, and nothing checks that they
     * agree.
     */
    private String typeName = "";
    /**
     * 子险别
     */
    private String subdivideType = "";
    private String claimToJkb = "";

    public int getShowClaimsMap() {
        return showClaimsMap;
    }

    public void setShowClaimsMap(int showClaimsMap) {
        this.showClaimsMap = showClaimsMap;
    }

    /**
     * Declared after its accessors. Like showClaimNotice, it is an int that reads 0 until set.
     */
    private int showClaimsMap;
    /**
     * Text flag starting as ""; no accepted values are defined here.
     */
    private String isShowDebt = "";
    /**
     * Starts as an empty list, but setButtonInfoList accepts null, after which the getter returns
     * null. The getter returns the stored list itself, so edits a caller makes change this object.
     */
    private List<ClaimListButtonBean> buttonInfoList =  new ArrayList<>();
    /**
     * Same rules as buttonInfoList: empty at start, and replaceable with null through setTagList.
     */
    private List<ClaimListTagBean> tagList = new ArrayList<>();

    public String getClaimsApplyId() {
        return claimsApplyId;
    }

    public void setClaimsApplyId(String claimsApplyId) {
        this.claimsApplyId = claimsApplyId;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getInsurantPersonId() {
        return insurantPersonId;
    }

    public void setInsurantPersonId(String insurantPersonId) {
        this.insurantPersonId = insurantPersonId;
    }

    public String getInsurantPersonName() {
        return insurantPersonName;
    }

    public void setInsurantPersonName(String insurantPersonName) {
        this.insurantPersonName = insurantPersonName;
    }

    public String getClaimsType() {
        return claimsType;
    }

    public void setClaimsType(String claimsType) {
        this.claimsType = claimsType;
    }

    public String getDocuno() {
        return docuno;
    }

    public void setDocuno(String docuno) {
        this.docuno = docuno;
    }

    /**
     * A float keeps only an approximation of many decimal amounts; for example, 0.1 is held as
     * about 0.100000001. Round or format before showing or summing.
     */
    public float getExamAmt() {
        return examAmt;
    }

    public void setExamAmt(float examAmt) {
        this.examAmt = examAmt;
    }

    /**
     * An unset type reads 0, the same value that marks no handled case.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowClaimNotice() {
        return showClaimNotice;
    }

    public void setShowClaimNotice(int showClaimNotice) {
        this.showClaimNotice = showClaimNotice;
    }

    public String getClaimNoticeUrl() {
        return claimNoticeUrl;
    }

    public void setClaimNoticeUrl(String claimNoticeUrl) {
        this.claimNoticeUrl = claimNoticeUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getClaimToJkb() {
        return claimToJkb;
    }

    public void setClaimToJkb(String claimToJkb) {
        this.claimToJkb = claimToJkb;
    }

    public String getIsShowDebt() {
        return isShowDebt;
    }

    public void setIsShowDebt(String isShowDebt) {
        this.isShowDebt = isShowDebt;
    }

    public List<ClaimListButtonBean> getButtonInfoList() {
        return buttonInfoList;
    }

    public void setButtonInfoList(List<ClaimListButtonBean> buttonInfoList) {
        this.buttonInfoList = buttonInfoList;
    }

    public String getSubdivideType() {
        return subdivideType;
    }

    public void setSubdivideType(String subdivideType) {
        this.subdivideType = subdivideType;
    }

    public List<ClaimListTagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<ClaimListTagBean> tagList) {
        this.tagList = tagList;
    }
}
