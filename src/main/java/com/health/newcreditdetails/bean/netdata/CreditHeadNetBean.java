/*
 * Holds the header data of the health-credit page as the server sends it: the daily score and its
 * progress toward a line, monthly and yearly totals with their level lists, navigation targets for
 * rights, the insurance floor and the user's task lists. It has public fields and no logic, and
 * HealthCreditModel.fetchCreditHead delivers it wrapped in a TopResponse.
 */
package com.health.newcreditdetails.bean.netdata;

import com.health.bean.CreditLevelBean;
import com.health.bean.CreditTaskBean;
import com.health.bean.UserCreditDownInfo;
import com.health.newcreditdetails.bean.CreditPageInsuranceFloorBean;

import java.io.Serializable;
import java.util.List;

/**
 * Because it implements Serializable, every field type it holds, including the list elements, must
 * also be serializable for an instance to be written out.
 */
public class CreditHeadNetBean implements Serializable {

    /**
     * 每日健康任务是否全部完成 true全部完成了 false未全部完成
     */
    public boolean allHealthTaskFinish;

    public String bottomCopyContent;

    public String bottomCopyTitle;

    public String dayCreditScore;

    /** 不达标进度总值 */
    public int dayCreditScoreLine;

    public String dayCreditScoreBtnStr;

    public String dayCreditScoreSubTitle;

    /** 不达标进度值 */
    public int dayScore;

    public String descStr;

    public String healthRightText;

    //健康信用第二层标题
    public String floorSecondTittle;
    //健康信用第二层副标题
    public String floorSecondSubTittle;
    /** 不达标进度 */
    public int isReachDayScoreLine;

    //健康权益-跳转路由
    public String healthRightRouting;
    //每日时间
    public String dailyDateStr;
    //每日健康任务一行文案显示
    public String showText;
    //每日健康任务二行文案显示
    public String showStatus;

    public CreditPageInsuranceFloorBean insuranceFloorBean;

    public List<CreditLevelBean> levelList;

    public List<CreditLevelBean> yearLevelList;

    public String nationalRatioDesc;

    public String rulesUrl;

    public int monthTotalScore;

    public int yearTotalScore;

    /**
     * 累积天数
     */
    public int monthDaysNum;

    public String yearDescStr;

    public String yearNationalRatioDesc;

    /**
     * 权益中心跳转url
     */
    public String gotoAllRightsUrl;
    /**不同等级权益切换*/
    public String selectedDetailRightsCode;

    public List<CreditTaskBean> userTaskList;

    public UserCreditDownInfo userCreditDownInfo;

    /** 是否加入健康云圈 */
    public String joinHRCFlag;

    /** 健康积分任务模块图片的url */
    public String joinHRCImgUrl;

    public List<UserCreditRightsDetailTaskVosBean> userCreditRightsDetailTaskVos;
}
