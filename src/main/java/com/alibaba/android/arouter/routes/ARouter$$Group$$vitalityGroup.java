/*
 * Registers the two Activity routes under the "/vitalityGroup/" key prefix. The group argument is
 * lower-cased to "vitalitygroup", as is the stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivinor.OldVitalityAdapterActivity;
import com.brivinor.VitalityAdapterActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$vitalityGroup implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "urlString" with code 8 is the only declared extra; the second route passes null and
    // declares none.
    atlas.put("/vitalityGroup/oldVipWeb", RouteMeta.build(RouteType.ACTIVITY, OldVitalityAdapterActivity.class, "/vitalitygroup/oldvipweb", "vitalitygroup", new HashMap<String, Integer>() {{put("urlString", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/vitalityGroup/vitality", RouteMeta.build(RouteType.ACTIVITY, VitalityAdapterActivity.class, "/vitalitygroup/vitality", "vitalitygroup", null, -1, Integer.MIN_VALUE));
  }
}
