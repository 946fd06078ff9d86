/*
 * Advertising floor of type 3. It is usable only when bannerList holds at least one entry.
 */
package com.health.task.walk.bean

import com.pa.health.lib.common.bean.BannerModel
import com.cylevo.util.ListUtil

class WalkTaskAdvertisingFloorBean : YinHeAdvTagBean() {
    var bannerList: List<BannerModel?>? = null

    override fun isCanUsed(): Boolean = ListUtil.isNotEmpty(bannerList)

    override fun getFloorTypeValue(): Int = 3
}
