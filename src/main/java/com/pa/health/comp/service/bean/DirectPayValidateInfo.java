/*
 * Serializable result with a transfer flag and a tip text; canGoNext is true only when the flag
 * equals "1".
 */
package com.pa.health.comp.service.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class DirectPayValidateInfo implements Serializable {

    /*是否可以预告 1=可以 '*/
    public String isTransfer;
    /*不能直付提示文案*/
    public String authTip;

    public boolean canGoNext() {
        return TextUtils.equals(isTransfer, "1");
    }

}
