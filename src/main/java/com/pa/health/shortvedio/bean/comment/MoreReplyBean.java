/*
 * Serializable wrapper around one list of SecondLevelBean replies, which is null until setContent
 * is called; the getter returns that same list, not a copy.
 */
package com.pa.health.shortvedio.bean.comment;

import java.io.Serializable;
import java.util.List;

public class MoreReplyBean implements Serializable {

    private List<SecondLevelBean> content;

    public List<SecondLevelBean> getContent() {
        return content;
    }

    public void setContent(List<SecondLevelBean> content) {
        this.content = content;
    }
}
