/*
 * Serializable wrapper for a list of feedback entries; each nested Feedback pairs the user's
 * submission (name, time, text) with the service reply (staff name, time, text) and a backYorN
 * flag.
 */
package com.pa.health.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 我的反馈
 */
public class FeedbackList implements Serializable {

    private static final long serialVersionUID = -3038126165537293864L;

    /**
     * Null until set; getContent returns the stored list itself, not a copy.
     */
    private List<Feedback> content;

    public List<Feedback> getContent() {
        return content;
    }

    public void setContent(List<Feedback> content) {
        this.content = content;
    }

    /**
     * 单条反馈
     */
    public static class Feedback implements Serializable {

        /**
         * Serial version of the nested Feedback class, separate from the outer one, so each
         * class's serialized form is checked on its own.
         */
        private static final long serialVersionUID = -3245196345061488839L;

        /**
         * All times are kept as String with no parsing or formatting in this class.
         */
        private String userName;
        private String userbackTime; // 用户提交时间
        private String userBackInfo;//意见或建议描述——用户信息内容
        private String serviceName;//服务人员
        private String serviceBackTime;
        private String serviceBackInfo;
        // 0代表无二次反馈；1代表有二次反馈
        private int backYorN;


        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserbackTime() {
            return userbackTime;
        }

        public void setUserbackTime(String userbackTime) {
            this.userbackTime = userbackTime;
        }

        public String getUserBackInfo() {
            return userBackInfo;
        }

        public void setUserBackInfo(String userBackInfo) {
            this.userBackInfo = userBackInfo;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceBackTime() {
            return serviceBackTime;
        }

        public void setServiceBackTime(String serviceBackTime) {
            this.serviceBackTime = serviceBackTime;
        }

        public String getServiceBackInfo() {
            return serviceBackInfo;
        }

        public void setServiceBackInfo(String serviceBackInfo) {
            this.serviceBackInfo = serviceBackInfo;
        }

        /**
         * backYorN is a primitive int, so an entry without the value reads 0, the
         * no-second-feedback case.
         */
        public int getBackYorN() {
            return backYorN;
        }

        public void setBackYorN(int backYorN) {
            this.backYorN = backYorN;
        }

        /**
         * Holds 1, the backYorN value for an entry that has a second feedback.
         */
        public static int FLAG_ALREADY_REPLY=1;
    }
}
