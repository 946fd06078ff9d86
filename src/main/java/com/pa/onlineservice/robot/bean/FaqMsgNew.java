/*
 * Serializable holder that adds a list of tool entries to the grouped-question shape. Tabs and
 * tools are set independently, so either can be null or empty while the other is filled, and each
 * getter returns the stored list itself.
 */
package com.pa.onlineservice.robot.bean;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

/**
 * 常见问题和工具消息的内容: 分组(tab)、每组的问题和工具入口
 */
public class FaqMsgNew implements Serializable {
    private List<TabsBean> tabs;
    private List<ToolsBean> tools;

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabsBean> tabs) {
        this.tabs = tabs;
    }

    public List<ToolsBean> getTools() {
        return tools;
    }

    public void setTools(List<ToolsBean> tools) {
        this.tools = tools;
    }

    /**
     * 一个分组
     */
    public static class TabsBean implements Serializable {
        /**
         * A separate type from FaqMsg.TabsBean with the same fields, so an instance of one can't
         * be passed where the other is expected.
         */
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

    /**
     * 一个工具入口: sourceMark 0 在通用网页中打开 url, 其他值按协议打开
     */
    public static class ToolsBean implements Serializable {
        private String title;
        /**
         * Held as a plain string; nothing here checks its form.
         */
        private String icon;
        private String url;
        /**
         * A Java int starts at 0, so a ToolsBean never given a sourceMark reads as 0 and falls in
         * the first case of the rule above.
         */
        private int sourceMark;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSourceMark() {
            return sourceMark;
        }

        public void setSourceMark(int sourceMark) {
            this.sourceMark = sourceMark;
        }
    }
}
