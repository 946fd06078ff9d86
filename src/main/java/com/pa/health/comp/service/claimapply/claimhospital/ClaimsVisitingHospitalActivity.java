/*
 * Lists hospitals for a claim page by page, in list or search mode chosen by the searchMode flag
 * that subclasses set, and returns the picked hospital to the caller. loadHospitals sets the page
 * number and asks the presenter, which calls back setVisitingHospitalSuccess or
 * setVisitingHospitalFailed; these merge pages into hospitals, switch between list, empty and
 * error views, and adjust the pull directions. keyword and pageNumber are shared by the search
 * box, pull handlers, reload button and callbacks. A tapped row ends the screen with result 90 in
 * list mode or 91 in search mode, carrying hospitalId and hospitalName.
 */
package com.pa.health.comp.service.claimapply.claimhospital;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.mvp.BaseActivity;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.ClaimsVisitingHospitalBean;
import com.pa.health.lib.common.bean.HospitalInfo;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ClearableEditText;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: Claims visiting hospital list.
 */
public abstract class ClaimsVisitingHospitalActivity extends BaseActivity<VisitingHospitalContract.VisitingHospitalPresenter> implements VisitingHospitalContract.VisitingHospitalView {

    @BindView(R2.id.tv_search_tip)
    TextView mTvSearchTip;
    @BindView(R2.id.tip_split)
    View mTipSplit;
    @BindView(R2.id.edit_search)
    ClearableEditText mEditSearch;
    @BindView(R2.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R2.id.title_split)
    View mTitleSplit;
    @BindView(R2.id.line1)
    View mLine1;
    @BindView(R2.id.tv_list_title)
    TextView mTvListTitle;
    @BindView(R2.id.recyclerView)
    PullToRefreshRecyclerView mRefreshRecyclerView;
    @BindView(R2.id.layout_error)
    NewPageNullOrErrorView mErrorView;
    @BindView(R2.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R2.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R2.id.tv_empty_confirm)
    TextView mTvEmptyConfirm;
    @BindView(R2.id.system_title)
    SystemTitle mSystemTitle;
    @BindView(R2.id.layout_root_view)
    ConstraintLayout mLayoutRootView;
    @BindView(R2.id.tv_list_search)
    TextView mTvListSearch;
    @BindView(R2.id.split_view)
    View mSplitView;
    /**
     * Inner RecyclerView of mRefreshRecyclerView, assigned in initRecyclerView and null before it
     * runs.
     */
    RecyclerView recyclerView;
    /**
     * Set by subclasses; chooses event names, result codes, visible views and the exit animation
     * throughout this class.
     */
    protected boolean searchMode;
    private HospitalListAdapter adapter;
    /**
     * Page last requested: 1 after a refresh, one higher after each load-more, and stepped back by
     * one when a later page fails.
     */
    private int pageNumber = 1;
    /**
     * Stored only when a search is started from the keyboard; sent with every page request,
     * including pull-to-refresh.
     */
    protected String keyword = "";
    /**
     * Rows of all pages loaded so far; created on the first success and cleared when page 1
     * arrives.
     */
    private List<HospitalInfo> hospitals;

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_claims_visiting_hospital;
    }

    @Override
    public void initView() {
        // The entry event below takes its name from searchMode, so the subclass must have set the
        // flag before this runs.
        super.initView();
        //页面进入埋点采集
        trackEvent(searchMode?"My_Service_claim_hospital_search_enter":"My_Service_claim_hospital_enter", "", "view");
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = mRefreshRecyclerView.getRefreshableView();
        // Pull-down reloads page 1 without the loading indicator; pull-up fetches the next page.
        // Which directions are enabled is set by setMode after each success.
        mRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //下拉刷新
                loadHospitals(false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //上拉加载更多
                loadHospitals(false, false);
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HospitalListAdapter(this);
        recyclerView.setAdapter(adapter);
        // A tap ends the screen with the row's hospitalId and hospitalName, as 90 in list mode or
        // 91 in search mode; ClaimsHospitalListActivity turns a 91 back into 90 for its own
        // caller. ClickGuard.isFastClick drops rapid repeat taps.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HospitalInfo>() {
            @Override
            public void onItemClick(View view, HospitalInfo data, int position) {
                if (!ClickGuard.isFastClick()) {
                    trackEvent(searchMode?"My_Service_claim_hospital_search_select":"My_Service_claim_hospital_select", data.getHospitalId(), "");
                    Intent intent = new Intent();
                    intent.putExtra("hospitalId", data.getHospitalId());
                    intent.putExtra("hospitalName", data.getHospitalName());
                    if (!searchMode) {
                        setResult(90, intent);
                    } else {
                        setResult(91, intent);
                    }
                    finish();
                }
            }
        });
    }

    /**
     * Moves pageNumber before the request: a refresh resets it to 1, otherwise it goes up by one.
     * For example, with pages 1 and 2 shown, a pull-up asks for page 3 with the current keyword;
     * if that fails, setVisitingHospitalFailed steps it back to 2.
     */
    protected void loadHospitals(boolean showLoading, boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        mPresenter.loadHospitals(pageNumber, keyword, showLoading);
    }

    /**
     * 绑定搜索事件.
     */
    protected void bindSearchListeners(){
        //获取焦点时显示软键盘
        mEditSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftKeyBoard();
                }
            }
        });
        //删除关键字时显示软键盘
        mEditSearch.setClearListener(new Runnable() {
            @Override
            public void run() {
                showSoftKeyBoard();
            }
        });
        //添加回车键监听
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The typed text is read on every editor action; keyword is stored only when a
                // search is started.
                String text = v.getText().toString().trim();
                // Only the search action is handled here; any other action returns false and is
                // left to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //获取关键字，并发起搜索
                    hideSoftKeyBoard();
                    // Empty text starts no search, and text over 200 characters only shows a
                    // toast; in both cases keyword and list stay as they were, but the keyboard is
                    // still hidden, the return-key event is still tracked, and the action is
                    // consumed.
                    if (!text.isEmpty()) {
                        if (text.length() > 200) {
                            ToastUtil2.getInstance().showToast(getString(R.string.service_claim_hospital_name_long));
                        } else {
                            keyword = text;
                            loadHospitals(true, true);
                        }
                    }
                    //回车按钮点击埋点
                    trackEvent("My_Service_claim_hospital_search_keyboardReturn", text, "");
                    return true;
                }
                return false;
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,ClaimsVisitingHospitalActivity.class);
                // finish only schedules the close, so the tracking call after it still runs; in
                // search mode finish also plays the slide-down animation.
                finish();
                //点击取消按钮埋点
                trackEvent("My_Service_claim_hospital_search_cancel", "", "");
            }
        });
    }

    /**
     * The bottom-out animation plays only for the search screen; the list screen keeps the default
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        if (searchMode) {
            overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
        }
    }

    @Override
    protected Presenter createPresenter() {
        return new ClaimsVisitingHospitalPresenterImpl(new VisitingHospitalModelImpl(), this);
    }

    @Override
    public void setVisitingHospitalSuccess(int pageNumber, ClaimsVisitingHospitalBean result) {
        // A null result leaves the views, the rows and the page state unchanged.
        if (null == result) {
            return;
        }
        //设置搜索关键字
        if (searchMode && !TextUtils.isEmpty(keyword)) {
            keyword = keyword.trim();
            mEditSearch.setText(keyword.trim());
        }
        mErrorView.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLine1.setVisibility(View.VISIBLE);
        mTvListSearch.setVisibility(searchMode?View.GONE:View.VISIBLE);
        mRefreshRecyclerView.onRefreshComplete();
        // On the last page only pull-down stays enabled, so no further page can be requested;
        // otherwise both directions are enabled.
        mRefreshRecyclerView.setMode(result.cheacLastPage()? PullToRefreshBase.Mode.PULL_FROM_START: PullToRefreshBase.Mode.BOTH);
        if (hospitals == null) {
            hospitals = new ArrayList<>();
        }
        // Uses the page number carried by the callback, not the field: page 1 replaces the rows
        // and any later page appends. For example, 20 rows on page 1 plus 15 on page 2 gives 35.
        if (pageNumber == 1) {
            hospitals.clear();
        }
        hospitals.addAll(result.getContent());
        // Tests the merged list, so an empty later page does not bring up the empty view while
        // earlier rows exist.
        if (hospitals.isEmpty()) {
            //显示空页面
            showEmptyView();
        } else {
            //显示医院列表，隐藏空页面
            mTvSearchTip.setVisibility(searchMode?View.GONE:View.VISIBLE);
            mRefreshRecyclerView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            // Keyword and searchMode, passed as the expanded flag, are handed to the adapter
            // before setData.
            adapter.setSearchKeyword(keyword);
            adapter.setExpanded(searchMode);
            adapter.setData(hospitals);
            if (pageNumber == 1) {
                //首页时滚动到第一项
                recyclerView.scrollToPosition(0);
            }
        }
        // The list title and split line appear only in search mode, and only when the adapter
        // holds rows.
        if (adapter.getItemCount() > 0) {
            mTvListTitle.setVisibility(searchMode?View.VISIBLE:View.GONE);
            mSplitView.setVisibility(searchMode?View.VISIBLE:View.GONE);
        } else {
            mTvListTitle.setVisibility(View.GONE);
            mSplitView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list with a full-page error for a failed page 1. The message style depends on
     * whether the network is connected, and reload starts again from page 1 with the loading
     * indicator.
     */
    private void showErrorView(String errorMessage) {
        mErrorView.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mTvListTitle.setVisibility(View.GONE);
        mSplitView.setVisibility(View.GONE);
        mRefreshRecyclerView.setVisibility(View.GONE);
        if (DensityUtil2.isNetworkConnected((Context) this)) {
            NewPageNullOrErrorView.showError(mErrorView, errorMessage);
        } else {
            NewPageNullOrErrorView.showNoNet(mErrorView, errorMessage);
        }
        //重新加载事件
        mErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,ClaimsVisitingHospitalActivity.class);
                loadHospitals(true, true);
            }
        });
    }

    /**
     * Search mode with a keyword shows the custom empty layout, offering to use the typed name as
     * it is; search mode without a keyword shows that layout without text or button; list mode
     * shows the shared empty state inside mErrorView.
     */
    private void showEmptyView() {
        mTvSearchTip.setVisibility(View.GONE);
        mTvListTitle.setVisibility(View.GONE);
        mSplitView.setVisibility(View.GONE);
        mRefreshRecyclerView.setVisibility(View.GONE);
        if (searchMode) {
            mErrorView.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
            if (!keyword.isEmpty()) {
                mTvEmptyContent.setVisibility(View.VISIBLE);
                mTvEmptyConfirm.setVisibility(View.VISIBLE);
                //设置空页面补充描述内容
                SpannableString spannableString = new SpannableString(getString(R.string.service_claim_hospital_empty, keyword));
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF6600"));
                // Colors keyword.length() characters starting at index 3 of the formatted text;
                // with a 4-character keyword that is indices 3 to 6. The format string must place
                // the keyword there for the highlight to cover it.
                spannableString.setSpan(foregroundColorSpan, 3, 3 + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvEmptyContent.setText(spannableString);
                //设置点击事件
                mTvEmptyConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v,ClaimsVisitingHospitalActivity.class);
                        if (!ClickGuard.isFastClick()) {
                            trackEvent("My_Service_claim_hospital_search_confirm", keyword, "");
                            // Confirming returns result 91 with only hospitalName, set to the
                            // typed keyword, and no hospitalId, so the caller gets a free-text
                            // name.
                            Intent intent = new Intent();
                            intent.putExtra("hospitalName", keyword);
                            setResult(91, intent);
                            finish();
                        }
                    }
                });
            } else {
                mTvEmptyContent.setVisibility(View.GONE);
                mTvEmptyConfirm.setVisibility(View.GONE);
            }
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            NewPageNullOrErrorView.showEmpty(mErrorView, getString(R.string.city_label_empty_hospital_list), R.mipmap.service_icon_claims_hospital_empty);
        }
    }

    /**
     * Focuses the search box first, hides the error view, and asks the base class to open the
     * keyboard only when the input method is not already active for the box.
     */
    @Override
    protected void showSoftKeyBoard() {
        if (!mEditSearch.hasFocus()) {
            mEditSearch.requestFocus();
        }
        mErrorView.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm && !imm.isActive(mEditSearch)) {
            super.showSoftKeyBoard();
        }
    }

    /**
     * The reverse of showSoftKeyBoard: drops the box's focus and closes the keyboard only when the
     * input method is active for the box.
     */
    @Override
    protected void hideSoftKeyBoard() {
        if (mEditSearch.hasFocus()) {
            mEditSearch.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm && imm.isActive(mEditSearch)) {
            super.hideSoftKeyBoard();
        }
    }

    @Override
    public void setVisitingHospitalFailed(String msg, int pageNumber) {
        // Skips every update when ActivityUtils.isAlive(this) is false.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        //设置搜索关键字
        if (searchMode && !TextUtils.isEmpty(keyword)) {
            keyword = keyword.trim();
            mEditSearch.setText(keyword.trim());
        }
        mRefreshRecyclerView.onRefreshComplete();
        // A failed first page replaces the list with the error view. A failed later page keeps the
        // rows, shows a toast and steps the field back one, so the next pull-up asks for that same
        // page again.
        if (pageNumber == 1) {
            showErrorView(msg);
        } else {
            ToastUtil2.getInstance().showToast(msg);
            this.pageNumber--;
        }
    }

    @Override
    protected void onDestroy() {
        // The exit event is named after the current mode, as the entry event is in initView.
        super.onDestroy();
        //页面退出埋点采集
        trackEvent(searchMode?"My_Service_claim_hospital_search_back":"My_Service_claim_hospital_back", "", "view");
    }

    /**
     * 事件埋点采集
     */
    private void trackEvent(String eventName, String content, String eventType) {
        // Empty content or eventType is left out of params; for example, trackEvent("X", "",
        // "view") sends only eventType=view. eventName is passed as both of the first two
        // arguments.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (!TextUtils.isEmpty(eventType)) {
            params.put("eventType", eventType);
        }
        StatisticsInitializer.trackClickWithParams(eventName, eventName, params);
    }
}
