/*
 * Carries a renewal price quote: the current and original price as text, flags saying whether to
 * show a discount and a detail view, the detail text, tip and page link, and a nested per-insured
 * breakdown. The outer object holds an InsurancePriceInfosBean, which holds a discount image link
 * and a list of InsurantPriceInfosBean entries, one per insured person, each with its own price
 * pair and a flag for whether that person is also the policyholder. All values pass through
 * setters and getters unchanged, and no totals are computed from the per-person prices.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class RenewalNewCalcPrice implements Serializable {

    private static final long serialVersionUID = 3717039266496012037L;

    /**
     * isShowDiscount : 0 是否展示折扣 (0:不展示 1：展示)
     * price : 491.00 当前总费率
     * isHaveDetail : 0 是否有明细 (0:没有 1：有)
     * originalPrice : 433.00 愿价费率
     * priceDetailContent : 可获得返现总计433.00元。领取1500.00元e卡券。 明细内容，H5页，webview展示
     * priceDetailTips : 可获得返现总计433.00元。领取1500.00元e卡券。 明细提示
     * priceDetailUrl : 明细链接H5页面
     */

    private String isShowDiscount;
    /**
     * Prices stay as text such as the doc comment's 491.00 and 433.00, so their formatting is kept
     * as given and any comparison or sum needs parsing first.
     */
    private String price;
    /**
     * isShowDiscount and isHaveDetail are String flags, so a test must compare text, for example
     * "1".equals(isHaveDetail), while insurantIsSelf further down is an int compared with ==.
     */
    private String isHaveDetail;
    private String originalPrice;
    private String priceDetailContent;
    private String priceDetailTips;
    private String priceDetailUrl;
    /**
     * priceStr and originalPriceStr sit beside price and originalPrice, and nothing derives one
     * from the other, so each pair must be set separately and the two can disagree.
     */
    private String priceStr;
    private String originalPriceStr;
    /**
     * Starts null on a new instance; reaching the per-insured list means checking this object and
     * then its list for null.
     */
    private InsurancePriceInfosBean insurancePriceInfos;

    public String getIsShowDiscount() {
        return isShowDiscount;
    }

    public void setIsShowDiscount(String isShowDiscount) {
        this.isShowDiscount = isShowDiscount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsHaveDetail() {
        return isHaveDetail;
    }

    public void setIsHaveDetail(String isHaveDetail) {
        this.isHaveDetail = isHaveDetail;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPriceDetailContent() {
        return priceDetailContent;
    }

    public void setPriceDetailContent(String priceDetailContent) {
        this.priceDetailContent = priceDetailContent;
    }

    public String getPriceDetailTips() {
        return priceDetailTips;
    }

    public void setPriceDetailTips(String priceDetailTips) {
        this.priceDetailTips = priceDetailTips;
    }

    public String getPriceDetailUrl() {
        return priceDetailUrl;
    }

    public void setPriceDetailUrl(String priceDetailUrl) {
        this.priceDetailUrl = priceDetailUrl;
    }

    public InsurancePriceInfosBean getInsurancePriceInfos() {
        return insurancePriceInfos;
    }

    public void setInsurancePriceInfos(InsurancePriceInfosBean insurancePriceInfos) {
        this.insurancePriceInfos = insurancePriceInfos;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getOriginalPriceStr() {
        return originalPriceStr;
    }

    public void setOriginalPriceStr(String originalPriceStr) {
        this.originalPriceStr = originalPriceStr;
    }

    public static class InsurancePriceInfosBean implements Serializable {

        private static final long serialVersionUID = 4466663426551244531L;
        /**
         * discountImgUrl : 折扣图地址
         * insurantPriceInfos : [{"insurantId":"1","name":"张三","insurantIsSelf":"1","price":"491","originalPrice":"433"}]
         */

        private String discountImgUrl;
        private List<InsurantPriceInfosBean> insurantPriceInfos;

        public String getDiscountImgUrl() {
            return discountImgUrl;
        }

        public void setDiscountImgUrl(String discountImgUrl) {
            this.discountImgUrl = discountImgUrl;
        }

        public List<InsurantPriceInfosBean> getInsurantPriceInfos() {
            return insurantPriceInfos;
        }

        public void setInsurantPriceInfos(List<InsurantPriceInfosBean> insurantPriceInfos) {
            this.insurantPriceInfos = insurantPriceInfos;
        }

        /**
         * One insured person's quote. These prices are never summed here, so the outer price is
         * not checked against them.
         */
        public static class InsurantPriceInfosBean implements Serializable {

            private static final long serialVersionUID = 4780934800341899676L;
            /**
             * insurantId : 1 被保人id
             * name : 张三
             * insurantIsSelf : 1 被保人是否是投保人 （0：不是 1：是）
             * price : 491 实际费率
             * originalPrice : 433 原价费率
             */

            private String insurantId;
            private String name;
            /**
             * An int flag, so a new instance reads 0, which the doc comment above maps to the
             * insured not being the policyholder.
             */
            private int insurantIsSelf;
            private String price;
            private String originalPrice;

            public String getInsurantId() {
                return insurantId;
            }

            public void setInsurantId(String insurantId) {
                this.insurantId = insurantId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getInsurantIsSelf() {
                return insurantIsSelf;
            }

            public void setInsurantIsSelf(int insurantIsSelf) {
                this.insurantIsSelf = insurantIsSelf;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }
        }
    }
}
