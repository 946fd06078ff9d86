package com.pa.health.bean;

import java.io.Serializable;

/**
 * The check before the phone number is changed: result "1" allows it, else returnMsg says why.
 */
public class CheckModifyBean implements Serializable {
    private String result;
    private String returnMsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
