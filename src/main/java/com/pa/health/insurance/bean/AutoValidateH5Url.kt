/*
 * Serializable holder pairing an insurance plan's and product's IDs, names and code with an H5
 * page link.
 */
package com.pa.health.insurance.bean

import java.io.Serializable

class AutoValidateH5Url : Serializable {
    var insPlanId: String? = null
    var h5InterfaceUrl: String? = null//h5链接
    var insId: String? = null
    var insPlanName: String? = null
    var insuranceCode: String? = null
    var insuranceName: String? = null
}
