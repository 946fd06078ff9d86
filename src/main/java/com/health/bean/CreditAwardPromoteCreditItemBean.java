/*
 * Models the "promote credit" item of the credit award list, identified as item type 4 through
 * ICreditAward. It pairs left and right titles, a picture URL and a right-hand URL with a list of
 * entries. Each entry carries texts, URLs, an open flag, a style type and an insurance code. The
 * nested entry class is static and Serializable, which lets CreditAwardOpenHealthCreditBean hold a
 * list of the same entries without creating an instance of this outer class. All members are plain
 * fields with accessors except getItemType.
 */
package com.health.bean;

import com.health.criditaward.ICreditAward;

import java.io.Serializable;
import java.util.List;

public class CreditAwardPromoteCreditItemBean implements ICreditAward {

    /**
     * 左侧标题
     */
    private String leftTitle;
    /**
     * 右侧标题
     */
    private String rightTitle;
    /**
     * 当前已选择的是否是本人
     */
    private int selectedInsurantIsSelf;
    private String pictureUrl;
    private String rightUrl;
    /**
     * 远程邀请权益List
     */
    private List<PromoteCreditItemBean> promoteCreditItemBeanList;

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    /**
     * Stored as a raw int; unlike the not-open item, no 1/0 meaning is documented here, and none
     * is enforced.
     */
    public int getSelectedInsurantIsSelf() {
        return selectedInsurantIsSelf;
    }

    public void setSelectedInsurantIsSelf(int selectedInsurantIsSelf) {
        this.selectedInsurantIsSelf = selectedInsurantIsSelf;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }

    /**
     * Returns the live list reference; edits through it change this item.
     */
    public List<PromoteCreditItemBean> getPromoteCreditItemBeanList() {
        return promoteCreditItemBeanList;
    }

    public void setPromoteCreditItemBeanList(List<PromoteCreditItemBean> promoteCreditItemBeanList) {
        this.promoteCreditItemBeanList = promoteCreditItemBeanList;
    }

    /**
     * Returns 4, which must stay distinct from the 1 and 2 used by the sibling ICreditAward beans.
     */
    @Override
    public int getItemType() {
        return 4;
    }

    /**
     * Being static, this class needs no outer instance, so it can be named from other beans as
     * CreditAwardPromoteCreditItemBean.PromoteCreditItemBean. Being Serializable, it can travel
     * inside Serializable holders such as CreditAwardOpenHealthCreditBean.
     */
    public static class PromoteCreditItemBean implements Serializable {
        /**
         * 描述
         */
        private String headDesc;
        /**
         * 名字
         */
        private String taskName;
        /**
         * 名字描述
         */
        private String taskNameDesc;
        /**
         * 头像
         */
        private String headPicUrl;
        /**
         * 跳转url
         */
        private String routingUrl;
        /**
         * 图片url
         */
        private String pictureUrl;
        /**
         * 是否开启
         */
        private int openFlag;
        /**
         * 弹框消息描述
         */
        private String alertDesc;
        /**
         * 样式类型
         */
        private int styleType;
        /**
         * 参保人code
         */
        private String insuranceCode;

        /**
         * The same field name, insuranceCode, also appears on CreditAwardInsuredNameBean; this
         * class does no matching between the two.
         */
        public String getInsuranceCode() {
            return insuranceCode;
        }

        public void setInsuranceCode(String insuranceCode) {
            this.insuranceCode = insuranceCode;
        }

        public String getHeadDesc() {
            return headDesc;
        }

        public void setHeadDesc(String headDesc) {
            this.headDesc = headDesc;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskNameDesc() {
            return taskNameDesc;
        }

        public void setTaskNameDesc(String taskNameDesc) {
            this.taskNameDesc = taskNameDesc;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public String getRoutingUrl() {
            return routingUrl;
        }

        public void setRoutingUrl(String routingUrl) {
            this.routingUrl = routingUrl;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        /**
         * openFlag is an int, not a boolean, and its values are not defined or checked here; it is
         * returned exactly as set.
         */
        public int getOpenFlag() {
            return openFlag;
        }

        public void setOpenFlag(int openFlag) {
            this.openFlag = openFlag;
        }

        public String getAlertDesc() {
            return alertDesc;
        }

        public void setAlertDesc(String alertDesc) {
            this.alertDesc = alertDesc;
        }

        /**
         * styleType values are likewise undefined in this class and passed through unchecked.
         */
        public int getStyleType() {
            return styleType;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }

    }

}
