/*
 * Registers one PROVIDER route. It maps "/usercenterprovider/usercenter" to
 * UserCenterProviderImpl, with no extras, group "usercenterprovider", priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pa.health.usercenter.provider.UserCenterProviderImpl;

import java.util.Map;

public class ARouter$$Group$$usercenterprovider implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/usercenterprovider/usercenter", RouteMeta.build(RouteType.PROVIDER, UserCenterProviderImpl.class, "/usercenterprovider/usercenter", "usercenterprovider", null, -1, Integer.MIN_VALUE));
  }
}
