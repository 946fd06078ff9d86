/*
 * Loads product list pages through the model and keeps every loaded item in one list that it hands
 * to the view. pageIndex is the page to request: setPage and loadNextPage change it, and loadData
 * requests it, clearing the list first when the page is 1. A page with fewer than 10 items
 * switches the view to pull-down only, while a full page allows pulling up for more.
 */
package com.brivinor.insuranceplusvlist;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.LogUtil;
import com.brivinor.R;
import com.brivinor.bean.InsurancePlusVList;

import java.util.ArrayList;
import java.util.List;

public class InsurancePlusVListPresenterImpl implements InsurancePlusVListContract.Presenter {
    private final String TAG = getClass().getSimpleName();

    private InsurancePlusVListContract.Model model;
    private InsurancePlusVListContract.View2 view;
    private Context context;
    private int pageIndex = 1;
    /**
     * The same list instance is passed to the view after each load. The adapter copies it, so
     * later changes here do not alter rows until the next call.
     */
    private List<InsurancePlusVList.InsurancePlusV> items = new ArrayList<>();

    public InsurancePlusVListPresenterImpl(InsurancePlusVListContract.View2 view, Context context) {
        this.view = view;
        model = new InsurancePlusVListModelImpl(context);
        this.context = context;
    }

    @Override
    public void loadData() {
        view.showProgress();
        model.loadList(pageIndex, new ObjectCallback<InsurancePlusVList>(InsurancePlusVList.class) {
            @Override
            public void onData(InsurancePlusVList insurancePlusVList) throws Exception {
                // Progress is hidden before the result is checked, so it ends even when the body
                // fails.
                view.hideProgress();
                try {
                    if (insurancePlusVList != null && insurancePlusVList.getContent() != null) {
                        if (pageIndex == 1) {
                            items.clear();

                        }
                        items.addAll(insurancePlusVList.getContent());
                        // For example, a first page of 10 gives BOTH mode; a second page of 4
                        // leaves 14 items and PULL_FROM_START.
                        if (insurancePlusVList.getContent().size() < 10) {
                            int oldPageIndex = pageIndex;
                            //没有更多内容
                            view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            //还有更多内容
                            view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
                        }
                        view.showInsurancePlusVList(items);
                    } else {
                        view.setHttpException(context.getString(R.string.error_back_json_parse_exception));
                    }
                } catch (Exception e) {
                    LogUtil.d(TAG, "exception:" + e.getMessage());
                }
            }

            @Override
            public boolean handleError(int errorNo, String type) {
                view.hideProgress();
                // For example, loadNextPage moves 2 to 3. If page 3 fails, the index returns to 2,
                // so the next pull-up requests 3 again.
                if (pageIndex > 1) {
                    // The page did not load, so step back and let the next pull request it again.
                    pageIndex--;
                }
                view.setHttpException(type);
                return true;
            }
        });
    }

    @Override
    public void loadNextPage() {
        pageIndex++;
        loadData();
    }

    @Override
    public void setPage(int page) {
        this.pageIndex = page;
    }
}
