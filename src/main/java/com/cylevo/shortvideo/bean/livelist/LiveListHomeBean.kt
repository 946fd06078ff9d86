package com.cylevo.shortvideo.bean.livelist

import java.io.Serializable

/**
 * 拆分数据的bean 类
 */
class LiveListHomeBean : Serializable {
    //列表数据Bean
    var dataList: List<ILiveHomeData>? = null
    //列表数据类型
    var dataType: Int = 0
    //Header 信息Bean
    var sectionHeaderBean: SectionHeaderBean? = null
}
