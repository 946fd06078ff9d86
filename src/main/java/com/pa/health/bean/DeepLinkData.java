/*
 * Puts the routing details inside a data field, so a deep link has the same shape as a push
 * payload. Both levels are Serializable, so the whole object can be passed between screens.
 */
package com.pa.health.bean;

import java.io.Serializable;

/**
 * A deep link in the form of a push payload ({"data": {...}}), handed to PushRouteHandler.
 */
public class DeepLinkData implements Serializable {
    /**
     * Null when the payload has no data object; check it before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** Where the deep link routes and under which conditions. */
    public static class DataBean implements Serializable {
        private String router;
        /**
         * The conditions are kept as the text that arrived; this class does not read their
         * meaning.
         */
        private String identifyCondition;
        private String loginCondition;
        private String phone;
        /**
         * Link kind as a number; it reads 0 when absent.
         */
        private int type;

        public String getRouter() {
            return router;
        }

        public void setRouter(String router) {
            this.router = router;
        }

        public String getIdentifyCondition() {
            return identifyCondition;
        }

        public void setIdentifyCondition(String identifyCondition) {
            this.identifyCondition = identifyCondition;
        }

        public String getLoginCondition() {
            return loginCondition;
        }

        public void setLoginCondition(String loginCondition) {
            this.loginCondition = loginCondition;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
