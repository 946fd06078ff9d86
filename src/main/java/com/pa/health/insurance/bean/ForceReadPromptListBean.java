/*
 * Serializable wrapper around one list of documents, each a name paired with a url; the list and
 * both strings stay null until they are set.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The documents a buyer must read before paying.
 */
public class ForceReadPromptListBean implements Serializable {
    /**
     * The getter hands back this list itself rather than a copy, so changes a caller makes to it
     * show up here.
     */
    private List<ForceReadPromptBean> forceReadPrompt;

    public List<ForceReadPromptBean> getForceReadPrompt() {
        return forceReadPrompt;
    }

    public void setForceReadPrompt(List<ForceReadPromptBean> forceReadPrompt) {
        this.forceReadPrompt = forceReadPrompt;
    }

    /**
     * One document entry; nothing here checks that url is present or well formed.
     */
    public static class ForceReadPromptBean implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
