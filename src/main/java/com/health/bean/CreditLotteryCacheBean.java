/*
 * Holds lottery state: a rights code behind a getter and setter, plus public checked and
 * animation-running flags that start false.
 */
package com.health.bean;

import java.io.Serializable;

public class CreditLotteryCacheBean implements Serializable {
    private String hadWinRightsCode;
    /**
     * 是否选中
     */
    public boolean selfIsChecked;

    public boolean isAnimationRunning;

    public String getHadWinRightsCode() {
        return hadWinRightsCode;
    }

    public void setHadWinRightsCode(String hadWinRightsCode) {
        this.hadWinRightsCode = hadWinRightsCode;
    }
}
