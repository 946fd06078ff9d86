/*
 * Serializable response holder with two option lists and two strings. TaxType keys its entries by
 * int while TaxTypeExplain keys by string, so matching one list against the other needs a
 * conversion. Both lists are stored and returned by reference, not copied, and are null until set.
 */
package com.cylevo.bean;

import java.io.Serializable;
import java.util.List;

public class InitApplicantInfoResp implements Serializable {
    private List<TaxType> taxType;
    private List<TaxTypeExplain> taxTypeExplain;
    /** The explanation of the contact address, shown on request. */
    private String addressExplain;
    /** The prompt shown above the applicant form; none when empty. */
    private String topPrompt;

    public List<TaxType> getTaxType() {
        return taxType;
    }

    public void setTaxType(List<TaxType> taxType) {
        this.taxType = taxType;
    }

    public List<TaxTypeExplain> getTaxTypeExplain() {
        return taxTypeExplain;
    }

    public void setTaxTypeExplain(List<TaxTypeExplain> taxTypeExplain) {
        this.taxTypeExplain = taxTypeExplain;
    }

    public String getAddressExplain() {
        return addressExplain;
    }

    public void setAddressExplain(String addressExplain) {
        this.addressExplain = addressExplain;
    }

    public String getTopPrompt() {
        return topPrompt;
    }

    public void setTopPrompt(String topPrompt) {
        this.topPrompt = topPrompt;
    }

    /**
     * Static nested classes, so instances carry no reference to the outer response and serialize
     * on their own.
     */
    public static class TaxType implements Serializable {
        /**
         * Reads 0 until set, so an unset key cannot be told apart from a sent 0.
         */
        private int key;
        private String value;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class TaxTypeExplain implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
