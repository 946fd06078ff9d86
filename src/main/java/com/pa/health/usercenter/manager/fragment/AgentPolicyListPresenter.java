/*
 * Drives a paged list of agent policies for a fragment that implements
 * SalesOrderContract.SalesOrderView. syncClaimList asks the model for page pageNo and, on success,
 * onSyncSuccess merges the result into claims, sets the pull direction and caches page 1 in
 * AppPrefs under the user id plus type. loadLocalCache reads that cache back so something can be
 * shown before the network answers. loadMore advances pageNo before requesting, and the error
 * handler rolls it back, so pageNo, claims and claimType are shared state across calls.
 */
package com.pa.health.usercenter.manager.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import app.json.JsonUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.cache.LoginHelper;
import com.pa.health.usercenter.bean.AgentPolicyList;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AgentPolicyListPresenter {

    private final String tag = getClass().getSimpleName();

    private Context context;
    private Method subApplicationPageMethod;
    private SalesOrderContract.SalesOrderView view;
    private SalesOrderContract.SalesOrderModel model;
    /**
     * One-based: page 1 means a fresh load that replaces the list and refreshes the cache.
     */
    private int pageNo = 1;//当前页码数
    private int claimType;//理赔情况
    /**
     * Holds every page loaded so far; the whole list is passed to the view each time, not just the
     * newest page.
     */
    private List<AgentPolicyList.ContentBean> claims = new ArrayList<>();

    public AgentPolicyListPresenter(Fragment fragment,Context context){
        this.context = context;
        this.view = (SalesOrderContract.SalesOrderView)fragment;
        this.model = new SalesOrderModelImpl(context);
    }

    /**
     * Records type in claimType so onSyncSuccess caches under the same key loadLocalCache later
     * reads.
     */
    public void syncClaimList(int type,boolean showLoad) {
        LogUtil.e(tag, "syncClaimList, type:"+type + ", mPageNo:" + pageNo);
        claimType = type;
        if (showLoad){
            view.showLoading3();
        }
        model.requestOrders(pageNo, type, new ObjectCallback<AgentPolicyList>(AgentPolicyList.class) {
            @Override
            public void onData(AgentPolicyList response) throws Exception {
                onSyncSuccess(response);
            }

            @Override
            public boolean handleError(int errCode, String msg) {
                // loadMore has already incremented pageNo, so a failed request steps it back; e.g.
                // a failed load of page 3 leaves pageNo at 2, so the next loadMore asks for page 3
                // again. Page 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                showError(msg);
                return true;
            }
        });
    }

    /**
     * Returns true whenever a non-empty cache string exists, even if it parses to nothing and
     * nothing is shown.
     */
    public boolean loadLocalCache(int type) {
        Login login = LoginHelper.getLogin();
        String cache = AppPrefs.getAgentPolicy(login.getUserId() + type);
        if (StringUtils2.isEmpty(cache)) {
            LogUtil.e(tag, " local cache data is empty");
            return false;
        }
        AgentPolicyList entry = JsonUtil.fromJson(cache, AgentPolicyList.class);
        if (entry != null && entry.getContent()!=null) {
            LogUtil.e(tag, "load local cache size:" + entry.getContent().size());
            view.showOrders(entry.getContent());
        }
        return true;
    }

    private void onSyncSuccess(AgentPolicyList entry) {
        LogUtil.e(tag, "onSyncRankSuccess");
        try {
            view.hideLoading3();
            if (entry != null && entry.getContent()!=null) {
                // A first-page response replaces earlier results, while later pages append.
                if (pageNo == 1) {
                    claims.clear();
                }

                claims.addAll(entry.getContent());
                // A short page is taken as the last one: 7 items allow only pull-to-refresh, while
                // 10 or more also allow pull-up to load more.
                if (entry.getContent().size()<10){
                    view.setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }else {
                    view.setRefreshMode(PullToRefreshBase.Mode.BOTH);
                }
                Login login = LoginHelper.getLogin();
                // Only the first page is cached, so the cache holds the top of the list, not
                // everything scrolled so far.
                if (pageNo == 1 && login != null) {
                    AppPrefs.setAgentPolicy(context, login.getUserId() + claimType, JSON.toJSONString(entry));
                }
                view.showOrders(claims);
            }else{
                view.showToast(context.getString(R.string.error_back_json_parse_exception));
            }
        } catch (Exception e) {
            LogUtil.d(tag, "exception:" + e.getMessage());
        }

    }

    private void showError(String error) {
        view.hideLoading3();
        view.showToast(error);
    }

    public void loadMore(int type ){
        pageNo++;
        LogUtil.log("load more data mPage:" + pageNo);

        // Reflective lookup; a failure is only logged
        try {
            subApplicationPageMethod = AgentPolicyListPresenter.class.getDeclaredMethod("subApplicationPage", (Class[]) null);
        } catch (Exception e) {
            LogUtil.d(tag, e.getMessage());
        }

        syncClaimList(type,false);
    }

    /**
     * Callers set this to 1 before syncClaimList to reload from the top.
     */
    public void setPageNo(int pageNo){
        this.pageNo = pageNo;
    }


}
