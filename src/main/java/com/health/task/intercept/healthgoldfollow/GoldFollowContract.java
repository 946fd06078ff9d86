/*
 * Pairs the follow-up request with its view callbacks. requestFollow takes scene codes plus a
 * reflected Method and its arguments, and the view later gets that same Method and those arguments
 * back in onFollowSuccess or onFollowFailed.
 */
package com.health.task.intercept.healthgoldfollow;

import androidx.annotation.NonNull;

import com.base.mvp.BaseView;
import com.base.mvp.Presenter;

import java.lang.reflect.Method;

/**
 * description：运营位获取框契约
 */

public class GoldFollowContract {
  interface GoldFollowView extends BaseView {
    void onFollowSuccess(Method method, Object[] args,@NonNull AbstractInterceptDialogBean bean);
    void onFollowFailed(Method method, Object[] args);
  }

  interface GoldFollowPresenter extends Presenter {
    void requestFollow(String sceneCodes,Method method, Object[] args);
  }

}
