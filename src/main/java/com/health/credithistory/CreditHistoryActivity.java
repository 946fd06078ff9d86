/*
 * Shows the user's credit history: a header built from the summary response, then a paged list of
 * records with date filters, pull-up paging and an error page. initView asks the presenter for the
 * summary. onCreditSuccess builds headerBean and requests the first record page, and
 * onPageCreditSuccess turns each page into list rows. Every list change goes through
 * refreshRecords, which keeps headerBean at position 0 and hands the rows to CreditHistoryAdapter.
 * pageNo, filterType and filterKeyword hold the paging and filter state that later page requests
 * reuse, and each page request also reads headerBean's current date, so the summary has to load
 * first.
 */
package com.health.credithistory;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.R;
import com.health.bean.CreditHistoryBean;
import com.health.bean.CreditHistoryOutBean;
import com.health.bean.CreditHistorySelfBean;
import com.health.bean.UserCreditRecordBean;
import com.health.bean.UserCreditRecordPageInfo;
import com.health.view.ListDividerDecoration;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.image.pahglidemodule.util.DisplayUtils;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/health/healthCreditHistory", name = "信用历史")
public class CreditHistoryActivity extends BaseActivity<CreditHistoryContract.CreditHistoryPresenter> implements CreditHistoryContract.CreditHistoryView {

    @BindView(com.pajk.bd.R.layout.summary_activity_banner)
    PullToRefreshRecyclerView mRefreshRecyclerView;
    @BindView(R.layout.live_list_home_agent_layout)
    protected ImageView mIvBack;
    @BindView(2131494408)
    TextView mTvTitle;
    @BindView(com.pajk.bd.R.layout.pdf_dialog_send_email_confirm)
    View mLineBar;
    @BindView(com.pajk.bd.R.layout.view_week_task_progress)
    ConstraintLayout mTitleLayout;
    @BindView(com.pajk.bd.R.layout.ambassador_fragment_earnings_details_list)
    View mTitleLine;
    @BindView(com.pajk.bd.R.layout.template_module_item_type_home_carouse_image_unpassable)
    ConstraintLayout mRootView;
    @BindView(com.pajk.bd.R.layout.insurance_activity_epolicy_service_list)
    protected NewPageNullOrErrorView mErrorView;

    private CreditHistoryTitleBarHelper scrollHelper;
    private CreditHistoryAdapter recordAdapter;
    private RecyclerView recyclerView;
    /**
     * Rows handed to the adapter; refreshRecords keeps the header row at index 0.
     */
    private List<CreditHistorySelfBean> records = new ArrayList<>();
    private CreditHistorySelfBean headerBean;
    /**
     * Next page to request: 1 means a fresh list, and each successful page replaces it with that
     * page's next page number.
     */
    private int pageNo = 1;
    /**
     * True until the first page arrives; at that point the list replaces the error view.
     */
    private boolean firstLoad = true;
    /**
     * Date filter type sent with each page request; it starts at 2 and is replaced by
     * onDateSelected.
     */
    private int filterType = 2;
    /**
     * Date string sent with each page request; null until a date is picked.
     */
    private String filterKeyword;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_credit_history;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        mPresenter.trackViewShown();
        mTvTitle.setText(getString(R.string.health_my_credit_history));
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CreditHistoryActivity.class);
                finish();
            }
        });
    }

    @Override
    protected Presenter createPresenter() {
        return new CreditHistoryPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The pull-to-refresh wrapper hosts the actual RecyclerView, which the title bar helper
        // gets along with the title views.
        recyclerView = mRefreshRecyclerView.getRefreshableView();
        scrollHelper = new CreditHistoryTitleBarHelper(this, mLineBar, mTitleLayout, mIvBack, mTvTitle, mTitleLine, recyclerView);
        setupList();
        // Only the summary is requested here; record pages follow from onCreditSuccess.
        mPresenter.loadCreditHistory(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        ListDividerDecoration mBottomDivider = new ListDividerDecoration(this);
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setColor(Color.parseColor("#EEEEEE"));
        // The divider is the screen width, 1dp tall and filled with #EEEEEE.
        mGradientDrawable.setSize(DisplayUtils.getScreenWidth(this), DisplayUtils.dpToPx(this, 1.0F));
        mBottomDivider.setDivider(mGradientDrawable);
        recyclerView.addItemDecoration(mBottomDivider);
        // At most one view of type 0 is kept in the recycled pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 1);

        recordAdapter = new CreditHistoryAdapter(this, new CreditHistoryAdapter.ItemActionListener() {
            @Override
            public void onStatusClick() {
                mPresenter.trackRemindClick();
            }

            @Override
            public void onCalendarExpand() {
                mPresenter.trackCalendarClick();
            }

            @Override
            public void onDateSelected(int dateType, @Nullable String dateStr) {
                // 刷新列表数据
                pageNo = 1;
                filterType = dateType;
                filterKeyword = dateStr;
                mPresenter.loadPageCreditRecords(true, pageNo, filterType, dateStr, headerBean.headData.currentDateStr);
            }

            @Override
            public void onEmptyButtonClick(int status) {
                ReportUtils.reportClickEvent("HRC_credithistory_doit");
                // Reports the click, then opens the tab page URI through the AppProvider from the
                // router.
                AppProvider provider = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class);
                // 开启页面
                provider.openUri(Uri.parse("/app/tabBarWithBackRootSceneCMD?selectedIndex=2&mustLogin=1"));
            }
        });
        recyclerView.setAdapter(recordAdapter);
        // Each page result sets the mode to DISABLED or PULL_FROM_END, so after the first page
        // only a pull from the end can fire.
        mRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Requests pageNo, which the previous success already moved on, with the current
                // filter.
                mPresenter.loadPageCreditRecords(false, pageNo, filterType, filterKeyword, headerBean.headData.currentDateStr);
            }
        });
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CreditHistoryActivity.class);
                // A root click asks the adapter to refresh the header for the current scroll
                // position.
                if (recordAdapter != null) {
                    recordAdapter.refreshHeadOnScroll(linearLayoutManager, recyclerView);
                }
            }
        });
        // 监听列表的触摸事件，按下时转为根布局点击
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    mRootView.performClick();
                }
                // Returning false leaves the touch to the list, so scrolling still works after the
                // root click has fired.
                return false;
            }
        });
    }

    @Override
    public void showLoadingView(boolean requesting) {
        if (requesting) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    protected void showContent(boolean show) {
        // Shows either the list or the error view, never both, after resetting the title bar
        // colors.
        scrollHelper.resetColors();
        mRefreshRecyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    protected void showError(String errorMsg) {
        // Picks the no-network page when offline and the error page otherwise, both with the
        // message. It then hides the list and passes -1 to the title helper.
        if (DensityUtil2.isNetworkAvailable(this)) {
            NewPageNullOrErrorView.showError(mErrorView, errorMsg);
        } else {
            NewPageNullOrErrorView.showNoNet(mErrorView, errorMsg);
        }
        showContent(false);
        scrollHelper.updateAlpha(-1);
    }


    @Override
    public void onCreditSuccess(CreditHistoryOutBean out) {
        // Each summary success rebuilds the header and requests pageNo with the current filter.
        headerBean = new CreditHistorySelfBean(out);
        mPresenter.loadPageCreditRecords(true, pageNo, filterType, filterKeyword, headerBean.headData.currentDateStr);
    }

    @Override
    public void onCreditFailed(String message) {
        showError(message);
        mErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CreditHistoryActivity.class);
                // Retry reloads the summary, which then requests the record page again.
                mPresenter.loadCreditHistory(true);
            }
        });
    }

    @Override
    public void onPageCreditSuccess(UserCreditRecordBean bean) {
        mRefreshRecyclerView.onRefreshComplete();
        // Paging is switched off first and turned back on below only when the response has another
        // page.
        mRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        if (firstLoad) {
            firstLoad = false;
            showContent(true);
        }

        // Message flag "2" ignores the page data. The list becomes the header plus one message
        // row, and pageNo does not move.
        if (TextUtils.equals("2", bean.getMessageFlag())) {
            // 需要展示message
            CreditHistorySelfBean selfBean = new CreditHistorySelfBean(1, bean.getShowMessage(), false);
            records.clear();
            records.add(0, headerBean);
            records.add(selfBean);
            refreshRecords(false);
        } else {
            UserCreditRecordPageInfo pageInfo = bean.getPageInfoList();
            if (pageInfo.isHasNextPage()) {
                mRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
            // pageNo moves on before the rows are built, so the next pull-up asks for the
            // following page.
            pageNo = pageInfo.getNextPageNo();
            List<CreditHistoryBean> records = pageInfo.getData();
            // Page 1 replaces the list, and later pages are appended.
            if (pageInfo.getPageNo() == 1) {
                // 刷新动作
                if (records == null || records.isEmpty()) {
                    // 数据为空
                    this.records.clear();
                    CreditHistorySelfBean selfBean;
                    // selfDateType 1 chooses the past-days empty text with the flag true; any
                    // other value gets the general empty text.
                    if (bean.selfDateType == 1) {
                        // 特殊日期为空状态
                        String msg = getString(R.string.health_credit_history_net_empty_past_days);
                        selfBean = new CreditHistorySelfBean(1, msg, true);
                    } else {
                        String msg = getString(R.string.health_credit_history_net_empty);
                        selfBean = new CreditHistorySelfBean(1, msg, false);
                    }

                    this.records.add(0, headerBean);
                    this.records.add(selfBean);
                    refreshRecords(false);
                } else {
                    loadRecords(records, false);
                }
            } else {
                // 加载更多
                if (records != null) {
                    loadRecords(records, true);
                }
            }
        }
    }

    @Override
    public void onPageCreditFailed(int pageNo, String message) {
        mRefreshRecyclerView.onRefreshComplete();
        mRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        ToastUtil2.getInstance().showToast(message);

        // A failed later page keeps the rows already shown and only shows the toast. A failed
        // first page becomes one error row, and refreshRecords puts the header back in front of
        // it.
        if (pageNo == 1) {
            CreditHistorySelfBean selfBean = new CreditHistorySelfBean(2, message, false);
            // 请求第一页，显示默认错误
            this.records.clear();
            this.records.add(selfBean);
            refreshRecords(false);
        }
    }

    private void loadRecords(List<CreditHistoryBean> data, boolean loadMore) {
        // Converts server records into rows on a new thread, skipping null entries, then applies
        // them on the main thread. A fresh load replaces the rows and loadMore appends them.
        Observable.just(data).map(new Function<List<CreditHistoryBean>, List<CreditHistorySelfBean>>() {
            @Override
            public List<CreditHistorySelfBean> apply(List<CreditHistoryBean> data) throws Exception {
                List<CreditHistorySelfBean> selfBeans = new ArrayList<>();
                for (CreditHistoryBean bean : data) {
                    if (bean == null) {
                        continue;
                    }
                    CreditHistorySelfBean selfBean = new CreditHistorySelfBean(bean);
                    selfBeans.add(selfBean);
                }
                return selfBeans;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<List<CreditHistorySelfBean>>() {
                    @Override
                    public void accept(List<CreditHistorySelfBean> selfBeans) throws Exception {
                        if (!loadMore) {
                            records.clear();
                        }
                        records.addAll(selfBeans);
                        refreshRecords(loadMore);
                    }
                });
    }

    private void refreshRecords(boolean loadMore) {
        // The header is inserted only when missing, so repeated refreshes never duplicate it; the
        // adapter receives the same records list each time.
        if (!records.contains(headerBean)) {
            records.add(0, headerBean);
        }
        recordAdapter.setData(records);

        if (!loadMore) {
            // After a fresh load, on a later UI pass, the title helper gets the first child's top
            // offset. With no child, the list scrolls back to the top and the offset is set to 0.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    View currentView = recyclerView.getLayoutManager().getChildAt(0);
                    if (currentView != null) {
                        int offset = currentView.getTop();
                        scrollHelper.setScrollOffset(offset);
                    } else {
                        recyclerView.smoothScrollToPosition(0);
                        scrollHelper.setScrollOffset(0);
                    }
                }
            });
        }
    }
}
