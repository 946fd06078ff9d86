/*
 * Groups one calculation's request parameters, generated plan bean and displayed duty list in a
 * single object. The constructor stores the references as given, so the caller and this object
 * share the same map and list. The public fields can be replaced afterwards.
 */
package com.pa.health.insurance.calculation.model;

import com.pa.health.insurance.bean.InsuranceCalcGenerateBean;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;

import java.util.LinkedHashMap;
import java.util.List;

public class CalculationData {
    public LinkedHashMap<String, Object> params;
    public InsuranceCalcGenerateBean generateBean;
    public List<InsuranceDutyDisplayBean> dutyList;

    public CalculationData(LinkedHashMap<String, Object> params, InsuranceCalcGenerateBean generateBean, List<InsuranceDutyDisplayBean> dutyList) {
        this.params = params;
        this.generateBean = generateBean;
        this.dutyList = dutyList;
    }
}
