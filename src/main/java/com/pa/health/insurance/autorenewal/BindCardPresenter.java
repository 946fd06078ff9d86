/*
 * Runs the bound card query. It shows progress on the supplied BindCardView and sends the three
 * identifiers through BindCardRemoteSourceImpl. On reply it hides progress and passes either the
 * result or the error text to the view.
 */
package com.pa.health.insurance.autorenewal;

import android.content.Context;

import com.pa.health.insurance.autorenewal.BindCardContract.BindCardQuery;
import com.pa.health.insurance.autorenewal.BindCardContract.BindCardRemoteApi;
import com.pa.health.insurance.autorenewal.BindCardContract.BindCardView;
import com.pa.health.insurance.bean.QueryBindCardInfo;
import com.cylevo.callback.ObjectCallback;

public class BindCardPresenter implements BindCardQuery {
    private BindCardRemoteApi remoteSource;
    private BindCardView view;

    public BindCardPresenter(BindCardView bindCardView, Context context) {
        this.view = bindCardView;
        this.remoteSource = new BindCardRemoteSourceImpl(context);
    }

    @Override
    public void queryBindCardInfo(String iboPlanNo, String policyNo, String certNo) {
        // With no view there is nothing to report to, so no request is sent at all.
        if (this.view == null) {
            return;
        }
        this.view.showProgress();
        this.remoteSource.queryBindCardInfo(iboPlanNo, policyNo, certNo, new ObjectCallback<QueryBindCardInfo>(QueryBindCardInfo.class) {
            @Override
            public void onData(QueryBindCardInfo queryBindCardInfo) throws Exception {
                if (BindCardPresenter.this.view == null) {
                    return;
                }
                BindCardPresenter.this.view.hideProgress();
                BindCardPresenter.this.view.getBindCardInfoSuccess(queryBindCardInfo);
            }

            @Override
            public boolean handleError(int statusCode, String err) {
                if (BindCardPresenter.this.view != null) {
                    BindCardPresenter.this.view.hideProgress();
                    BindCardPresenter.this.view.showQueryBindCardInfoFailed(err);
                }
                // After the view shows the failure, the base ObjectCallback handling still runs
                // and supplies the return value.
                return super.handleError(statusCode, err);
            }
        });
    }
}
