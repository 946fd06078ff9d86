/*
 * Wraps the list of Insurant records that InsurantListPresenter.loadInsurantList returns inside a
 * TopResponse.
 */
package com.pa.health.insurance.recognizee.bean;

import com.pa.health.insurance.bean.Insurant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InsurantInfoList implements Serializable {
    private static final long serialVersionUID = -1638740551635971627L;
    /**
     * Starts as an empty list, so getContent returns null only after setContent(null).
     */
    private List<Insurant> content = new ArrayList<>();

    public List<Insurant> getContent() {
        return this.content;
    }

    public void setContent(List<Insurant> content) {
        this.content = content;
    }
}
