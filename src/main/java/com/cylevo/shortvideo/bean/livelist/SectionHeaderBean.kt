/*
 * Header row data: a title and a router URL, both possibly null.
 */
package com.cylevo.shortvideo.bean.livelist

import java.io.Serializable

/**
 * 类注释：直播列表Header  Bean 类
 */
class  SectionHeaderBean : Serializable {
    var title:String? = null
    var routerUrl:String? = null
}
