/*
 * Shows one tab of the pre-authorization list and serves as the view for PrelicensingPresenter.
 * Every load starts with an advert request. loadAdvert records the mode and asks the presenter for
 * adverts, showAdvert then reloads the list unless the mode is 2, and showList or showError end
 * the loading state. hideLoading3 pushes the cached adverts to the host PrelicensingListActivity's
 * banner. Subclasses override only hideLoading2, whose value is passed as the list type to each
 * request, and whether the user is bound comes from the argument intent_key_has_bound.
 */
package com.pa.health.comp.service.record.prelicensing;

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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ClaimsCaseUrlVo;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.PreAuthorization;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.view.EmptyRecorderView;
import com.cylevo.app.BaseFragment;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import java.util.List;

/**
 * <p>功能描述</p>:预授权列表通用页
 */
public class PrelicensingListBaseFragment extends BaseFragment implements PrelicensingAdapter.ItemClickListener, PrelicensingContract.PrelicensingView {

    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;
    /**
     * The RecyclerView inside the pull-to-refresh wrapper. It is taken in onViewCreated and
     * configured in onActivityCreated.
     */
    private RecyclerView recyclerView;

    private PrelicensingAdapter adapter;

    @BindView(R.id.ll_unbind)
    View mUnbindView;

    @BindView(R.id.status_tv)
    TextView mUnbindStatusView;

    @BindView(R.id.explain_tv)
    TextView mUnbindExplainView;

    @BindView(R.id.empty_view)
    EmptyRecorderView mEmptyView;

    /**
     * Created in onViewCreated, so the refresh callbacks and every load method need the view to
     * exist first.
     */
    private PrelicensingContract.Presenter presenter;

    /**
     * Last non-null advert result. It stays null until an advert request returns data, which makes
     * a pull-down fetch adverts again.
     */
    private ClaimsCommonAdvertList advertList;

    /**
     * Mode of the latest loadAdvert call. showError reads it to decide whether an advert failure
     * still loads the list.
     */
    private int advertMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.service_fragment_prelicensing_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        presenter = new PrelicensingPresenter(this, getActivity());
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Page 1 makes the presenter replace its accumulated list when the result arrives.
                presenter.setPageNo(1);
                if (null == advertList) {
                    // Mode 3 skips the presenter's loading view, and showAdvert then reloads the
                    // list.
                    loadAdvert(3);
                } else {
                    reloadList(false);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.log("onPullUpToRefresh");
                // The presenter increments its page number before it requests.
                presenter.loadMore(hideLoading2());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // The adapter is created before the first loadAdvert below, so showList always finds it.
        adapter = new PrelicensingAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        boolean hasBound = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The host activity passes its intent extras as arguments. Without arguments the user
            // counts as unbound.
            hasBound = bundle.getBoolean("intent_key_has_bound", false);
        }
        if (hasBound) {
            //已绑定，请求列表数据
            mUnbindView.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            // Mode 1 shows the loading view, fetches adverts and then loads the list.
            loadAdvert(1);
        } else {
            //未绑定，显示文案
            loadAdvert(2);
            // Mode 2 only fetches adverts; the list stays hidden behind the unbind message.
            mUnbindView.setVisibility(View.VISIBLE);
            mUnbindStatusView.setText(getText(R.string.service_prelicensing_label_unbind_status));
            mUnbindExplainView.setText(getText(R.string.service_prelicensing_label_unbind_explain));
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        }
    }

    /**
     * Default list type 1. Each tab subclass returns its own value, which reloadList and pull-up
     * loading both use.
     */
    protected int hideLoading2() {
        return 1;
    }

    public void reloadList(boolean withLoading) {
        // Uses whatever page the presenter currently holds. Callers reset it with setPageNo(1)
        // where a fresh first page is needed.
        presenter.loadClaimList(hideLoading2(), withLoading);
    }

    public void loadAdvert(int mode) {
        advertMode = mode;
        // The advert code A03 matches the banner type the activity passes to BannerFragment.
        presenter.loadAdvert("A03", mode);
    }

    @OnClick(R.id.btn_unbind)
    public void gotoBindUI(View view) {
        // 1209 is the request code that onEventMainThread matches when the identity flow reports
        // back.
        ServiceNavigator.openIdentity("", 1209);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Only a ResultEvent with code 1209 is acted on: it shows loading and reloads in mode 1
        // after 2000 ms. Other ResultEvent codes are dropped, and every other event goes to the
        // base class.
        if (event instanceof ResultEvent) {
            switch (((ResultEvent) event).requestCode) {
                case 1209:
                    showLoading();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadAdvert(1);
                        }
                    }, 2000);
                    break;
                default:
                    break;
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void showLoading() {
        showLoadingOn(this.getView());
    }

    @Override
    public void showLoading3() {
        // Returns early once detached. Otherwise it hides the base loading view and ends any
        // pull-to-refresh in progress.
        if (isDetached()) {
            return;
        }
        hideLoadingView2();
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void showError(int type, String message) {

        // Nothing is handled once the host activity is no longer alive.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        // Type 2 comes from a failed advert request. The list is still loaded, except in mode 2,
        // and no toast is shown.
        if (2 == type) {
            if (2 != advertMode) {
                reloadList(false);
            } else {
                showLoading3();
            }
        } else {

            // Type 1 is a list or parsing failure, after which the presenter has already ended
            // loading. The banner is refreshed and the message is shown as a toast.
            showLoading3();
            hideLoading3();
            ToastUtil2.getInstance().show(message);
        }
    }

    @Override
    public void showList(List<PreAuthorization> preAuthorizations, ClaimsCaseUrlVo caseUrl) {
        mUnbindView.setVisibility(View.GONE);
        // The banner is refreshed on every list result, so adverts cached by the advert request
        // appear here in modes 1 and 3.
        hideLoading3();
        // Example: a null or empty result shows the empty view with the case link from caseUrl
        // instead of the list.
        if (preAuthorizations != null && preAuthorizations.size() >= 1) {
            mEmptyView.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            adapter.setItems(preAuthorizations);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            EmptyRecorderView.showEmptyWithButton(mEmptyView, getString(R.string.service_prelicensing_label_empty_status), caseUrl);
        }
    }

    @Override
    public void setRefreshMode(PullToRefreshBase.Mode mode) {
        // The presenter calls this after each page; a page of fewer than 10 records turns pull-up
        // loading off.
        mPullToRefreshMaterialListView.setMode(mode);
    }

    @Override
    public void showAdvert(ClaimsCommonAdvertList list, int mode) {
        // Modes other than 2 load the list even when the advert result is null, so a missing
        // advert response never holds back the records.
        if (2 != mode) {
            reloadList(false);
        }
        if (null == list) {
            if (2 == mode) {
                showLoading3();
            }
            return;
        }
        // A null result returns above and keeps the previous advertList.
        advertList = list;
        if (2 == mode) {
            // In mode 2 no list result follows, so the banner is shown here instead.
            hideLoading3();
        }
    }

    public void hideLoading3() {
        if (getActivity() != null) {
            // Requires the host to be PrelicensingListActivity, otherwise the cast fails. The
            // banner is shown only for a non-empty advert list, and each such call adds a banner
            // fragment through setClaimsAdvertList.
            if (advertList != null && advertList.getAdvertList() != null && advertList.getAdvertList().size() > 0) {
                ((PrelicensingListActivity) (getActivity())).bannerLayout.setVisibility(View.VISIBLE);
                ((PrelicensingListActivity) (getActivity())).setClaimsAdvertList(advertList.getAdvertList());
            } else {
                ((PrelicensingListActivity) (getActivity())).bannerLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(PreAuthorization preAuthorization) {
        // Opens the detail screen for the tapped record.
        ServiceNavigator.startPrelicensingDetail(activity, preAuthorization);
    }

}
