/*
 * Carries a newly bound card's number, bank code and bank name as public fields set by the
 * constructor.
 */
package com.cylevo.event;

public class CardBindSuccessEvent {
    public String bankCardNo;
    public String bankCode;
    public String bankName;

    public CardBindSuccessEvent(String bankCardNo, String bankCode, String bankName) {
        this.bankCardNo = bankCardNo;
        this.bankCode = bankCode;
        this.bankName = bankName;
    }
}
