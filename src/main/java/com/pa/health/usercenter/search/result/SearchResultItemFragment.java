/*
 * Renders one search results tab: a pull-to-refresh RecyclerView whose layout, data source and
 * paging depend on the model id and type of the tab bean in its arguments. The all tab (model id
 * 1) converts the SearchResult it was handed and never requests. Other tabs request pages through
 * SearchResultPresentImpl when they first become visible or resume, then page with pull-up using
 * the scrollId returned by each response. A first page with nothing in it triggers the
 * recommendation presenter, whose answer replaces the list with recommendations and an empty
 * message.
 */
package com.pa.health.usercenter.search.result;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.bean.SearchBaseViewBean;
import com.pa.health.usercenter.bean.SearchResult;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.usercenter.search.SearchViewBeanConverter;
import com.pa.health.usercenter.search.holder.PositionHolder;
import com.pa.health.usercenter.search.presenter.SearchContract;
import com.pa.health.usercenter.search.presenter.RecommendContract;
import com.pa.health.usercenter.search.presenter.SearchRecommendPresentImpl;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.LoadingView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultItemFragment extends BaseFragment<SearchContract.ResultPresenter> implements
    SearchContract.ResultView, RecommendContract.RecommendView {

  @BindView(R2.id.rvResult)
  PullToRefreshRecyclerView rvResult;
  @BindView(R2.id.loadingView)
  LoadingView loadingView;
  @BindView(R2.id.rlResult)
  View rlResult;

  private SearchResult searchResult;
  private SearchTabBean searchTab;

  private SearchResultAdapter resultAdapter;
  private List<SearchBaseViewBean> resultList;
  private String responseMessage;

  /**
   * Cleared only by a successful search response, so each time the tab becomes visible a load is
   * retried until one succeeds.
   */
  private boolean firstLoadPending = true;
  /**
   * Cleared as soon as loadData reaches a presenter, so onResume triggers at most one request once
   * the presenter exists; stays set while presenter is null.
   */
  private boolean resumeLoadPending = true;

  private String keyword;
  /**
   * Sent to the search request as the search type; 0 and 1 suppress requests.
   */
  private int tabType;
  /**
   * Selects the layout and the response branch: 1 is the all tab, 2 reads the product section, 3
   * the content section, and 5 uses a two-column grid.
   */
  private int modelId;
  private int positionFlag;
  private RecyclerView recyclerView;

  private RecommendContract.RecommendPresenter recommendPresenter;

  /**
   * 搜索更多数据需要上传的 scrollId，为空时请求第一页。
   */
  private String scrollId = "";

  @Override
  protected int getLayoutId() {
    return R.layout.usercenter_fragment_search_result_item;
  }

  @Override
  protected Presenter createPresenter() {
    // Created here as a side effect next to the main presenter, and released in onDestroyView.
    recommendPresenter = new SearchRecommendPresentImpl(this);
    return new SearchResultPresentImpl(this);
  }

  @Override
  public void initView() {
    if (getArguments() != null) {
      searchResult = (SearchResult) getArguments().getSerializable("searchResult");
      searchTab = (SearchTabBean) getArguments().getSerializable("searchtabbean");
      if(searchTab != null){
        modelId = searchTab.getModelId();
        positionFlag = searchTab.getPositionFlag();
        tabType = searchTab.getType();
      }
      keyword = getArguments().getString("searchKeyword");
      // A null keyword becomes empty so the request never carries null for it.
      keyword = keyword == null ? "" : keyword;
    }
  }

  @Override
  public void initTitle() {
    setupListeners();
    recyclerView = rvResult.getRefreshableView();
    RecyclerViewHelper.getInstance().attach(recyclerView);

    // Model id 5 shows a two-column staggered grid with 10dp padding; onSearchResultSuccess
    // reverts it to a plain list when recommendations are shown instead.
    if(modelId == 5){
      recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
      int p = DensityUtil.dip2px(activity,10);
      rlResult.setPadding(p,p,p,p);
    }else {
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
    resultAdapter = new SearchResultAdapter(getActivity(), searchTab);
    recyclerView.setAdapter(resultAdapter);
    resultList = new ArrayList<>();

    // The all tab only shows the passed-in result, so pull-up paging is turned off and the
    // converter receives the tab type through fromTab; other tabs page only from the end.
    if (modelId == 1) {
      rvResult.setMode(PullToRefreshBase.Mode.DISABLED);
      if (searchResult == null) return;
      resultList.clear();
      searchResult.fromTab = tabType;
      resultList.addAll(new SearchViewBeanConverter().toViewBeans(searchResult));
      resultAdapter.setData(resultList);
      //当为tab为全部时，数据展示
    } else {
      rvResult.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // loadData only reads the intent and calls the presenter, so it can run from here without the
    // views.
    if (getUserVisibleHint() && firstLoadPending) {
      loadData();
    }
  }


  private void setupListeners() {
    loadingView.setOnRefreshListener(new LoadingView.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Reset so the retry requests the first page and the response replaces the list.
        scrollId = "";
        loadData();
      }
    });
    rvResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {

      }

      //上拉刷新,搜索更多，根据scrollId
      @Override
      public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        loadData();
      }
    });
    rlResult.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, SearchResultItemFragment.class);
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Covers the case where the tab was already visible before the presenter was ready; later
    // resumes do nothing once a request has gone out.
    if (getUserVisibleHint() && resumeLoadPending) {
      loadData();
    }
  }

  /**
   * Sends the tab type, the intent's searchFrom origin, the keyword and the current scrollId, with
   * empty coordinates; an empty scrollId means first page.
   */
  private void loadData() {
    String searchFrom = "";
    // 来源（shortvideo ,studio,healthTop）
    if (activity != null && activity.getIntent() != null) {
      searchFrom = activity.getIntent().getStringExtra("searchFrom");
    }

    if (presenter == null) {
      resumeLoadPending = true;
    } else {
      resumeLoadPending = false;
      if(tabType != 1 && tabType != 0){
        // type 为 0 或 1（全部）时不请求数据
      presenter.search(String.valueOf(tabType), searchFrom, keyword, scrollId, "", "");
      }
    }
  }



  @Override
  public void onSearchResultSuccess(SearchResult result) {
    // Marks the first load done even when the page is empty.
    firstLoadPending = false;
    rvResult.onRefreshComplete();
    loadingView.hide();
    // An empty scrollId means this response is a first page, so earlier rows are dropped.
    if (TextUtils.isEmpty(scrollId)) {
      resultList.clear();
    }

    List<SearchBaseViewBean> viewBeans = null;
    // 会有多种不同的Tab页，需要分别处理data
    switch (modelId) {
      // Products and content tabs read only their own section; an empty section stops pull-up and
      // leaves scrollId unchanged. Example: a first request with an empty scrollId returns ten
      // products and scrollId abc, so ten rows are added and the next pull-up sends abc.
      case 2:
        if (result.product == null || result.product.list == null
            || result.product.list.size() <= 0) {
          rvResult.setMode(PullToRefreshBase.Mode.DISABLED);
        }else{
          scrollId = result.product.scrollId;
          viewBeans = new SearchViewBeanConverter().toProductViews(result);
          resultList.addAll(viewBeans);
        }
        break;
      case 3:
        if (result.content == null || result.content.list == null
            || result.content.list.size() <= 0) {
          rvResult.setMode(PullToRefreshBase.Mode.DISABLED);
        }else{
          scrollId = result.content.scrollId;
          viewBeans = new SearchViewBeanConverter().toContentViews(result);
          resultList.addAll(viewBeans);
        }
        break;
      default:
        // Other tabs count as empty only when all four sections are empty.
        if (result == null ||
                (
                        (result.composite == null || result.composite.list == null || result.composite.list.size() <= 0) &&
                                (result.product == null || result.product.list == null || result.product.list.size() <= 0) &&
                                (result.content == null || result.content.list == null || result.content.list.size() <= 0) &&
                                (result.card == null || result.card.list == null || result.card.list.size() <= 0)

                )) {
          rvResult.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
          scrollId = extractScrollId(result);
          resultList.addAll(new SearchViewBeanConverter().toViewBeansWithoutTitles(result));
          viewBeans = new SearchViewBeanConverter().toViewBeansWithoutTitles(result);
        }
        break;
    }

    // An empty scrollId here means either a first page with no rows, which leads to
    // recommendations, or a last page; otherwise the new page is appended. resultList holds the
    // accumulated rows for the emptiness check, while the adapter receives only this page's beans.
    if(TextUtils.isEmpty(scrollId)) {
      responseMessage = result.responseMes;
      if (ListUtil.isEmpty(resultList)) {
        if(modelId == 5 && recyclerView != null && rlResult != null){
          // Recommendations are drawn as a plain list, so the grid layout and padding set for
          // model id 5 are undone.
          recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
          rlResult.setPadding(0,0,0,0);
        }
        recommendPresenter.loadRecommend(activity, positionFlag);
      } else {
        resultAdapter.addData(viewBeans);
      }
    }else{
      resultAdapter.addData(viewBeans);
    }
  }

  /**
   * Returns the first non-empty scrollId in the order product, composite, content, or empty when
   * none has one, which ends paging.
   */
  private String extractScrollId(SearchResult result) {
    if (result.product != null) {
      if (!TextUtils.isEmpty(result.product.scrollId)) {
        return result.product.scrollId;
      }
    }
    if (result.composite != null) {
      if (!TextUtils.isEmpty(result.composite.scrollId)) {
        return result.composite.scrollId;
      }
    }
    if (result.content != null) {
      if (!TextUtils.isEmpty(result.content.scrollId)) {
        return result.content.scrollId;
      }
    }
    return "";
  }

  @Override
  public void onSearchResultFailed(String errMsg) {
    ToastUtil2.getInstance().show(errMsg);
    rvResult.onRefreshComplete();
    // The error view's retry goes through the refresh listener set in setupListeners, which resets
    // scrollId and reloads.
    loadingView.showError(errMsg);
  }

  @Override
  public void showLoading() {
    loadingView.showLoading();
  }

  @Override
  public void hideLoading() {
    loadingView.hide();
  }

  @Override
  public void onSearchRecommendInfoSuccess(boolean isResult, List<SearchBaseViewBean> recommendViewBeans) {
    resultList.clear();
    if (!isResult) {
      loadingView.showEmpty(getEmptyMessage());
      resultList.addAll(recommendViewBeans);
    } else {
      resultList.addAll(new SearchViewBeanConverter()
          .addNoResultMessage(recommendViewBeans, getEmptyMessage()));
    }
    resultAdapter.setData(resultList);
  }

  @Override
  public void onSearchRecommendInfoFailed(String errMsg) {
    loadingView.showEmpty(getEmptyMessage());
  }

  /**
   * Prefers the server's responseMes saved from the last first-page response, falling back to a
   * product-specific or general string and caching that in responseMessage.
   */
  private String getEmptyMessage() {
    if (TextUtils.isEmpty(responseMessage)) {
      if (modelId == 2) {
        responseMessage = getString(R.string.usercenter_search_result_null_product);
      } else {
        responseMessage = getString(R.string.usercenter_search_result_null);
      }
    }
    return responseMessage;
  }

  /**
   * Asks the parent results fragment to select the tab with this type; ignored when the parent is
   * absent or some other fragment.
   */
  public void switchTab(int type) {
    if (getParentFragment() == null) return;
    if (getParentFragment() instanceof SearchResultFragment) {
      ((SearchResultFragment) getParentFragment()).selectTab(type);
    }
  }

  @Override
  public void onEventMainThread(Object event) {
    super.onEventMainThread(event);

    // The holder's position field is used as a tab type, matched by selectTab against each tab
    // bean's type.
    if (event instanceof PositionHolder) {
      PositionHolder holder = (PositionHolder) event;
      switchTab(holder.position);
    }
  }

  @Override
  public void onDestroyView() {
    // Only the recommendation presenter is released here, since createPresenter built it outside
    // the main presenter slot.
    if (recommendPresenter != null) {
      recommendPresenter.onDestroy();
    }
    super.onDestroyView();
  }
}
