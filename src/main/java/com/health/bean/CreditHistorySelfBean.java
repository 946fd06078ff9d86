/*
 * Wraps one row of the credit history list, and the constructor used fixes type: 0 for a header
 * built from a CreditHistoryOutBean, 1 for a credit entry, 2 for an empty-state row. Only the
 * fields of that kind are set; the rest keep null, 0 or false, so readers should branch on type
 * before touching them.
 */
package com.health.bean;

import java.io.Serializable;

public class CreditHistorySelfBean implements Serializable {

    private static final long serialVersionUID = -4073736654312393367L;

    public int type = 0;
    public CreditHistoryHeadBean headData;
    public CreditHistoryBean creditBean;
    // 空数据类型
    public int emptyType;
    public String hitMsg;
    public boolean emptyIsShowButton;//是否展示控件


    /**
     * 头部数据
     *
     * @param headData
     */
    public CreditHistorySelfBean(CreditHistoryOutBean headData) {
        type = 0;
        // The out bean is not stored as given: each call wraps it in a new CreditHistoryHeadBean.
        this.headData = new CreditHistoryHeadBean(headData);
    }

    public CreditHistorySelfBean(CreditHistoryBean creditBean) {
        type = 1;
        this.creditBean = creditBean;
    }

    /**
     * 空数据
     *
     * @param emptyType         空数据类型
     * @param hitMsg
     * @param emptyIsShowButton 是否展示控件
     */

    public CreditHistorySelfBean(int emptyType, String hitMsg, boolean emptyIsShowButton) {
        type = 2;
        this.hitMsg = hitMsg;
        this.emptyType = emptyType;
        this.emptyIsShowButton = emptyIsShowButton;
    }
}
