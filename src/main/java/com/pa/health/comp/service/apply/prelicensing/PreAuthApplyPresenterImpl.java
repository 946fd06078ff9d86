/*
 * Submits a pre-authorization application. It shows progress, converts the two millisecond
 * timestamp strings for the expiry end and the insured birthday to seconds, and passes them with
 * the remaining fields unchanged to the api. The parsed reply or the error is then routed to the
 * view. A failure while converting or calling submitApply goes to the same setHttpException and
 * hideProgress pair as a server error.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.content.Context;

import com.pa.health.comp.service.bean.PreAuthorizationApply;
import com.cylevo.callback.ObjectCallback;

/**
 * The Context must implement PreAuthContract.PreAuthView, or the constructor cast throws.
 */
public class PreAuthApplyPresenterImpl implements PreAuthContract.PreAuthPresenter {

  private PreAuthContract.PreAuthApi api;
  private PreAuthContract.PreAuthView view;

  public PreAuthApplyPresenterImpl(Context context) {
    view = (PreAuthContract.PreAuthView) context;
    // The api comes from InsurantSaveApiImpl, built from the same Context as the view.
    api = new InsurantSaveApiImpl(context);
  }

  @Override
  public void applyPreAuthorization(String beneficiary, String accountNo, String bankName, String subBank,
      String bankCity, String province, String city, String certType, String certNo,
      String insuredName, String insuredPhone, String expEndDateStr,
      String insuredPhoneAreaCode, String insuredCertType, String insuredCertNo,
      String insuredSex, String insuredAge, String effectiveStartDate, String effectiveEndDate,
      String insuredBirthday, String licenseTime,
      String tosserId, String policyId, String handleTime, String diagnosisTime,
      String appId, String packageId, String openId) {
    view.showProgress();

    try {
      // milliseconds to seconds
      long expEndDate = Long.parseLong(expEndDateStr) / 1000;
      // Integer division truncates, so "1500" becomes 1. A null or non-numeric string throws
      // NumberFormatException, which the catch below turns into a view error.
      long bDate = Long.parseLong(insuredBirthday) / 1000;
      api.submitApply(beneficiary, accountNo, bankName, subBank,
          bankCity, province, city, certType, certNo,
          insuredName, insuredPhone, expEndDate + "",
          insuredPhoneAreaCode, insuredCertType, insuredCertNo,
          insuredSex, insuredAge, effectiveStartDate, effectiveEndDate,
          bDate + "", licenseTime,
          tosserId, policyId, handleTime, diagnosisTime, appId, packageId, openId,
          new ObjectCallback<PreAuthorizationApply>(PreAuthorizationApply.class) {
            @Override
            public void onData(PreAuthorizationApply preAuthorizationApply) throws Exception {
              // Unlike the error path, progress is hidden before the result is delivered.
              view.hideProgress();
              view.preAuthorizationApply(preAuthorizationApply);
            }

            @Override
            public boolean handleError(int code, String msg) {
              view.setHttpException(msg);
              view.hideProgress();
              return true;
            }
          });
    } catch (Exception e) {
      // Also catches anything submitApply throws synchronously; the exception message, which may
      // be null, is passed to the view as the error text.
      e.printStackTrace();
      view.setHttpException(e.getMessage());
      view.hideProgress();
    }


  }
}
