/*
 * Serializable holder of one edit-button flag, readable only through getIsShowEditBtn; the
 * no-argument constructor delegates with false.
 */
package com.cylevo.event;

import java.io.Serializable;

public class H5ShowEditBtn implements Serializable {

    private boolean isShowEdit;

    public H5ShowEditBtn(boolean isShowEdit) {
        this.isShowEdit = isShowEdit;
    }

    public H5ShowEditBtn(){
        this(false);
    }

    public boolean getIsShowEditBtn(){
        return isShowEdit;
    }

}
