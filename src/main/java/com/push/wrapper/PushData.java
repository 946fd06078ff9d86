/*
 * Holds a pushed message's routing: PushData wraps one Data carrying the route, the conditions for
 * opening it and the recipient. Both classes are Serializable because Java serialization of a
 * PushData also writes its Data field and would fail on a non-serializable one.
 */
package com.push.wrapper;

import java.io.Serializable;

/**
 * A pushed message; data holds where it leads.
 */
public class PushData implements Serializable {

    /**
     * Null until set, e.g. when the payload has no data part.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Route of a push and who may open it.
     */
    public static class Data implements Serializable {
        /**
         * Route text the push leads to; not checked here.
         */
        private String router;
        /** "1": log-in needed */
        private String loginCondition;
        /** "1": identity check needed */
        private String identifyCondition;
        /** 3: addressed to a phone number, otherwise to a user id */
        private int type;
        /**
         * Read when type is 3; an unset int type is 0, so such a push goes by userId.
         */
        private String phone;
        private String userId;

        public String getRouter() {
            return router;
        }

        public void setRouter(String router) {
            this.router = router;
        }

        public String getLoginCondition() {
            return loginCondition;
        }

        public void setLoginCondition(String loginCondition) {
            this.loginCondition = loginCondition;
        }

        public String getIdentifyCondition() {
            return identifyCondition;
        }

        public void setIdentifyCondition(String identifyCondition) {
            this.identifyCondition = identifyCondition;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
