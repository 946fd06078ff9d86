/*
 * Carries the sleep page data as public fields: titles and images, daily entries whose display
 * rules live in HealthSleepTimeBean, click entries, router properties, disclaimers, report and
 * daily URLs, a task code and an optional user report.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class HealthSleepBean implements Serializable {
    private static final long serialVersionUID = -2274638108272672812L;

    public String showReportUrlFlag;
    public String titleFirst;
    public String titleSecond;
    public String weekSleepTitle1;
    public String weekSleepTitle2;
    public String headingTitle;
    public String moningPicture;
    public String eveningPicture;
    public List<HealthSleepTimeBean> dailySleepList;
    public String buttonDesc;
    public List<HealthSleepClickBean> sleepClickList;
    public String sleepClickFlag;
    public List<RouterPropertiesBean> routerProperties;
    public String disclaimer;
    public String disclaimerDes;
    public String sleepReportUrl;
    /**
     * Typed as Object, so check its runtime type before using it as a number.
     */
    public Object maxTaskNum;
    public String unit;
    public String unBindButtonDes;
    public String taskCode;
    public String dataSourceManager;
    public String creditDailyUrl;
    //用户VDP检测报告
    public UserVdpSleepReportBean userVdpSleepReport;
}
