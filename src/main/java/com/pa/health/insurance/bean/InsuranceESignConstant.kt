/*
 * Groups the AnySign e-signature constants for the policyholder and for the insured person, both
 * nullable.
 */
package com.pa.health.insurance.bean

import com.pa.health.anysign.AnySign

import java.io.Serializable

class InsuranceESignConstant : Serializable {

    // 投保人E签宝相关需要的常量
    var holderESignConstantVO: AnySign? = null
    // 被保人E签宝相关需要的常量
    var insurantESignConstantVO: AnySign? = null

}
