/*
 * Serializable holder for grouped frequent questions: tabs holds TabsBean groups, each pairing a
 * name with its question strings, with plain accessors and no checks or copying.
 */
package com.pa.onlineservice.robot.bean;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

/**
 * 常见问题消息的内容: 分组(tab)和每组的问题
 */
public class FaqMsg implements Serializable {
    /**
     * Null until set, as are each group's name and questions, so readers must handle null as well
     * as empty lists.
     */
    private List<TabsBean> tabs;

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabsBean> tabs) {
        this.tabs = tabs;
    }

    /**
     * 一个分组
     */
    public static class TabsBean implements Serializable {
        private String name;
        private ArrayList<String> questions;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<String> getQuestions() {
            return questions;
        }

        public void setQuestions(ArrayList<String> questions) {
            this.questions = questions;
        }
    }
}
