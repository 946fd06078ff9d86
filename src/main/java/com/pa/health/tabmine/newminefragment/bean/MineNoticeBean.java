/*
 * Serializable holder for a notice with a single public title field.
 */
package com.pa.health.tabmine.newminefragment.bean;

import java.io.Serializable;

public class MineNoticeBean implements Serializable {
    //公告标题
    public String title;
}
