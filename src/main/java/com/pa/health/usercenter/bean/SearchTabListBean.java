/*
 * Wraps a list of SearchTabBean; getResults and setResults read and write the public field result,
 * so both routes share one list.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;
import java.util.List;

public class SearchTabListBean implements Serializable {


    public List<SearchTabBean> result;

    public List<SearchTabBean> getResults() {
        return result;
    }

    public void setResults(List<SearchTabBean> results) {
        this.result = results;
    }

}
