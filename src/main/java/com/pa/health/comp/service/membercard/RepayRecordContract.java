/*
 * Declares the three roles of the repayment record screen. The model sends the request for a user
 * id with a callback, the presenter starts a load and passes the callback's outcome on, and the
 * view shows progress, the loaded list or an error text.
 */
package com.pa.health.comp.service.membercard;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.comp.service.bean.RepayRecordListBean;
import com.cylevo.callback.BaseCallback;

public class RepayRecordContract {

    public interface RepayRecordView {

        void showProgress();

        void hideProgress();

        void setHttpException(String error);

        void onSyncRepaymentRecordSuccess(RepayRecordListBean repayRecordListBean);

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);
    }

    public interface RepayRecordPresenter {

        /**
         * The show flag only decides whether progress is shown before the request.
         */
        void loadRepayRecords(boolean show);

        void onRefresh();
        void onPageChange(int page);
    }

    public interface RepayRecordModel {

        void requestRepayRecords(String uid, BaseCallback callback);
    }
}
