/*
 * Loads the points history page by page and keeps every loaded row in one list it passes to the
 * view. loadData shows progress and requests the current page. The callback appends the rows
 * (clearing first on page 1), picks the refresh mode from the page size and hands over the whole
 * list. loadMore advances the page before loading, and on failure the page is stepped back so the
 * next attempt asks for it again. page and items are shared between these calls and the callbacks.
 */
package com.pa.health.usercenter.integralmall.integraldetail;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.IntegralDetailList;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 积分明细的逻辑处理层
 */

public class IntegralDetailPresenterImpl implements IntegralDetailContract.IntegralDetailPresenter {
    private final String tag = getClass().getSimpleName();
    //页数
    private int page = 1;
    //列表数据
    private List<IntegralDetailList.IntegralDetail> items = new ArrayList<>();

    private IntegralDetailContract.IntegralDetailModel model;

    private IntegralDetailContract.IntegralDetailView view;

    /**
     * Used here only to look up the parse-error message string.
     */
    private Context context;
    private Method pageMethod;

    public IntegralDetailPresenterImpl( IntegralDetailContract.IntegralDetailView view, Context context) {
        this.view = view;
        // The presenter builds and owns its model, so the view never talks to the model.
        this.model = new IntegralDetailModelImpl(context);
        this.context = context;
    }

    // 请求数据
    @Override
    public void loadData() {
        // Every callback path below calls hideProgress, so the spinner never stays up after a
        // response.
        view.showProgress();
        model.requestDetails(page, new ObjectCallback<IntegralDetailList>(IntegralDetailList.class) {

                    @Override
                    public void onData(IntegralDetailList integralDetailList) throws Exception {
                        view.hideProgress();
                        try {
                            if (null != integralDetailList && null != integralDetailList.getContent()) {

                                // Page 1 means a fresh load (first open, or pull-down through
                                // setPage(1)), so old rows are dropped here, after the response. A
                                // failed refresh keeps the rows already shown. Example: page 1
                                // with 10 rows, then page 2 with 4, gives items 14 rows.
                                if (page == 1) {
                                    items.clear();
                                }
                                items.addAll(integralDetailList.getContent());

                                // A page of fewer than 10 rows is taken as the last, leaving only
                                // pull-down. Example: 4 rows gives PULL_FROM_START; 10 rows gives
                                // BOTH, so pull-up stays available.
                                if (integralDetailList.getContent().size() < 10) {
                                    int method = page;
                                    view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                } else {
                                    view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
                                }
                                // The full accumulated list is passed, not just this page's rows.
                                view.showIntegralDetailList(items);
                            } else {
                                // A missing body or content is treated as a failure. The page
                                // steps back only above 1, so it never drops below 1. Example:
                                // loadMore moved 2 to 3, the response fails, page returns to 2,
                                // and the next pull-up asks for 3 again.
                                if (page > 1) {
                                    page--;
                                }
                                view.setHttpException(context.getString(R.string.error_back_json_parse_exception));
                            }
                        } catch (Exception ex) {
                            LogUtil.d(tag, "exception:" + ex.getMessage());
                        }

                    }

                    @Override
                    public boolean handleError(int statusCode, String content) {
                        view.hideProgress();
                        if (page > 1) {
                            page--;
                        }
                        view.setHttpException(content);
                        return true;
                    }
                }
        );

    }

    @Override
    public void loadMore() {
        // The page is incremented before the request; the callbacks undo this if the load fails.
        page++;
        LogUtil.log("load more data mPage:" + page);
        try {
            pageMethod = IntegralDetailPresenterImpl.class.getDeclaredMethod("subApplicationPage", (Class[]) null);
        } catch (Exception e) {
            LogUtil.d(tag, e.getMessage());
        }

        loadData();
    }

    @Override
    public void setPage(int page) {
        // Only stores the number. It neither reloads nor clears; clearing happens when the next
        // page-1 response arrives.
        this.page = page;
    }


}
