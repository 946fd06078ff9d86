/*
 * Serializable record of one points change when a user claims points: a description text and an
 * integer change value, with plain getters and setters.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;

/**
 * 用户领取积分实体类
 */
public class DrawIntegralEventBean implements Serializable {
    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -4178220106917343050L;
    //异动描述
    private String alterMsg;
    //异动值
    private int alterCode;

    public String getAlterMsg() {
        return alterMsg;
    }

    public void setAlterMsg(String alterMsg) {
        this.alterMsg = alterMsg;
    }

    public int getAlterCode() {
        return alterCode;
    }

    public void setAlterCode(int alterCode) {
        this.alterCode = alterCode;
    }
}
