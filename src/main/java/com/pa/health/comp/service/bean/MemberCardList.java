/*
 * Serializable list of MemberCard entries plus a public advert page type string that defaults to
 * empty; the list is null until set.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

public class MemberCardList implements Serializable {
    private static final long serialVersionUID = 8146960796301170318L;

    private List<MemberCard> content;
    public String advertPageType = "";

    public List<MemberCard> getContent() {
        return content;
    }

    public void setContent(List<MemberCard> content) {
        this.content = content;
    }

}
