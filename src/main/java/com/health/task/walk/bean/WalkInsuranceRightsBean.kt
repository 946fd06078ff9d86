/*
 * Serializable holder for a list of insurance privileges.
 */
package com.health.task.walk.bean

import com.health.bean.PrivilegeBean

import java.io.Serializable

class WalkInsuranceRightsBean : Serializable {
    var privilegeList: List<PrivilegeBean?>? = null
}
