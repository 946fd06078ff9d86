/*
 * Registers one PROVIDER route. It maps "/shortvideoprovider/video" to ShortVideoProviderImpl,
 * with no extras, group "shortvideoprovider", priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pa.health.provider.ShortVideoProviderImpl;

import java.util.Map;

public class ARouter$$Group$$shortvideoprovider implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/shortvideoprovider/video", RouteMeta.build(RouteType.PROVIDER, ShortVideoProviderImpl.class, "/shortvideoprovider/video", "shortvideoprovider", null, -1, Integer.MIN_VALUE));
  }
}
