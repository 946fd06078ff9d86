/*
 * Fetches and submits the data for the claims account screen and reports each result to an
 * AccountView. The constructor creates an AccountRepository as the model and keeps the view both
 * in the base class and in accountView. Every public method returns at once when the model or
 * accountView is null, may show the loading view, and subscribes to the model's stream through
 * subscribe. Its observer then may hide the loading view and calls either the matching view setter
 * or setHttpException. Each method passes setHttpException its own code, from 1 to 7, so the view
 * can tell which request failed.
 */
package com.pa.health.insurance.claims.presenter;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.claims.contract.AccountContract;
import com.pa.health.insurance.claims.model.entity.AccountCommitResponse;
import com.pa.health.insurance.claims.model.entity.AccountInfoResponse;
import com.pa.health.insurance.claims.model.entity.BankProvince;
import com.pa.health.insurance.claims.model.repository.AccountRepository;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.cylevo.bean.PayMethodBean;

public class AccountPresenterImpl extends BasePresenter<AccountContract.AccountModel, AccountContract.AccountView> implements AccountContract.AccountPresenter {

    /**
     * This is the same object given to super, and the callbacks below read this field rather than
     * the inherited one.
     */
    private AccountContract.AccountView accountView;

    public AccountPresenterImpl(AccountContract.AccountView accountView) {
        super(new AccountRepository(), accountView);
        this.accountView = accountView;
    }

    @Override
    public void loadAccountInfo(String claimsType, String claimsApplyId) {
        // With no model or no view, nothing is shown and no request starts, so the caller gets no
        // callback at all.
        if (model == null || accountView == null) {
            return;
        }

        accountView.showLoadingView();

        subscribe(model.loadAccountInfo(claimsType, claimsApplyId), new BaseObserver<AccountInfoResponse>() {
            @Override
            public void onSuccess(AccountInfoResponse bean) {
                handleAccountInfo(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                // The view is checked again inside the callback, which runs only once the request
                // has ended.
                if (accountView != null) {
                    accountView.hideLoadingView();
                    accountView.setHttpException(1, e.getMessage());
                }
            }

            private void handleAccountInfo(AccountInfoResponse bean) {
                if (accountView != null) {
                    // The loading view is hidden before the bean is handed over, so
                    // setAccountInitInfo runs with it already gone; failures report code 1.
                    accountView.hideLoadingView();
                    accountView.setAccountInitInfo(bean);
                }
            }
        });
    }

    @Override
    public void loadBankProvinces() {
        if (model == null || accountView == null) {
            return;
        }

        accountView.showLoadingView();

        subscribe(model.loadBankProvinces(), new BaseObserver<BankProvince>() {
            @Override
            public void onSuccess(BankProvince bean) {
                handleBankProvince(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                // This failure path mirrors loadAccountInfo but reports code 2, so the view can
                // tell a bank-province failure from an account-info failure.
                if (accountView != null) {
                    accountView.hideLoadingView();
                    accountView.setHttpException(2, e.getMessage());
                }
            }

            private void handleBankProvince(BankProvince bean) {
                if (accountView != null) {
                    accountView.hideLoadingView();
                    accountView.setBankProvinceInfo(bean);
                }
            }
        });
    }

    /**
     * showLoading guards both showing and hiding, so with false neither showLoadingView nor
     * hideLoadingView is called, even on failure. The flag is also passed to setPayMethodInfo, and
     * failures report code 3.
     */
    @Override
    public void loadPayMethods(final boolean showLoading) {
        if (model == null || accountView == null) {
            return;
        }

        if (showLoading)
            accountView.showLoadingView();

        subscribe(model.loadPayMethods(), new BaseObserver<PayMethodBean>() {
            @Override
            public void onSuccess(PayMethodBean bean) {
                handlePayMethod(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                if (accountView != null) {
                    if (showLoading)
                        accountView.hideLoadingView();
                    accountView.setHttpException(3, e.getMessage());
                }
            }

            private void handlePayMethod(PayMethodBean bean) {
                if (accountView != null) {
                    if (showLoading)
                        accountView.hideLoadingView();
                    accountView.setPayMethodInfo(bean, showLoading);
                }
            }
        });
    }

    /**
     * The loading view is always shown and is hidden on failure, which reports code 4. On success
     * it is hidden only when show is false, and show is also passed on to setHealthAccountInfo.
     */
    @Override
    public void loadHealthQbOpenInfo(final boolean show) {
        if (model == null || accountView == null) {
            return;
        }

        accountView.showLoadingView();

        subscribe(model.loadHealthQbOpenInfo(), new BaseObserver<HealthQbOpenInfo>() {
            @Override
            public void onSuccess(HealthQbOpenInfo bean) {
                handleHealthAccountInfo(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                if (accountView != null) {
                    accountView.hideLoadingView();
                    accountView.setHttpException(4, e.getMessage());
                }
            }

            private void handleHealthAccountInfo(HealthQbOpenInfo bean) {
                if (accountView != null) {
                    if (!show)
                        accountView.hideLoadingView();
                    accountView.setHealthAccountInfo(bean, show);
                }
            }
        });
    }

    /**
     * The loading view is shown only when accountSame is true, and accountSame is not passed to
     * the model. Failure hides the loader and reports code 5, while success hands the response to
     * setAccountCommitSuccessInfo without calling hideLoadingView.
     */
    @Override
    public void commitAccount(String province, String city, String bankName, String bankNowName, String bankNo,
                              String bankNoConfirm, String phoneNo, String smsCode, boolean accountSame) {
        if (model == null || accountView == null) {
            return;
        }

        if (accountSame)
            accountView.showLoadingView();

        // The account fields go to the model in the order received, and nothing here checks that
        // bankNo matches bankNoConfirm.
        subscribe(model.commitAccount(province, city, bankName, bankNowName, bankNo, bankNoConfirm, phoneNo, smsCode), new BaseObserver<AccountCommitResponse>() {
            @Override
            public void onSuccess(AccountCommitResponse bean) {
                handleAccountCommit(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                if (accountView != null) {
                    accountView.hideLoadingView();
                    accountView.setHttpException(5, e.getMessage());
                }
            }

            private void handleAccountCommit(AccountCommitResponse bean) {
                if (accountView != null) {
                    accountView.setAccountCommitSuccessInfo(bean);
                }
            }
        });
    }

    /**
     * This method never shows a loading view, yet it hides one on both outcomes, so any loader
     * already on screen closes when the request ends. Results go to setImageUploadTypeInfo, and
     * failures report code 6.
     */
    @Override
    public void loadExpenseImageUploadTypes(String applyId, String type) {
        if (model == null || accountView == null) {
            return;
        }

        subscribe(model.loadExpenseImageUploadTypes(applyId, type), new BaseObserver<ClaimsImageTypeList>() {
            @Override
            public void onSuccess(ClaimsImageTypeList bean) {
                handleImageUploadType(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                if (accountView != null) {
                    accountView.hideLoadingView();
                    accountView.setHttpException(6, e.getMessage());
                }
            }

            private void handleImageUploadType(ClaimsImageTypeList bean) {
                if (accountView != null) {
                    accountView.hideLoadingView();
                    accountView.setImageUploadTypeInfo(bean);
                }
            }
        });
    }

    @Override
    public void loadImageUploadTypes(String applyId) {
        if (model == null || accountView == null) {
            return;
        }

        // This works like loadExpenseImageUploadTypes, but it is keyed only on applyId and reports
        // failure as code 7.
        subscribe(model.loadImageUploadTypes(applyId), new BaseObserver<ClaimsImageTypeList>() {
            @Override
            public void onSuccess(ClaimsImageTypeList bean) {
                handleExpenseImageUploadType(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                if (accountView != null) {
                    accountView.hideLoadingView();
                    accountView.setHttpException(7, e.getMessage());
                }
            }

            // The names cross over here: this handler feeds setExpenseImageUploadTypeInfo, while
            // loadExpenseImageUploadTypes feeds setImageUploadTypeInfo.
            private void handleExpenseImageUploadType(ClaimsImageTypeList bean) {
                if (accountView != null) {
                    accountView.hideLoadingView();
                    accountView.setExpenseImageUploadTypeInfo(bean);
                }
            }
        });
    }
}
