/*
 * Requests one page of the current user's feedback history. On each call it reads the user id and
 * token from AppPrefs and passes them to InsuranceApi with the page number and callback.
 */
package com.pa.health.tabmine.feedback.list;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * 反馈历史列表请求处理类
 */
public class FeedbackListApi implements FeedbackListContract.FeedbackPageRequester {
  private InsuranceApi api;

  public FeedbackListApi(Context context) {
    api = ApiClientFactory.create(
        context);
  }

  @Override
  public void requestPage(int page, BaseCallback listener) {
    api.queryFeedBackHistory(AppPrefs.getCurrentUid(), page,
        AppPrefs.getCurrentUserToken(), listener);
  }
}
