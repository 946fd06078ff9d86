/*
 * Serializable booking check: canOrder is true only when canAppiont equals CAN_ORDER ("Y"), so
 * null, "N" or a lowercase "y" all give false.
 */
package com.pa.health.comp.service.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class OrderStatus implements Serializable {

    public static final String CAN_ORDER = "Y";

    /*是否能够预约*/
    public String canAppiont;

    /*不能预约提示信息*/
    public String canAppiontTips;

    /**
     * 是否能预约
     */
    public boolean canOrder() {
        return TextUtils.equals(canAppiont, CAN_ORDER);
    }

}
