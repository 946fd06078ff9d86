/*
 * Groups the interfaces of the pre-authorization list. The list fragment implements
 * PrelicensingView, PrelicensingPresenter implements Presenter and SyncCallback, and
 * PrelicensingRepository implements DataSource2. Calls go from view to presenter to data source,
 * and results come back through SyncCallback or a BaseCallback to the view.
 */
package com.pa.health.comp.service.record.prelicensing;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.comp.service.bean.ClaimsCaseUrlVo;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.PreAuthorization;
import com.cylevo.callback.BaseCallback;

import java.util.List;

/**
 * <p>功能描述</p>:预授权列表状态页
 * <p/>
 */

public class PrelicensingContract {
    public interface PrelicensingView{
        void showLoading();
        void showLoading3();
        /**
         * The presenter sends type 1 for list and parsing failures and type 2 for failed advert
         * requests.
         */
        void showError(int type,String errorMsg);
        void showList(List<PreAuthorization> preAuthorizationList, ClaimsCaseUrlVo caseUrl);
        void setRefreshMode(PullToRefreshBase.Mode mode);

        void showAdvert(ClaimsCommonAdvertList advert,int mode);
    }

    public interface Presenter{
        void setPageNo(int pageNo);
        void loadClaimList(int type,boolean withLoading);

        void loadMore(int type);
        void loadAdvert(String advertCode, int mode);
    }

    public interface DataSource2{
        void requestList(int page,int claimType, SyncCallback callback);
        void requestAdvert(String advertCode, BaseCallback callback);
    }

    public interface SyncCallback{

        void onSyncSuccess(String body);
        void onSyncFailure(String message);

    }

}
