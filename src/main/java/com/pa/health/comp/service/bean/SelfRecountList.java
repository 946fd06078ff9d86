/*
 * Wraps the symptom options, each with a code, a name, and a selected flag kept on the bean
 * itself.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The symptoms a patient can pick for a pre-authorization.
 */
public class SelfRecountList implements Serializable {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Nothing here limits how many options are selected at once.
     */
    public static class ContentBean implements Serializable {
        private String selfRecountCode;
        private String selfRecountName;
        /**
         * A primitive boolean, so it starts false and can't be null. Since selection lives on each
         * option, rebuilding the list from fresh beans clears it.
         */
        private boolean selected;

        public String getSelfRecountCode() {
            return selfRecountCode;
        }

        public void setSelfRecountCode(String selfRecountCode) {
            this.selfRecountCode = selfRecountCode;
        }

        public String getSelfRecountName() {
            return selfRecountName;
        }

        public void setSelfRecountName(String selfRecountName) {
            this.selfRecountName = selfRecountName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
