/*
 * Registers two parameterless Activity routes of the "insurance" group into the caller's atlas, in
 * the same form as the insur group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pa.health.tabmine.onlineservice.OnlineServiceActivity;
import com.pa.health.tabproductlist.renewal.standard.GroupEJB.StandGroupEJBRenewalPlanActivity;

import java.util.Map;

public class ARouter$$Group$$insurance implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/insurance/online", RouteMeta.build(RouteType.ACTIVITY, OnlineServiceActivity.class, "/insurance/online", "insurance", null, -1, Integer.MIN_VALUE));
        // This key is mixed case, but its stored path is lower-cased; the previous key is already
        // lower-case, so its two strings match.
        atlas.put("/insurance/standardRenewalGroup", RouteMeta.build(RouteType.ACTIVITY, StandGroupEJBRenewalPlanActivity.class, "/insurance/standardrenewalgroup", "insurance", null, -1, Integer.MIN_VALUE));
    }
}
