/*
 * Carries the server's list of insured persons to the credit award screen as one list item,
 * reporting item type 1 through ICreditAward. The outer bean only holds the list. Each nested
 * entry keeps a name, a region code, a self flag and an insurance code, plus a selection flag that
 * the client can flip on its own entry.
 */
package com.health.bean;

import com.health.criditaward.ICreditAward;

import java.io.Serializable;
import java.util.List;

public class CreditAwardItemInsuredListBean implements ICreditAward {

    /**
     * 服务器返回参保人名字list
     */
    private List<CreditAwardInsuredNameBean> creditAwardInsuredNameBeanList;

    public List<CreditAwardInsuredNameBean> getCreditAwardInsuredNameBeanList() {
        return creditAwardInsuredNameBeanList;
    }

    public void setCreditAwardInsuredNameBeanList(List<CreditAwardInsuredNameBean> creditAwardInsuredNameBeanList) {
        this.creditAwardInsuredNameBeanList = creditAwardInsuredNameBeanList;
    }

    @Override
    public int getItemType() {
        // The constant 1 tells this item apart from the other ICreditAward beans in this package,
        // which return 2 and 4, so changing it changes how the item is classified.
        return 1;
    }

    public static class CreditAwardInsuredNameBean implements Serializable {
        private String insurantName;
        private String regionCode;
        /**
         * An int rather than a boolean, stored as received with no range check.
         */
        private int insurantIsSelf;
        private String insuranceCode;
        private boolean isSelect;

        public String getInsurantName() {
            return insurantName;
        }

        public void setInsurantName(String insurantName) {
            this.insurantName = insurantName;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public int getInsurantIsSelf() {
            return insurantIsSelf;
        }

        public void setInsurantIsSelf(int insurantIsSelf) {
            this.insurantIsSelf = insurantIsSelf;
        }

        public String getInsuranceCode() {
            return insuranceCode;
        }

        public void setInsuranceCode(String insuranceCode) {
            this.insuranceCode = insuranceCode;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Boolean bean naming gives isSelect()/setSelect() rather than getIsSelect(); nothing in
         * this class sets the flag, so it stays false until a caller does.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

}
