/*
 * Groups bank entries as a flat content list plus three BankListBean groupings. The groupings are
 * public fields, read and written directly without accessors.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

public class BankList implements Serializable {
    private List<BankInfo> content;
    public BankListBean oftenUseBank;
    public BankListBean searchBank;
    public List<BankListBean> pySortBankList;

    public List<BankInfo> getContent() {
        return content;
    }

    public void setContent(List<BankInfo> content) {
        this.content = content;
    }
}
