/*
 * Serializable container for server-loaded points promotion sections. Each section is a list whose
 * element type is nested in MarketUserTaskCenterBean, so changes to those types change this
 * payload too. Getters return the stored lists unchanged, and a list is null when never set.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分交叉推广  加载服务端
 */
public class IntegralCommonConfigurationBean implements Serializable {


    /**
     * headpicture : []
     * TaskADSpace : []
     * TaskBanner : []
     * TaskInsurance : []
     * TaskMessage : []
     */

    private List<MarketUserTaskCenterBean.HeadPictureBean> headpicture;
    /**
     * coinmarket and TaskADSpace share EarnPointsItemBean as their element type, so one item shape
     * serves both sections; coinmarket is not among the keys listed above.
     */
    private List<MarketUserTaskCenterBean.EarnPointsItemBean> coinmarket;
    /**
     * These capitalized field names match the key names listed above exactly. The setters assign
     * them without "this" because the lowercase parameter names do not shadow the fields.
     */
    private List<MarketUserTaskCenterBean.NotificationItemBean> TaskMessage;
    private List<MarketUserTaskCenterBean.EarnPointsItemBean> TaskADSpace;
    private List<MarketUserTaskCenterBean.BannerItemBean> TaskBanner;
    private List<MarketUserTaskCenterBean.UserTaskCenterInsurance> TaskInsurance;

    public List<MarketUserTaskCenterBean.HeadPictureBean> getHeadpicture() {
        return headpicture;
    }

    public void setHeadpicture(List<MarketUserTaskCenterBean.HeadPictureBean> headpicture) {
        this.headpicture = headpicture;
    }

    public List<MarketUserTaskCenterBean.EarnPointsItemBean> getCoinmarket() {
        return coinmarket;
    }

    public void setCoinmarket(List<MarketUserTaskCenterBean.EarnPointsItemBean> coinmarket) {
        this.coinmarket = coinmarket;
    }

    public List<MarketUserTaskCenterBean.NotificationItemBean> getTaskMessage() {
        return TaskMessage;
    }

    public void setTaskMessage(List<MarketUserTaskCenterBean.NotificationItemBean> taskMessage) {
        TaskMessage = taskMessage;
    }

    public List<MarketUserTaskCenterBean.EarnPointsItemBean> getTaskADSpace() {
        return TaskADSpace;
    }

    public void setTaskADSpace(List<MarketUserTaskCenterBean.EarnPointsItemBean> taskADSpace) {
        TaskADSpace = taskADSpace;
    }

    public List<MarketUserTaskCenterBean.BannerItemBean> getTaskBanner() {
        return TaskBanner;
    }

    public void setTaskBanner(List<MarketUserTaskCenterBean.BannerItemBean> taskBanner) {
        TaskBanner = taskBanner;
    }

    public List<MarketUserTaskCenterBean.UserTaskCenterInsurance> getTaskInsurance() {
        return TaskInsurance;
    }

    public void setTaskInsurance(List<MarketUserTaskCenterBean.UserTaskCenterInsurance> taskInsurance) {
        TaskInsurance = taskInsurance;
    }
}
