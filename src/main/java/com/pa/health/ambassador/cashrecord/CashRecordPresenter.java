/*
 * Holds the cash-record list and paging state and moves pages from CashRecordLoader into the view.
 * initData hands the list to the view, then fetches page 1 with a progress indicator; refresh
 * resets to page 1 without one, and loadMore asks for the current pageNumber and appends. A page
 * of 10 or more entries advances pageNumber and keeps pull-up enabled, while a shorter page ends
 * paging. Success and failure both end the pull animation and hide the default layout, and the
 * empty layout is shown when the list is left empty.
 */
package com.pa.health.ambassador.cashrecord;

import android.content.Context;
import android.content.Intent;

import com.pa.health.ambassador.bean.CashRecord;
import com.cylevo.callback.ObjectCallback;

import java.util.ArrayList;
import java.util.List;

public class CashRecordPresenter implements CashRecordContract.Presenter{

    private Context context;

    private CashRecordContract.Loader loader;
    private CashRecordContract.CashRecordView view;
    /**
     * The same list object is given to the view and adapter, so it is cleared and appended in
     * place and never replaced.
     */
    private List<CashRecord.GetCashInfosBean> cashRecords = new ArrayList<>();
    /**
     * Next page to request; it starts at 1 and moves forward only after a full page of 10.
     */
    private int pageNumber = 1;

    public CashRecordPresenter(Context context) {
        this.context = context;
        loader = new CashRecordLoader(this.context);
        // The context must implement CashRecordView; any other context throws ClassCastException
        // here.
        view = (CashRecordContract.CashRecordView) context;
    }

    @Override
    public void initData(Intent intent) {
        // Must come before the request so the adapter exists when refreshRecyclerView is called
        // with data.
        view.setRecyclerView(cashRecords);
        pageNumber = 1;
        requestPage(false, true, pageNumber);
    }

    @Override
    public void refresh() {
        pageNumber = 1;
        requestPage(false, false, pageNumber);
    }

    @Override
    public void loadMore() {
        // No reset here, since pageNumber already points past the last full page: after page 1
        // returns 10 rows it is 2, so loadMore fetches page 2.
        requestPage(true, false, pageNumber);
    }

    /**
     * The parameter shadows the field, so the page requested is the value at call time.
     */
    private void requestPage(final boolean isLoadMore, final boolean isShowProgress, int pageNumber) {
        if (isShowProgress) {
            view.showProgress();
        }
        loader.loadPage(pageNumber, new ObjectCallback<CashRecord>(CashRecord.class) {
            @Override
            public void onData(CashRecord cashRecord) throws Exception {
                if (isShowProgress) {
                    view.hideProgress();
                }
                view.onRefreshComplete();
                // Both layouts are hidden before handleData, which shows the empty layout again if
                // the result leaves no records.
                view.setDefaultLayout(false);
                view.setEmptyLayout(false);
                handleData(isLoadMore, cashRecord);
            }

            @Override
            public boolean handleError(int errorStatus, String message) {
                if (isShowProgress) {
                    view.hideProgress();
                }
                view.onRefreshComplete();
                view.setDefaultLayout(false);
                // On failure the existing rows stay; the empty layout appears only if no records
                // had been loaded before.
                updateEmptyState();
                view.onFailure(errorStatus, message);
                return true;
            }
        });
    }

    private void handleData(boolean isLoadMore, CashRecord cashRecord) {
        // A missing body or list shows the empty layout and returns early, leaving the records,
        // total and pull mode as they were.
        if(cashRecord == null || cashRecord.getGetCashInfos() == null) {
            view.setEmptyLayout(true);
            return;
        }
        view.setTotalMoney(cashRecord.getTotalGetCash());

        // A refresh replaces the list; load more appends to it.
        if (!isLoadMore) {
            cashRecords.clear();
        }
        cashRecords.addAll(cashRecord.getGetCashInfos());
        view.refreshRecyclerView();

        // 10 is treated as the page size: a page of 4 means the end was reached and pageNumber
        // stays, while a page of 10 moves it from 1 to 2.
        if (cashRecord.getGetCashInfos().size() < 10) { // 已没有了
            view.noMore();
        } else {
            pageNumber++;
            view.hasMore();
        }
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (cashRecords.size() == 0) {
            view.setEmptyLayout(true);
        }
    }
}
