/*
 * Serializable holder for a declaration document's link, file name and file type.
 */
package com.pa.health.insurance.bean

import java.io.Serializable

class EntNoldUrl : Serializable{
    /**
     * 保司秘钥投保声明书链接
     */
    var entNoldUrl: String? = null
    var entNoldFileName: String? = null
    var entNoldFileType: String? = null
}
