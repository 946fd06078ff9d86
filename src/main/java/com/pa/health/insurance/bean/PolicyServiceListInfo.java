/*
 * Wraps one list of PolicyServiceListContentBean entries as content. getContent returns the stored
 * list itself, or null if it was never set.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class PolicyServiceListInfo implements Serializable {
    private static final long serialVersionUID = 3856389384932651685L;
    private List<PolicyServiceListContentBean> content;

    public List<PolicyServiceListContentBean> getContent() {
        return content;
    }

    public void setContent(List<PolicyServiceListContentBean> content) {
        this.content = content;
    }
}
