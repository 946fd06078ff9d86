/*
 * Builds the head floor of the credit page from a CreditHeadNetBean by copying its daily, monthly
 * and yearly scores, level lists, task list, rule text and link, HRC join data and rights fields
 * into properties of an AbstractWalkPageFloorBean. Every property is read from netData once,
 * during construction. Each is a var, so reassigning one later does not change netData.
 */
package com.health.newcreditdetails.bean

import com.health.bean.CreditLevelBean
import com.health.bean.CreditTaskBean
import com.health.bean.UserCreditDownInfo
import com.health.newcreditdetails.bean.netdata.CreditHeadNetBean
import com.health.newcreditdetails.bean.netdata.UserCreditRightsDetailTaskVosBean
import com.health.task.walk.bean.AbstractWalkPageFloorBean

/**
 * netData is a plain constructor parameter and not a property, so it is used only by the
 * initializers below and is not kept on the object.
 */
class CreditPageHeadRightsFloorBean(netData: CreditHeadNetBean) : AbstractWalkPageFloorBean() {
    //当日总分
    var dayScore: Int = netData.dayScore
    //连续X天完成健康任务
    var monthDaysNum: Int = netData.monthDaysNum
    //当日任务已获得信用分数
    var dayCreditScore: String? = netData.dayCreditScore
    //当日任务已获得信用分数--计算类型
    var dayCreditScoreSubTitle: String? = netData.dayCreditScoreSubTitle
    /**
     * The button text comes from dayCreditScoreBtnStr, so this property and its source field have
     * different names.
     */
    var dayCreditScoreButton: String? = netData.dayCreditScoreBtnStr
    //当日的分数线
    var dayCreditScoreLine: Int = netData.dayCreditScoreLine
    //是否达到了分数线
    var isReachDayScoreLine: Int = netData.isReachDayScoreLine
    //是否健康任务是否全部完成
    var allHealthTaskFinish: Boolean = netData.allHealthTaskFinish
    //月的总分数
    var monthTotalScore: Int = netData.monthTotalScore
    //月的总分数对应月份
    var dailyDateStr: String? = netData.dailyDateStr
    //月的总分数对应描述
    var descStr: String? = netData.descStr
    //月的总分数对应描述
    var nationalRatioDesc: String? = netData.nationalRatioDesc
    //月的总分数对应等级
    var levelList: List<CreditLevelBean>? = netData.levelList
    //年的总分数
    var yearTotalScore: Int = netData.yearTotalScore
    //年的总分数对应描述2
    var yearNationalRatioDesc: String? = netData.yearNationalRatioDesc
    //年的总分数对应描述2
    var yearDescStr: String? = netData.yearDescStr
    //年的总分数对应等级
    var yearLevelList: List<CreditLevelBean>? = netData.yearLevelList

    //任务集合
    var userTaskList: List<CreditTaskBean>? = netData.userTaskList

    //访问规则--文案
    var showText: String? = netData.showText
    //访问规则--链接
    var rulesUrl: String? = netData.rulesUrl
    //是否显示月份
    var showStatus: String? = netData.showStatus

    //一级页面--加入HRC，图片的URL
    var joinHRCImgUrl: String? = netData.joinHRCImgUrl

    //加入-退出HRC标识
    var joinHRCFlag: String? = netData.joinHRCFlag

    /**
     * Nullable, like the other object and list fields here, and copied as is with no default when
     * the response leaves it out.
     */
    var userCreditDownInfo: UserCreditDownInfo? = netData.userCreditDownInfo

    /**
     * This text and the routing below are taken from separate response fields and are not checked
     * against each other.
     */
    var healthRightText: String? = netData.healthRightText
    var healthRightRouting: String? = netData.healthRightRouting

    //选中的权益类别
    var selectedDetailRightsCode: String? = netData.selectedDetailRightsCode
    /**
     * Copied unchanged from gotoAllRightsUrl, with no check for an empty value.
     */
    var gotoAllRightsUrl: String? = netData.gotoAllRightsUrl

    /**
     * Nullable list. isCanUsed does not look at it, so the floor stays usable when this list is
     * null or empty.
     */
    var userCreditRightsDetailTaskVos: List<UserCreditRightsDetailTaskVosBean>? = netData.userCreditRightsDetailTaskVos
    /**
     * Always true, so this floor counts as usable even when every field is null. The task,
     * insurance and safeguard floors instead need a non-empty list.
     */
    override fun isCanUsed(): Boolean {
        return true
    }

    /**
     * Floor type 1. The other floor beans in this package return 2 for tasks, 3 for insurance and
     * 4 for safeguards.
     */
    override fun getFloorTypeValue(): Int {
        return 1
    }
}
