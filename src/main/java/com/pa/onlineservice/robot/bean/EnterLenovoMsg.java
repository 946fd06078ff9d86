/*
 * Serializable holder for a suggestion answer: a list of ListBean entries, each wrapping one
 * suggested question string, plus the interval as an int, with plain accessors and no checks.
 */
package com.pa.onlineservice.robot.bean;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * 输入联想 (bot/think/enterLenovo.json): 联想问题列表和两次联想查询的最小间隔(毫秒)
 */
public class EnterLenovoMsg implements Serializable {
    /**
     * Null until set, and getList hands back the stored list itself, so changes made by callers
     * show through.
     */
    private ArrayList<ListBean> list;
    private int intervalTime;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * 一条联想问题
     */
    public static class ListBean implements Serializable {
        private String thinkString;

        public String getThinkString() {
            return thinkString;
        }

        public void setThinkString(String thinkString) {
            this.thinkString = thinkString;
        }
    }
}
