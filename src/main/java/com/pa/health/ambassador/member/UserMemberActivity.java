/*
 * Shows the current user's members in a pull-to-refresh list, with the member total and indirect
 * fee above it, and acts as the view for MemberListPresenterImpl. Pulling down resets the
 * presenter to page 1 and reloads; pulling up loads the next page. The presenter always hands back
 * the full accumulated list, which either replaces the adapter's rows or, when empty, is replaced
 * on screen by an empty-state panel. hideProgress also ends the pull gesture's refresh state, so
 * both a reply and an error release it.
 */
package com.pa.health.ambassador.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.UserMemberList;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import java.util.List;

public class UserMemberActivity extends BaseActivity implements MemberContract.MemberListView {
    @BindView(R.id.tv_member_total)
    TextView mMemberTotalTV;
    @BindView(R.id.tv_indirect_fee)
    TextView mIndirectFeeTV;
    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;
    @BindView(R.id.ll_empty)
    View mEmptyView;
    @BindView(R.id.iv_empty)
    protected ImageView mEmptyImageView;
    @BindView(R.id.tv_empty)
    protected TextView mEmptyTextView;
    private final String logTag = getClass().getSimpleName();
    private RecyclerView recyclerView;
    private MemberListAdapter adapter;
    private MemberContract.MemberListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRecyclerView dereferences the bound list view, so the views must already be bound
        // once this call returns.
        setContentView(R.layout.ambassador_activity_user_member);
        initTitle();
        initRecyclerView();
        // The presenter is created last and starts the first load, so the adapter already exists
        // when the first showMemberList arrives; the refresh listener reads presenter only when a
        // pull happens.
        initPresenter();
    }

    private void initRecyclerView() {
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        // Tells the RecyclerView that content changes don't alter its own size, so it skips
        // re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new MemberListAdapter(this);
        recyclerView.setAdapter(adapter);
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to page 1 first makes the reply clear the old rows instead of
                // appending to them.
                presenter.setPage(1);
                presenter.loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.debug("onPullUpToRefresh");
                // The presenter advances the page itself, so no page is set here.
                presenter.loadMore();
            }
        });
    }

    private void initTitle() {
        initTitle(R.string.ambassador_title_user_member, mBackListener);
    }

    private void initPresenter() {
        presenter = new MemberListPresenterImpl(this, this);
        presenter.loadData();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Ends the pull-to-refresh spinner as well, so the list accepts the next pull after either
        // a reply or an error.
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void setHttpException(String message) {
        ToastUtil2.getInstance(this).show(message);
    }

    @Override
    public void showMemberList(List<UserMemberList.UserMember> memberList) {
        // With no rows, the empty panel with its icon and text takes the list's place, and the
        // adapter is left as it was.
        if (memberList == null || memberList.size() < 1) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyImageView.setImageResource(R.mipmap.ambassador_fenxiang_icon_zwtxjl);
            mEmptyTextView.setText(getString(R.string.ambassador_tv_user_member_empty));
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            return;
        }
        // A non-empty list restores the list view in case an earlier empty result hid it.
        mEmptyView.setVisibility(View.GONE);
        mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
        adapter.setMembers(memberList);
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        // PULL_FROM_START allows only pull-down refresh; BOTH also allows pull-up for the next
        // page.
        mPullToRefreshMaterialListView.setMode(mode);
    }

    @Override
    public void refreshTopInfo(String memberTotal, String indirectFee) {
        // The presenter passes the member total first and the indirect fee second, matching these
        // two fields.
        mMemberTotalTV.setText(memberTotal);
        mIndirectFeeTV.setText(indirectFee);
    }

    @Override
    public void onEventMainThread(Object message) {
        super.onEventMainThread(message);
    }

}
