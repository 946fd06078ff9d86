/*
 * Fetches one page of gift insurance through the insurance API, adding the current user's id and
 * token to the request.
 */
package com.pa.health.insurance.present;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class PresentListModelImpl implements PresentListContract.PresentListModel {

  private InsuranceApi api;

  public PresentListModelImpl(Context context) {
    // Each model instance creates its own API client from the given context.
    api = ApiClientFactory.create(context);
  }

  @Override
  public void loadPresentList(int pageNO, int pageSize, int giftStatusFlag, int queryStatus,
      BaseCallback callback) {
    // The uid and token are read from preferences on every call, not cached, so each page load
    // uses the current values.
    api.queryGiftInsuranceList(pageNO, pageSize, giftStatusFlag, queryStatus, AppPrefs.getCurrentUid(),
        AppPrefs.getCurrentUserToken(), callback);
  }
}
