/*
 * Runs the claim-apply screen's four network requests. Each public method asks the model for a
 * Flowable, wraps the view callbacks in an anonymous BaseObserver, and hands both to the base
 * class's subscribe. On success the payload is cast to the expected bean and passed to the
 * matching view callback; on failure the exception message is passed on. The claim-type and submit
 * requests always show a loading indicator first and hide it on either outcome. The statement
 * request skips both when silent, and the customer-info request shows it only when showSelect is
 * set.
 */
package com.pa.health.comp.service.claimapply.apply;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.comp.service.bean.ClaimStatement;
import com.pa.health.comp.service.bean.ClaimTypeList;
import com.pa.health.comp.service.claimapply.apply.ApplyClaimContract.ApplyClaimModel;
import com.pa.health.comp.service.claimapply.apply.ApplyClaimContract.ApplyClaimPresenter;
import com.pa.health.comp.service.claimapply.apply.ApplyClaimContract.ApplyClaimView;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * description : 理赔申请Presenter实现类
 */
public class ApplyClaimPresenterImpl
    extends BasePresenter<ApplyClaimModel, ApplyClaimView>
    implements ApplyClaimPresenter {

  private ApplyClaimModel model;
  private ApplyClaimView view;
  /**
   * Each Flowable field holds only the latest request of its kind and is overwritten by the next
   * call. Nothing here reads it back after subscribing.
   */
  private Flowable<TopResponse<ClaimTypeList>> typeListObservable;
  private Flowable<TopResponse<ClaimCommonInfo>> commonInfoObservable;
  private Flowable<TopResponse<RelativeCustomerInfo>> customerInfoObservable;
  private Flowable<TopResponse<ClaimStatement>> statementObservable;

  public ApplyClaimPresenterImpl(ApplyClaimModel model, ApplyClaimView view) {
    super(model, view);
    this.model = model;
    this.view = view;
  }

  @Override
  public void loadClaimStatement(String insurantName, String customerNo, String birthday, boolean silent, String statementType) {
    // silent suppresses both showing and hiding the loading view, so a background fetch leaves the
    // screen as it is. statementType and customerNo are passed back unchanged in either callback,
    // so the view can match the answer to its request.
    if (!silent) {
      view.showLoadingView();
    }
    statementObservable = model.getClaimStatement(insurantName, customerNo, birthday);
    BaseObserver observer = new BaseObserver() {

      @Override
      public void onSuccess(Object t) {
        // onSuccess receives Object, so this cast assumes the delivered payload is a
        // ClaimStatement; any other type throws ClassCastException here.
        showClaimStatement((ClaimStatement) t);
      }

      @Override
      public void onFailure(Throwable e) {
        if (!silent) {
          view.hideLoadingView();
        }
        view.setClaimStatementHttpException(silent, statementType, customerNo, e.getMessage());
      }

      public void showClaimStatement(ClaimStatement response) {
        if (!silent) {
          view.hideLoadingView();
        }
        view.setClaimStatement(response, silent, statementType, customerNo);
      }
    };
    subscribe(statementObservable, observer);
  }

  @Override
  public void loadRelativeCustomerInfo(boolean showSelect) {

    // The loading view is shown only when showSelect is true, but it is hidden on both outcomes
    // either way, and showSelect reaches the view unchanged.
    if (showSelect) {
      view.showLoadingView();
    }
    customerInfoObservable = model.getRelativeCustomerInfo();
    BaseObserver observer = new BaseObserver() {

      @Override
      public void onSuccess(Object t) {
        showRelativeCustomerInfo((RelativeCustomerInfo) t);
      }

      @Override
      public void onFailure(Throwable e) {
        view.hideLoadingView();
        // The integer tells setHttpException which request failed: 2 here, 3 for the claim-type
        // list and 4 for submission.
        view.setHttpException(2, e.getMessage());
      }

      public void showRelativeCustomerInfo(RelativeCustomerInfo response) {

        view.hideLoadingView();
        view.setRelativeCustomerInfo(showSelect, response);
      }
    };
    subscribe(customerInfoObservable, observer);
  }

  @Override
  public void loadClaimTypeList(String birthday, String insurantPersonName, String customerNo) {
    view.showLoadingView();
    typeListObservable = model.getClaimTypeList(birthday, insurantPersonName, customerNo);
    BaseObserver observer = new BaseObserver() {

      @Override
      public void onSuccess(Object t) {
        showClaimTypeList((ClaimTypeList) t);
      }

      @Override
      public void onFailure(Throwable e) {
        view.hideLoadingView();
        view.setHttpException(3, e.getMessage());
      }

      public void showClaimTypeList(ClaimTypeList response) {

        view.hideLoadingView();
        view.setClaimsApplyTypeList(response);
      }
    };
    subscribe(typeListObservable, observer);

  }

  @Override
  public void applyClaim(
      String claimPerson,
      String insuredNo,
      String birthday,
      String claimType,
      String claimDate,
      String typeId,
      String phoneNum,
      String emailAddress,
      String city,
      String isPreLoss,
      String deposit,
      String hospitalCode,
      String hospitalName) {
    // Every argument is forwarded in declared order to submitClaim, which decides which of them
    // are actually sent.
    view.showLoadingView();
    commonInfoObservable = model.submitClaim(
        claimPerson,
        insuredNo,
        birthday,
        claimType,
        claimDate,
        typeId,
        phoneNum,
        emailAddress,
        city,
        isPreLoss,
        deposit,
        hospitalCode,
        hospitalName);
    BaseObserver observer = new BaseObserver() {

      @Override
      public void onSuccess(Object t) {
        showApplyResult((ClaimCommonInfo) t);
      }

      @Override
      public void onFailure(Throwable e) {
        view.hideLoadingView();
        view.setHttpException(4, e.getMessage());
      }

      public void showApplyResult(ClaimCommonInfo response) {
        view.hideLoadingView();
        view.applyClaimSuccess(response);
      }
    };
    subscribe(commonInfoObservable, observer);
  }

}
