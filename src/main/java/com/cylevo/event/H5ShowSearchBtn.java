/*
 * Serializable pair of a search-button flag and an opFrom string, readable only through getters;
 * the no-argument constructor delegates with false and null.
 */
package com.cylevo.event;

import java.io.Serializable;

public class H5ShowSearchBtn implements Serializable {

    /**
     * Fixed serialization id, so stored instances still deserialize after compatible class
     * changes.
     */
    private static final long serialVersionUID = -3920011291151492064L;
    private boolean isShowSearchBtn;
    private String opFrom;

    public H5ShowSearchBtn(boolean isShowSearchBtn, String opFrom) {
        this.isShowSearchBtn = isShowSearchBtn;
        this.opFrom = opFrom;
    }

    public H5ShowSearchBtn(){
        this(false, null);
    }

    public boolean getIsShowSearchBtn(){
        return isShowSearchBtn;
    }

    public String getOpFrom() {
        return opFrom;
    }
}
