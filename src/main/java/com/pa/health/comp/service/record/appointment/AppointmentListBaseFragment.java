/*
 * Shows one type of appointment record in a pull-to-refresh list, with the type supplied by
 * subclasses through getListType. onViewCreated creates the list presenter and the cancel/update
 * presenter. onActivityCreated then attaches the adapter and, when the arguments mark the user as
 * bound, starts the first load. Results come back through the view callbacks:
 * onSyncServiceListSuccess switches between the empty view and the list,
 * updatePullToRefreshViewMode sets which pulls are allowed, and hideProgress ends the refresh
 * spinner. Cancel and update taps from the adapter go through the second presenter, with
 * confirmation dialogs in between.
 */
package com.pa.health.comp.service.record.appointment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.AppointAndDirectPayUpdate;
import com.pa.health.comp.service.bean.CancelStatus;
import com.pa.health.comp.service.bean.ServiceInfo;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.cylevo.app.BaseFragment;
import com.cylevo.event.HostEvent;
import com.cylevo.event.ResultEvent;
import com.cylevo.event.UrlEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.MessageDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class AppointmentListBaseFragment extends BaseFragment
        implements AppointmentListAdapter.OnCancelClickListener,
        AppointmentListAdapter.OnItemClickListener,
        AppointmentListAdapter.OnUpdateClickListener,
        AppointmentContract.AppointmentView, AppointmentContract2.ServiceListView {

    @BindView(R2.id.pull_to_refresh_material_list_view)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;

    @BindView(R2.id.ll_unbind)
    View mUnbindView;
    @BindView(R2.id.status_tv)
    TextView mUnbindStatusView;
    @BindView(R2.id.explain_tv)
    TextView mUnbindExplainView;

    @BindView(R2.id.ll_empty)
    View mEmptyView;
    @BindView(R2.id.tv_empty_status)
    TextView mEmptyStatusView;
    @BindView(R2.id.tv_empty_explain)
    TextView mEmptyExplainView;
    @BindView(R2.id.btn_empty_button)
    TextView mEmptyButton;

    private RecyclerView recyclerView;
    private AppointmentListAdapter adapter;
    private AppointmentContract2.ServiceListPresenterApi presenter;
    private AppointmentContract.AppointmentActionCallback cancelPresenter;
    /**
     * Record number of the last item whose cancel was tapped. The dialogs' OK handlers read it
     * later, so it must be set before either dialog is shown.
     */
    private String appointNo;
    private List<ServiceInfo> serviceInfos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.service_fragment_prelicensing_list, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound views must already be set here. The inner RecyclerView is kept so that
        // onActivityCreated can give it a layout manager and adapter.
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        // Both presenters get this fragment as their view, so their results arrive through the
        // callback methods below.
        presenter = new AppointmentListPresenter(this, getActivity());
        cancelPresenter = new AppointmentPresenter(this, getActivity());
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull down resets paging to page 1, then reloads through setLoading(false).
                presenter.setPageNo(1);
                setLoading(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.d("onPullUpToRefresh");
                // A pull up asks for the next page of this tab's type, with the same fixed
                // arguments 2 and "1" that setLoading uses.
                presenter.loadNextPage(getListType(), 2, "1");
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppointmentListAdapter(getActivity());
        adapter.setItemClickListener(this);
        adapter.setCancelListener(this);
        adapter.setUpdateListener(this);
        recyclerView.setAdapter(adapter);

        Bundle bundle = getArguments();
        // A missing arguments bundle and a missing flag both count as not bound.
        boolean isBind = bundle != null && bundle.getBoolean("intent_key_has_bound", false);
        if (isBind) {
            mUnbindView.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            // The isLoading flag is the negation of canLoadMore. For example, if the presenter
            // reports it can load more for this type, the first sync runs with isLoading false.
            setLoading(!presenter.canLoadMore(getListType()));
        } else {
            // Unbound users see the bind prompt instead of the list, and no load is started. Its
            // button leads to gotoBindUI.
            mUnbindView.setVisibility(View.VISIBLE);
            mUnbindStatusView.setText(getText(R.string.service_appointment_label_unbind_status));
            mUnbindExplainView.setText(getText(R.string.service_appointment_label_unbind_explain));
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        }
    }

    /**
     * Type of appointment records shown by this page; subclasses return their own tab's type.
     */
    protected int getListType() {
        return 1;
    }

    private void setLoading(boolean isLoading) {
        // Every list load of this page goes through here, so the tab type and the fixed arguments
        // stay in one place.
        presenter.syncServiceList(getListType(), 2, "1", isLoading);
    }

    @OnClick(R2.id.btn_unbind)
    public void gotoBindUI(View v) {
        ARouter.getInstance().build("/insur/identity").navigation();
    }

    @Override
    public void onEventMainThread(Object event) {
        String fragmentTag = this.getClass().toString();
        // A ResultEvent shows the loading view at once and reloads with isLoading true after 2000
        // ms. The Handler uses the main looper because this runs on the main thread.
        if (event instanceof ResultEvent) {
            showProgress();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLoading(true);
                }
            }, 2000);
        } else if (event instanceof UrlEvent && getUserVisibleHint()) {
            for (ServiceInfo serviceInfo : adapter.getServiceList()) {
                if (TextUtils.equals(serviceInfo.getAppointOrDirectPayNo(), ((UrlEvent) event).url)) {
                    ServiceNavigator.startAppointmentDetail(activity, serviceInfo);
                    break;
                }
            }
        } else {
            // Other events go to the base class.
            super.onEventMainThread(event);
        }
    }

    @Override
    public void showProgress() {
        showLoadingOn(getView());
    }

    @Override
    public void hideProgress() {
        // Returns early when detached, so a late presenter callback does not touch views that are
        // gone.
        if (isDetached()) {
            return;
        }
        hideLoadingView();
        // The null check covers a callback that arrives after the binding has cleared this field
        // on unbind.
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil2.getInstance().show(error);
    }

    @Override
    public void onSyncServiceListSuccess(List<ServiceInfo> services) {
        mUnbindView.setVisibility(View.GONE);
        // A null or empty result shows the empty state and hides the list. Otherwise the list is
        // shown and the adapter is given this batch.
        if (services == null || services.size() < 1) {
            mEmptyStatusView.setText(getText(R.string.service_appointment_label_empty_status));
            mEmptyExplainView.setVisibility(View.GONE);
            mEmptyButton.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        } else {
            serviceInfos.addAll(services);
            mEmptyView.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            adapter.setServiceList(services);
        }
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        mPullToRefreshMaterialListView.setMode(mode);
    }

    @Override
    public void onItemClick(ServiceInfo bean) {
        ServiceNavigator.startAppointmentDetail(activity, bean);
    }

    @Override
    public void onCancelClick(ServiceInfo bean) {
        appointNo = bean.getAppointOrDirectPayNo();
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("page_name", "申请记录列表");
        SensorsTracker.getInstance().track("med_cancel_medtreat", builder);
        // Progress value 3 goes straight to onProcessStart on the cancel presenter with no local
        // dialog. Any other value asks for confirmation first.
        if (bean.getAppointOrDirectPayProgress() == 3) {
            cancelPresenter.onProcessStart();
        } else {
            showCancelConfirmDialog();
        }
    }

    @Override
    public void onCancelTip(CancelStatus cancelStatus) {
        // When the status is present and marked to show, its configured tip becomes the dialog
        // text. Otherwise, null included, the standard confirmation appears. Both OK buttons call
        // onProcessFailure(2, appointNo).
        if (cancelStatus != null && cancelStatus.isShow()) {
            MessageDialog.create(getContext())
                    .setMessage(cancelStatus.cancelConfigTip)
                    .setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, AppointmentListBaseFragment.class);
                            cancelPresenter.onProcessFailure(2, appointNo);
                        }
                    }).show();
        } else {
            showCancelConfirmDialog();
        }
    }

    private void showCancelConfirmDialog() {
        MessageDialog.create(getContext())
                .setMessageText(R.string.service_label_appointment_cancel_tips)
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, AppointmentListBaseFragment.class);
                        cancelPresenter.onProcessFailure(2, appointNo);
                    }
                }).show();
    }

    @Override
    public void onCancelServicesSuccess(String host) {
        // Posts the returned host as a HostEvent for other listeners, then shows the cancel toast.
        EventBusUtil.post(new HostEvent(host));
        ToastUtil2.getInstance().show(getString(R.string.service_toast_appointment_cancel));
    }

    @Override
    public void refreshUpdateInfo(AppointAndDirectPayUpdate bean) {
        // Opens the update screen with the given update data.
        ServiceNavigator.startAppointmentUpdate(getContext(), bean);
    }

    @Override
    public void onUpdateClick(String appointNo) {
        // The update path uses the same presenter as cancel, calling onProcessSuccess with the
        // same first argument 2.
        cancelPresenter.onProcessSuccess(2, appointNo);
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("page_name", "申请记录列表");
        SensorsTracker.getInstance().track("med_change_medtreat", builder);
    }
}
