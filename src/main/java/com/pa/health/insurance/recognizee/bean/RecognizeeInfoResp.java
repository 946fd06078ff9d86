/*
 * Carries the insurants of a policy: the payload that RecognizeeInfoPresenter2.queryRecognizeeInfo
 * fetches by application number, insurant id and policy transaction number.
 */
package com.pa.health.insurance.recognizee.bean;

import com.pa.health.insurance.bean.Insurant;

import java.io.Serializable;
import java.util.List;

public class RecognizeeInfoResp implements Serializable {

    public List<Insurant> getInsurants() {
        return insurants;
    }

    public void setInsurants(List<Insurant> insurants) {
        this.insurants = insurants;
    }

    private List<Insurant> insurants;


}
