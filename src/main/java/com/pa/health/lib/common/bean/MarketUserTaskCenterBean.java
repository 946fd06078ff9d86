/*
 * Holds the task-center answer and the row types of its page. detailList and taskCenterNode carry
 * the answer; the row types share BaseUserTaskCenterBean so one list can hold them side by side,
 * each naming its layout by viewType. Many fields are public and used directly, others sit behind
 * getters and setters. Five separate classes are named ImagesBean, each nested in its owner, so
 * code must name the owner (e.g. BannerItemBean.ImagesBean) and cannot pass one kind where another
 * is expected.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分任务中心: the user's task list (detailList) and the daily-bonus nodes (taskCenterNode), plus
 * the row beans of the task-center page. Every row bean extends BaseUserTaskCenterBean, whose
 * viewType picks the row layout (0 integral head, 1 task, 2 more, 3 insurance, 4 notification,
 * 5 earn points, 6 banner).
 */
public class MarketUserTaskCenterBean implements Serializable {

    /**
     * Public and null until filled; each element's viewType is whatever was set on it, as nothing
     * here fills it in.
     */
    public List<UserTaskCenterBean> detailList;

    /**
     * The same type is also a field of UserTaskCenterBean; nothing here copies this node into any
     * row.
     */
    public TaskCenterNode taskCenterNode;

    public static class BaseUserTaskCenterBean implements Serializable {
        /**
         * A primitive int that defaults to 0, so a row that never sets it takes the 0 layout of
         * the class comment; every other row type must set it.
         */
        public int viewType;
    }

    /**
     * 用户积分
     */
    public static class UserIntegralBean extends BaseUserTaskCenterBean {
        /**
         * A long, while eqValue beside it is a String; nothing here converts one into the other.
         */
        private long integral;
        private String eqValue;
        private String memberGrade;
        private String memberGradeDesc;
        private String memberIcon;
        private String strategyUrl;
        private String pointDetailUrl;
        private String headBgUrl;
        /**
         * Kept as text; nothing here parses or checks it as a colour.
         */
        private String headBarColor;

        public long getIntegral() {
            return integral;
        }

        public void setIntegral(long integral) {
            this.integral = integral;
        }

        public String getEqValue() {
            return eqValue;
        }

        public void setEqValue(String eqValue) {
            this.eqValue = eqValue;
        }

        public String getMemberGrade() {
            return memberGrade;
        }

        public void setMemberGrade(String memberGrade) {
            this.memberGrade = memberGrade;
        }

        public String getMemberGradeDesc() {
            return memberGradeDesc;
        }

        public void setMemberGradeDesc(String memberGradeDesc) {
            this.memberGradeDesc = memberGradeDesc;
        }

        public String getMemberIcon() {
            return memberIcon;
        }

        public void setMemberIcon(String memberIcon) {
            this.memberIcon = memberIcon;
        }

        public String getStrategyUrl() {
            return strategyUrl;
        }

        public void setStrategyUrl(String strategyUrl) {
            this.strategyUrl = strategyUrl;
        }

        public String getPointDetailUrl() {
            return pointDetailUrl;
        }

        public void setPointDetailUrl(String pointDetailUrl) {
            this.pointDetailUrl = pointDetailUrl;
        }

        public String getHeadBgUrl() {
            return headBgUrl;
        }

        public void setHeadBgUrl(String headBgUrl) {
            this.headBgUrl = headBgUrl;
        }

        public String getHeadBarColor() {
            return headBarColor;
        }

        public void setHeadBarColor(String headBarColor) {
            this.headBarColor = headBarColor;
        }
    }

    /**
     * 任务
     */
    public static class UserTaskCenterBean extends BaseUserTaskCenterBean {
        /**
         * taskId and taskCode are two separate ids; TaskNodesBean carries a taskCode but no
         * taskId.
         */
        public String taskId;
        public String taskCode;
        public String title;
        public String desc;
        /**
         * desc and descript are two separate texts; nothing here picks one over the other.
         */
        public String descript;
        public String headPicUrl;
        /**
         * taskLabel is shown text with no checks; taskStatus after it holds its codes as a String,
         * so compare them as text, e.g. "2".equals(taskStatus), not as numbers.
         */
        public String taskLabel;
        /**
         * 1 去完成, 2 去领取, other values done
         */
        public String taskStatus;
        /**
         * Stays null unless set; nothing here checks it against jumpFlag.
         */
        public String routingUrl;
        /**
         * 2 opens routingUrl, 3 draws the points
         */
        public int jumpFlag;
        /**
         * Starts at -1, a value no real count of 0 or more takes, so -1 marks it as not set.
         * progressMaxIntegral starts at 0, so a ratio such as 30 / progressMaxIntegral throws
         * ArithmeticException in int division until the max is set.
         */
        public int progressCurrentIntegral = -1;
        public int progressMaxIntegral;

        /**
         * Set on the page, not by the server: the first row carries the section title and the
         * pending count, the last row the rounded bottom.
         */
        public boolean first;
        /**
         * first and last default to false and pendingTask to 0; nothing here counts pendingTask
         * from the tasks' status.
         */
        public boolean last;
        public int pendingTask;
        /**
         * A task row can carry the daily-bonus node as well; it is the same TaskCenterNode type as
         * the top-level field.
         */
        public TaskCenterNode taskCenterNode;
    }

    /**
     * 每日签到节点
     */
    public static class TaskCenterNode implements Serializable {
        public String title;
        /**
         * Both counts are plain ints defaulting to 0; nothing here keeps currentTaskDrawNumbers at
         * or below maxTaskNumbers or ties either to the size of taskNodes.
         */
        public int currentTaskDrawNumbers;
        public int maxTaskNumbers;
        public List<TaskNodesBean> taskNodes;

        /**
         * Its taskStatus is an int while the task row's taskStatus is a String, so the same codes
         * are compared as numbers here and as text there.
         */
        public static class TaskNodesBean implements Serializable {
            public String title;
            public String desc;
            /**
             * 1 not reached, 2 can be drawn, other values drawn
             */
            public int taskStatus;
            /**
             * routingUrl, taskCode and jumpFlag mirror the task row's fields of those names, with
             * jumpFlag an int in both.
             */
            public String routingUrl;
            public String taskCode;
            public int jumpFlag;
        }
    }

    /**
     * The 展开/收起 row.
     */
    public static class UserTaskCenterMore extends BaseUserTaskCenterBean {
    }

    /**
     * Implements Serializable but does not extend BaseUserTaskCenterBean, so it has no viewType
     * and cannot sit in a row list as a row of its own.
     */
    public static class HeadPictureBean implements Serializable {
        public String title;
        public String extendField1;
        public List<ImagesBean> images;

        public static class ImagesBean implements Serializable {
            public String imageUrl;
            public String appLink;
        }
    }

    /**
     * Wraps a private list behind a getter and setter; it stays null until set, so a row with no
     * items must be checked before iterating.
     */
    public static class NotificationBean extends BaseUserTaskCenterBean {
        private List<NotificationItemBean> notificationItemBeans;

        public List<NotificationItemBean> getNotificationItemBeans() {
            return notificationItemBeans;
        }

        public void setNotificationItemBeans(List<NotificationItemBean> notificationItemBeans) {
            this.notificationItemBeans = notificationItemBeans;
        }
    }

    /**
     * NotificationItemBean, EarnPointsItemBean and BannerItemBean share one shape, a title and an
     * images list, but each nests its own ImagesBean; only this one's images carry a title.
     */
    public static class NotificationItemBean implements Serializable {
        private String title;
        private List<ImagesBean> images;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public static class ImagesBean implements Serializable {
            private String title;
            private String imageUrl;
            private String appLink;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }
        }
    }

    /**
     * isCoinmarket is public and false by default, so a row reads as the earn-points block unless
     * it is set; the item list below stays private.
     */
    public static class EarnPointsBean extends BaseUserTaskCenterBean {
        /**
         * The coin-market block uses the same row as the earn-points block.
         */
        public boolean isCoinmarket;
        private List<EarnPointsItemBean> earnPointsItemBeans;

        public List<EarnPointsItemBean> getEarnPointsItemBeans() {
            return earnPointsItemBeans;
        }

        public void setEarnPointsItemBeans(List<EarnPointsItemBean> earnPointsItemBeans) {
            this.earnPointsItemBeans = earnPointsItemBeans;
        }
    }

    public static class EarnPointsItemBean implements Serializable {
        private String title;
        private List<ImagesBean> images;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * Same two fields as BannerItemBean.ImagesBean, yet a separate class, so a list of one
         * cannot be passed to the other's setter.
         */
        public static class ImagesBean implements Serializable {
            private String imageUrl;
            private String appLink;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }
        }
    }

    /**
     * Built like NotificationBean and EarnPointsBean: a row wrapping a private item list that is
     * null until set.
     */
    public static class BannerBean extends BaseUserTaskCenterBean {
        private List<BannerItemBean> bannerItemBeans;

        public List<BannerItemBean> getBannerItemBeans() {
            return bannerItemBeans;
        }

        public void setBannerItemBeans(List<BannerItemBean> bannerItemBeans) {
            this.bannerItemBeans = bannerItemBeans;
        }
    }

    public static class BannerItemBean implements Serializable {
        private String title;
        private List<ImagesBean> images;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public static class ImagesBean implements Serializable {
            private String imageUrl;
            private String appLink;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }
        }
    }

    /**
     * 任务中心推荐保险
     */
    public static class UserTaskCenterInsurance extends BaseUserTaskCenterBean {
        /**
         * A private flag read through isFirst, unlike UserTaskCenterBean.first, which is a public
         * field; the two row types are flagged separately.
         */
        private boolean first;
        private String insId;
        private String title;
        private String subTitle;
        private String configDescribe;
        /**
         * extendField1 and extendField2 are free Strings stored as given.
         */
        private String extendField1;
        private String extendField2;
        private List<ImagesBean> images;

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public String getInsId() {
            return insId;
        }

        public void setInsId(String insId) {
            this.insId = insId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getConfigDescribe() {
            return configDescribe;
        }

        public void setConfigDescribe(String configDescribe) {
            this.configDescribe = configDescribe;
        }

        public String getExtendField1() {
            return extendField1;
        }

        public void setExtendField1(String extendField1) {
            this.extendField1 = extendField1;
        }

        public String getExtendField2() {
            return extendField2;
        }

        public void setExtendField2(String extendField2) {
            this.extendField2 = extendField2;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public static class ImagesBean implements Serializable {
            private String imageUrl;
            private String appLink;
            /**
             * Of the five ImagesBean classes, only this one has a tag.
             */
            private String tag;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getAppLink() {
                return appLink;
            }

            public void setAppLink(String appLink) {
                this.appLink = appLink;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }

    /**
     * 业务来源埋点 (sent as the awakeInfo JSON of a product page)
     */
    public static class OriginPoint implements Serializable {
        /**
         * All three fields are Strings that stay null until set; there is no constructor taking
         * them, so each is set on its own.
         */
        private String bizSourceCate;
        private String bizSourceType;
        private String bizSourceId;

        public String getBizSourceCate() {
            return bizSourceCate;
        }

        public void setBizSourceCate(String bizSourceCate) {
            this.bizSourceCate = bizSourceCate;
        }

        public String getBizSourceType() {
            return bizSourceType;
        }

        public void setBizSourceType(String bizSourceType) {
            this.bizSourceType = bizSourceType;
        }

        public String getBizSourceId() {
            return bizSourceId;
        }

        public void setBizSourceId(String bizSourceId) {
            this.bizSourceId = bizSourceId;
        }
    }
}
