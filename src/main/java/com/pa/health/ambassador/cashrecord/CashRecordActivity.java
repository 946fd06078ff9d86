/*
 * Shows a user's cash-withdrawal records as a pull-to-refresh list with a total amount, acting as
 * the view that a presenter drives. onCreate sets the layout and title, puts the screen in its
 * starting state, then builds a CashRecordPresenter and calls initData, which calls back into
 * setRecyclerView before the first page is requested. From then on the presenter works through the
 * CashRecordView callbacks: it toggles the default and empty layouts, refreshes the adapter after
 * changing the list it handed over, and switches the pull mode between BOTH and PULL_FROM_START to
 * allow or stop paging. Pull gestures on the list call the presenter's refresh and loadMore.
 */
package com.pa.health.ambassador.cashrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.R;
import com.pa.health.ambassador.bean.CashRecord;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;

import java.util.List;

public class CashRecordActivity extends BaseActivity implements CashRecordContract.CashRecordView {
    @BindView(R.layout.template_module_item_type_home_live_image_title)
    protected TextView mTotalMoneyTextView;

    @BindView(R.layout.item_head_credit_history)
    protected ViewGroup mDefaultLayout;

    @BindView(R.layout.talvoro_floor_insurance_ranking)
    protected ViewGroup mEmptyLayout; // 空布局

    @BindView(R.layout.insurance_dialog_explain)
    protected ImageView mEmptyImageView; // 空布局-图标

    @BindView(R.layout.shortvideo_article_list_item_multi_img)
    protected TextView mEmptyTextView; // 空布局-文案

    @BindView(com.pa.health.ambassador.R.layout.okpermission_adapter_okpermission)
    protected PullToRefreshRecyclerView mRecyclerPulltView; // 列表

    /**
     * Inner RecyclerView taken from mRecyclerPulltView; it is set only in setRecyclerView.
     */
    private RecyclerView recyclerView;
    /**
     * Adapter over the presenter's own list; refreshRecyclerView needs setRecyclerView to have run
     * first, or this is still null.
     */
    private CashRecordAdapter adapter;

    private CashRecordContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pa.health.ambassador.R.layout.ambassador_activity_cash_record);
        initTitle(com.pa.health.ambassador.R.string.ambassador_title_cash_record, mBackListener);

        // Shows the default layout and hides the empty layout while the first page loads, and
        // fills in the empty layout's icon and text so it is ready when the presenter shows it.
        showEmptyState();

        // The presenter casts the context it receives to CashRecordView, so it must be this
        // activity; it has to exist before initData, because the refresh listeners set during that
        // call use it.
        presenter = new CashRecordPresenter(mContext);
        presenter.initData(getIntent());

    }

    private void showEmptyState() {
        mDefaultLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
        // 空布局显示内容
        mEmptyImageView.setImageResource(com.pa.health.ambassador.R.mipmap.ambassador_fenxiang_icon_zwtxjl);
        mEmptyTextView.setText(getString(com.pa.health.ambassador.R.string.ambassador_tv_cash_record_empty));
    }

    @Override
    public void setRecyclerView(List<CashRecord.GetCashInfosBean> cashRecords) {
        recyclerView = mRecyclerPulltView.getRefreshableView();
        // BOTH allows pull-down to refresh and pull-up to load more; noMore later narrows this to
        // PULL_FROM_START.
        mRecyclerPulltView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter keeps this list reference itself, so rows the presenter adds or clears
        // appear after refreshRecyclerView.
        adapter = new CashRecordAdapter(mContext, cashRecords);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerPulltView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                presenter.refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                presenter.loadMore();
            }
        });
    }

    @Override
    public void refreshRecyclerView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTotalMoney(String totalMoney) {
        // An empty or null total leaves the previous text in place.
        if (TextUtils.isEmpty(totalMoney))
            return;
        mTotalMoneyTextView.setText(totalMoney);
    }

    @Override
    public void noMore() {
        // Pull-up is turned off once a short page comes back, so loadMore is not triggered again
        // until a later full page calls hasMore.
        mRecyclerPulltView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void hasMore() {
        mRecyclerPulltView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void setDefaultLayout(boolean isShow) {
        if (isShow) {
            mDefaultLayout.setVisibility(View.VISIBLE);
        } else {
            mDefaultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEmptyLayout(boolean isShow) {
        if (isShow) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Ends the pull animation; the presenter calls this after both success and failure.
        mRecyclerPulltView.onRefreshComplete();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onFailure(int errorStatus, String message) {
        // Shows the message as a toast; the presenter has already set the list and layouts before
        // calling this.
        ToastUtil2.getInstance(mContext).show(message);
    }
}
