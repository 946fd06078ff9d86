/*
 * Loads pages of appointment records from the remote model and hands the accumulated list to the
 * view. syncServiceList records the sync type and starts a fetch for the current pageNo. The model
 * answers through onSuccess or onError on this same object. A page-1 result replaces the list and
 * is cached in preferences, while later pages are appended. A refresh must call setPageNo(1)
 * first, so the next result clears the list instead of appending to it.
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

public class AppointmentListPresenter implements AppointmentContract2.ServiceListPresenterApi, AppointmentContract2.ResultCallback2 {

    private final String TAG = getClass().getSimpleName();
    private final AppointmentContract2.ServiceListRemoteApi model;
    private final AppointmentContract2.ServiceListView view;
    /**
     * 1-based page counter shared by syncServiceList and loadNextPage. loadNextPage raises it;
     * only setPageNo lowers it.
     */
    private int pageNo = 1;
    private int syncType;
    /**
     * Records from all loaded pages. The same list instance is passed to the view after every
     * successful load.
     */
    private List<ServiceInfo> serviceList = new ArrayList<>();
    private Context context;

    public AppointmentListPresenter(AppointmentContract2.ServiceListView view, Context mContext) {
        this.view = view;
        this.model = new AppointmentRemoteModel(mContext);
        this.context = mContext;
    }

    @Override
    public void syncServiceList(int syncType, int pageSize, String appointmentOrDirectPayType, boolean isNeedDialog) {
        LogUtil.info(TAG, "syncClaimList, type:" + syncType + ", mPageNo:"
                + pageNo);
        this.syncType = syncType;
        if (isNeedDialog) {
            view.showProgress();
        }
        model.fetchServiceList(pageNo, syncType, pageSize, appointmentOrDirectPayType, this);
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.info(TAG, "onSyncPreAuthorizationSuccess");
        try {
            view.hideProgress();
            // parseData extracts the payload from the raw response. A null result or null content
            // is reported as a parse error and leaves the current list unchanged.
            ServiceInfoList appointmentListCarrier = JsonUtil.parseObjectSafely(InsuranceApi.parseData(response).toString(), ServiceInfoList.class);
            if (appointmentListCarrier == null || appointmentListCarrier.getContent() == null) {
                view.setHttpException(context.getString(R.string.error_back_json_parse_exception));
                return;
            }

            // Example: after setPageNo(1) a result clears the old rows first. After loadNextPage
            // has raised pageNo to 2, the same result is appended instead.
            if (pageNo == 1) {
                serviceList.clear();
            }
            serviceList.addAll(appointmentListCarrier.getContent());

            view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);

            // Only the first page is cached. The key joins the user's phone with the sync type, so
            // each type keeps its own copy of the raw response.
            if (pageNo == 1) {
                //save cache
                AppPrefs.putString(context, PhotoAppFacade.getUserPhone() + syncType, response);
            }

            view.onSyncServiceListSuccess(serviceList);
        } catch (Exception e) {
            // Any exception thrown while parsing or inside the view callbacks is shown to the view
            // as a parse error.
            LogUtil.error(TAG, "exception:" + e.getMessage());
            view.setHttpException(context.getString(R.string.error_back_json_parse_exception));
        }
    }

    @Override
    public void onError(String reason) {
        // Progress is hidden before the error is shown, the same as on the success path.
        view.hideProgress();
        view.setHttpException(reason);
    }

    private Method reflectedMethod;

    @Override
    public void loadNextPage(int syncType, int pageSize, String appointmentOrDirectPayType) {
        // The page number goes up before the request, and the next-page fetch never shows the
        // progress dialog.
        pageNo++;
        LogUtil.debug("load more data mPage:" + pageNo);
        try {
            reflectedMethod = AppointmentListPresenter.class.getDeclaredMethod("subApplicationPage");
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
        }
        syncServiceList(syncType, pageSize, appointmentOrDirectPayType, false);
    }

    @Override
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public boolean canLoadMore(int totalSize) {
        return false;
    }
}
