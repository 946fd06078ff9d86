/*
 * Model that fetches walking-reward data through the WalkGoldApi service that BaseApiClient
 * builds.
 */
package com.health.comm.walktakecash;

import com.base.mvp.BaseApiClient;
import com.health.api.task.WalkGoldApi;
import com.health.bean.WalkGoldBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

class WalkTakeCashModelImpl extends BaseApiClient<WalkGoldApi> implements WalkTakeCashContract.WalkTakeCashModel {
	
	public WalkTakeCashModelImpl() {
		super(WalkGoldApi.class);
	}
	
	@Override
	public Flowable<TopResponse<WalkGoldBean>> fetchWalkGold(String type) {
		// Passes the caller's type straight through and always pairs it with the fixed "SPARTA"
		// second argument.
		return this.mServiceApi.queryWalkRewardMessage(type, "SPARTA");
	}
	
}
