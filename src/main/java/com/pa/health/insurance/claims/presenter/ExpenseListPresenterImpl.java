/*
 * Loads one page of claims for the list screen. loadClaimList asks the model for the given
 * pageIndex and pageSize, then passes the response to the view along with isRefresh, unchanged.
 * This presenter never shows a loading view itself. isLoad only decides whether hideLoading is
 * called after a success or a failure, so the caller is the one that starts the indicator.
 */
package com.pa.health.insurance.claims.presenter;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.claims.contract.ClaimListContract;
import com.pa.health.insurance.claims.model.entity.ClaimListResponse;
import com.pa.health.insurance.claims.model.repository.ClaimListRepository;

public class ExpenseListPresenterImpl extends BasePresenter<ClaimListContract.ClaimListModel2, ClaimListContract.ClaimListView> implements ClaimListContract.ClaimListPresenter {

    public ExpenseListPresenterImpl(ClaimListContract.ClaimListView view) {
        super(new ClaimListRepository(), view);
    }

    @Override
    public void loadClaimList(int pageIndex, int pageSize, boolean isRefresh, boolean isLoad) {
        // This early return skips hideLoading even when isLoad is true.
        if (model == null || view == null) {
            return;
        }
        subscribe(
                model.loadClaimList(pageIndex, pageSize),
                new BaseObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleClaimList((ClaimListResponse) o);
                    }

                    public void handleClaimList(ClaimListResponse response) {
                        if (view != null) {
                            // showClaimList is called before hideLoading, so the data is delivered
                            // before the indicator is cleared.
                            view.showClaimList(response, isRefresh);
                            if (isLoad) {
                                view.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            // A failure shows the error message; the isLoad rule for hideLoading
                            // is the same as on success.
                            view.showError(e.getMessage());
                            if (isLoad) {
                                view.hideLoading();
                            }
                        }
                    }
                }
        );
    }

}
