/*
 * Holds one page of insurance products: a content list whose entries are a nested bean of five
 * strings with getters and setters. Both classes implement Serializable and check nothing, so any
 * field, and the list itself, may be null.
 */
package com.brivinor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the insurance-plus (vitality) product list (insurancePlusVList).
 */
public class InsurancePlusVList implements Serializable {
    /**
     * Null until set, so callers check it before iterating.
     */
    private List<InsurancePlusV> content;

    public List<InsurancePlusV> getContent() {
        return content;
    }

    public void setContent(List<InsurancePlusV> content) {
        this.content = content;
    }

    /**
     * A product of the list: its id, name, thumbnail, recommendation text and price.
     */
    public static class InsurancePlusV implements Serializable {
        /**
         * Identifier of the product; nothing here checks that it is present or unique.
         */
        private String insuranceId;
        private String insuranceName;
        private String thumbnailImage;
        private String introduction;
        /**
         * Kept as a String, so any number parsing or formatting of the price is up to the caller.
         */
        private String price;

        public String getInsuranceId() {
            return insuranceId;
        }

        public void setInsuranceId(String insuranceId) {
            this.insuranceId = insuranceId;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getThumbnailImage() {
            return thumbnailImage;
        }

        public void setThumbnailImage(String thumbnailImage) {
            this.thumbnailImage = thumbnailImage;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
