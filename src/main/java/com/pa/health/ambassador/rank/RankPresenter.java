/*
 * Drives the paged reward-rank list. loadRankPage requests the current page through
 * RewardRankRequester, which reports back to this object's onSuccess or onFailure. pageNo is
 * shared state: loadNextPage advances it, onFailure steps it back and refreshPage sets it.
 * onSuccess uses pageNo to decide whether to clear the accumulated rows and cache the raw body.
 * hasCachedRank replays that cached first page, so a list can show before the network answers.
 */
package com.pa.health.ambassador.rank;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.cylevo.util.JsonUtil;
import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.RewardRankList;
import com.pa.health.ambassador.orderlist.OrderListTags;
import com.pa.health.ambassador.orderlist.OrderListHelper;
import com.pa.health.ambassador.provider.AmbassadorSession;
import com.pa.health.lib.common.bean.Login;
import com.cylevo.util.LogUtil;
import com.cylevo.util.StringUtils2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RankPresenter implements RewardRankContract.RewardRankPresenter, RewardRankContract.RankDataCallback {

    private final RewardRankContract.RewardRankView view;
    private final RewardRankContract.RankRequester model;
    private final String tag = getClass().getSimpleName();
    private OrderListTags.OrderListMarker dataSource;
    /**
     * Page to request next. It starts at 1, and page 1 is the only page that resets the
     * accumulated rows and is written to the cache.
     */
    private int pageNo = 1;
    private int claimType;
    /**
     * Holds all rows received since the last page-1 response, and the view is always given this
     * whole list rather than just the newest page.
     */
    private List<RewardRankList.UserRank> userRanks = new ArrayList<RewardRankList.UserRank>();
    private Method pageMethod;
    private Context context;

    public RankPresenter(RewardRankContract.RewardRankView view, Context context) {
        this.view = view;
        this.model = new RewardRankRequester(context);
        this.dataSource = new OrderListHelper(context);
        this.context = context;
    }

    @Override
    public void loadRankPage(int type, boolean isLoading) {
        LogUtil.e(tag, "syncClaimList, type:" + type + ", mPageNo:" + pageNo);
        // The type is remembered so that onSuccess can store page 1 under the matching cache key.
        this.claimType = type;
        if (isLoading) {
            view.showLoading();
        }

        model.requestRank(pageNo, type, this);
    }

    @Override
    public boolean hasCachedRank(int type) {
        // Reads the same key that onSuccess writes, built from the login's user id and the rank
        // type.
        String bakData = AppPrefs.getOrderList(AmbassadorSession.getLogin()
                .getUserId() + type);
        if (StringUtils2.isEmpty(bakData)) {
            LogUtil.e(tag, " local cache data is empty");
            return false;
        }

        RewardRankList claims = JsonUtil.parseObjectSafely(InsuranceApi
                .parseData(bakData)
                .toString(), RewardRankList.class);
        if (claims != null && claims.getUserRankList() != null) {
            LogUtil.e(tag, "load local cache size:" + claims.getUserRankList().size());
            view.showRankList(claims.getUserRankList());
            view.setRankInfo(claims.getSelfRank());
        }
        // Any non-empty cached string gives true, even when it did not parse into a rank list.
        return true;
    }

    @Override
    public void onSuccess(String body) {

        LogUtil.e(tag, "onSyncRankSuccess");
        try {
            view.hideProgress();

            RewardRankList claims = JsonUtil.parseObjectSafely(InsuranceApi
                    .parseData(body)
                    .toString(), RewardRankList.class);
            if (claims != null && claims.getUserRankList() != null) {
                view.setRankInfo(claims.getSelfRank());
                // Page 1 replaces the accumulated rows, and later pages append to them.
                if (pageNo == 1) {
                    userRanks.clear();
                }
                userRanks.addAll(claims.getUserRankList());
                // A page with fewer than 10 rows is taken as the last one, so only pull-down
                // refresh stays on. A full page of 10 keeps pull-up loading enabled as well.
                if (claims.getUserRankList().size() < 10) {
                    view.setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    view.setRefreshMode(PullToRefreshBase.Mode.BOTH);
                }
                // 请求成功，保存数据
                if (pageNo == 1) {
                    Login login = AmbassadorSession.getLogin();
                    AppPrefs.setOrderList(context, login.getUserId()
                            + claimType, body);

                }

                view.showRankList(userRanks);

            } else {
                view.showToast(context.getString(R.string.error_back_json_parse_exception));
            }
        } catch (Exception e) {
            LogUtil.d(tag, "exception:" + e.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        view.hideProgress();
        // This undoes the increment from loadNextPage, so the next attempt asks for the same page.
        // For example, a failed page 3 leaves pageNo at 2, and the next load-more requests page 3
        // again. Page 1 is never lowered.
        if (pageNo > 1) {
            pageNo--;
        }
        view.showToast(error);
    }

    @Override
    public void loadNextPage(int claimType) {
        // Advanced before the request is sent, and onFailure reverts it if the request fails.
        pageNo++;
        LogUtil.log("load more data mPage:" + pageNo);
        try {
            pageMethod = RankPresenter.class.getDeclaredMethod(
                    "subApplicationPage", (Class<?>[]) null);
        } catch (Exception e) {
            LogUtil.d(tag, e.getMessage());
        }
        loadRankPage(claimType, false);
    }

    @Override
    public void refreshPage(int pageNo) {
        // Sets the page that the next loadRankPage will request. Passing 1 restarts from the top,
        // and that response then clears the accumulated rows.
        this.pageNo = pageNo;
    }

}
