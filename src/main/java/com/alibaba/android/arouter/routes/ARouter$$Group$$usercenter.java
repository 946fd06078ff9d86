/*
 * Fills the caller's atlas with the 17 Activity routes of the "usercenter" group. Each entry maps
 * a mixed-case path key to a RouteMeta holding a lower-cased copy of that path and the target
 * Activity class. It also holds an optional map from extra names to type codes. Every route uses
 * priority -1 and extra Integer.MIN_VALUE. Nothing is stored between calls, and a second call only
 * replaces each key with an equal entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pa.health.usercenter.bindPerInfo.BindPerInfoActivity;
import com.pa.health.usercenter.integral.IntegralTaskActivity;
import com.pa.health.usercenter.integralmall.IntegralMallActivity;
import com.pa.health.usercenter.integralmall.coupondetail.CouponDetailActivity;
import com.pa.health.usercenter.integralmall.couponlist.CouponListActivity;
import com.pa.health.usercenter.manager.AccountManagerBindActivity;
import com.pa.health.usercenter.manager.ManagerChannleSelectedActivity;
import com.pa.health.usercenter.member.MemberLevelActivity;
import com.pa.health.usercenter.message.center.MessageListActivity;
import com.pa.health.usercenter.message.list.SpecificMessageBaseListActivity;
import com.pa.health.usercenter.message.pushswitch.MsgSwitchActivity;
import com.pa.health.usercenter.modifyphone.BindPhoneActivity;
import com.pa.health.usercenter.modifyphone.UnbindPhoneActivity;
import com.pa.health.usercenter.perinfo.AvatarDetailActivity;
import com.pa.health.usercenter.perinfo.PerInforActivity;
import com.pa.health.usercenter.search.SearchActivity;
import com.pa.health.usercenter.search.SearchContentDetailAcivity;

import java.util.HashMap;
import java.util.Map;

/**
 * No fields. All behaviour is the fixed list of puts below.
 */
public class ARouter$$Group$$usercenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Routes with a null parameter map, like this one, declare no extras. The stored path differs
    // from the key only in case.
    atlas.put("/usercenter/accountManagerBind", RouteMeta.build(RouteType.ACTIVITY, AccountManagerBindActivity.class, "/usercenter/accountmanagerbind", "usercenter", null, -1, Integer.MIN_VALUE));
    // "phone_num" with code 8 is declared here and again on "/usercenter/unbindPhone", which
    // points at a different Activity.
    atlas.put("/usercenter/bindNewPhone", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/usercenter/bindnewphone", "usercenter", new HashMap<String, Integer>() {{put("phone_num", 8); }}, -1, Integer.MIN_VALUE));
    // Two extras, both with code 3.
    atlas.put("/usercenter/bindPerInfo", RouteMeta.build(RouteType.ACTIVITY, BindPerInfoActivity.class, "/usercenter/bindperinfo", "usercenter", new HashMap<String, Integer>() {{put("pageStyle", 3); put("intent_bind_type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/couponDetail", RouteMeta.build(RouteType.ACTIVITY, CouponDetailActivity.class, "/usercenter/coupondetail", "usercenter", new HashMap<String, Integer>() {{put("intent_key_coupon_id", 8); put("intent_key_coupon_name", 8); }}, -1, Integer.MIN_VALUE));
    // Three extras with three codes: "searchFrom" uses 8, "searchInterval" uses 3 and
    // "searchEntity" uses 9.
    atlas.put("/usercenter/globalSearch", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/usercenter/globalsearch", "usercenter", new HashMap<String, Integer>() {{put("searchFrom", 8); put("searchInterval", 3); put("searchEntity", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/integralTask", RouteMeta.build(RouteType.ACTIVITY, IntegralTaskActivity.class, "/usercenter/integraltask", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/managerChannleSelected", RouteMeta.build(RouteType.ACTIVITY, ManagerChannleSelectedActivity.class, "/usercenter/managerchannleselected", "usercenter", null, -1, Integer.MIN_VALUE));
    // Key and stored path are the same string here because the key is already lower-case.
    atlas.put("/usercenter/memberlevel", RouteMeta.build(RouteType.ACTIVITY, MemberLevelActivity.class, "/usercenter/memberlevel", "usercenter", null, -1, Integer.MIN_VALUE));
    // "msgType_title" uses 8 and "msgType" uses 3. The two "event_…" flags use 0, the same code
    // that "/usercenter/messageListPath" gives its "isLogin" and "isAlreadyIdentity" extras.
    atlas.put("/usercenter/messageContentPath", RouteMeta.build(RouteType.ACTIVITY, SpecificMessageBaseListActivity.class, "/usercenter/messagecontentpath", "usercenter", new HashMap<String, Integer>() {{put("msgType_title", 8); put("msgType", 3); put("event_isLogin", 0); put("event_AlreadyIdentity", 0); }}, -1, Integer.MIN_VALUE));
    // Three extras: the two flags use code 0 and "allBadgeNumber" uses 3.
    atlas.put("/usercenter/messageListPath", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/usercenter/messagelistpath", "usercenter", new HashMap<String, Integer>() {{put("isAlreadyIdentity", 0); put("isLogin", 0); put("allBadgeNumber", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/msgSwitch", RouteMeta.build(RouteType.ACTIVITY, MsgSwitchActivity.class, "/usercenter/msgswitch", "usercenter", null, -1, Integer.MIN_VALUE));
    // "listType" is the route's only extra, with code 3.
    atlas.put("/usercenter/pointsCouponList", RouteMeta.build(RouteType.ACTIVITY, CouponListActivity.class, "/usercenter/pointscouponlist", "usercenter", new HashMap<String, Integer>() {{put("listType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/scoreStore", RouteMeta.build(RouteType.ACTIVITY, IntegralMallActivity.class, "/usercenter/scorestore", "usercenter", null, -1, Integer.MIN_VALUE));
    // Both extras use code 8.
    atlas.put("/usercenter/searchContentShow", RouteMeta.build(RouteType.ACTIVITY, SearchContentDetailAcivity.class, "/usercenter/searchcontentshow", "usercenter", new HashMap<String, Integer>() {{put("searchContentTitle", 8); put("searchContentShow", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/unbindPhone", RouteMeta.build(RouteType.ACTIVITY, UnbindPhoneActivity.class, "/usercenter/unbindphone", "usercenter", new HashMap<String, Integer>() {{put("phone_num", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/usercenter/userIcon", RouteMeta.build(RouteType.ACTIVITY, AvatarDetailActivity.class, "/usercenter/usericon", "usercenter", null, -1, Integer.MIN_VALUE));
    // Last entry. Because keys are distinct, adding a route means adding a put with a new key;
    // reusing a key would replace that entry in the atlas.
    atlas.put("/usercenter/userInfo", RouteMeta.build(RouteType.ACTIVITY, PerInforActivity.class, "/usercenter/userinfo", "usercenter", null, -1, Integer.MIN_VALUE));
  }
}
