/*
 * Groups a title bean, a "more" FloorTitleBean and a list of question-and-answer info beans into
 * one serializable object. It only stores and returns these references.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;
import java.util.List;

//保险推荐专家问答数组
public class FloorInsurceQuestionAnswerBean implements Serializable{
    private FloorInsuranceTitleBean floorInsuranceTitleBean;
    private FloorTitleBean floorMoreDataResponse;
    /**
     * Has no access modifier, so any code in com.pa.health.templatenew.bean can read or replace
     * this list directly without going through the setter.
     */
    List<FloorInsuranceQustionInfoBean> insuranceQustionInfoBeans;

    public FloorInsuranceTitleBean getFloorInsuranceTitleBean() {
        return floorInsuranceTitleBean;
    }

    public void setFloorInsuranceTitleBean(FloorInsuranceTitleBean floorInsuranceTitleBean) {
        this.floorInsuranceTitleBean = floorInsuranceTitleBean;
    }

    public FloorTitleBean getFloorMoreDataResponse() {
        return floorMoreDataResponse;
    }

    public void setFloorMoreDataResponse(FloorTitleBean floorMoreDataResponse) {
        this.floorMoreDataResponse = floorMoreDataResponse;
    }

    public List<FloorInsuranceQustionInfoBean> getInsuranceQustionInfoBeans() {
        return insuranceQustionInfoBeans;
    }

    public void setInsuranceQustionInfoBeans(List<FloorInsuranceQustionInfoBean> insuranceQustionInfoBeans) {
        this.insuranceQustionInfoBeans = insuranceQustionInfoBeans;
    }
}
