/*
 * Runs the two data-source requests through BasePresenter.subscribe, passes the resulting beans to
 * the view and also sends three analytics events. Each request can show the loading view first;
 * failure callbacks hide it again and pass on the throwable's message. Every callback checks that
 * the view is non-null before touching it.
 */
package com.health.credithistory;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.CreditHistoryOutBean;
import com.health.bean.UserCreditRecordBean;
import com.pa.health.lib.statistics.StatisticsInitializer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class CreditHistoryPresenterImpl extends BasePresenter<CreditHistoryContract.CreditHistoryDataSource, CreditHistoryContract.CreditHistoryView> implements CreditHistoryContract.CreditHistoryPresenter {
    public CreditHistoryPresenterImpl(CreditHistoryContract.CreditHistoryView mView) {
        super(new CreditHistoryRepository(), mView);
    }

    @Override
    public void loadCreditHistory(final boolean showLoading) {
        if (showLoading) {
            view.showLoadingView(showLoading);
        }
        subscribe(model.fetchCreditHistory(), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                // The cast relies on the observer delivering a CreditHistoryOutBean for this
                // request.
                handleCreditResult((CreditHistoryOutBean) data);
            }

            public void handleCreditResult(CreditHistoryOutBean o) {
                if (view != null) {
                    view.onCreditSuccess(o);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    if (showLoading) {
                        view.showLoadingView(!showLoading);
                    }
                    view.onCreditFailed(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void loadPageCreditRecords(final boolean showLoading, final int pageNo, final int filterType, @Nullable final String filterKeyword, @NonNull final String date) {
        if (showLoading) {
            view.showLoadingView(showLoading);
        }
        subscribe(model.fetchPageCreditRecords(pageNo, filterType, filterKeyword), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleRecordsResult((UserCreditRecordBean) data);
            }

            public void handleRecordsResult(UserCreditRecordBean o) {
                if (view != null) {
                    if (showLoading) {
                        view.showLoadingView(!showLoading);
                    }
                    // Filter types 1 and 2 always yield 1. Other types parse both strings as
                    // yyyy-MM-dd: a keyword one day after date gives 2, and the same day or
                    // earlier gives 1. An empty keyword leaves selfDateType as it was received.
                    if (filterType == 1 || filterType == 2) {
                        o.selfDateType = 1;
                    } else {
                        try {
                            // A new formatter is created on each call, using the default locale.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            long dateTimeStamp = format.parse(date).getTime();
                            if (!TextUtils.isEmpty(filterKeyword)) {
                                long key = format.parse(filterKeyword).getTime();
                                if (key > dateTimeStamp) {
                                    o.selfDateType = 2;
                                } else {
                                    o.selfDateType = 1;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            o.selfDateType = 1;
                        }
                    }
                    view.onPageCreditSuccess(o);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    if (showLoading) {
                        view.showLoadingView(!showLoading);
                    }
                    // The page number is passed back so the view can tell which page failed to
                    // load.
                    view.onPageCreditFailed(pageNo, throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void trackViewShown() {
        // The view event carries an eventType=show parameter; the two click trackers below send no
        // parameters.
        Map<String, String> map = new HashMap<>();
        map.put("eventType", "show");
        StatisticsInitializer.trackClickWithParams("HRC_credithistory_view", "HRC_credithistory_view", map);
    }

    @Override
    public void trackRemindClick() {
        StatisticsInitializer.trackClick("HRC_credithistory_Remind", "HRC_credithistory_Remind");
    }

    @Override
    public void trackCalendarClick() {
        StatisticsInitializer.trackClick("HRC_credithistory_Calendar", "HRC_credithistory_Calendar");
    }
}
