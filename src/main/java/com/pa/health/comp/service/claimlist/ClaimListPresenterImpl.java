/*
 * Loads claim lists page by page, merges the pages into one list for the view, and keeps the first
 * page in preferences as a cache for each user and claim type. syncClaimList requests the current
 * pageNo. loadMore increments pageNo before it calls syncClaimList, and setPageNo resets the
 * counter. Success handling replaces or appends to the merged list and sets the pull mode. A
 * failure rolls the counter back so the same page can be retried.
 */
package com.pa.health.comp.service.claimlist;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.sp.AppPrefs;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ClaimInfo;
import com.pa.health.comp.service.bean.ClaimListModel;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.cylevo.util.LogUtil;
import com.cylevo.util.StringUtils2;

import io.reactivex.Flowable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ClaimListPresenterImpl extends BasePresenter<ClaimListContract.Model, ClaimListContract.View2> implements ClaimListContract.Presenter {
    private final ClaimListContract.View2 view;
    private final ClaimListContract.Model model;
    private Context context;
    private final String tag = getClass().getSimpleName();
    /**
     * Pages merged so far; page 1 resets it, and it is handed to the view as the result's content.
     */
    private List<ClaimInfo> claimList = new ArrayList<>();
    private Method subApplicationPageMethod;
    /**
     * One-based page counter shared by syncClaimList, loadMore and setPageNo.
     */
    private int pageNo = 1;
    private Flowable<TopResponse<ClaimListModel>> listRequest;
    private int claimType;

    public ClaimListPresenterImpl(ClaimListContract.Model model, ClaimListContract.View2 view, Context context) {
        super(model, view);
        this.view = view;
        this.model = model;
        this.context = context;
    }

    @Override
    public void syncClaimList(int claimType, String yearName, boolean showLoadingView) {
        LogUtil.e(tag, "syncClaimList, type:" + claimType + ", mPageNo:" + pageNo);
        this.claimType = claimType;
        if (showLoadingView) {
            view.showLoading();
        }
        // Captured so the callbacks judge by the page actually requested, even if pageNo changes
        // before the response arrives.
        final int requestedPage = pageNo;
        listRequest = model.requestClaimList(requestedPage+"", claimType+"", yearName);
        BaseObserver<ClaimListModel> observer = new BaseObserver<ClaimListModel>() {
            @Override
            public void onSuccess(ClaimListModel result) {
                handleResult(result);
            }

            public void handleResult(ClaimListModel result) {
                view.hideLoading();
                try {
                    // A missing result or content shows a parse error and leaves the merged list
                    // untouched.
                    if (result == null || result.getContent() == null) {
                        view.showError(context.getString(R.string.error_back_json_parse_exception));
                        return;
                    }
                    if (requestedPage == 1) {
                        claimList.clear();
                    }
                    claimList.addAll(result.getContent());
                    // Fewer than 10 items is treated as the last page: for example, 7 items allow
                    // only pull-to-refresh, while 10 or more also allow load-more.
                    if (result.getContent().size() < 10) {
                        view.setLoadMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        view.setLoadMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // Only page 1 is cached, under the user's phone followed by the claim type,
                    // and it is written before content is replaced, so the cache holds just that
                    // page.
                    if (requestedPage == 1) { //加载首页缓存
                        String jsonResult = JSON.toJSONString(result);
                        LogUtil.e(tag, "syncClaimList, result=====" + jsonResult + ", mPageNo:" + pageNo);
                        AppPrefs.setClaimList(context, PhotoAppFacade.getUserPhone() + claimType, jsonResult);
                    }
                    // Swaps in the full merged list so the view receives all pages loaded so far.
                    result.setContent(claimList);
                    view.showClaimList(result);
                } catch (Exception e) {
                    LogUtil.d(tag, "exception:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Rolls back only a later page whose counter no other request has moved: if
                // loadMore goes from 2 to 3 and fails, pageNo returns to 2, so the next loadMore
                // retries page 3.
                if (requestedPage > 1 && pageNo == requestedPage) {
                    pageNo--;
                }
                view.hideLoading();
                view.showError(e.getMessage());
            }
        };
        subscribe(listRequest, observer);
    }

    @Override
    public boolean loadLocalCache(int type) {
        // Reads the same key that syncClaimList writes, so it returns false only when nothing is
        // stored for this user and type.
        String data = AppPrefs.getClaimList(PhotoAppFacade.getUserPhone() + type);
        if (StringUtils2.isEmpty(data)) {
            LogUtil.e(tag, " local cache data is empty");
            return false;
        } else {
            JSONObject localobj = JSONObject.parseObject(data);
            ClaimListModel temp = JSON.toJavaObject(localobj, ClaimListModel.class);
            // Stored data without content counts as found but shows nothing.
            if (temp == null || temp.getContent() == null) {
                return true;
            }
            LogUtil.e(tag, "load local cache size:" + temp.getContent().size());
            view.showClaimList(temp);
        }
        return true;
    }

    @Override
    public void loadMore(int type, String yearName) {
        // Incremented before the request; onFailure undoes it for a failed later page.
        pageNo++;
        LogUtil.log("load more data mPage:" + pageNo);
        try {
            // A failed lookup is only logged and does not stop the request.
            subApplicationPageMethod = ClaimListPresenterImpl.class.getDeclaredMethod("subApplicationPage");
        } catch (Exception e) {
            LogUtil.d(tag, e.getMessage());
        }
        syncClaimList(type, yearName, false);
    }

    @Override
    public void setPageNo(int no) {
        this.pageNo = no;
    }
}
