/*
 * Fetches a renewal link for the view. It shows progress and asks its own RenewalUrlModelImpl for
 * the link by policy number and system code. On reply it hides progress and passes on the parsed
 * RenewalJumpToH5Bean or the error text.
 */
package com.pa.health.insurance.myorders.orderdetail;

import android.content.Context;

import com.pa.health.insurance.bean.RenewalJumpToH5Bean;
import com.cylevo.callback.ObjectCallback;

public class RenewalUrlPresenterImpl implements OrderDetailContract.RenewalUrlPresenter {
    private OrderDetailContract.RenewalUrlView view;
    private OrderDetailContract.RenewalUrlModel renewalUrlModel;

    public RenewalUrlPresenterImpl(OrderDetailContract.RenewalUrlView view, Context context) {
        this.view = view;
        renewalUrlModel = new RenewalUrlModelImpl(context);
    }

    @Override
    public void loadRenewalUrl(String policyNo, String sysCode) {
        // A null view skips the request entirely.
        if(view!=null){
            view.showProgress();
            renewalUrlModel.requestRenewalUrl(policyNo,sysCode, new ObjectCallback<RenewalJumpToH5Bean>(RenewalJumpToH5Bean.class) {
                @Override
                public void onData(RenewalJumpToH5Bean renewalBean) throws Exception {
                    // The reply re-checks view before touching it.
                    if(view!=null) {
                        view.hideProgress();
                        view.queryRenewalUrlSuccessfully(renewalBean);
                    }

                }

                @Override
                public boolean handleError(int code, String msg) {
                    if(view!=null) {
                        view.hideProgress();
                        view.setHttpException(msg);
                    }
                    // Returns true for every error code.
                    return true;
                }
            });
        }
    }
}
