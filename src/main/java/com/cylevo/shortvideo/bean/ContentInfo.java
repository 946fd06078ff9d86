package com.cylevo.shortvideo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One item of a content list (a short video, a live ...): type tells which; pageNo and index
 * place it in the paged list.
 */
@Keep
public class ContentInfo implements Serializable {

    protected int type;
    private int pageNo;
    private int index;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
