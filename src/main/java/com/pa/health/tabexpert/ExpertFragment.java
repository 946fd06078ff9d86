/*
 * A lazily loaded tab that shows one template page as floors in a pull-to-refresh list. Every load
 * goes through requestTemplateInfo, which saves the current user id and asks the presenter for a
 * fixed page code with a request type. The type is 1 on the first lazy load, 2 when the tab
 * becomes visible after a user change or a forced refresh, and 3 on pull-down. Results return
 * through showPageInfo or showError. Both stop the spinner and switch the LoadingController
 * between the content, empty and error states, and the retry clicks on those states force a
 * reload.
 */
package com.pa.health.tabexpert;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.Presenter;
import com.base.widget.ResUtils;
import com.base.widget.loading.LoadingController;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.sp.AppPrefs;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.templatenew.base.FloorViewFactory;
import com.pa.health.templatenew.base.LazyBaseFragment;
import com.pa.health.templatenew.base.PlaceholderHolder;
import com.pa.health.templatenew.base.TemplateAdapter;
import com.pa.health.templatenew.bean.AllPageInfoBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.presenter.TemplateContract;
import com.pa.health.templatenew.presenter.TemplatePresentImpl;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.pa.health.templatenew.util.FloorClickHelper;
import com.pa.health.templatenew.view.FloorStateViewConfig;
import com.pa.health.templatenew.view.GradientBackgroundDrawable;
import com.pa.health.templatenew.view.MainTitleBar;
import com.pa.health.templatenew.view.NewPullToRefreshTemplateExposureRecyclerView;
import com.pa.health.templatenew.view.NewTemplateExposureRecyclerView;
import com.cylevo.event.IndexEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.NetworkUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class ExpertFragment extends LazyBaseFragment<TemplateContract.Presenter> implements TemplateContract.View2 {

    private MainTitleBar titleBar;
    private NewPullToRefreshTemplateExposureRecyclerView pullToRefreshView;
    private NewTemplateExposureRecyclerView recyclerView;
    private TemplateAdapter adapter;

    private LoadingController loadingView;
    /**
     * Set once resumeVisibleChild runs; until then, onResume and setUserVisibleHint skip exposure
     * tracking and the user-change check.
     */
    private boolean isLazyLoaded;

    @Override
    protected Presenter createPresenter() {
        return new TemplatePresentImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bd_expert_tab;
    }

    @Override
    public void initTitle() {
        super.initTitle();

        titleBar = (MainTitleBar) rootView.findViewById(R.id.mtb_bar);
        pullToRefreshView = (NewPullToRefreshTemplateExposureRecyclerView) rootView.findViewById(R.id.ptr_rv);
        pullToRefreshView.setBackground(new GradientBackgroundDrawable());
        // The refreshable view is cast to the exposure list, which has the timer this fragment
        // stops and restarts.
        recyclerView = (NewTemplateExposureRecyclerView) pullToRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TemplateAdapter(activity);
        adapter.setViewHolderFactory(new FloorViewFactory());
        recyclerView.setAdapter(adapter);

        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always requests with type 3, whether or not the user changed.
                requestTemplateInfo(3);
            }
        });
    }
    @Override
    protected void resumeVisibleChild() {
        isLazyLoaded = true;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both resuming and being switched to count as a page exposure and trigger the user-change
        // check, but only after the first lazy load.
        if(isLazyLoaded && getUserVisibleHint()){
            LogUtil.e("getTemplateInfo","TYPE_UPDATE on onResume");
            BuriedPointUtil.trackPageExposure();
            dispatchVisibility(false);
        }

        updateStatusBar(getUserVisibleHint());

        // The exposure timer is stopped while the tab is hidden; it restarts only in showPageInfo
        // when items arrive.
        if (!getUserVisibleHint() && recyclerView != null) {
            recyclerView.stopExposureTimer();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Tested on the parameter before super, since getUserVisibleHint still returns the old
        // value at this point.
        if(isLazyLoaded && isVisibleToUser){
            LogUtil.e("getTemplateInfo","TYPE_UPDATE on UserVisibleHint");
            BuriedPointUtil.trackPageExposure();
            dispatchVisibility(false);
        }
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TabLifeCycle", "setUserVisibleHint：" + isVisibleToUser);
        updateStatusBar(isVisibleToUser);

        // After super, getUserVisibleHint already reflects the new value.
        if (!getUserVisibleHint() && recyclerView != null) {
            recyclerView.stopExposureTimer();
        }

    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof IndexEvent) {
            IndexEvent indexEvent = (IndexEvent) event;
            // Only index 1000 changes the shared static identifyState; other IndexEvent values are
            // ignored and not passed to super.
            if (indexEvent.index == 1000) {
                FloorClickHelper.identifyState = 1;
            }
        } else if (event instanceof PlaceholderHolder) {
            // A PlaceholderHolder event forces a reload no matter which user is logged in.
            dispatchVisibility(true);
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // titleBar is set in initTitle, which runs before the view can be destroyed.
        titleBar.releaseRequest();
    }


    //加载数据
    private void loadData() {
        requestTemplateInfo(1);
    }


    //强制刷新，或用户变化时刷新
    private void dispatchVisibility(boolean forceRefresh) {
        // Reloads only when forced or when the id saved by the last request differs from the
        // current one, for example after logging in as another user. getUserId never returns null,
        // so equals cannot throw here.
        if (forceRefresh || !getUserId().equals(AppPrefs.getLastUserId())) {
            requestTemplateInfo(2);
        }
    }

    private void requestTemplateInfo(int type) {
        // When the activity is gone, nothing is requested and the saved user id stays unchanged.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        // The id is saved before the request, so a later failure still counts this user as already
        // loaded.
        AppPrefs.setLastUserId(getUserId());
        presenter.loadTemplate(activity, "B000002", 1, type, true);
    }

    public static String getUserId() {
        // Falls back to an empty string when the application, the login or its user id is missing.
        return (PAHApplication.getInstance() != null && PAHApplication.getInstance().getLogin() != null && !TextUtils.isEmpty(PAHApplication.getInstance().getLogin().getUserId())) ? PAHApplication.getInstance().getLogin().getUserId() : "";
    }

    //展示页面内容
    @Override
    public void showPageInfo(AllPageInfoBean pageInfoBean, int requestType) {
        // Content is shown first, so even a null page leaves the list visible rather than a stale
        // loading or error state.
        if (!getLoadingController().isShowingTarget()) {
            getLoadingController().showTarget();
        }
        //停止刷新
        finishRefresh();
        if (pageInfoBean == null) {
            return;
        }
        List<TemplateDataBean> items = pageInfoBean.getDataResponseList();
        // A non-empty list restarts exposure tracking and replaces the items; an empty or missing
        // list shows the empty state, whose click forces a reload.
        if (!ListUtil.isEmpty(items)) {
            recyclerView.restartExposureTimer();
            adapter.setItems(items);
        } else {
            getLoadingController().showEmpty(ResUtils.getString2(R.string.talvoro_floor_empty_tip));
        }
    }

    //加载数据错误
    @Override
    public void showError(String msg, int requestType) {
        finishRefresh();
        // The error page is shown only when nothing is displayed; otherwise the old content stays
        // and only the spinner stops.
        if (adapter.getItemCount2() <= 0) {//没有数据的时候显示错误
            showError(msg);
        }
    }

    private LoadingController getLoadingController() {
        if (loadingView == null) {
            // Created on first use around the pull-to-refresh view; both the empty and error
            // retries call dispatchVisibility(true), a type 2 request.
            loadingView = LoadingController.create(pullToRefreshView, new FloorStateViewConfig())
                    .setEmptyClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ExpertFragment.class);
                            dispatchVisibility(true);
                        }
                    }).setErrorClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ExpertFragment.class);
                            dispatchVisibility(true);
                        }
                    });
        }
        return loadingView;
    }

    private void showError(String msg) {
        String errorMessage = getErrorMessage(msg);
        // When the network is up and the message is empty, no error state is shown at all.
        if (!TextUtils.isEmpty(errorMessage)) {
            getLoadingController().showError(errorMessage);
        }
    }

    private String getErrorMessage(String msg) {
        // The network check runs first, so when offline the local tip replaces any server message.
        if (!NetworkUtils.isNetworkConnected(PAHApplication.getInstance())) {
            return ResUtils.getString2(R.string.talvoro_floor_net_error_tip);
        }
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        return "";
    }

    private void finishRefresh() {
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
        }
    }

    private void updateStatusBar(boolean isAutoDark) {
        // The status bar is restyled only when the tab is visible and the title bar exists.
        if (isAutoDark && titleBar != null) {
            titleBar.setStatusBar(activity);
        }
    }

}
