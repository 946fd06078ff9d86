/*
 * Pages prize records into one list shared with the view. start and refresh reset pageNo to 1,
 * loadMore reuses the current pageNo, and fetchRecords sends the request. On data, appendRecords
 * replaces or extends the list and advances pageNo only after a full page. Progress is shown only
 * for the start call.
 */
package com.pa.health.ambassador.prizerecord;

import android.content.Context;

import com.pa.health.ambassador.bean.PrizeRecord;
import com.cylevo.callback.ObjectCallback;

import java.util.ArrayList;
import java.util.List;

public class PrizeRecordPresenterImpl implements PrizeRecordContract.PrizeRecordPresenter {

    private PrizeRecordContract.PrizeRecordView view;
    private PrizeRecordContract.PrizeRecordModel model;
    private List<PrizeRecord.PrizeRecordInfosBean> records = new ArrayList<>();

    private int pageNo = 1;
    private Context context;

    public PrizeRecordPresenterImpl(Context context) {
        this.context = context;
        // The context must also implement PrizeRecordView, or this cast throws ClassCastException.
        view = (PrizeRecordContract.PrizeRecordView) this.context;
        model = new PrizeRecordModelImpl(this.context);
    }

    @Override
    public void start() {
        //设置RecyclerView
        view.setRecyclerView(records);
        pageNo = 1;
        fetchRecords(false, true, pageNo);
    }

    @Override
    public void refresh() {
        pageNo = 1;
        fetchRecords(false, false, pageNo);
    }

    @Override
    public void loadMore() {
        // pageNo was already advanced after the last full page, e.g. after page 1 returned 10
        // items this requests page 2.
        fetchRecords(true, false, pageNo);
    }

    private void fetchRecords(final boolean isLoadMore, final boolean isInit, int page) {
        if (isInit) {
            view.showProgress();
        }
        model.requestRecords(page, new ObjectCallback<PrizeRecord>(PrizeRecord.class) {
            @Override
            public void onData(PrizeRecord response) throws Exception {
                if (isInit) {
                    view.hideProgress();
                }
                view.onRefreshComplete();
                view.setDefaultLayout(false);
                view.setEmptyLayout(false);
                appendRecords(isLoadMore, response);
            }

            @Override
            public boolean handleError(int errCode, String errMsg) {
                if (isInit) {
                    view.hideProgress();
                }
                view.onRefreshComplete();
                view.setDefaultLayout(false);
                updateEmptyState();
                view.onFailure(errCode, errMsg);
                return true;
            }
        });
    }

    private void appendRecords(boolean isLoadMore, PrizeRecord response) {
        // A reply without a list shows the empty panel and leaves records and pageNo unchanged.
        if (response == null || response.getPrizeRecordInfos() == null) {
            view.setEmptyLayout(true);
            return;
        }
        if (!isLoadMore) {
            records.clear();
        }
        records.addAll(response.getPrizeRecordInfos());
        view.refreshRecyclerView();

        // Fewer than 10 items ends paging. A full page advances pageNo for the next loadMore, e.g.
        // 10 items on page 3 move it to 4.
        if (response.getPrizeRecordInfos().size() < 10) {
            view.noMore();
        } else {
            ++pageNo;
            view.hasMore();
        }

        updateEmptyState();
    }

    /**
     * 更新空面板状态
     */
    private void updateEmptyState() {
        // Only ever shows the empty panel. Hiding it is left to onData, which calls
        // setEmptyLayout(false) first.
        if (records.size() == 0) {
            view.setEmptyLayout(true);
        }
    }
}
