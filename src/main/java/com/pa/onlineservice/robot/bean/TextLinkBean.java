/*
 * Serializable holder for a list of LinksBean entries; each entry carries a link's text plus its
 * type, color and ext, all strings with plain accessors and no checks.
 */
package com.pa.onlineservice.robot.bean;

import java.util.List;
import java.io.Serializable;

/**
 * 带链接的文本消息的内容: 依次填入模板 {} 处的链接
 */
public class TextLinkBean implements Serializable {
    /**
     * Null until set; getLinks returns the stored list itself, not a copy.
     */
    private List<LinksBean> links;

    public List<LinksBean> getLinks() {
        return links;
    }

    public void setLinks(List<LinksBean> links) {
        this.links = links;
    }

    /**
     * 一个链接
     */
    public static class LinksBean implements Serializable {
        /**
         * Has the same text, type, color and ext fields as TypeBean, but no start or end
         * positions.
         */
        private String text;
        private String type;
        /**
         * A string, not a parsed color value; nothing here checks its form.
         */
        private String color;
        private String ext;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }
    }
}
