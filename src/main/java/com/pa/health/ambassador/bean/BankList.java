/*
 * Wraps a serializable list of BankInfo entries in a single content field; the list is stored and
 * returned as given, and is null until set.
 */
package com.pa.health.ambassador.bean;

import java.io.Serializable;
import java.util.List;

public class BankList implements Serializable {
    private static final long serialVersionUID = -5963167017912277118L;
    private List<BankInfo> content;

    public List<BankInfo> getContent() {
        return content;
    }

    public void setContent(List<BankInfo> content) {
        this.content = content;
    }


}
