package com.pa.health.login.mobileauth;

import java.io.Serializable;

/**
 * The carrier one-key log-in result: operator type (CM, CU, CT), token, gateway auth and the
 * masked phone number.
 */
public class MobileAuthBean implements Serializable {
    private String operatorType;
    private String token;
    private String gwAuth;
    private String phoneNumber;

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGwAuth() {
        return gwAuth;
    }

    public void setGwAuth(String gwAuth) {
        this.gwAuth = gwAuth;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
