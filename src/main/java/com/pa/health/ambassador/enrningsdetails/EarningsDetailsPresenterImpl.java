/*
 * Loads earnings pages for a fragment's view and keeps the rows of every page loaded so far.
 * loadData requests the current page. On success, page 1 replaces the kept rows and later pages
 * are appended; the pull mode is then chosen from the page size, and the whole list is shown.
 * loadMore advances the page before loading, and a failed request steps it back. The fragment
 * passed in must implement EarningsDetailsView, since the constructor casts it.
 */
package com.pa.health.ambassador.enrningsdetails;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.UserPrizeListVersionTwo;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EarningsDetailsPresenterImpl implements EarningsDetailsContract.EarningsDetailsPresenter {

    private final String logTag = "EarningsDetailsPresenterImpl";
    private EarningsDetailsContract.EarningsDetailsView view;
    private EarningsDetailsContract.EarningsDataSource dataSource;
    private Context context;
    /**
     * The page to request next. It starts at 1, is set back to 1 by pull-down, and is raised by
     * loadMore.
     */
    private int pageNumber = 1;
    /**
     * The accumulated rows, handed to the view on each successful showList call.
     */
    private List<UserPrizeListVersionTwo.ContentBean> contentList = new ArrayList<>();
    private Method pageMethod;
    private int type;

    public EarningsDetailsPresenterImpl(Fragment fragment) {
        // The fragment calls this from onViewCreated, when it is attached and getContext returns
        // its context.
        this.context = fragment.getContext();
        this.view = (EarningsDetailsContract.EarningsDetailsView) fragment;
        this.dataSource = new EarningsDataSourceImpl(context);
    }

    @Override
    public void loadData(int type, boolean isShowLayout) {
        if (isShowLayout) {
            view.showLoading3();
        }
        this.type = type;
        // The callback reads the pageNumber field as it stands when the response arrives, not the
        // value that was sent with the request.
        dataSource.requestEarningsDetails(String.valueOf(type), pageNumber + "", new ObjectCallback<UserPrizeListVersionTwo>(UserPrizeListVersionTwo.class) {
            @Override
            public void onData(UserPrizeListVersionTwo res) throws Exception {
                try {
                    view.hideLoading3();
                    // A null response or null content is shown as a parse error with code -1, and
                    // the kept rows are left unchanged.
                    if (null == res || null == res.getContent()) {
                        view.showError(-1, context.getString(R.string.error_back_json_parse_exception));
                    } else {
                        // Clearing on page 1 makes a pull-down refresh replace the rows instead of
                        // appending to them.
                        if (pageNumber == 1) {
                            contentList.clear();
                        }
                        contentList.addAll(res.getContent());
                        // Fewer than 10 rows is treated as the last page, so only pull-down stays
                        // enabled. A page of exactly 10 keeps BOTH; a following load-more that
                        // returns 0 rows then switches to PULL_FROM_START.
                        if (res.getContent().size() < 10) {
                            view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            view.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        view.showList(contentList);
                    }
                } catch (Exception e) {
                    // Exceptions thrown by the view calls above are printed and dropped here, so
                    // they never leave onData.
                    e.printStackTrace();
                }
            }

            @Override
            public boolean handleError(int errorCode, String errorMessage) {
                view.hideLoading3();
                // A failed load-more is retried on the same page next time.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                view.showError(errorCode, errorMessage);
                return true;
            }
        });
    }

    @Override
    public void loadMore(int type) {
        // The page is raised before the request, so loadData sends the next page; handleError
        // undoes the increase on failure.
        pageNumber++;
        LogUtil.log("load more data mPage:" + pageNumber);
        try {
            pageMethod = EarningsDetailsPresenterImpl.class.getDeclaredMethod("subApplicationPage");
        } catch (Exception e) {
            LogUtil.logWithTag(logTag, e.getMessage());
        }
        // False means no loading overlay for a load-more request.
        loadData(type, false);
    }

    @Override
    public void setPageNumber(int page) {
        this.pageNumber = page;
    }
}
