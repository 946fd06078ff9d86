/*
 * Serializable data holder that pairs a text value with a local visibility flag.
 */
package com.health.comm.bean;

import java.io.Serializable;

public class CommHorizontalLevelBean implements Serializable {
    /**
     * 需要显示的值
     */
    public String title;

    /**
     * 是否需要显示
     */
    public boolean localShowFlag;
}
