/*
 * Registers one PROVIDER route. It maps the key "/servicesprovider/services" to
 * ServiceProviderImpl, with no extras, group "servicesprovider", priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pa.health.comp.service.provider.ServiceProviderImpl;

import java.util.Map;

public class ARouter$$Group$$servicesprovider implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/servicesprovider/services", RouteMeta.build(RouteType.PROVIDER, ServiceProviderImpl.class, "/servicesprovider/services", "servicesprovider", null, -1, Integer.MIN_VALUE));
  }
}
