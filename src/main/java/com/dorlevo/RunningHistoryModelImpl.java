/*
 * Fetches one page of run history for the signed-in user through InsuranceApi. It adapts the API's
 * BaseCallback to ResultCallback2: a response body goes to onSuccess as a raw string, and an
 * error's text goes to onFailure.
 */
package com.dorlevo;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;
import com.dorlevo.RunningHistoryContract.ResultCallback2;
import com.dorlevo.RunningHistoryContract.RunningHistoryModel;

public class RunningHistoryModelImpl implements RunningHistoryModel {
  private InsuranceApi client;
  public RunningHistoryModelImpl(Context context) {
    client = ApiClientFactory.createApi(context);
  }

  @Override
  public void request(int page, int pageSize, final ResultCallback2 callback) {
    // The user id and token are read from AppPrefs on every call, so each request uses whichever
    // account is current at that moment.
    client
        .queryRunDataHistory(AppPrefs.getCurrentUid(), page, pageSize, AppPrefs.getCurrentUserToken(),
                             new RunningHistoryCallback(callback));
  }

  private static final class RunningHistoryCallback extends BaseCallback {
    private final ResultCallback2 callback;

    RunningHistoryCallback(ResultCallback2 callback) {
      this.callback = callback;
    }

    @Override
    public void handleBody(String body) {
      callback.onSuccess(body);
    }

    @Override
    public boolean handleError(int statusCode, String text) {
      callback.onFailure(text);
      // The text is passed on unchanged; the status code is not forwarded.
      return true;
    }
  }
}
