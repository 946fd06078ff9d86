/*
 * Wraps the list of currencies, each one a code and a name.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The currencies a claim can be paid out in; the first is the default.
 */
public class CurrencyListResp implements Serializable {
    /**
     * Null until set; an empty list leaves no default to take.
     */
    private List<ContentBean> currencyList;

    public List<ContentBean> getCurrencyList() {
        return currencyList;
    }

    public void setCurrencyList(List<ContentBean> currencyList) {
        this.currencyList = currencyList;
    }

    /**
     * Two strings per currency; nothing here keeps codes unique.
     */
    public static class ContentBean implements Serializable {
        private String currencyCode;
        private String currencyName;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getCurrencyName() {
            return currencyName;
        }

        public void setCurrencyName(String currencyName) {
            this.currencyName = currencyName;
        }
    }
}
