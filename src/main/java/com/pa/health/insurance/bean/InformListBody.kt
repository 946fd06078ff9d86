/*
 * Models a notification letter list response: the notification start date, whether applying is
 * allowed, whether an application awaits sign-off, plan and product identifiers, and a nullable
 * list of per-insured entries. Every field is nullable, so readers must handle absent values,
 * including a null content list as well as an empty one.
 */
package com.pa.health.insurance.bean

import java.io.Serializable
import kotlin.jvm.JvmField

class InformListBody:Serializable {

    /**
     * 告知书列表返回的通知范围开始时间
     */
    var startDate: String? = null
    /**
     * 是否可以投保
     */
    var canApply: String? = null
    /**
     * 是否有待签核状态的投保单
     */
    var hasApproveRecord: String? = null
    /**
     * 列表详细信息
     */
    var content: MutableList<InformListInfo>? = null

    class InformListInfo : Serializable {
        var insurantName: String? = null
        var createTime: String? = null
        var entryDoc: String? = null
        //被保人客户编号
        var insurantClientId: String? = null
        //告知书或声明书链接
        var letterUrl: String? = null
        //告知书文件名
        var letterFileName: String? = null
        //告知书文件类型
        var letterFileType: String? = null
        //保司秘钥投保声明书链接
        var entNoldUrl: String? = null
        //保司秘钥投保声明书文件名
        var entNoldFileName: String? = null
        //保司秘钥投保声明书文件类型
        var entNoldFileType: String? = null
        //签核状态
        var entryStatus: Int? = null
        //通知书状态
        var examineStatus: Int? = null
        var applySeq: String? = null
        //添加资料标识
        @JvmField
        var isAddMaterial: Int? = null
        //是否本人投保
        @JvmField
        var isSelf: Int? = null
        //是否显示签核按钮
        @JvmField
        var isShowSign: Int? = null
        //是否显示投诉按钮
        @JvmField
        var isShowComplain: Int? = null
        //是否显示添加资料按钮
        @JvmField
        var isShowAddFile: Int? = null
        //是否显示告知书按钮
        @JvmField
        var isShowLetter: Int? = null
        //是否显示投保声明按钮
        @JvmField
        var isShowEntNold: Int? = null
        //是否显示终止投保按钮
        @JvmField
        var isShowTerminate: Int? = null
    }

    var insId : String? = null

    var insPlanId : String? = null

    var insPlanName : String? = null

    var insuranceCode : String? = null

    var insuranceName : String? = null

}
