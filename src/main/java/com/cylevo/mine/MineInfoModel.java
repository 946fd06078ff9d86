/*
 * Fetches the user's profile from the remote API. It adds the stored uid and token to the caller's
 * phone number, and the result reaches only the supplied callback.
 */
package com.cylevo.mine;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class MineInfoModel implements MineContract.UserInfoFetcher {
	private InsuranceApi client;

	public MineInfoModel(Context context) {
		client = new InsuranceApi(context);
	}

	/**
	 * 获取个人信息
	 *
	 * @param callback  回调
	 */
	@Override
	public void fetchUserInfo(String phone, BaseCallback callback) {
		// Uid and token are read from AppPrefs on every call rather than kept in the model.
		client.queryUserInfo(
				phone,
				AppPrefs.getCurrentUid(),
				AppPrefs.getCurrentUserToken(), callback);
	}
}
