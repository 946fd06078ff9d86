/*
 * Lists the user's past runs in a pull-to-refresh RecyclerView and opens RunningDetailActivity in
 * history mode for a tapped row. RunningHistoryPresenterImpl does the loading and calls back
 * through the RunningHistoryView methods to show progress, errors, data and the pull mode; the
 * activity itself only switches between the list and the empty view. Returning from a detail
 * screen triggers a forced reload.
 */
package com.dorlevo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;
import com.dorlevo.bean.RunningHistoryBean;

import java.util.List;

/**
 * 跑步历史记录列表展示
 */
@Route(path = "/run/runHistory", name = "HelloRun历史页")
public class RunningHistoryActivity extends BaseActivity implements RunningHistoryAdapter.RunningHistoryDetailListener, RunningHistoryContract.RunningHistoryView {

	/**
	 * Used as the request code for the detail screen and checked in onActivityResult.
	 */
	public static final int RESULTCODE = 10000;


	/** 跑步历史 */
	@BindView(R.id.pull_to_refresh_material_list_view)
	PullToRefreshRecyclerView mPullToRefreshMaterialListView;
	// 历史为空
	@BindView(R.id.ll_running_empty)
	View mEmptyView;

	private RunningHistoryContract.RunningHistoryPresenter presenter;
	private RunningHistoryAdapter adapter;

	private RecyclerView  recyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_running_history);
		initToolbar();
		initList();
		initPlaceholder();
	}

	/**
	 * 初始化导航
	 */
	private void initToolbar() {
		setTitleBar(R.string.running_title_history, mBackListener);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onTitleBack() {
		super.onTitleBack();
	}

	private void initList() {
		// The presenter is created before the refresh listener and local cache load use it.
		presenter = new RunningHistoryPresenterImpl(this, this);
		recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
		mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				// A pull down resets to page 1 and loads without forcing a refresh; the spinner is
				// stopped at once rather than waiting for hideProgress.
				presenter.setCurrentPage(1);
				loadData(false);
				if (mPullToRefreshMaterialListView != null) {
					mPullToRefreshMaterialListView.onRefreshComplete();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				// A pull up asks the presenter for the next page.
				presenter.loadMore(getPageSize());
			}
		});
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new RunningHistoryAdapter(mContext);
		recyclerView.setAdapter(adapter);
		mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
		adapter.setListener(this);

		// 有本地缓存时不强制刷新
		boolean hasLocalCache = presenter.loadLocalCache(getPageSize());
		// A loaded local cache means no forced refresh; without one the first load is forced.
		loadData(!hasLocalCache);
	}


	@Override
	public void onEventMainThread(Object event) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void gotoDetail(RunningHistoryBean sort) {
		Intent intent = new Intent();
		intent.putExtra(RunningDetailActivity.RUNNING_DETAIL_TYPE, RunningDetailActivity.RUNNING_DETAIL_TYPE_HISTORY);
		intent.putExtra(RunningDetailActivity.RUNNING_DETAIL_DATA, sort);
		intent.setClass(mContext, RunningDetailActivity.class);
		// Started for a result so onActivityResult can reload the list afterwards.
		startActivityForResult(intent, RESULTCODE);
	}

	private void loadData(boolean isRefresh) {

		presenter.loadPage(getPageSize(), isRefresh);
	}

	@Override
	public void showProgress() {
		showLoadingView();
	}

	@Override
	public void hideProgress() {
		dismissLoadingView();
		if (mPullToRefreshMaterialListView != null) {
			mPullToRefreshMaterialListView.onRefreshComplete();
		}
	}

	@Override
	public void setHttpException(String e) {
		if(mEmptyView != null) {
			// The empty view appears on error only when no rows are shown; the error toast always
			// appears.
			if(adapter == null || adapter.getItemCount() == 0)
				mEmptyView.setVisibility(View.VISIBLE);
		}
		ToastUtil2.getInstance(this).show(e);
	}

	@Override
	public void onSyncOrderListSuccess(List<RunningHistoryBean> list) {
		/** 赋值加载过的历史 */
		if (list == null || list.size() < 1) {
			// A null or empty list hides the list and shows the empty view; otherwise the new list
			// replaces the adapter's data.
			mEmptyView.setVisibility(View.VISIBLE);
			mPullToRefreshMaterialListView.setVisibility(View.GONE);
		} else {
			mEmptyView.setVisibility(View.GONE);
			mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
			adapter.setData(list);
		}
	}

	@Override
	public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
		mPullToRefreshMaterialListView.setMode(mode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code from the detail screen leads to a forced reload.
		if (requestCode == RESULTCODE) {
			loadData(true);
		}
	}

	protected int getPageSize() {
		// The same fixed size is passed to every load, refresh and load-more call.
		return 1001;
	}

	private void initPlaceholder() {
	}

}
