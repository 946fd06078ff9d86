/*
 * Carries the blood sugar page data as public fields: titles and update time, a task list, router
 * properties, standard text with grading levels, a small tips block, data entry routes, the latest
 * reading with its unit and description, and an optional report. Two nested types hold the fields
 * of each grade and of the report.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class HealthBloodSugarBean implements Serializable {

    public String titleFirst;
    public String titleSecond;
    public String headingTitle;
    public String updateTimeDesc;
    public String updateTime;
    public List<SportTaskVoListBean> taskList;
    public List<CommHealthRouterProperty> routerProperties;
    public String standardContent;
    public String standardTitle;
    public List<BloodSugarLevel> sugarLevelList;
    public String smallTipsId;
    public String smallTipsTitle;
    public String smallTipsDesc;
    public String buttonDesc;

    /**
     * Starts as an empty string rather than null, so it can be read without a null check until
     * something assigns null.
     */
    public String taskCode = "";

    public String writeDataRoute;
    public String bloodSugarRecordTitleRouting;

    public String bloodSugarStr;
    public String bloodSugarUnit;
    public String bloodSugarStrDesc;
    public String bloodSugarRouting;
    public String bloodSugarRecordTitle;
    public String emptyBloodSugarStr;

    public String showReportUrlFlag;

    /**
     * 关联结构
     */
    public UserVdpBloodSugarReport userVdpBloodSugarReport;


    public static class BloodSugarLevel implements Serializable {

        public String sugarType;
        public String sugarGradeTitle;
        /**
         * The grade bounds are strings, so comparing a reading against them needs a numeric parse.
         */
        public String minScore;
        public String maxScore;
    }

    /**
     * VDP检测报告
     */
    public static class UserVdpBloodSugarReport implements Serializable {
        public String bloodSugarStr;
        public String unit;
        public String measureDate;
        public String measureTime;
        public String taskDevice;
        public String reportCreateTime;
    }
}
