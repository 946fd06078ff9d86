/*
 * Holds parsed data for a credit and insurance page as plain mutable holders with no logic of
 * their own. The outer bean carries page titles and three lists, and each group of insured orders
 * nests its own policy entries, while task entries sit in a separate flat type. Every field starts
 * as null or 0, so for Int fields a missing value and a real zero read the same. Callers read and
 * set fields directly, and no method enforces any order or consistency between them.
 */
package com.selvivia.newcreditdetails.bean.netdata

import com.health.bean.AbstractWalkPageDataUsedBean
import com.health.bean.PrivilegeBean
import java.io.Serializable

class CreditNetInsuranceBean : AbstractWalkPageDataUsedBean() {

    var healthCreditInsurantNameTitle: String? = null
    var healthNewInsuarnceCreditTitle: String? = null
    var floorFirstTittle: String? = null
    var floorFirstSubTittle: String? = null
    /**
     * Null until assigned, and nothing here substitutes a default, so readers must handle both a
     * null list and an empty one.
     */
    var creditAssuranceList: List<CreditAssuranceListBean>? = null
    var privilegeList: List<PrivilegeBean>? = null
    var insuranceDetailTaskList: List<InsuranceDetailTaskListBean>? = null

    /**
     * Declared without inner, so it holds no reference to the outer bean and can be serialized on
     * its own.
     */
    class CreditAssuranceListBean : Serializable {
        var insurantName: String? = null
        var insurantIsSelf: Int = 0
        var regionCode: String? = null
        var orderList: List<OrderListBean>? = null

        class OrderListBean : Serializable {
            var startDate: Long = 0
            var policyId: String? = null
            var policyNo: String? = null
            var policyName: String? = null
            var policyUrl: String? = null
            var policyStatus: String? = null
            var policyStatusTip: String? = null
            var pictureUrl: String? = null
            var viewPrivilege: String? = null
            var viewPrivilegeRouting: String? = null
            /**
             * These three fields repeat the ones on the enclosing group, and nothing in this code
             * keeps the two copies in step.
             */
            var insurantName: String? = null
            var insurantIsSelf: Int = 0
            var regionCode: String? = null
            var insuranceCode: String? = null
            var policyRenewalDiscountTips: String? = null
            var insPlanId: Int = 0
            var policyRenewalTips: String? = null
            var insId: String? = null
            /**
             * Java serialization of an order fails with NotSerializableException unless whatever
             * object is stored here is itself serializable.
             */
            var versionType: Any? = null
            var policyPreferentialTitle: String? = null
        }
    }

    class InsuranceDetailTaskListBean : Serializable {
        var id: Int = 0
        var taskName: String? = null
        var taskType: Int = 0
        var awardType: Int = 0
        var jumpFlag: Int = 0
        var showFlag: Int = 0
        var taskSort: Int = 0
        var handleService: String? = null
        var routingUrl: String? = null
        var taskDes: String? = null
        var platform: Int = 0
        var creditType: String? = null
        var buttonTargetDes: String? = null
        var buttonUnTargetDes: String? = null
        var buttonFinishDes: String? = null
        var delFlag: Int = 0
        var creditTypeDes: String? = null
        var taskRightsCode: String? = null
        var taskDetailRightsCode: String? = null
        var iphoneDesc: String? = null
        var targetValue: Int = 0
        var timestamp: Int = 0
        var language: String? = null
        var location: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var vendorId: String? = null
        var deviceType: String? = null
        var highVersion: String? = null
        var netType: Int = 0
        var screenSize: Int = 0
        var resolution: String? = null
        var version: String? = null
        var appVersionCode: String? = null
        var appVersionName: String? = null
        var updateTime: String? = null
        var refreshInterval: Int = 0
        var userId: String? = null
        var gpsSecurity: String? = null
        var accessToken: String? = null
        var channel: String? = null
        var deviceId: String? = null
        var cornerMark: String? = null
        var lowVersion: String? = null
        var headPicUrl: String? = null
        var iphoneType: String? = null
        var pageNo: Int = 0
        var pageSize: Int = 0
        var param: String? = null
        var createTime: String? = null
        /**
         * Same rule as any untyped field: a non-serializable value stored here makes serializing
         * the task entry throw.
         */
        var bizObject: Any? = null
    }
}
