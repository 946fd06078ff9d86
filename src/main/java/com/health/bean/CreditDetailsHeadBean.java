/*
 * Header data for the credit details screen, kept in public fields with no accessors. Month and
 * year values sit side by side: levelList and yearLevelList, monthTotalScore and yearTotalScore,
 * nationalRatioDesc and yearNationalRatioDesc. A reader picks the month or year set it needs.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class CreditDetailsHeadBean implements Serializable {
    public String title;                   //日志详情标题
    /**
     * 副标题描述
     */
    public String subtitle;
    public String descStr;      //描述
    public String yearDescStr;  //描述
    public String dailyDateStr;            //年 月
    /**
     * The explicit 0 equals Java's default for an int.
     */
    public int showIndex = 0;
    /**
     * 日志头部展示类型
     */
    public String showStatus;
    public String showText;                 //最近记录
    /**
     * 月信用等级描述
     */
    public List<CreditLevelBean> levelList;
    /**
     * 年信用等级描述
     */
    public List<CreditLevelBean> yearLevelList;
    /**
     * 月总分
     */
    public int monthTotalScore;
    /**
     * 年总分
     */
    public int yearTotalScore;
    /**
     * 用户任务历史
     */
    public List<CreditTaskBean> userTaskList;
    public String nationalRatioDesc;        //月总分全国比例描述
    public String yearNationalRatioDesc;    //年总分全国比例描述

}
