/*
 * Keeps the paged service list: each request fetches one page, each response is merged into one
 * accumulated list, and the view gets that list plus whether pulling from the end stays enabled.
 * The presenter is its own result callback, so onSuccess and onError read pageNo as it stands when
 * the response arrives; calling setPageNo or loadNextPage while a request is pending changes how
 * that response is merged.
 */
package com.pa.health.comp.service.record.appointment;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.cylevo.util.JsonUtil;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ServiceInfo;
import com.pa.health.comp.service.bean.ServiceInfoList;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.cylevo.util.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ServiceListPresenter implements AppointmentContract2.ServiceListPresenterApi,
        AppointmentContract2.ResultCallback2 {

    private final String TAG = this.getClass().getSimpleName();

    private final AppointmentContract2.ServiceListView view;
    private final AppointmentContract2.ServiceListRemoteApi remoteSource;

    private Context context;
    /**
     * Starts at 1; page 1 means a fresh load that replaces the list.
     */
    private int pageNo = 1;
    private Method pageMethod;
    /**
     * Grows across pages and is handed to the view as the same list instance each time.
     */
    private List<ServiceInfo> serviceList = new ArrayList<>();
    /**
     * Kept from the last sync so the cached first page can be stored under its type.
     */
    private int serviceType;

    public ServiceListPresenter(AppointmentContract2.ServiceListView view, Context context) {
        this.view = view;
        this.remoteSource = new ServiceListRemoteSource(context);
        this.context = context;
    }

    @Override
    public void syncServiceList(int type, int appScene, String bizNo,
                                boolean isShowLoadingView) {
        LogUtil.e(TAG, "syncClaimList, type:" + type + ", mPageNo:" + pageNo);
        this.serviceType = type;
        if (isShowLoadingView) {
            view.showProgress();
        }
        remoteSource.fetchServiceList(pageNo, type, appScene, bizNo, this);
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.e(TAG, "onSyncPreAuthorizationSuccess");
        try {
            String ja = null;
            view.hideProgress();
            ja = InsuranceApi.parseData(response).toString();
            ServiceInfoList serviceInfoList = JsonUtil.parseObjectSafely(ja, ServiceInfoList.class);
            if (serviceInfoList != null && serviceInfoList.getContent() != null) {
                // Clearing only on page 1 lets a refresh start over while later pages append;
                // after page 1 and page 2 with 10 items each, serviceList holds 20.
                if (pageNo == 1) {
                    serviceList.clear();
                }
                serviceList.addAll(serviceInfoList.getContent());
                // A page with fewer than 10 items leaves only pull-from-start enabled, so the view
                // stops offering to load more; a page of 10 or more keeps both ends enabled.
                if (serviceInfoList.getContent().size() < 10) {
                    view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
                }
                if (pageNo == 1) {
                    // Only the raw first-page response is saved, under the user's phone with the
                    // type appended, so each type caches its own first page.
                    AppPrefs.setPreAuthorizationList(context, PhotoAppFacade.getUserPhone() + serviceType, response);
                }
                view.onSyncServiceListSuccess(serviceList);
            } else {
                view.setHttpException(context.getString(R.string.error_back_json_parse_exception));
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "exception:" + e.getMessage());
            view.setHttpException(context.getString(R.string.error_back_json_parse_exception));
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Undoes the advance made by loadNextPage, so pulling again retries the same page; page 1
        // is never lowered.
        if (pageNo > 1) {
            pageNo = pageNo - 1;
        }
        view.hideProgress();
        view.setHttpException(errorMsg);
    }

    @Override
    public void loadNextPage(int type, int appScene, String bizNo) {
        // Advanced before the request goes out; moved back if the request fails.
        pageNo = pageNo + 1;
        LogUtil.log("load more data mPage:" + pageNo);
        try {
            pageMethod = ServiceListPresenter.class
                    .getDeclaredMethod("subApplicationPage", (Class[]) null);
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
        syncServiceList(type, appScene, bizNo, false);
    }

    @Override
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public boolean canLoadMore(int serviceInfoListSize) {
        return false;
    }
}
