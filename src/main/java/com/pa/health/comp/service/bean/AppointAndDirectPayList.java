/*
 * Holds a list of appointment and direct-pay type entries and a cancel tip string. Each entry
 * pairs a type code with its display name. The class and its nested entry type only store what
 * their setters receive and return it unchanged.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预约和直付类型
 */

public class AppointAndDirectPayList implements Serializable {

    /**
     * Tip text kept beside the list. It stays null until setCancelTips is called.
     */
    private String cancelTips;
    /**
     * Entries are kept in the order given. This is null until setContent is called, so callers
     * must check it before iterating.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public String getCancelTips() {
        return cancelTips;
    }

    public void setCancelTips(String cancelTips) {
        this.cancelTips = cancelTips;
    }

    public static class ContentBean implements Serializable {

        /**
         * Code form of the type. Its display-name counterpart is a separate field, and nothing
         * checks that the two agree.
         */
        private String appointAndDirectPayTypeCode;
        private String appointAndDirectPayType;

        public String getAppointAndDirectPayType() {
            return appointAndDirectPayType;
        }

        public void setAppointAndDirectPayType(String appointAndDirectPayType) {
            this.appointAndDirectPayType = appointAndDirectPayType;
        }

        public String getAppointAndDirectPayTypeCode() {
            return appointAndDirectPayTypeCode;
        }

        public void setAppointAndDirectPayTypeCode(String appointAndDirectPayTypeCode) {
            this.appointAndDirectPayTypeCode = appointAndDirectPayTypeCode;
        }
    }
}
