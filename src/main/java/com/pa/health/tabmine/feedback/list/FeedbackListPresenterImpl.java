/*
 * Presents a paged list of feedback entries. loadFeedbacks asks the page requester for the page at
 * pageIndex, and its callback either reports an error to the view or merges that page into the
 * shared feedbacks list and hands the whole list to refreshFeedbackList. pageIndex is state shared
 * across calls: loadNextPage raises it before loading, loadPage sets it directly, and handleError
 * lowers it again after a failed later page. A page-1 response replaces everything accumulated,
 * and later pages append to it.
 */
package com.pa.health.tabmine.feedback.list;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.R;
import com.pa.health.bean.FeedbackList;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FeedbackListPresenterImpl implements
        FeedbackListContract.FeedbackListPresenter {

    private final String tag = getClass().getSimpleName();

    private FeedbackListContract.FeedbackListView view;

    private FeedbackListContract.FeedbackPageRequester model;

    private Context context;

    private int pageIndex = 1;

    /**
     * Accumulates every page received since the last page-1 response, and the view is always given
     * this same list instance.
     */
    private List<FeedbackList.Feedback> feedbacks = new ArrayList<>();

    private Method subApplicationPageMethod;

    public FeedbackListPresenterImpl(FeedbackListContract.FeedbackListView view,
                                     Context context) {
        this.view = view;
        this.context = context;
        this.model = new FeedbackListApi(context);
    }

    @Override
    public void loadFeedbacks(boolean needShowProgress) {
        if (needShowProgress) {
            view.showProgress();
        }
        model.requestPage(pageIndex, new ObjectCallback<FeedbackList>(FeedbackList.class) {
            @Override
            public void onData(FeedbackList data) throws Exception {
                view.hideProgress();
                // A missing body or content list is reported as a parse error, and the accumulated
                // list is left unchanged.
                if (data == null || data.getContent() == null) {
                    view.setHttpException(context.getString(R.string.error_back_json_parse_exception));
                } else {
                    // Only page 1 clears the list, so a repeated page-1 load cannot duplicate
                    // entries while later pages add to what is shown.
                    if (pageIndex == 1) {
                        feedbacks.clear();
                    }
                    feedbacks.addAll(data.getContent());
                    // A page with fewer than 10 entries is taken as the last one, so only pulling
                    // from the start stays enabled. For example, a page of 7 turns off pulling for
                    // more, while a page of 10 keeps both directions.
                    if (data.getContent().size() < 10) {
                        view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
                    }
                    view.refreshFeedbackList(feedbacks);
                }
            }

            @Override
            public boolean handleError(int code, String msg) {
                // Undoes the step taken by loadNextPage so a retry asks for the same page again,
                // and page 1 is never lowered below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                view.hideProgress();
                view.setHttpException(msg);
                return true;
            }
        });
    }

    @Override
    public void loadNextPage() {
        // The index moves forward before the request is sent, and handleError steps it back.
        pageIndex = pageIndex + 1;

        LogUtil.log("load more data mPage:" + pageIndex);

        try {
            subApplicationPageMethod = FeedbackListPresenterImpl.class.getDeclaredMethod("subApplicationPage", (Class[]) null);
        } catch (Exception e) {
            LogUtil.d(this.tag, e.getMessage());
        }

        loadFeedbacks(false);
    }

    @Override
    public void loadPage(int page) {
        // Only sets the index, and nothing is requested until loadFeedbacks is called.
        this.pageIndex = page;
    }
}
