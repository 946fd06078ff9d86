/*
 * Drives the health user info request and logs each outcome to JLogger under the id it was given.
 * The id is used both as the first model argument and as the stepNum in the logs.
 */
package com.pa.health.insurance.myorders.healthuserinfo;

import android.content.Context;
import android.text.TextUtils;

import com.pa.health.insurance.bean.HealthUserInfo;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.jlogger.JLogger;
import com.cylevo.callback.ObjectCallback;

import java.util.HashMap;
import java.util.Map;

public class HealthUserInfoPresenterImpl implements HealthUserInfoContract.HealthUserInfoPresenter {
  private HealthUserInfoContract.HealthUserInfoModel model;
  private HealthUserInfoContract.HealthUserInfoView view;

  public HealthUserInfoPresenterImpl(HealthUserInfoContract.HealthUserInfoView view,
      Context context) {
    this.view = view;
    model = new HealthUserInfoModelImpl(context);
  }

  /**
   * The second argument is the id. It goes first to the model, and the remaining three strings
   * follow in order: requestHealthUserInfo(1, "3", "a", "b", "c") calls queryHealthUserInfo("3",
   * "a", "b", "c").
   */
  @Override public void requestHealthUserInfo(final int type, final String id, String keyword,
      String medicalType, String mobile) {
    // An empty id or "0" skips the request, with no progress shown and no callback.
    if (TextUtils.isEmpty(id) || "0".equals(id)) {
      return;
    }
    view.showProgress();
    model.queryHealthUserInfo(id, keyword, medicalType, mobile,
        new ObjectCallback<HealthUserInfo>(HealthUserInfo.class) {
          @Override
          public void onData(HealthUserInfo healthUserInfo) throws Exception {
            view.hideProgress();
            // type is captured as final and returned unchanged, so the view knows which request
            // this result answers.
            view.refreshHealthUserInfo(type, healthUserInfo);
            // For id "3", this logs "stepNum=3" under jlogger_up_step_success.
            logUpStepSuccess(id);
          }

          @Override
          public boolean handleError(int code, String errorMsg) {
            view.hideProgress();
            view.setHttpException(errorMsg);
            logUpStepFailure(id, errorMsg);
            return true;
          }

        });
  }

  private void logUpStepSuccess(String step) {
    JLogger.log(InsuranceCallbackFacade.getApplication(), "jlogger_up_step_success",
        "stepNum=" + step);
  }

  /**
   * Failure logs send a map rather than a single string, carrying both the step and the server
   * error message.
   */
  private void logUpStepFailure(String step,String message) {
    Map<String, String> parm = new HashMap<>();
    parm.put("stepNum", step);
    parm.put("error", message);
    JLogger.log(InsuranceCallbackFacade.getApplication(), "jlogger_up_step_failure", parm);
  }
}
