/*
 * Model contract for the result-confirm screen; it declares no calls of its own.
 */
package com.pa.health.insurance.assure.resultconfirm

import com.base.mvp.BaseModel

interface ResultConfirmModel : BaseModel {
}
