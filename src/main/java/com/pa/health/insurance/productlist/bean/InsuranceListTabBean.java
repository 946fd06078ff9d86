/*
 * Describes one classify tab of the insurance list: its code, name and description, display flags,
 * a right-top tip with its URL, an A/B test result and the products shown under it. Every flag is
 * a String, so callers compare text rather than booleans. The tab beans come from
 * InsuranceListModel.getContent(), and InsuranceClickListener.onProductClick passes one of them
 * back together with the position of the chosen product.
 */
package com.pa.health.insurance.productlist.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description :  保险列表tab的bean
 */
public class InsuranceListTabBean implements Serializable {
    private static final long serialVersionUID = 6912406809848587566L;

    /**
     * Identifier of the classify; onClassifyChanged passes a code and name of this kind when the
     * left tab changes.
     */
    private String classfiyCode;

    private String classfiyName;

    private String classfiyDesc;

    /**
     * Both show flags are kept as text, so callers decide which values mean shown.
     */
    private String isShowTab;

    private String isShowRightTop;

    /**
     * Tip text and target URL for the right-top entry that isShowRightTop controls.
     */
    private String rightTopTip;

    private String rightTopUrl;

    // 分类类型描述
    private String classifyTypeName;

    public String getClassifyTypeName() {
        return classifyTypeName;
    }

    public void setClassifyTypeName(String classifyTypeName) {
        this.classifyTypeName = classifyTypeName;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    // 二级标签是否是推荐
    private String isRecommend;

    /**
     * Products listed under this tab; the position of one in this list is the infoBeanPosition
     * that onProductClick receives.
     */
    private List<InsuranceInfoBean> classfiyInsuranceInfos;

    public InsuranceListAbTestResultInfo getAbTestResultInfo() {
        return abTestResultInfo;
    }

    public void setAbTestResultInfo(InsuranceListAbTestResultInfo abTestResultInfo) {
        this.abTestResultInfo = abTestResultInfo;
    }

    /**
     * A/B test result attached to this tab, held as given and not read by any shown code.
     */
    private InsuranceListAbTestResultInfo abTestResultInfo;

    public String getClassfiyCode() {
        return classfiyCode;
    }

    public void setClassfiyCode(String classfiyCode) {
        this.classfiyCode = classfiyCode;
    }

    public String getClassfiyName() {
        return classfiyName;
    }

    public void setClassfiyName(String classfiyName) {
        this.classfiyName = classfiyName;
    }

    public String getClassfiyDesc() {
        return classfiyDesc;
    }

    public void setClassfiyDesc(String classfiyDesc) {
        this.classfiyDesc = classfiyDesc;
    }

    public String getIsShowTab() {
        return isShowTab;
    }

    public void setIsShowTab(String isShowTab) {
        this.isShowTab = isShowTab;
    }

    public String getIsShowRightTop() {
        return isShowRightTop;
    }

    public void setIsShowRightTop(String isShowRightTop) {
        this.isShowRightTop = isShowRightTop;
    }

    public String getRightTopTip() {
        return rightTopTip;
    }

    public void setRightTopTip(String rightTopTip) {
        this.rightTopTip = rightTopTip;
    }

    public String getRightTopUrl() {
        return rightTopUrl;
    }

    public void setRightTopUrl(String rightTopUrl) {
        this.rightTopUrl = rightTopUrl;
    }

    public List<InsuranceInfoBean> getClassfiyInsuranceInfos() {
        return classfiyInsuranceInfos;
    }

    public void setClassfiyInsuranceInfos(List<InsuranceInfoBean> classfiyInsuranceInfos) {
        this.classfiyInsuranceInfos = classfiyInsuranceInfos;
    }
}
