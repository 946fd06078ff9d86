/*
 * Holds one insurance list response: a list of tab beans under content, a list of main classify
 * entries, and a sign string. The presenter shows this model's lists only when sign differs from
 * the sign it stored for the same title.
 */
package com.pa.health.insurance.productlist.bean;

import java.io.Serializable;
import java.util.List;

public class InsuranceListModel implements Serializable {
    private static final long serialVersionUID = 6750601181444772004L;

    private String sign;

    private List<InsuranceListTabBean> content;


    public String getSign() {
        return sign;
    }


    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<InsuranceListTabBean> getContent() {
        return content;
    }

    public void setContent(List<InsuranceListTabBean> content) {
        this.content = content;
    }

    private List<InsuranceListClassifyBean> mainClassifyInfos;

    public List<InsuranceListClassifyBean> getMainClassifyInfos() {
        return mainClassifyInfos;
    }

    public void setMainClassifyInfos(List<InsuranceListClassifyBean> mainClassifyInfos) {
        this.mainClassifyInfos = mainClassifyInfos;
    }
}
