/*
 * Shows one filtered list of direct-pay service records with pull-to-refresh, acting as the view
 * for ServiceListPresenter. The value from hideLoading2, which subclasses override, is sent with
 * every sync and next-page request, so one class serves each tab. If the arguments do not say the
 * user is bound, an unbound notice replaces the list. Otherwise the first sync runs, and results
 * switch the screen between the list and an empty notice. Tapping a row opens that record's
 * detail.
 */
package com.pa.health.comp.service.record.directpay;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ServiceInfo;
import com.pa.health.comp.service.record.appointment.AppointmentContract2;
import com.pa.health.comp.service.record.appointment.ServiceListPresenter;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.cylevo.app.BaseFragment;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import java.util.List;

public class DirectPayListBaseFragment extends BaseFragment implements AppointmentContract2.ServiceListView,
        DirectPayListAdapter.OnServiceClickListener {
    @BindView(R.id.ll_unbind) View mUnbindView;
    @BindView(R.id.status_tv) TextView mUnbindStatusView;
    @BindView(R.id.explain_tv) TextView mUnbindExplainView;
    @BindView(R.id.pull_to_refresh_material_list_view) PullToRefreshRecyclerView mPullToRefreshMaterialListView;
    @BindView(R.id.ll_empty) View mEmptyView;
    @BindView(R.id.btn_empty_button) TextView mEmptyButton;
    @BindView(R.id.tv_empty_status) TextView mEmptyStatusView;
    @BindView(R.id.tv_empty_explain) TextView mEmptyExplainView;

    private RecyclerView recyclerView;
    private DirectPayListAdapter adapter;
    private AppointmentContract2.ServiceListPresenterApi presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.service_fragment_prelicensing_list, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Android runs onViewCreated before onActivityCreated, so recyclerView and presenter exist
        // by the time the adapter and the first load use them.
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        presenter = new ServiceListPresenter(this, getActivity());
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pulling down resets paging to page 1 and reloads without cache; pulling up asks
                // for the next page with the same filter arguments.
                presenter.setPageNo(1);
                setLoading(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.log("onPullUpToRefresh");
                presenter.loadNextPage(hideLoading2(), 3, "");
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DirectPayListAdapter(getActivity());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        Bundle bundle = getArguments();
        // With no arguments or no intent_key_has_bound entry, bound stays false and the unbound
        // notice is shown.
        boolean bound = false;
        if (bundle != null) {
            bound = bundle.getBoolean("intent_key_has_bound", false);
        }
        if (bound) {
            // 已绑定
            mUnbindView.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            // The cache flag is the opposite of canLoadMore: when the presenter reports no more
            // pages for this filter, the sync is made with cache set to true.
            setLoading(!presenter.canLoadMore(hideLoading2()));
        } else {
            // 未绑定
            mUnbindView.setVisibility(View.VISIBLE);
            mUnbindStatusView.setText(getText(R.string.service_directpay_label_unbind_status));
            mUnbindExplainView.setText(getText(R.string.service_directpay_label_unbind_explain));
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        }
    }

    @OnClick(2131493045)
    public void gotoBindUI(View view) {
        ARouter.getInstance().build("/insur/identity").navigation();
    }

    /**
     * Every full sync sends this fragment's hideLoading2 value, 3 and an empty string, so only the
     * cache flag varies between callers.
     */
    private void setLoading(boolean cache) {
        presenter.syncServiceList(hideLoading2(), 3, "", cache);
    }

    protected int hideLoading2(){
        return 1;
    }

    @Override
    public void onEventMainThread(Object eventBus) {
        if (eventBus instanceof ResultEvent) {
            // Any ResultEvent shows the loading overlay and resyncs with cache after 2000 ms;
            // other events go to the base class.
            showProgress();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLoading(true);
                }
            }, 2000);
        } else {
            super.onEventMainThread(eventBus);
        }
    }

    @Override
    public void showProgress() {
        showLoadingOn(getView());
    }

    @Override
    public void hideProgress() {
        // A detached fragment skips the update, since a late response may arrive after it has left
        // its activity.
        if (isDetached()) {
            return;
        }
        hideLoadingView2();
        if (mPullToRefreshMaterialListView != null) {
            // onRefreshComplete ends the pull gesture's refreshing state so the next pull can
            // start.
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void setHttpException(String exception) {
        ToastUtil2.getInstance().show(exception);
    }

    @Override
    public void onSyncServiceListSuccess(List<ServiceInfo> data) {
        mUnbindView.setVisibility(View.GONE);
        // A null or empty result hides the list and shows the empty notice with only its status
        // text; otherwise the list is shown and the adapter gets the new items.
        if (data == null || data.size() < 1) {
            mEmptyStatusView.setText(getText(R.string.service_directpay_label_empty_status));
            mEmptyExplainView.setVisibility(View.GONE);
            mEmptyButton.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            adapter.setItems(data);
        }
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        // The presenter decides the pull mode; this method only applies it.
        mPullToRefreshMaterialListView.setMode(mode);
    }

    @Override
    public void onServiceClick(ServiceInfo serviceInfo) {
        // Row taps arrive from DirectPayListAdapter through the listener set in onActivityCreated.
        ServiceNavigator.startDirectPayDetail(activity, serviceInfo);
    }
}
