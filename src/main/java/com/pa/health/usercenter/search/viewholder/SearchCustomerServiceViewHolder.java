/*
 * Shows the online customer service entry on search pages, mainly when there are no results. On a
 * tap it records a tracking event whose label comes from the tab name or the no-result context. It
 * then opens the bean's URL if there is one. Otherwise, when all three category levels are set, it
 * puts them on the shared COMMON entrance and opens the online service after a login check.
 * checkLogin starts the login flow and returns false when the user is not signed in, so the
 * service opens only on a later tap.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseViewHolder;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchCustomerServiceViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.cache.LoginHelper;
import com.pa.health.usercenter.cache.PageNavigator;
import com.cylevo.util.ClickGuard;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * <p>无结果页面展示在线客服
 * 搜索部分模块“在线客服”显示
 */

public class SearchCustomerServiceViewHolder extends SearchBaseViewHolder<SearchCustomerServiceViewBean> {

    private Activity activity;


    /**
     * The tab bean goes to the base class and is read back there as the tabBean field for the
     * event label.
     */
    public SearchCustomerServiceViewHolder(Activity activity, View itemView, SearchTabBean tabBean) {
        super(itemView, tabBean);
        this.activity = activity;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final SearchCustomerServiceViewBean bean, int i) {
        super.bindData(holder, bean, i);

        setText2(R.id.tv_content, bean.getContent());
        // The whole row is the click target; each bind replaces the listener so it captures the
        // current bean.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SearchCustomerServiceViewHolder.class);

                if (activity == null || bean == null) {
                    return;
                }
                // Repeated quick taps are dropped so the service or the login screen is not opened
                // twice.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                // Label order: the no-result label only when a buried-point entity exists and this
                // is not the search home; a non-empty tab name then overrides it.
                String eventLabel = "";
                if (!TextUtils.isEmpty(bean.getBuriedPointEntity())) {
                    // The buried-point entity is stored as the resource_click property before the
                    // event is sent.
                    SensorsTracker.getInstance().setProperty("resource_click", bean.getBuriedPointEntity());
                    if (!bean.isSearchHome()) {
                        eventLabel = "搜索无结果页";
                    }
                }

                if (tabBean != null && !TextUtils.isEmpty(tabBean.getName())) {
                    eventLabel = tabBean.getName() + "";
                }

                trackEvent("Search_CustomerService", eventLabel);

                if (!TextUtils.isEmpty(bean.getUrl())) {
                    // A URL takes priority; the service levels are used only when there is no URL.
                    PageNavigator.openUrlWithLogin(activity, bean.getUrl(), bean.getIsNeedLogin(), bean.getIsNeedBind());
                } else if (!TextUtils.isEmpty(bean.getFirstLevel()) && !TextUtils.isEmpty(bean.getSecondLevel()) && !TextUtils.isEmpty(bean.getThirdLevel())) {
                    // The levels are written to the statically referenced COMMON entrance, so they
                    // remain set after this click.
                    EntranceType.COMMON.setFirst(bean.getFirstLevel());
                    EntranceType.COMMON.setSecond(bean.getSecondLevel());
                    EntranceType.COMMON.setThird(bean.getThirdLevel());
                    if (itemView == null || itemView.getContext() == null) {
                        return;
                    }
                    // When not logged in, checkLogin starts the login flow and the service is not
                    // opened on this tap.
                    if (checkLogin(itemView.getContext())) {
                        OnlineServiceManager.getInstance().openService(activity, EntranceType.COMMON, getPositionText(bean.getPositionFlag()), null);
                    }
                }
            }
        });
    }

    /**
     * Maps position flags 0 to 3 to their string resources; any other flag, or no activity, gives
     * an empty string.
     */
    private String getPositionText(int positionFlag) {
        if (activity == null) {
            return "";
        }
        String positionText;
        switch (positionFlag) {
            case 0:
                positionText = activity.getString(R.string.usercenter_search_position_default);
                break;
            case 1:
                positionText = activity.getString(R.string.usercenter_search_position_noresult);
                break;
            case 2:
                positionText = activity.getString(R.string.usercenter_search_position_product_noresult);
                break;
            case 3:
                positionText = activity.getString(R.string.usercenter_search_position_information_noresult);
                break;
            default:
                positionText = "";
                break;
        }
        return positionText;
    }

    /**
     * Finds the login provider through ARouter and starts login with source code 2002; returns
     * true only if a user is already logged in.
     */
    public static boolean checkLogin(Context context) {
        if (!LoginHelper.isLoggedIn()) {
            LoginProvider provider = ARouter.getInstance().navigation(LoginProvider.class);
            provider.startLoginWithSource(context, "", 2002, 0);
            return false;
        }
        return true;
    }
}
