/*
 * Carries one health-credit task as the server describes it: the texts for its alert window and
 * buttons, images, routing target, rights codes, sort order, status and daily progress. It has
 * public fields and no logic, and CreditHeadNetBean holds a list of these.
 */
package com.health.newcreditdetails.bean.netdata;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class UserCreditRightsDetailTaskVosBean implements Serializable {
    public String alertWindowBtn;
    public String alertWindowContent;
    public String alertWindowTitle;
    public int allHealthTaskStatus;
    /**
     * Typed as Object, so its runtime type depends on how the JSON parser fills it.
     */
    public Object bizObject;
    public String buttonFinishDes;
    public String buttonUnTargetDes;
    public String buttonTargetDes;

    /** 右上角角标 */
    public String cornerMark;

    /** 健康积分任务类型 */
    public String creditType;
    public String creditTypeDes;
    public String creditTypeFinshDes;
    public String creditTypeRewardDes;
    public String endDate;
    public String finalButtonDes;
    public String firstMonthImgUrl;
    public String handleService;
    public String headPicUrl;
    public String headPicUrlColor;
    public int jumpFlag;
    /**
     * Rights entries are kept as raw fastjson objects rather than typed beans.
     */
    public List<JSONObject> rightsInfoVoList;

    /**
     * 任务的跳转路由
     */
    public String routingUrl;

    public String taskDetailRightsCode;
    public String taskDes;
    public String taskName;
    public String taskRightsCode;
    public int taskSort;
    public int taskStatus;
    public boolean taskStatusFinish;
    public boolean isSelected;
    /** 元任务目标值 */
    public int targetValue;
    /** 任务日进度值 */
    public int dayScore;
    /** 任务日进度文案 */
    public String dayScoreStr;
}
