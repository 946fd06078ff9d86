/*
 * Extends BaseModel and declares no members of its own.
 */
package com.pa.health.insurance.credentialsupload.base

import com.base.mvp.BaseModel

interface UploadPhotoView : BaseModel {
}
