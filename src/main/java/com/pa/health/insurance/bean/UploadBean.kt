/*
 * Abstract base for items with a left and a right image slot, each keeping a local path, an ID and
 * a URL. Subclasses supply the title and both slot labels.
 */
package com.pa.health.insurance.bean

import java.io.Serializable

/**
 * 描述：上传父类 上传的图片内容，都用这个交互
 */
abstract class UploadBean: Serializable {
    var imagePathLeft: String? = null
    var imagePathRight: String? = null
    var imageIdLeft: String? = null
    var imageIdRight: String? = null
    var imgLeftUrl: String? = null
    var imgRightUrl: String? = null
    var uploadIndex = 0
    var needShowRight: Boolean = true


    abstract fun obtainTitleCharSequence(): CharSequence

    /**
     * 获取左侧图片上传的文字描述
     */
    abstract fun obtainLeftLabel(): CharSequence

    /**
     * 获取右侧图片的文字描述
     */
    abstract fun obtainRightLabel(): CharSequence
}
