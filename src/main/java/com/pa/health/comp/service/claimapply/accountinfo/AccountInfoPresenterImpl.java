/*
 * Drives the account-info screen by turning each presenter call into a model stream, wrapping it
 * in a BaseObserver and passing both to the inherited subscribe. Successful results are cast to
 * their expected type and handed to the matching view callback; failures hide the loading view,
 * for the pay-method call only when isJk, and report an event number with the error message. The
 * isJk flag decides, per call, whether the loading view is shown or left up.
 */
package com.pa.health.comp.service.claimapply.accountinfo;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.claims.model.entity.BankProvince;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.comp.service.bean.ClaimsAccountBean;
import com.pa.health.comp.service.bean.CurrencyListResp;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.cylevo.bean.PayMethodBean;

import io.reactivex.Flowable;

public class AccountInfoPresenterImpl extends BasePresenter<AccountInfoContract.Model, AccountInfoContract.View2>
        implements AccountInfoContract.Presenter {

    /**
     * Typed copies of what the base presenter also receives, so the anonymous observers can call
     * the view and model directly.
     */
    private AccountInfoContract.Model model;
    private AccountInfoContract.View2 view;

    /**
     * Each field holds the stream from the latest call of its method and is replaced on every
     * call; the currency request is not stored.
     */
    private Flowable<TopResponse<ClaimsAccountBean>> claimsAccountSubscription;
    private Flowable<TopResponse<BankProvince>> bankProvinceSubscription;
    private Flowable<TopResponse<HealthQbOpenInfo>> healthAccountSubscription;
    private Flowable<TopResponse<ClaimsImageTypeList>> imageTypeSubscription;
    private Flowable<TopResponse<PayMethodBean>> payMethodSubscription;
    private Flowable<TopResponse<ClaimCommonInfo>> claimCommonInfoSubscription;


    public AccountInfoPresenterImpl(AccountInfoContract.Model model, AccountInfoContract.View2 view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    @Override
    public void submitAccountInfo(String claimsApplyId, String accountName, String bankName, String bankCode,
                                  String bankProvince, String bankAccountNo, String jkbSelect, String customerNo, boolean isJk,
                                  String currencyCode, String receiptName) {

        // The loading view appears only for isJk, but a failure hides it in either case.
        if (isJk) {
            view.showLoadingView();
        }
        // isJk is not passed on; the model receives the ten account strings only.
        claimsAccountSubscription = model.fetchClaimsAccount(claimsApplyId, accountName, bankName, bankCode, bankProvince, bankAccountNo,
                jkbSelect, customerNo, currencyCode, receiptName);
        BaseObserver subscriber = new BaseObserver() {


            @Override
            public void onSuccess(Object responseExt) {
                // The untyped result is cast, so it must be a ClaimsAccountBean or the cast throws
                // ClassCastException.
                onClaimsAccountSuccess((ClaimsAccountBean) responseExt);
            }

            public void onClaimsAccountSuccess(ClaimsAccountBean response) {
                // Success does not hide the loading view here; only commitSuccess is called.
                view.commitSuccess(response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                // Event 1 marks a failed account submission.
                view.setHttpException(1, throwable.getMessage());
            }
        };
        subscribe(claimsAccountSubscription, subscriber);
    }

    @Override
    public void loadBankProvinces() {
        // The loading view is shown unconditionally for provinces, currencies, health account and
        // claim info.
        view.showLoadingView();
        bankProvinceSubscription = model.fetchBankProvinces();
        BaseObserver subscriber = new BaseObserver() {

            @Override
            public void onSuccess(Object responseExt) {
                onBankProvinceSuccess((BankProvince) responseExt);

            }

            public void onBankProvinceSuccess(BankProvince response) {
                view.claimsBankProvince(response);
                view.hideLoadingView();
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                // Province and currency failures both report event 3, so the view cannot tell them
                // apart by event alone.
                view.setHttpException(3, throwable.getMessage());
            }
        };

        subscribe(bankProvinceSubscription, subscriber);
    }

    @Override
    public void loadCurrencyList(String customerNo) {
        view.showLoadingView();
        // The currency stream is passed straight to subscribe without being kept in a field.
        subscribe(model.fetchCurrencyList(customerNo),
                new BaseObserver() {
                    @Override
                    public void onSuccess(Object responseExt) {
                        onCurrencySuccess((CurrencyListResp) responseExt);
                    }

                    public void onCurrencySuccess(CurrencyListResp response) {
                        view.showCurrencyList(response);
                        view.hideLoadingView();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.hideLoadingView();
                        view.setHttpException(3, throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadImageUploadTypes(String appPlatform, String appVersion) {
        // No loading view is shown before this request, though a failure still calls
        // hideLoadingView.
        imageTypeSubscription = model.fetchImageUploadTypes(
                appPlatform,
                appVersion
        );
        BaseObserver subscriber = new BaseObserver() {

            @Override
            public void onSuccess(Object responseExt) {
                onImageTypesSuccess((ClaimsImageTypeList) responseExt);
            }

            public void onImageTypesSuccess(ClaimsImageTypeList response) {
                view.setClaimsImageUploadType(response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                view.setHttpException(4, throwable.getMessage());
            }
        };

        subscribe(imageTypeSubscription, subscriber);
    }

    @Override
    public void loadHealthAccountInfo(boolean isJK) {
        view.showLoadingView();
        healthAccountSubscription = model.fetchHealthAccountInfo();
        BaseObserver subscriber = new BaseObserver() {

            @Override
            public void onSuccess(Object responseExt) {
                onHealthAccountSuccess((HealthQbOpenInfo) responseExt);
            }

            public void onHealthAccountSuccess(HealthQbOpenInfo response) {
                // With isJK true the loading view stays shown after success; only false hides it.
                view.setHealthAccountInfo(response, isJK);
                if (!isJK) {
                    view.hideLoadingView();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                // Event 5 reports the failed health-account request whatever the flag.
                view.setHttpException(5, throwable.getMessage());
            }
        };
        subscribe(healthAccountSubscription, subscriber);
    }

    @Override
    public void loadPayMethod(boolean isJk) {
        // The loading view is shown, and later hidden on success or failure, only when isJk is
        // true; the error is reported with event 6 either way.
        if (isJk) {
            view.showLoadingView();
        }
        payMethodSubscription = model.fetchPayMethods();
        BaseObserver subscriber = new BaseObserver() {

            @Override
            public void onSuccess(Object responseExt) {
                onPayMethodSuccess((PayMethodBean) responseExt);
            }

            public void onPayMethodSuccess(PayMethodBean response) {
                // isJk is passed on so the view can treat the two cases differently.
                view.setClaimsPayMethod(response, isJk);
                if (isJk) {
                    view.hideLoadingView();
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                if (isJk) {
                    view.hideLoadingView();
                }
                view.setHttpException(6, throwable.getMessage());
            }
        };
        subscribe(payMethodSubscription, subscriber);
    }

    @Override
    public void loadClaimAccountInfo(String customerNo, String claimId) {
        view.showLoadingView();
        claimCommonInfoSubscription = model.fetchClaimCommonInfo(customerNo, claimId);
        BaseObserver subscriber = new BaseObserver() {
            @Override
            public void onSuccess(Object responseExt) {
                onClaimCommonInfoSuccess((ClaimCommonInfo) responseExt);
            }

            public void onClaimCommonInfoSuccess(ClaimCommonInfo response) {
                // Unlike the other loaders, the loading view is hidden before the result is
                // delivered, so the view handles the info with it already gone.
                view.hideLoadingView();
                view.setClaimsAccountInfo(response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                view.setHttpException(8, throwable.getMessage());
            }
        };
        subscribe(claimCommonInfoSubscription, subscriber);
    }
}
