/*
 * Holds a list of channels, each a code and a display name, as plain serializable holders with no
 * logic.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户经理渠道列表
 */
public class AgentChannelList implements Serializable {
    private List<ContentBean> content;

    /**
     * Returns the stored list itself, not a copy. It is null until set, so callers check before
     * iterating.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * The code and name are independent strings. Nothing here keeps them paired or unique
         * across the list.
         */
        private String channelCode;
        private String channelName;

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }
    }
}
