/*
 * Serializable holder of one share-button flag, read via getIsShowShareBtn; the no-argument
 * constructor sets false.
 */
package com.cylevo.event;

import java.io.Serializable;

public class H5ShowShareBtn implements Serializable {

    /**
     * Matches H5ShowSearchBtn's id, which is harmless because ids are checked per class.
     */
    private static final long serialVersionUID = -3920011291151492064L;
    private boolean isShowShareBtn;

    public H5ShowShareBtn(boolean isShowShareBtn) {
        this.isShowShareBtn = isShowShareBtn;
    }

    public H5ShowShareBtn(){
        this(false);
    }

    public boolean getIsShowShareBtn(){
        return isShowShareBtn;
    }
}
