/*
 * Serializable data for the blood pressure overview: level lists, titles, tip texts, routes, award
 * buttons, tasks and an assessment report. Everything is held in public fields with no logic. The
 * report is a nested inner class tied to its enclosing bean.
 */
package com.health.bean;

import com.health.comm.bean.CommHorizontalLevelBean;

import java.io.Serializable;
import java.util.List;

/**
 * 血压概览
 *
 */
public class BloodPressureBean implements Serializable {
    private static final long serialVersionUID = 5834894157453702831L;

    public List<CommHorizontalLevelBean> levelList; // 判断的档次
    public List<BloodPressureValueBean> pressureLevelList; //血压档次列表
    public String showImgUrl;//顶部图片
    public String titleFirst; // 第一个标题
    public String titleSecond;// 第二个标题
    public String bloodPressureStr;// 血压状态 如 理想
    public String tipsTitle; // 补充1的标题
    public String tipsContent; // 补充1的内容
    public String standardTitle;// 补充2 标题
    public String standardContent;// 补充2 内容
    public String unBindButtonDes; // 解绑按钮描述
    public String writeDataRoute;// 跳转路由 1
    public List<RouterPropertiesBean> routerProperties;// 血压评估报告 页面跳转属性值
    public String bloodPressureRecordRoute;// 查看记录 路由
    public List<AwardButtonBean> awardButtonList;// 按钮
    public List<SportTaskVoListBean> taskList;// 获取推送的task列表
    public UserVdpBloodPressureReport userVdpBloodPressureReport;// 血压评估报告
    public String unit;// 单位 要记得判断

    public String buttonDesc;// 手动或蓝牙按钮描述
    public String headingTitle;// 头部描述
    /**
     * Starts as "" rather than null, so it stays non-null unless null is assigned explicitly.
     */
    public String taskCode = "";// 任务代码

    /**
     * This is a non-static inner class, so each report holds a hidden reference to its enclosing
     * BloodPressureBean. Serializing a report therefore serializes that bean too.
     */
    public class UserVdpBloodPressureReport implements Serializable {
        private static final long serialVersionUID = 165583172584448231L;
        public String diastolic;
        public String systolic;
        public String taskDevice;
        public String measureDate;
        public String measureTime;
        public String reportCreateTime;
        public String showReportUrlFlag;
        public String unit;
    }
}
