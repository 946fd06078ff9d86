/*
 * Builds the health task floor from the same CreditHeadNetBean as the head floor, copying its two
 * titles and its task list. It reports floor type 2.
 */
package com.health.newcreditdetails.bean

import com.health.bean.CreditTaskBean
import com.health.newcreditdetails.bean.netdata.CreditHeadNetBean
import com.health.task.walk.bean.AbstractWalkPageFloorBean
import com.cylevo.util.ListUtil

class CreditPageTaskFloorBean(netData: CreditHeadNetBean) : AbstractWalkPageFloorBean() {

    //健康任务--一级标题
    var floorSecondTittle: String? = netData.floorSecondTittle
    //健康任务--二级标题
    var floorSecondSubTittle: String? = netData.floorSecondSubTittle
    //任务集合
    var userTaskList: List<CreditTaskBean>? = netData.userTaskList

    /**
     * A null or empty task list makes this floor unusable, while the head floor stays usable with
     * the same data.
     */
    override fun isCanUsed(): Boolean {
        return ListUtil.isNotEmpty(userTaskList)
    }

    override fun getFloorTypeValue(): Int {
        return 2
    }

}
