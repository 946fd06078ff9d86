/*
 * Loads pre-authorization records page by page, plus adverts, for the list fragment. loadAdvert
 * asks the repository for adverts and passes the result or error to the view. loadClaimList and
 * loadMore request a page, and the repository answers through onSyncSuccess or onSyncFailure.
 * pageNo and claimList are shared across these calls: a page-1 result replaces the list and later
 * pages append to it.
 */
package com.pa.health.comp.service.record.prelicensing;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.cylevo.util.JsonUtil;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.PreAuthorization;
import com.pa.health.comp.service.bean.PreAuthorizationList;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能描述</p>:预授权列表界面
 * <p/>
 */

public class PrelicensingPresenter implements PrelicensingContract.Presenter,PrelicensingContract.SyncCallback
{
	private final String TAG = getClass().getSimpleName();
	private Method subApplicationPageMethod;
	/**
	 * Starts at 1 and never drops below 1 through onSyncFailure. setPageNo and loadMore change it.
	 */
	private int pageNo = 1;
	/**
	 * Holds every page received since the last page-1 result. It is handed to showList, where the
	 * adapter copies it.
	 */
	private List<PreAuthorization> claimList = new ArrayList<>();
	private final PrelicensingContract.PrelicensingView view;
	private final PrelicensingContract.DataSource2 repository;
	private Context context;

	/**
	 * List type of the latest request, used in the cache key for page-1 responses.
	 */
	private int claimType;

	public PrelicensingPresenter(PrelicensingContract.PrelicensingView view,Context context){
		this.view = view;
		repository = new PrelicensingRepository(context);
		this.context=context;
	}

	@Override
	public void loadClaimList(int type,boolean withLoading) {
		LogUtil.info(TAG, "syncClaimList, type:" + type + ", mPageNo:" + pageNo);
		this.claimType = type;
		if (withLoading) {
			view.showLoading();
		}
		// The answer comes back to this presenter through onSyncSuccess or onSyncFailure.
		repository.requestList(pageNo,type,this);

	}

	@Override
	public void onSyncSuccess(String response) {
		// Loading is ended first on every response, including ones that fail to parse.
		view.showLoading3();
		LogUtil.info(TAG, "onSyncPreAuthorizationSuccess");
		try {
			// A response that throws while parsing, or that parses to null or to no content, ends
			// in showError type 1 with the parse error message.
			Object tempJson = InsuranceApi.parseData(response);
			PreAuthorizationList claimsEntity = JsonUtil.parseObjectSafely(tempJson.toString(),PreAuthorizationList.class);
			if (claimsEntity != null && null != claimsEntity.getContent()) {
				if (pageNo == 1){
					claimList.clear();//不是加载更多，清空一次
				}
				claimList.addAll(claimsEntity.getContent());

				// Example: a page of 10 records keeps pull-up enabled (BOTH). A page of 7 leaves
				// pull-down only, since no further page is expected.
				if (null != claimsEntity.getContent()
						&& claimsEntity.getContent().size() < 10) {
					view.setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					view.setRefreshMode(PullToRefreshBase.Mode.BOTH);
				}
				if(pageNo==1){
					// Only first-page responses are stored, keyed by the user id and the list
					// type.
					AppPrefs.setPreAuthorizationList(this.context, PhotoAppFacade.getUserId()+claimType,response);
				}
				//更新界面
				view.showList(claimList,claimsEntity.getCaseUrlVo());
			}else{
				view.showError(1, context.getString(R.string.error_back_json_parse_exception));
			}
		} catch (Exception e) {
			LogUtil.error(TAG, "exception:" + e.getMessage());
			view.showError(1, context.getString(R.string.error_back_json_parse_exception));
		}
	}

	@Override
	public void onSyncFailure(String errorMsg) {
		// Example: loadMore raised page 1 to 2; a failure restores 1, so the next pull-up requests
		// page 2 again.
		if (pageNo > 1) {
			pageNo--;
		}
		view.showLoading3();
		view.showError(1,errorMsg);
	}

	@Override
	public void loadMore(int type) {
		// The page number is increased before the request and moved back if it fails. setPageNo(1)
		// on refresh resets it.
		pageNo++;
		LogUtil.log("load more data mPage:" + pageNo);
		try {
			subApplicationPageMethod = PrelicensingPresenter.class
					.getDeclaredMethod("subApplicationPage",
							(Class<?>[]) null);
		} catch (Exception e) {
			LogUtil.error(
					TAG, e.getMessage());
		}
		loadClaimList(type,false);
	}

	@Override
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	@Override
	public void loadAdvert(String advertCode, final int mode) {
		// Mode 3 comes from pull-down refresh, which shows its own indicator, so no loading view
		// is shown.
		if (3 != mode) {
			view.showLoading();
		}

		repository.requestAdvert(advertCode,new ObjectCallback<ClaimsCommonAdvertList>(ClaimsCommonAdvertList.class) {
			@Override
			public void onData(ClaimsCommonAdvertList list) throws Exception {
				// In mode 2 no list load follows, so loading ends here.
				if (2 == mode) {
					view.showLoading3();
				}

				view.showAdvert(list,mode);
			}

			@Override
			public boolean handleError(int code, String msg) {
				if (2 == mode) {
					view.showLoading3();
				}
				// Type 2 lets the view decide from its stored mode whether to load the list
				// anyway.
				view.showError(2,msg);
				return true;
			}
		});
	}
}
