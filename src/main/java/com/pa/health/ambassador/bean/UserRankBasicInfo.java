/*
 * Holds one user's ranking summary for the current month: name, prize, insurance fee, rank and
 * image URL, every one a String. Setters store values unchanged and getters return them, so
 * amounts and rank are neither parsed nor formatted here, and any field left unset reads null.
 */
package com.pa.health.ambassador.bean;

import java.io.Serializable;

public class UserRankBasicInfo implements Serializable {

    private static final long serialVersionUID = -6951812806290630300L;
    private String userName;
    private String currentMonthPrize;
    private String currentMonthInsuranceFee;
    /**
     * The rank is text, so sorting or comparing ranks needs parsing by the caller.
     */
    private String rank;
    private String userImageUrl;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCurrentMonthPrize() {
        return currentMonthPrize;
    }

    public void setCurrentMonthPrize(String currentMonthPrize) {
        this.currentMonthPrize = currentMonthPrize;
    }

    public String getCurrentMonthInsuranceFee() {
        return currentMonthInsuranceFee;
    }

    public void setCurrentMonthInsuranceFee(String currentMonthInsuranceFee) {
        this.currentMonthInsuranceFee = currentMonthInsuranceFee;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

}
