package com.pa.health.bean;

/**
 * A row of the service entry page: its icon (a drawable resource id), top line and bottom line.
 */
public class MySecondInfo {
    private int id;
    private String top;
    private String bottom;

    public MySecondInfo(int id, String top, String bottom) {
        this.id = id;
        this.top = top;
        this.bottom = bottom;
    }

    public int getId() {
        return id;
    }

    public String getTop() {
        return top;
    }

    public String getBottom() {
        return bottom;
    }
}
