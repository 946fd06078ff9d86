/*
 * One task or rights entry inside a privilege group, held in public fields. It keeps the texts for
 * the reward animation and for the button in each task state, a rights list and a lottery cache,
 * and the task's name, pictures, routing, sort key and status flags.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class CreditDetailsPrivilegeWrapAbstractBean implements Serializable {

    /**
     * 派奖轮播动画前半段 已中奖提示框
     */
    public String creditTypeRewardDes;
    /**
     * 派奖轮播动画前半段
     */
    public String creditTypeDes;
    /**
     * 派奖轮播动画后半段
     */
    public String creditTypeFinshDes;
    /**
     * Self权益描述
     */
    public String taskDes;
    /**
     * 没达标的描述
     */
    public String buttonUnTargetDes;
    /**
     * 已参与的描述
     */
    public String buttonFinishDes;
    /**
     * 达标的描述
     */
    public String buttonTargetDes;

    /**
     * 任务详情的权益
     */
    public List<HealthLivingRightsBean> rightsInfoVoList;

    public CreditLotteryCacheBean selfLotteryCache;
    public String taskRightsCode;
    public String taskDetailRightsCode;//权益name
    public String creditType;
    public String taskName;//任务类型名称
    public String headPicUrl;//taskpic图片
    public String routingUrl;//跳转url
    public String finalButtonDes;//最后的描述
    public String cornerMark;//new , hot标签
    public int taskSort;
    /**
     * The status and jump codes noted on these fields are not enforced; any other int is kept
     * unchanged.
     */
    public int taskStatus; //未达标 0，达标 1，已参与 2
    public int jumpFlag; //是否可以跳转， 0 不能， 1 可以

    public int type;
}
