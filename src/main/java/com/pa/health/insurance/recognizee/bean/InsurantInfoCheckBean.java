/*
 * Holds the result of an insurant check, as delivered by
 * RecognizeeVerifyPresenter.queryInsurantCheck and checkInsurantInfo. It carries a status string,
 * a prompt text in promot, and one RenewalStatus entry per insurant, which pairs the insurant id
 * with its isRenewal flag.
 */
package com.pa.health.insurance.recognizee.bean;

import java.io.Serializable;
import java.util.List;

public class InsurantInfoCheckBean implements Serializable {

    private String status;
    private String promot;
    /**
     * One RenewalStatus per checked insurant; stays null until setInsurantList is called or the
     * response fills it.
     */
    private List<RenewalStatus> insurantList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPromot() {
        return promot;
    }

    public void setPromot(String promot) {
        this.promot = promot;
    }

    public List<RenewalStatus> getInsurantList() {
        return insurantList;
    }

    public void setInsurantList(List<RenewalStatus> insurantList) {
        this.insurantList = insurantList;
    }

    /**
     * Not declared static, so every RenewalStatus instance is bound to an enclosing
     * InsurantInfoCheckBean and can only be created through one.
     */
    public class RenewalStatus implements Serializable{

        private String insurantId;
        private String isRenewal;

        public String getInsurantId() {
            return insurantId;
        }

        public void setInsurantId(String insurantId) {
            this.insurantId = insurantId;
        }

        public String getIsRenewal() {
            return isRenewal;
        }

        public void setIsRenewal(String isRenewal) {
            this.isRenewal = isRenewal;
        }

        private static final long serialVersionUID = -8270735768882762453L;

        /**
         * A public field with no getter or setter, read and written directly.
         */
        public String isHealthNotice;

    }
}
