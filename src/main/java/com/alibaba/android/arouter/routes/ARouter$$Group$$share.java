/*
 * Fills the caller's atlas with the four routes of the "share" group. Three map a path to an
 * Activity plus its declared extras, and one maps a path to a PROVIDER implementation. Every entry
 * carries group "share", priority -1 and extra Integer.MIN_VALUE. The class keeps no state, and
 * repeated calls rewrite the same keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.health.share.Share618ActiveActivity;
import com.health.share.ShareActiveActivity;
import com.health.share.ShareMenuActivity;
import com.health.share.ShareProviderImpl;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/share/activityShare", RouteMeta.build(RouteType.ACTIVITY, ShareMenuActivity.class, "/share/activityshare", "share", new HashMap<String, Integer>() {{put("activityShareInfo", 8); }}, -1, Integer.MIN_VALUE));
    // Four extras with three codes: "formApp" uses 0, "shareFrom" and "activityShareInfo" use 8,
    // and "shareInfoBean" uses 9. "activityShareInfo" also appears with code 8 on
    // "/share/activityShare".
    atlas.put("/share/shareQRCode618Active", RouteMeta.build(RouteType.ACTIVITY, Share618ActiveActivity.class, "/share/shareqrcode618active", "share", new HashMap<String, Integer>() {{put("formApp", 0); put("shareFrom", 8); put("activityShareInfo", 8); put("shareInfoBean", 9); }}, -1, Integer.MIN_VALUE));
    // Seven extras with three codes: the two URL keys use 8, the three "…Ratio" keys use 6, and
    // "posterShareWay" and "posterQrSize" use 3.
    atlas.put("/share/shareQRCodeActive", RouteMeta.build(RouteType.ACTIVITY, ShareActiveActivity.class, "/share/shareqrcodeactive", "share", new HashMap<String, Integer>() {{put("imgURL", 8); put("codeURL", 8); put("posterQrSizeRatio", 6); put("posterQrLeftRatio", 6); put("posterShareWay", 3); put("posterQrSize", 3); put("posterQrTopRatio", 6); }}, -1, Integer.MIN_VALUE));
    // The only PROVIDER entry in this group sits beside ACTIVITY routes under the same group name.
    // RouteType is set per entry, not per group.
    atlas.put("/share/shareimage", RouteMeta.build(RouteType.PROVIDER, ShareProviderImpl.class, "/share/shareimage", "share", null, -1, Integer.MIN_VALUE));
  }
}
