/*
 * Hosts the prize record screen and acts as the view for its presenter. onCreate sets the layout
 * and title, prepares the empty-state panel and starts the presenter. The presenter then calls
 * setRecyclerView once with its own record list, and later pages only trigger refreshRecyclerView
 * on that same adapter. Pull-down asks the presenter to refresh and pull-up asks it to load more,
 * while noMore and hasMore change which pulls are allowed. Errors appear as a toast.
 */
package com.pa.health.ambassador.prizerecord;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.R;
import com.pa.health.ambassador.bean.PrizeRecord;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;

import java.util.List;

public class PrizeRecordActivity extends BaseActivity implements PrizeRecordContract.PrizeRecordView {

    /**
     * PrizeRecordActivity_ViewBinding assigns these fields by looking the views up by their R.id
     * values.
     */
    @BindView(R.layout.item_head_credit_history)
    protected ViewGroup mDefaultLayout;
    @BindView(R.layout.talvoro_floor_insurance_ranking)
    protected ViewGroup mEmptyLayout;
    @BindView(R.layout.insurance_dialog_explain)
    protected ImageView mEmptyImageView;
    @BindView(R.layout.shortvideo_article_list_item_multi_img)
    protected TextView mEmptyTextView;
    @BindView(com.pa.health.ambassador.R.layout.okpermission_adapter_okpermission)
    protected PullToRefreshRecyclerView mRecyclerPulltView;

    private PrizeRecordContract.PrizeRecordPresenter presenter;

    private RecyclerView recyclerView;
    private PrizeRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pa.health.ambassador.R.layout.ambassador_activity_prize_record);

        initTitle(com.pa.health.ambassador.R.string.ambassador_title_prize_record, mBackListener);

        initEmptyLayout();

        // The presenter casts mContext to the view interface, so the context passed here must be
        // this activity.
        presenter = new PrizeRecordPresenterImpl(mContext);
        // Must come after the views are prepared, because start calls setRecyclerView on this
        // activity straight away.
        presenter.start();

    }

    private void initEmptyLayout() {
        // The default panel is visible and the empty panel hidden until the first reply decides
        // which one to show.
        mDefaultLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
        mEmptyImageView.setImageResource(com.pa.health.ambassador.R.mipmap.ambassador_fenxiang_icon_zwtxjl);
        mEmptyTextView.setText(getString(com.pa.health.ambassador.R.string.ambassador_tv_prize_record_empty));
    }

    @Override
    public void setRecyclerView(List<PrizeRecord.PrizeRecordInfosBean> records) {
        // Runs once, from start. The adapter keeps the presenter's list by reference, so
        // refreshRecyclerView only needs to notify it.
        recyclerView = mRecyclerPulltView.getRefreshableView();
        // BOTH allows pull-up before any reply arrives. The presenter narrows it to pull-down with
        // noMore on a short page.
        mRecyclerPulltView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new PrizeRecordAdapter(mContext, records);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // vertical orientation
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        mRecyclerPulltView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadMore();
            }
        });

    }

    @Override
    public void refreshRecyclerView() {
        // Redraws all rows, because the presenter may have cleared the shared list or appended to
        // it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void noMore() {
        mRecyclerPulltView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void hasMore() {
        mRecyclerPulltView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void setDefaultLayout(boolean isTrue) {
        if (isTrue) {
            mDefaultLayout.setVisibility(View.VISIBLE);
        } else {
            mDefaultLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void setEmptyLayout(boolean isTrue) {
        if (isTrue) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Ends the pull animation. The presenter calls this after both data and errors.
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
    public void onFailure(int errorCode, String errorDesc) {
        ToastUtil2.getInstance(mContext).show(errorDesc);
    }
}
