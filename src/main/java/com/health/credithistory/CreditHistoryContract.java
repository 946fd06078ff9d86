/*
 * Declares the MVP contract for the credit-history screen. A data source returns Flowables of
 * TopResponse for the header and for a page of records. A presenter loads both and sends tracking
 * events, and a view receives results, failures and loading toggles.
 */
package com.health.credithistory;

import androidx.annotation.Nullable;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.CreditHistoryOutBean;
import com.health.bean.UserCreditRecordBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface CreditHistoryContract {

    interface CreditHistoryDataSource extends BaseModel {

        Flowable<TopResponse<CreditHistoryOutBean>> fetchCreditHistory();

        /**
         * Takes a page number, a date type and an optional date; the repository sends a null date
         * as an empty string.
         */
        Flowable<TopResponse<UserCreditRecordBean>> fetchPageCreditRecords(
                int page, int dateType, @Nullable String date);
    }

    interface CreditHistoryPresenter extends Presenter {

        void trackViewShown();

        void loadCreditHistory(boolean showLoading);

        /**
         * The implementation sends only oldDate to the server and compares it with newDate to set
         * the result's selfDateType.
         */
        void loadPageCreditRecords(boolean showLoading, int page, int dateType, @Nullable String oldDate, String newDate);

        void trackRemindClick();

        void trackCalendarClick();
    }

    interface CreditHistoryView extends BaseView {

        void onCreditSuccess(CreditHistoryOutBean bean);

        void onPageCreditSuccess(UserCreditRecordBean recordBean);

        void onCreditFailed(String msg);

        void onPageCreditFailed(int page, String msg);

        void showLoadingView(boolean show);
    }
}
