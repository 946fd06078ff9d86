/*
 * Wraps a list of PreAuthorization entries together with a ClaimsCaseUrlVo. Both fields are null
 * until set, and the getters return the held references directly.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

public class PreAuthorizationList implements Serializable {
    private static final long serialVersionUID = 7052598316649366628L;
    /**
     * The list is null, not empty, when absent, so iterate only after a null check.
     */
    private List<PreAuthorization> content;
    private ClaimsCaseUrlVo caseUrlVo;

    public List<PreAuthorization> getContent() {
        return content;
    }

    public void setContent(List<PreAuthorization> content) {
        this.content = content;
    }

    public ClaimsCaseUrlVo getCaseUrlVo() {
        return caseUrlVo;
    }

    public void setCaseUrlVo(ClaimsCaseUrlVo caseUrlVo) {
        this.caseUrlVo = caseUrlVo;
    }
}
