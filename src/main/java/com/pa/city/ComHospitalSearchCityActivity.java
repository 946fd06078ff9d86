/*
 * Runs the area search screen: it starts on a history and hot-city tag view, switches to a paged
 * list of search results, and returns the chosen area to the caller. The presenter loads local
 * history and hot cities and runs searches, then reports back through the onX callbacks, which
 * switch between the tag view, the result list and an empty or error view. The edit-action,
 * hot-tag and history-tag paths each set the shared keyword before calling requestSearchPage,
 * which reads it together with pageNum. Showing the keyboard always returns the screen to the tag
 * view. Picking a result builds an area bean, sets it as the activity result and finishes.
 */
package com.pa.city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.city.adapter.CitySearchAdapter;
import com.pa.city.adapter.CityTagAdapter;
import com.pa.city.adapter.SearchTagAdapter;
import com.pa.city.constants.AreaTypes;
import com.pa.city.provider.CitySearchContract;
import com.pa.city.provider.presenter.SearchCityPresenterImpl;
import com.pa.health.lib.common.bean.SearchTagBean;
import com.pa.health.lib.common.bean.city.AreaTypeBean;
import com.pa.health.lib.common.bean.city.CommCityEntity;
import com.pa.health.lib.common.bean.city.CommHotCityBean;
import com.pa.health.lib.common.bean.city.CommSearchCityResultBean;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ClearableEditText;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述: 统一的 搜索城市页面
 */
@Route(path = "/city/medicalSearchArea", name = "地区选择--搜索")
public class ComHospitalSearchCityActivity extends BaseActivity<CitySearchContract.SearchPresenter> implements CitySearchContract.SearchView {
	@BindView(R2.id.rootView)
	ConstraintLayout mRootView;
	@BindView(R2.id.editText)
  ClearableEditText mEditText;
	@BindView(R2.id.tvTitleHistory)
	TextView mTvTitleHistory;
	@BindView(R2.id.tvHistoryRightHint)
	TextView mTvHistoryRightHint;
	@BindView(R2.id.tfHistoryLayout)
	TagFlowLayout mTfHistoryLayout;
	@BindView(R2.id.tfHotLayout)
	TagFlowLayout mTfHotLayout;
	@BindView(R2.id.tvTitleHot)
	TextView mTvTitleHot;
	@BindView(R2.id.initializeBody)
	ConstraintLayout mInitializeBody;
	@BindView(R2.id.recyclerView)
	PullToRefreshRecyclerView mRefreshRecyclerView;
	@BindView(R2.id.dataBody)
	ConstraintLayout mDataBody;
	@BindView(R2.id.errorBody)
	NewPageNullOrErrorView mNewPageNullOrErrorView;

	private final String logTag = "ComHospitalSearchCity";
	private Activity activity;
	/**
	 * Holds the history tags shown by historyAdapter and saved by the presenter. It is changed in
	 * place when an entry is added or deleted, and replaced when the history is loaded.
	 */
	private List<SearchTagBean> historyList;
	private SearchTagAdapter historyAdapter;

	private List<CommCityEntity> hotCityList;
	private CityTagAdapter hotCityAdapter;

	/**
	 * This same instance is handed to cityResultAdapter in initRecycler, so results are cleared
	 * and appended in place; assigning a new list would leave the adapter showing stale data.
	 */
	private List<CommCityEntity> searchResultList = new ArrayList<>();
	private CitySearchAdapter cityResultAdapter;

	private RecyclerView recyclerView;
	/**
	 * Page of the most recent search request; it is reset to 1 for a new search, increased for
	 * pull-up, and decreased again when a later page fails.
	 */
	private int pageNum = 1;

	/**
	 * 搜索内容（翻页用）
	 */
	private String keyword;

	/**
	 * Records which mode showDataView last applied: true for the result area, false for the tag
	 * view. Together with a visibility check, it lets showDataView skip repeat calls.
	 */
	private boolean dataShown = true;

	/**
	 * One-shot flag, so the keyboard pops up automatically only the first time the window gains
	 * focus.
	 */
	private boolean shouldShowKeyboard = true;

	@Override
	public void initTitle() {
		super.initTitle();
		decodeSystemTitle(R.string.search_area, backClickListener);
		overrideLeftBtnDrawable(R.mipmap.icon_dark_back);
	}

	@Override
	protected int getlayoutId() {
		return R.layout.city_activity_hospital_search_city;
	}

	@Override
	protected Presenter createPresenter() {
		return new SearchCityPresenterImpl(this);
	}

	@Override
	public void initView() {
		super.initView();
		activity = this;
		historyList = new ArrayList<>();
		initRecycler();
		bindEditText();
		bindRootTouch();
		// Starts on the tag view with a loading indicator, which onHotCitySuccess or
		// onHotCityFailed hides again.
		showDataView(false);
		showLoadingView(true);
		mPresenter.loadLocalHistory(activity);
		mPresenter.loadHotCity(activity,"3");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (shouldShowKeyboard) {
			shouldShowKeyboard = false;
			showSoftKeyBoard();
		}
	}

	/**
	 * 点击屏幕时 清除 历史项 的删除状态
	 */
	private void bindRootTouch() {
		// Returning false leaves the touch unconsumed, so child views still receive it after the
		// delete state is cleared.
		mRootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 只要触发了 触摸监听，就行了 不需要筛选区域
				if (historyAdapter != null) {
					historyAdapter.clearDeleteState();
				}
				return false;
			}
		});
	}

	private void bindEditText() {
		mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showSoftKeyBoard();
				}
			}
		});
		mEditText.setClearListener(new Runnable() {
			@Override
			public void run() {
				showSoftKeyBoard();
			}
		});
		mEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v, ComHospitalSearchCityActivity.class);
				StatisticsInitializer.trackClick("Doctor_List_city_search2", "Doctor_List_city_search2");
			}
		});
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The untrimmed text is kept so the box is rewritten only when trimming changed
				// it; for example, " Beijing " becomes "Beijing" and is written back, while
				// "Beijing" is left as it is.
				String oldKeyword = mEditText.getText().toString();
				String inputString = mEditText.getText().toString().trim();
				// Search actions return true even when the text is empty, so the IME does nothing
				// further; any other action returns false and gets default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (!TextUtils.isEmpty(inputString)) {
						// 先把关键字替换为 实际搜索的关键字
						keyword = inputString;
						reportSearch("1", keyword);

						// 去掉首尾空格后有变化时 再回填到输入框
						if (!TextUtils.equals(keyword, oldKeyword)) {
							mEditText.setText(keyword);
						}

						hideSoftKeyBoard();
						// Shows the loading indicator and restarts at page 1 with the keyword just
						// stored.
						requestSearchPage(true, true);
					} else {
						ToastUtil2.getInstance().show(activity.getString(R.string.tip_search_empty));
					}
					return true;
				}
				return false;
			}
		});
	}

	private void initRecycler() {
		recyclerView = mRefreshRecyclerView.getRefreshableView();
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		mRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				// Pull-down reloads page 1 without the loading indicator, and pull-up asks for the
				// next page.
				requestSearchPage(false, true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				requestSearchPage(false, false);
			}
		});
		cityResultAdapter = new CitySearchAdapter(this);
		recyclerView.setAdapter(cityResultAdapter);
		cityResultAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CommCityEntity>() {
			@Override
			public void onItemClick(View view, CommCityEntity commCityEntity, int position) {
				// Ignores rapid repeat taps, so the result is not set and finish is not called
				// twice.
				if (!ClickGuard.isFastClick()) {
					StatisticsInitializer.trackClick("Doctor_search_result_city","Doctor_search_result_city");
					returnAreaResult(commCityEntity);
				}
			}
		});
		cityResultAdapter.setData(searchResultList);
	}

	@Override
	public void onLocalHistorySuccess(List<SearchTagBean> historyList) {
		LogUtil.d(logTag, "onLocalHistorySuccess");
		// Title, hint and tag layout are shown only while there is at least one history entry.
		boolean hasData = !historyList.isEmpty();
		mTvTitleHistory.setVisibility(hasData ? View.VISIBLE : View.GONE);
		mTvHistoryRightHint.setVisibility(hasData ? View.VISIBLE : View.GONE);
		mTfHistoryLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);

		this.historyList = historyList;
		// The adapter is created once, with the first list it receives; later calls only update
		// the visibility and the field.
		if (historyAdapter == null) {
			historyAdapter = new SearchTagAdapter(this.historyList, true);
			mTfHistoryLayout.setAdapter(historyAdapter);
			historyAdapter.setOnTagActionListener(historyClickListener);
		}
	}

	@Override
	public void onAddHistory(String keyword) {
		SearchTagBean newBean = new SearchTagBean(keyword);
		// Only keywords the list does not already contain are added. New entries go to the front,
		// so the last entry is the oldest. For example, with 8 entries, index 7 is removed and the
		// new one is inserted at 0, so the size stays 8.
		if (!historyList.contains(newBean)) {
			// 最多保留 8 条历史，满了就去掉最旧的一条
			if (historyList.size() == 8) {
				historyList.remove(historyList.size() - 1);
			}
			historyList.add(0, newBean);
			historyAdapter.notifyDataChanged();
			mPresenter.saveLocalHistory(activity, historyList);
			// Going from empty to one entry has to make the hidden history section visible, so the
			// load callback is run again.
			if (historyList.isEmpty() || historyList.size() == 1) {
				onLocalHistorySuccess(historyList);
			}
		}
	}

	@Override
	public void onHotCitySuccess(CommHotCityBean commHotCityBean) {
		showLoadingView(false);
		boolean hasData = false;
		// The hot section is shown only for a non-null bean with non-empty content, and a fresh
		// adapter is built on each success.
		if (commHotCityBean != null && !ListUtil.isEmpty(commHotCityBean.getContent())) {
			hasData = true;
		}
		mTfHotLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
		mTvTitleHot.setVisibility(hasData ? View.VISIBLE : View.GONE);
		if (hasData) {
			hotCityList = commHotCityBean.getContent();
			hotCityAdapter = new CityTagAdapter(hotCityList);
			mTfHotLayout.setAdapter(hotCityAdapter);
			hotCityAdapter.setListener(hotCityClickListener);
		}
	}

	@Override
	public void onHotCityFailed(String errorMessage) {
		showLoadingView(false);
		ToastUtil2.getInstance().show(errorMessage);
	}

	/**
	 * 选择搜索结果的回调
	 */
	private void returnAreaResult(CommCityEntity cityEntity) {
		// Entries missing a type, code or name are ignored and the screen stays open.
		if (cityEntity == null || TextUtils.isEmpty(cityEntity.getAreaType()) || TextUtils.isEmpty(cityEntity.getAreaCode()) || TextUtils.isEmpty(cityEntity.getAreaName())) {
			return;
		}
		AreaTypeBean areaTypeBean = new AreaTypeBean();
		CounProvCity counProvCity = new CounProvCity();
		counProvCity.setSelectedCode(cityEntity.getAreaCode());
		counProvCity.setSelectedName(cityEntity.getAreaName());
		// The selected code and name are always set; only a country, province or city type also
		// fills the matching level, and any other type leaves those fields unset.
		if (TextUtils.equals(cityEntity.getAreaType(), AreaTypes.countryType)) {
			counProvCity.setCountryCode(cityEntity.getAreaCode());
			counProvCity.setCountryName(cityEntity.getAreaName());
		} else if (TextUtils.equals(cityEntity.getAreaType(), AreaTypes.provinceType)) {
			counProvCity.setProvinceCode(cityEntity.getAreaCode());
			counProvCity.setProvinceName(cityEntity.getAreaName());
		} else if (TextUtils.equals(cityEntity.getAreaType(), AreaTypes.cityType)) {
			counProvCity.setCityCode(cityEntity.getAreaCode());
			counProvCity.setCityName(cityEntity.getAreaName());
		}
		areaTypeBean.setCounProvCity(counProvCity);
		areaTypeBean.setAreaType(cityEntity.getAreaType());

		Intent intent = new Intent();
		// The caller reads the chosen area under "area_data" together with RESULT_OK.
		intent.putExtra("area_data", areaTypeBean);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void showLoadingView(boolean isShow) {
		if (isShow) {
			showLoadingView();
		} else {
			hideLoadingView();
		}
	}

	/**
	 * 点击 了某个 历史或热门标签后 开始搜索，或者 ime 执行 搜索动作
	 */
	private void requestSearchPage(boolean isShowLoading, boolean isFirstPage) {
		// Callers must set keyword first, because the request reads the field and not the edit
		// text.
		if (isFirstPage) {
			pageNum = 1;
		} else {
			pageNum++;
		}
		mPresenter.searchCity(pageNum, keyword, isShowLoading);
	}

	@Override
	public void onSearchCitySuccess(CommSearchCityResultBean searchCityResultBean, int requestPage, String keyword) {
		mRefreshRecyclerView.onRefreshComplete();
		// When the last page has arrived, only pull-down stays enabled; otherwise pull-up can load
		// more.
		mRefreshRecyclerView.setMode(searchCityResultBean.checkLastPage() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
		// A page-1 response replaces the list, and later pages are appended to it.
		if (requestPage == 1) {
			searchResultList.clear();
		}
		searchResultList.addAll(searchCityResultBean.getContent());
		// An empty result after merging shows the empty view instead of the list.
		if (searchResultList.isEmpty()) {
			showEmptyOrError(true, getString(R.string.city_label_empty_list));
		} else {
			showDataView(true);
			cityResultAdapter.setKeyword(keyword);
			cityResultAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSearchCityFailed(String errorMessage, int requestPage) {
		mRefreshRecyclerView.onRefreshComplete();
		// A failed first page shows the error view with a reload button. A failed later page only
		// shows a toast and rolls pageNum back, so the next pull-up asks for the same page: if
		// page 3 fails, pageNum goes from 3 to 2 and the next pull-up requests 3 again.
		if (requestPage == 1) {
			showEmptyOrError(false, errorMessage);
		} else {
			ToastUtil2.getInstance().show(errorMessage);
			pageNum--;
		}
	}

	/**
	 * 展示顶部 热门+搜索历史 还是 展示 搜索 数据
	 */
	private void showDataView(boolean forDataPage) {
		// Skips the call when the requested mode is already applied and exactly one of the two
		// bodies is visible.
		if (forDataPage == dataShown && mInitializeBody.getVisibility() != mDataBody.getVisibility()) {
			return;
		}
		dataShown = forDataPage;
		mInitializeBody.setVisibility(forDataPage ? View.GONE : View.VISIBLE);
		mDataBody.setVisibility(forDataPage ? View.VISIBLE : View.GONE);
		mRefreshRecyclerView.setVisibility(forDataPage ? View.VISIBLE : View.GONE);
		// Switching to the result area also hides any empty or error view left over from an
		// earlier search.
		if (forDataPage && mNewPageNullOrErrorView.getVisibility() != View.GONE) {
			mNewPageNullOrErrorView.setVisibility(View.GONE);
		}
	}

	private void showEmptyOrError(boolean isEmpty, String message) {
		// Switches to the result area first, then swaps the list for the empty or error view.
		showDataView(true);
		mRefreshRecyclerView.setVisibility(View.GONE);
		mNewPageNullOrErrorView.setVisibility(View.VISIBLE);
		if (isEmpty) {
			NewPageNullOrErrorView.showEmpty(mNewPageNullOrErrorView, message);
			mNewPageNullOrErrorView.setEmptyOrErrorImage(R.mipmap.icon_page_empty);
			mNewPageNullOrErrorView.setRefreshHidden(true);
		} else {
			NewPageNullOrErrorView.showError(mNewPageNullOrErrorView, message);
			mNewPageNullOrErrorView.setRefreshHidden(false);
			mNewPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CrashTrail.getInstance().onClickEventEnter(v, ComHospitalSearchCityActivity.class);
					// Both bodies are hidden while the reload runs; the next success or failure
					// makes one visible again.
					mInitializeBody.setVisibility(View.GONE);
					mDataBody.setVisibility(View.GONE);
					requestSearchPage(true, true);
				}
			});
		}
	}

	@Override
	protected void showSoftKeyBoard() {
		if (!mEditText.hasFocus()) {
			mEditText.requestFocus();
		}
		// Whenever the keyboard is requested, the screen goes back to the history and hot tags, so
		// tapping the box leaves the results.
		showDataView(false);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The base keyboard call is made only when the input method is not already active for this
		// box, which avoids repeat show requests.
		if (imm != null && !imm.isActive(mEditText)) {
			super.showSoftKeyBoard();
		}
	}

	@Override
	protected void hideSoftKeyBoard() {
		if (mEditText.hasFocus()) {
			mEditText.clearFocus();
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is cleared first so the focus listener does not bring the keyboard back; the base
		// hide call is made only when the input method is active for this box.
		if (imm != null && imm.isActive(mEditText)) {
			super.hideSoftKeyBoard();
		}
	}

	@Override
	protected void backEvent() {
		// Hides the keyboard before the base back handling runs.
		KeyboardUtil.hideSoftKeyboard(this, mEditText);
		super.backEvent();
	}

	/**
	 * Hot-city tags search by the area name, put it in the box with the cursor at the end, and
	 * report search source "2".
	 */
	private CityTagAdapter.OnTagClickListener hotCityClickListener = new CityTagAdapter.OnTagClickListener() {
		@Override
		public void onClick(CommCityEntity cityEntity) {
			if (cityEntity != null && !TextUtils.isEmpty(cityEntity.getAreaName()) && mEditText != null) {
				keyword = cityEntity.getAreaName();
				reportSearch("2", keyword);
				mEditText.setText(keyword);
				mEditText.setSelection(keyword.length());
				hideSoftKeyBoard();
				requestSearchPage(true, true);
			}
		}
	};

	/**
	 * 历史标签 点击事件
	 */
	private SearchTagAdapter.OnSearchTagActionListener historyClickListener = new SearchTagAdapter.OnSearchTagActionListener() {
		@Override
		public void onClick(SearchTagBean tagBean) {
			if (tagBean != null && !TextUtils.isEmpty(tagBean.getSearchKeyWord())) {
				if (mEditText != null) {
					// 先把关键字替换为 实际搜索的关键字
					keyword = tagBean.getSearchKeyWord();
					reportSearch("3", keyword);
					mEditText.setText(keyword);
					mEditText.setSelection(keyword.length());
					hideSoftKeyBoard();
					requestSearchPage(true, true);
				}
				// Any tag left in delete mode goes back to normal after a tag is clicked.
				historyAdapter.clearDeleteState();
			}
		}

		@Override
		public void onDeleteClick(SearchTagBean tagBean) {
			if (historyList != null) {
				historyList.remove(tagBean);
				mPresenter.saveLocalHistory(activity, historyList);
			}
			if (historyAdapter != null) {
				historyAdapter.notifyDataChanged();
			}

			// When the list shrinks to one entry or to none, the load callback is run again so the
			// history section is hidden once it is empty.
			if (historyList.isEmpty() || historyList.size() == 1) {
				onLocalHistorySuccess(historyList);
			}
		}
	};

	/**
	 * Sends the searched text and its source, "1" for the keyboard, "2" for a hot tag or "3" for
	 * history, as one click event.
	 */
	public void reportSearch(String searchSource, String content) {
		Map<String, String> params = new HashMap<>();
		params.put("content", content);
		params.put("searchSource", searchSource);
		params.put("eventType", "click");
		StatisticsInitializer.trackClickWithParams("Doctor_List_city_searchservice", "Doctor_search", params);
	}

}
