/*
 * Holds the interfaces that wire up the run-history screen. The presenter asks the model for a
 * page, and the model answers through ResultCallback2 with the raw response string or an error
 * message. The presenter then pushes progress, errors, the list and the pull-to-refresh mode to
 * the view.
 */
package com.dorlevo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dorlevo.bean.RunningHistoryBean;

import java.util.List;

public class RunningHistoryContract {
  public interface RunningHistoryView {
    void showProgress();

    void hideProgress();

    void setHttpException(String message);

    void onSyncOrderListSuccess(List<RunningHistoryBean> results);

    void updatePullToRefreshViewMode(PullToRefreshBase.Mode refreshMode);
  }

  public interface RunningHistoryModel {
    void request(int page, int pageSize, ResultCallback2 callback);
  }

  public interface RunningHistoryPresenter{
    void loadPage(int page, boolean isShowProgress);

    void setCurrentPage(int page);

    boolean loadLocalCache(int page);

    void loadMore(int totalItemsCount);
  }

  public interface ResultCallback2 {
    void onSuccess(String result);

    void onFailure(String errMsg);
  }

}
