/*
 * Head floor of the credit page whose constructor reads each header field from a CreditHeadNetBean
 * once, at construction. It exposes the day, month and year scores, the level lists, the task and
 * rights lists, and the link and label strings for the header. It reports floor type 0 and is
 * always usable. Reassigning a property here does not change netData, and later changes to
 * netData's fields are not picked up.
 */
package com.health.newcreditdetails.bean

import com.health.bean.CreditLevelBean
import com.health.bean.CreditTaskBean
import com.health.bean.UserCreditDownInfo
import com.health.newcreditdetails.bean.netdata.CreditHeadNetBean
import com.health.newcreditdetails.bean.netdata.UserCreditRightsDetailTaskVosBean
import com.health.task.walk.bean.AbstractWalkPageFloorBean

class CreditPageHeadFloorBean constructor(netData: CreditHeadNetBean) : AbstractWalkPageFloorBean() {
    /**
     * Properties without a declared type take whatever type CreditHeadNetBean gives the matching
     * field.
     */
    var dayScore = netData.dayScore                                     // 当日获得积分
    var monthDaysNum = netData.monthDaysNum                             // 当月霸榜天数
    var dayCreditScore: String? = netData.dayCreditScore                // 当日领取积分
    var dayCreditScoreSubTitle: String? = netData.dayCreditScoreSubTitle // 当日领取积分辅助信息
    var dayCreditScoreButton: String? = netData.dayCreditScoreBtnStr    // 当日领取积分按钮文案
    var dayCreditScoreLine = netData.dayCreditScoreLine                 // 当日领取的积分线
    var isReachDayScoreLine = netData.isReachDayScoreLine               // 当日领取的积分线是否达到
    var allHealthTaskFinish = netData.allHealthTaskFinish               // 日常任务是否都已完成
    var monthTotalScore = netData.monthTotalScore                       // 月计划获得积分
    var dailyDateStr: String? = netData.dailyDateStr                    // 月任务日期介绍
    var descStr: String? = netData.descStr                              // 月任务描述
    var nationalRatioDesc: String? = netData.nationalRatioDesc          // 全国百分比描述
    var levelList: List<CreditLevelBean>? = netData.levelList           // 月计划全部标准
    var yearTotalScore = netData.yearTotalScore                         // 年计划获得积分
    var yearNationalRatioDesc: String? = netData.yearNationalRatioDesc  // 年任务全国百分比描述
    var yearDescStr: String? = netData.yearDescStr                      // 年任务描述
    var yearLevelList: List<CreditLevelBean>? = netData.yearLevelList   // 年计划全部标准
    /**
     * Both the list and each entry may be null, so consumers must null-check every element, as
     * with userCreditRightsDetailTaskVos.
     */
    var userTaskList: List<CreditTaskBean?>? = netData.userTaskList     // 任务列表
    var showText: String? = netData.showText                            // 当日记录的文案，用于区分判断当日任务完成是否过了有效期
    var rulesUrl: String? = netData.rulesUrl                            // 积分规则跳转地址
    var showStatus: String? = netData.showStatus                        // 是否展示默认图片（true正常展示动态图，false展示默认图）true:yes ,false:no
    var joinHRCImgUrl: String? = netData.joinHRCImgUrl                  // 加入国民系列图标
    var joinHRCFlag: String? = netData.joinHRCFlag                      // 判断是否已加入国民经济系列（Y1：已加入/审核中，Y2：未加入，N：不展示入口）
    var userCreditDownInfo: UserCreditDownInfo? = netData.userCreditDownInfo    // 赠送下拉列表框信息
    /**
     * An already-built floor bean carried inside the head floor, taken as-is from the net data.
     */
    var insuranceFloorBean: CreditPageInsuranceFloorBean? = netData.insuranceFloorBean      // 赠送保险信息
    var healthRightText: String? = netData.healthRightText              // 帮你维权文案
    var healthRightRouting: String? = netData.healthRightRouting        // 帮你维权跳转
    var selectedDetailRightsCode: String? = netData.selectedDetailRightsCode        // 默认选中权益code
    var gotoAllRightsUrl: String? = netData.gotoAllRightsUrl            // 立即办理权益,跳转到权益所有
    var userCreditRightsDetailTaskVos: List<UserCreditRightsDetailTaskVosBean?>? = netData.userCreditRightsDetailTaskVos    // 权益列表

    /**
     * Type 0 tells this floor apart from the bottom floor's type 20.
     */
    override fun getFloorTypeValue(): Int {
        return 0
    }

    /**
     * Always true, unlike CreditPageBottomFloorBean, which requires rulesUrl and
     * bottomCopyContent. This floor reports usable even when every copied field is null.
     */
    override fun isCanUsed(): Boolean {
        return true
    }
}
