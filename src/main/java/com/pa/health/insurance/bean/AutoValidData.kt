/*
 * Holds one automatic underwriting result: policy number, apply batch number, handling date,
 * insured person's name and status, all nullable strings.
 */
package com.pa.health.insurance.bean

import java.io.Serializable

class AutoValidData : Serializable {

    /**
     * 保单号
     */
    var policyNo: String? = null
    /**
     * 批次号，申请单号
     */
    var applySeq: String? = null
    /**
     * 处理时间
     */
    var dealDate: String? = null
    /**
     * 被保险人
     */
    var insurantName: String? = null
    /**
     * 自动核保结果
     */
    var autoValidStatus: String? = null

    var getAutoValidDoc: String? = null

}
