/*
 * Holds the payload of getBankProvince, which AccountPresenterImpl passes to setBankProvinceInfo.
 * It wraps a list of ContentBean entries, and each entry has four strings that default to empty.
 */
package com.pa.health.insurance.claims.model.entity;

import java.io.Serializable;
import java.util.List;

public class BankProvince implements Serializable{

    /**
     * This field has no default, so getContent returns null until the list is set.
     */
    public List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        public String fullName = "";
        public String abbrName = "";
        public String bankName = "";
        public String bankCode = "";

        public String getAbbrName() {
            return abbrName;
        }
    }
}
