/*
 * Loads run history page by page for a RunningHistoryView and acts as its own ResultCallback2 for
 * the model. currentPage picks the page to request: loadMore moves it forward, and a failure moves
 * it back. Results build up in historyList, and page 1 resets that list. Page 1's raw response is
 * also saved in AppPrefs, so loadLocalCache can replay it later.
 */
package com.dorlevo;

import android.content.Context;

import com.cylevo.util.JsonUtil;
import com.health.sp.AppPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradavik.api.InsuranceApi;
import com.cylevo.util.LogUtil;
import com.cylevo.util.StringUtils2;
import com.dorlevo.RunningHistoryContract.ResultCallback2;
import com.dorlevo.RunningHistoryContract.RunningHistoryModel;
import com.dorlevo.RunningHistoryContract.RunningHistoryPresenter;
import com.dorlevo.RunningHistoryContract.RunningHistoryView;
import com.dorlevo.bean.RunningHistoryBean;
import com.dorlevo.bean.RunningHistorysBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RunningHistoryPresenterImpl implements RunningHistoryPresenter, ResultCallback2 {
  /**
   * A page with fewer items than this is treated as the last one.
   */
  private final int pageSize = 10;
  private final String tag = getClass().getSimpleName();
  private RunningHistoryView view;
  /**
   * Holds the argument of the latest loadPage call. It is used only in the page-1 cache key; it
   * does not pick the page requested.
   */
  private int pageIndex;
  /**
   * The value 1 means a fresh list: the next success replaces historyList and refreshes the cache.
   */
  private int currentPage = 1;
  private List<RunningHistoryBean> historyList = new ArrayList<RunningHistoryBean>();
  private RunningHistoryModel model;
  private Context context;
  private Method pageMethod;

  public RunningHistoryPresenterImpl(RunningHistoryView view, Context context) {
    this.view = view;
    this.model = new RunningHistoryModelImpl(context);
    this.context = context;
  }

  @Override
  public void loadPage(int page, boolean isShowProgress) {
    this.pageIndex = page;
    if (isShowProgress) {
      view.showProgress();
    }
    // The request always uses currentPage, whatever page was passed in.
    model.request(currentPage, pageSize, this);
  }

  @Override
  public void onSuccess(String results) {
    LogUtil.debug(tag, "onSyncRankSuccess");
    try {
      view.hideProgress();
      // A null bean or a missing list is treated as a parse failure, the same way a thrown
      // exception is.
      RunningHistorysBean bean = JsonUtil.parseObjectSafely(InsuranceApi.parseData(results).toString(),
          RunningHistorysBean.class);
      if (bean != null && bean.getRunDataHisDetailList() != null) {
        // Page 1 clears the list and later pages append. Two full pages of 10 leave 20 items.
        if (currentPage == 1) {
          historyList.clear();
        }
        historyList.addAll(bean.getRunDataHisDetailList());
        // Example: 7 items is less than 10, so only pull-from-start stays on and load-more turns
        // off. Exactly 10 items enables BOTH.
        if (bean.getRunDataHisDetailList().size() < pageSize) {
          view
              .updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
          view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
        }
        if (currentPage == 1) {
          // The key joins the current uid with pageIndex. loadLocalCache must be called with that
          // same number to find this entry.
          AppPrefs.setRunningList(context, AppPrefs.getCurrentUid() + pageIndex, results);
        }
        // The view receives the whole accumulated list, not just the new page.
        view.onSyncOrderListSuccess(historyList);
      } else {
        onPageFailed(context.getString(R.string.running_error_back_json_parse_exception));
      }
    } catch (Exception e) {
      // A parse error is logged and reported to the view. Progress was already hidden at the start of this block.
      LogUtil.error(tag, "exception:" + e.getMessage());
      onPageFailed(context.getString(R.string.running_error_back_json_parse_exception));
    }
  }

  @Override
  public void onFailure(String errMsg) {
    view.hideProgress();
    onPageFailed(errMsg);
  }

  /** The page did not load: step back so the next load-more asks for it again, and show why. */
  private void onPageFailed(String message) {
    if (currentPage > 1) {
      currentPage--;
    }
    view.setHttpException(message);
  }

  @Override
  public boolean loadLocalCache(int page) {
    // Builds the same key as the save on page 1, using the uid and the given page.
    String insInfoJson = AppPrefs.getRunningList(AppPrefs.getCurrentUid() + page);
    if (StringUtils2.isEmpty(insInfoJson)) {
      LogUtil.debug(tag, " local cache data is empty");
      return false;
    } else {
      RunningHistorysBean bean = JsonUtil.parseObjectSafely(
          InsuranceApi.parseData(insInfoJson).toString(), RunningHistorysBean.class);
      if (bean != null && bean.getRunDataHisDetailList() != null) {
        LogUtil.debug(tag, "load local cache size:" + bean.getRunDataHisDetailList().size());
        view.onSyncOrderListSuccess(bean.getRunDataHisDetailList());
      }
    }
    // Returns true whenever a non-empty string is cached, even if parsing yields no list; in that
    // case the view is not called.
    return true;
  }

  @Override
  public void loadMore(int totalItemsCount) {
    // Advanced before the request. If the request fails, onPageFailed brings it back, so the same
    // page is asked for again.
    currentPage++;
    LogUtil.info("load more data mPage:" + currentPage);
    try {
      pageMethod = RunningHistoryPresenterImpl.class.getDeclaredMethod("subApplicationPage", (Class[]) null);
    } catch (Exception e) {
      LogUtil.error(tag, e.getMessage());
    }
    // totalItemsCount becomes pageIndex, but the page fetched is the currentPage just incremented.
    loadPage(totalItemsCount, false);
  }

  @Override
  public void setCurrentPage(int page) {
    // Setting 1 before loadPage makes the next result replace the list rather than append to it.
    this.currentPage = page;
  }
}
