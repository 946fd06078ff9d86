/*
 * Bottom floor of the credit page built from a CreditHeadNetBean. It copies the rules link and the
 * bottom copy and reports floor type 20.
 */
package com.health.newcreditdetails.bean

import android.text.TextUtils
import com.health.newcreditdetails.bean.netdata.CreditHeadNetBean
import com.health.task.walk.bean.AbstractWalkPageFloorBean

class CreditPageBottomFloorBean constructor(netData: CreditHeadNetBean) : AbstractWalkPageFloorBean() {
    var rulesUrl: String? = netData.rulesUrl
    var bottomCopyTitle: String? = netData.bottomCopyTitle
    var bottomCopyContent: String? = netData.bottomCopyContent

    override fun getFloorTypeValue(): Int {
        return 20
    }

    /**
     * Usable only when both rulesUrl and bottomCopyContent are non-empty. bottomCopyTitle is not
     * checked, so a null title still passes.
     */
    override fun isCanUsed(): Boolean {
        return !TextUtils.isEmpty(rulesUrl) && !TextUtils.isEmpty(bottomCopyContent)
    }
}
