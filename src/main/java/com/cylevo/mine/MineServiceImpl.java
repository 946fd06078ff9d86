/*
 * Implements MineService over one InsuranceApi client. It adds the stored uid and token to each
 * request and passes the callback through unchanged.
 */
package com.cylevo.mine;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class MineServiceImpl implements MineService {
	private InsuranceApi client;

	public MineServiceImpl(Context context) {
		client = new InsuranceApi(context);
	}

	@Override
	public void loadMineSummary(BaseCallback callback) {
		// Only uid and token are sent; the summary request takes no other input.
		client.queryUserAccountInfo(
				AppPrefs.getCurrentUid(),
				AppPrefs.getCurrentUserToken(), callback);
	}

	@Override
	public void submitFeedback(String feedbackType, String mobile, String content, BaseCallback callback) {
		// Arguments go to getWalletUrl in this order: feedback type, uid, token, mobile, content.
		// The order must match that client method's parameter list.
		client.getWalletUrl(
				feedbackType,
				AppPrefs.getCurrentUid(),
				AppPrefs.getCurrentUserToken(),
				mobile,
				content, callback);
	}

	@Override
	public void queryRecords(String startDate, String endDate, int limit, BaseCallback callback) {
		// The int value is forwarded as received, placed after the start and end dates.
		client.healthWalletPreparePay(
				AppPrefs.getCurrentUid(),
				AppPrefs.getCurrentUserToken(),
				startDate, endDate, limit, callback);
	}

	@Override
	public void queryRecordsByType(String startDate, String endDate, int limit,
								   String applyType, BaseCallback callback) {
		// Same shape as queryRecords, but calls the manual variant with applyType appended after
		// the int value.
		client.healthWalletPrePayForManual(
				AppPrefs.getCurrentUid(),
				AppPrefs.getCurrentUserToken(),
				startDate, endDate, limit, applyType, callback);
	}
}
