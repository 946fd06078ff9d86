/*
 * Drives the repayment record screen. A load reads the current uid from preferences and asks the
 * model for records, and the anonymous callback routes the outcome to the view. On data it hides
 * progress, delivers the list, then resets pull-to-refresh to pull from the start. On error it
 * hides progress and passes the error header to the view.
 */
package com.pa.health.comp.service.membercard;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.sp.AppPrefs;
import com.pa.health.comp.service.bean.RepayRecordListBean;
import com.cylevo.callback.ObjectCallback;

public class RepayRecordPresenterImpl implements RepayRecordContract.RepayRecordPresenter {

    private RepayRecordContract.RepayRecordView view;
    private RepayRecordContract.RepayRecordModel model;

    public RepayRecordPresenterImpl(RepayRecordContract.RepayRecordView view, Context context) {
        this.view = view;
        this.model = new RepayRecordModelImpl(context);
    }

    @Override
    public void loadRepayRecords(boolean show) {
        // With show false no indicator is shown, yet both callback paths still call hideProgress,
        // so the view must accept a hide with no matching show.
        if (show) {
            view.showProgress();
        }
        model.requestRepayRecords(AppPrefs.getCurrentUid(), new ObjectCallback<RepayRecordListBean>(RepayRecordListBean.class) {
            @Override
            public void onData(RepayRecordListBean repaymentRecordListBean) throws Exception {
                view.hideProgress();
                view.onSyncRepaymentRecordSuccess(repaymentRecordListBean);
                // This runs only after the list has been delivered, so the refresh mode changes
                // once the view holds the new data.
                view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }

            @Override
            public boolean handleError(int code, String apiHeader) {
                view.hideProgress();
                view.setHttpException(apiHeader);
                return true;
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPageChange(int pageNumber) {

    }
}
