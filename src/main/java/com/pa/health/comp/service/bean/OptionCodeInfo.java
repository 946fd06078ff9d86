package com.pa.health.comp.service.bean;

import com.pa.health.insurance.claims.model.entity.OptionCodeInfoBean;

/**
 * A picker option (code and shown name), read through getters.
 */
public class OptionCodeInfo extends OptionCodeInfoBean {

    public OptionCodeInfo(String code, String displayName) {
        super(code, displayName);
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }
}
