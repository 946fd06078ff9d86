/*
 * Serializable wrapper around one list of CommCityEntity items; the list stays null until
 * setContent is called, and getContent returns the same reference.
 */
package com.pa.health.lib.common.bean.city;

import java.io.Serializable;
import java.util.List;

public class CommHotCityBean implements Serializable {
    private static final long serialVersionUID = -3904886069111334742L;

    private List<CommCityEntity> content;

    public List<CommCityEntity> getContent() {
        return content;
    }

    public void setContent(List<CommCityEntity> content) {
        this.content = content;
    }

}
