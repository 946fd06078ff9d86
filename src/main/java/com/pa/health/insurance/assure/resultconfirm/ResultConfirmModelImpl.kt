/*
 * Model for the result-confirm screen: an InsuranceApi client that adds no requests.
 */
package com.pa.health.insurance.assure.resultconfirm

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi

class ResultConfirmModelImpl : BaseApiClient<InsuranceApi>(InsuranceApi::class.java), ResultConfirmModel {
}
