package com.pa.health.shortvedio.bean;

import java.io.Serializable;

/**
 * One tab of an author's works (type 1 articles, 7 short videos, 8 lives) with its title.
 */
public class WorkItem implements Serializable {
    private int type;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
