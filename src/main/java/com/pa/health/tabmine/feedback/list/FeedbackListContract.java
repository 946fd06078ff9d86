/*
 * Groups the three interfaces of the feedback history screen. The presenter drives loading and
 * paging, the page requester fetches one page with a callback, and the view receives progress,
 * errors, list data and the pull-to-refresh mode.
 */
package com.pa.health.tabmine.feedback.list;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.bean.FeedbackList;
import com.cylevo.callback.BaseCallback;

import java.util.List;

/**
 * 反馈页面
 */
public class FeedbackListContract {

  /**
   * 反馈历史列表页面视图接口
   */
  public interface FeedbackListView {
    /**
     * Accepts any Mode, whatever its parameter name suggests.
     */
    void updatePullToRefreshViewMode(PullToRefreshBase.Mode both);

    void showProgress();

    void hideProgress();

    void setHttpException(String message);

    void refreshFeedbackList(List<FeedbackList.Feedback> list);
  }

  /**
   * 反馈历史列表请求Presenter
   */
  public interface FeedbackListPresenter {
    /**
     * 加载列表数据
     */
    void loadFeedbacks(boolean isFirstEnter);

    /**
     * 加载下一页反馈
     */
    void loadNextPage();

    /**
     * 获取某一页反馈
     */
    void loadPage(int page);
  }

  /**
   * 反馈历史列表请求处理器
   */
  public interface FeedbackPageRequester {
    // 请求某页反馈
    void requestPage(int page, BaseCallback listener);
  }
}
