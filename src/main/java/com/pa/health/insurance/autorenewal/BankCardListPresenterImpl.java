/*
 * Callback-based presenter for the bank card screen. It shows loading, forwards each request to
 * BankCardRemoteSourceImpl and routes the reply to the view. A list reply is split into an empty
 * outcome and a success outcome. An account update reports either the result or the server's error
 * text. The view is the Context itself, cast at construction, and each of the four reply handlers
 * checks the view for null before using it.
 */
package com.pa.health.insurance.autorenewal;

import android.content.Context;

import com.pa.health.insurance.autorenewal.BankCardContract.BankCardListPresenterApi;
import com.pa.health.insurance.autorenewal.BankCardContract.BankCardListViewApi;
import com.pa.health.insurance.autorenewal.BankCardContract.BankCardRemoteSource;
import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.cylevo.bean.BankCardListBean;
import com.cylevo.callback.ObjectCallback;

public class BankCardListPresenterImpl implements BankCardListPresenterApi {
    private Context context;
    private BankCardListViewApi view;
    private BankCardRemoteSource remoteSource;

    /**
     * The context must implement BankCardListViewApi, or construction throws ClassCastException.
     * The same context also builds the remote source's client.
     */
    public BankCardListPresenterImpl(Context context) {
        this.context = context;
        this.view = (BankCardListViewApi) context;
        this.remoteSource = new BankCardRemoteSourceImpl(context);
    }

    @Override
    public void loadBankCardList(String policyId, String needIdentify) {
        this.view.showLoading();
        this.remoteSource.queryBankCardList(policyId, needIdentify, new ObjectCallback<BankCardListBean>(BankCardListBean.class) {
            @Override
            public void onData(BankCardListBean bankCardListBean) throws Exception {
                if (BankCardListPresenterImpl.this.view == null) {
                    return;
                }
                BankCardListPresenterImpl.this.view.hideLoading();
                // A null body, a null account list and zero accounts all count as none. For
                // example, an accountList of size 0 goes to getBankCardListNone.
                if (bankCardListBean == null || bankCardListBean.getAccountList() == null || bankCardListBean.getAccountList().size() <= 0) {
                    BankCardListPresenterImpl.this.view.getBankCardListNone();
                } else {
                    BankCardListPresenterImpl.this.view.getBankCardListSuccess(bankCardListBean);
                }
            }

            @Override
            public boolean handleError(int code, String error) {
                if (BankCardListPresenterImpl.this.view != null) {
                    BankCardListPresenterImpl.this.view.hideLoading();
                }
                // Only loading is hidden here, and no failure callback reaches the view.
                // super.handleError supplies the rest of the handling and the return value.
                return super.handleError(code, error);
            }
        });
    }

    @Override
    public void updateAutoRenewalAccount(String autoRenewSourceCode, String colMode, String policyId, String policyNo, String bankAccountNo, String bankCode, String bankName, String subBranchCode, String subBranchName) {
        this.view.showLoading();
        this.remoteSource.updateAutoRenewalAccount(autoRenewSourceCode, colMode, policyId, policyNo, bankAccountNo, bankCode, bankName, subBranchCode, subBranchName, new ObjectCallback<UpdateAutoRenewalCard>(UpdateAutoRenewalCard.class) {
            @Override
            public void onData(UpdateAutoRenewalCard updateAutoRenewalCard) throws Exception {
                if (BankCardListPresenterImpl.this.view != null) {
                    BankCardListPresenterImpl.this.view.hideLoading();
                    BankCardListPresenterImpl.this.view.updateAutoRenewalAccountSuccess(updateAutoRenewalCard);
                }
            }

            // Unlike the list load, this failure path hands the error text to the view and returns
            // true without calling super.
            @Override
            public boolean handleError(int code, String error) {
                if (BankCardListPresenterImpl.this.view != null) {
                    BankCardListPresenterImpl.this.view.hideLoading();
                    BankCardListPresenterImpl.this.view.updateAutoRenewalAccountFailed(error);
                    return true;
                }
                return true;
            }
        });
    }
}
