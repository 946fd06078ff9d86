/*
 * Holds the user's log-in history as a list of ListBean entries. Each entry gives the method,
 * device and time as ready-to-show text.
 */
package com.pa.health.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's log-in records (user/userBase/baseAPI/loginInfo): one entry per log-in.
 */
public class LoginRecordBean implements Serializable {

    /**
     * Declared as the concrete ArrayList type. It is null when the answer has no list and empty
     * when there are no records.
     */
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One log-in: how (loginType), on which device and when, as display texts.
     */
    public static class ListBean implements Serializable {
        private String loginType;
        private String deviceName;
        /**
         * The time as display text, not a parsed date, so sorting by it depends on its format.
         */
        private String loginTime;

        public String getLoginType() {
            return loginType;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(String loginTime) {
            this.loginTime = loginTime;
        }
    }
}
