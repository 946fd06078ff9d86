package com.pa.health.insurance.bean;

import com.pa.health.bean.CalcPrice;

import java.io.Serializable;
import java.util.List;

/**
 * The premium of an order being confirmed: the price fields of CalcPrice plus the price of each
 * insured person and the price breakdown that is sent back with the order.
 */
public class CalcPriceNew extends CalcPrice {
    /** "1" when a discount detail page can be opened. */
    private String isHaveDetail;
    /** Sent back unchanged with placeOrder. */
    private String insurancePriceInfos;
    private List<InsurantPriceInfo> insurantPriceInfos;

    public String getIsHaveDetail() {
        return isHaveDetail;
    }

    public void setIsHaveDetail(String isHaveDetail) {
        this.isHaveDetail = isHaveDetail;
    }

    public String getInsurancePriceInfos() {
        return insurancePriceInfos;
    }

    public void setInsurancePriceInfos(String insurancePriceInfos) {
        this.insurancePriceInfos = insurancePriceInfos;
    }

    public List<InsurantPriceInfo> getInsurantPriceInfos() {
        return insurantPriceInfos;
    }

    public void setInsurantPriceInfos(List<InsurantPriceInfo> insurantPriceInfos) {
        this.insurantPriceInfos = insurantPriceInfos;
    }

    public static class InsurantPriceInfo implements Serializable {
        private String insurantId;
        private String insurantIsSelf;
        private String price;

        public String getInsurantId() {
            return insurantId;
        }

        public void setInsurantId(String insurantId) {
            this.insurantId = insurantId;
        }

        public String getInsurantIsSelf() {
            return insurantIsSelf;
        }

        public void setInsurantIsSelf(String insurantIsSelf) {
            this.insurantIsSelf = insurantIsSelf;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
