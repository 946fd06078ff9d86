/*
 * Registers the "services" route group with the router: loadInto writes 23 entries into the map
 * the caller passes in. Each entry binds a path key to an Activity class. It also records the
 * names of the extras that Activity declares, each paired with an integer type code. The class
 * holds no state, so every call writes the same entries again. Navigation to any "/services/…"
 * path depends on this map holding an entry under that exact key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pa.health.comp.service.apply.ServiceTypeAdapterActivity;
import com.pa.health.comp.service.apply.basepre.SeeDoctorEntranceActivity;
import com.pa.health.comp.service.apply.basepre.SelectedDepartmentActivity;
import com.pa.health.comp.service.apply.preapplysettl.PreSettlementPolicyActivity;
import com.pa.health.comp.service.apply.prelicensing.SelectedPolicyActivity;
import com.pa.health.comp.service.apply.preseedoctor.PreSeeDoctorPolicyActivity;
import com.pa.health.comp.service.bindheath.AuthenticationActivity;
import com.pa.health.comp.service.claimapply.apply.ApplyClaimActivity;
import com.pa.health.comp.service.claimapply.claimphoto.SupplementClaimPhotoActivity;
import com.pa.health.comp.service.claimapply.claimphoto.SupplementPhotoActivity;
import com.pa.health.comp.service.claimhome.ClaimHomeActivity;
import com.pa.health.comp.service.claimlist.ClaimListActivity;
import com.pa.health.comp.service.claimlist.claimdetail.ClaimDetailActivity;
import com.pa.health.comp.service.claimlist.claimprogress.ClaimProgressActivity;
import com.pa.health.comp.service.claimlist.claimservice.ClaimServiceDetailActivity;
import com.pa.health.comp.service.membercard.DirectCardActivity;
import com.pa.health.comp.service.membercard.payment.RepaymentActivity;
import com.pa.health.comp.service.preclaim.prearrears.PreClaimsArrearsListActivity;
import com.pa.health.comp.service.preclaim.prearrears.PreClaimsRecordActivity;
import com.pa.health.comp.service.preclaim.preimage.ImageInformationActivity;
import com.pa.health.comp.service.record.appointment.AppointmentListActivity;
import com.pa.health.comp.service.record.directpay.DirectPayListActivity;
import com.pa.health.comp.service.record.prelicensing.PrelicensingListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the single-method IRouteGroup contract and has no fields, so any instance fills the
 * atlas the same way.
 */
public class ARouter$$Group$$services implements IRouteGroup {
  /**
   * Each atlas.put replaces any earlier value under the same key, so calling this twice leaves the
   * map unchanged. The 23 keys written here are all distinct, so none of this group's entries
   * overwrites another. The atlas must be non-null and mutable.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry in this group passes the same last arguments: RouteType.ACTIVITY, the group
    // "services", priority -1 and extra Integer.MIN_VALUE. The map key keeps its mixed case, while
    // the path stored inside the RouteMeta is lower-cased, as in "/services/appointmentList"
    // versus "/services/appointmentlist". A null parameter map, as here, means the route declares
    // no extras.
    atlas.put("/services/appointmentList", RouteMeta.build(RouteType.ACTIVITY, AppointmentListActivity.class, "/services/appointmentlist", "services", null, -1, Integer.MIN_VALUE));
    atlas.put("/services/authIDCard", RouteMeta.build(RouteType.ACTIVITY, AuthenticationActivity.class, "/services/authidcard", "services", null, -1, Integer.MIN_VALUE));
    atlas.put("/services/chooseDepartment", RouteMeta.build(RouteType.ACTIVITY, SelectedDepartmentActivity.class, "/services/choosedepartment", "services", null, -1, Integer.MIN_VALUE));
    // The double-brace form creates an anonymous HashMap subclass and fills it in its instance
    // initializer. Each key is an extra name and each value is its type code. Here "docuno" and
    // "claimsApplyId" share code 8, and "tabPosition" and "isClaimAppeal" share code 3.
    atlas.put("/services/claimAppeal", RouteMeta.build(RouteType.ACTIVITY, ClaimServiceDetailActivity.class, "/services/claimappeal", "services", new HashMap<String, Integer>() {{put("docuno", 8); put("tabPosition", 3); put("isClaimAppeal", 3); put("claimsApplyId", 8); }}, -1, Integer.MIN_VALUE));
    // One declared extra, "claimsType". The same name is declared again with code 8 on the
    // "/services/supplementClaimsPhoto" route further down.
    atlas.put("/services/claimsApply", RouteMeta.build(RouteType.ACTIVITY, ApplyClaimActivity.class, "/services/claimsapply", "services", new HashMap<String, Integer>() {{put("claimsType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/services/claimsDetail", RouteMeta.build(RouteType.ACTIVITY, ClaimDetailActivity.class, "/services/claimsdetail", "services", new HashMap<String, Integer>() {{put("docuno", 8); put("claimsApplyId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/services/claimsHome", RouteMeta.build(RouteType.ACTIVITY, ClaimHomeActivity.class, "/services/claimshome", "services", new HashMap<String, Integer>() {{put("resource", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/services/claimsImageShow", RouteMeta.build(RouteType.ACTIVITY, ImageInformationActivity.class, "/services/claimsimageshow", "services", new HashMap<String, Integer>() {{put("claimsApplyId", 8); }}, -1, Integer.MIN_VALUE));
    // "tabPosition" has code 3 here, as on "/services/claimAppeal", but code 8 on
    // "/services/membercard". Type codes belong to each route, not to the extra name.
    atlas.put("/services/claimsList", RouteMeta.build(RouteType.ACTIVITY, ClaimListActivity.class, "/services/claimslist", "services", new HashMap<String, Integer>() {{put("tabPosition", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/services/claimsProgress", RouteMeta.build(RouteType.ACTIVITY, ClaimProgressActivity.class, "/services/claimsprogress", "services", new HashMap<String, Integer>() {{put("claimsApplyId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/services/claimsRepayList", RouteMeta.build(RouteType.ACTIVITY, PreClaimsArrearsListActivity.class, "/services/claimsrepaylist", "services", new HashMap<String, Integer>() {{put("docuno", 8); }}, -1, Integer.MIN_VALUE));
    // The next two entries and several later ones pass null, so the router has no extra names on
    // record for those Activities.
    atlas.put("/services/directPayList", RouteMeta.build(RouteType.ACTIVITY, DirectPayListActivity.class, "/services/directpaylist", "services", null, -1, Integer.MIN_VALUE));
    atlas.put("/services/directSettlement", RouteMeta.build(RouteType.ACTIVITY, PreSettlementPolicyActivity.class, "/services/directsettlement", "services", null, -1, Integer.MIN_VALUE));
    // Here the key and the stored path are identical because the key is already lower-case;
    // "/services/repay" is the only other such entry in this group. Two extras are declared, both
    // with code 8.
    atlas.put("/services/membercard", RouteMeta.build(RouteType.ACTIVITY, DirectCardActivity.class, "/services/membercard", "services", new HashMap<String, Integer>() {{put("intent_name_sub_policy_no", 8); put("tabPosition", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/services/preAuthorization", RouteMeta.build(RouteType.ACTIVITY, SelectedPolicyActivity.class, "/services/preauthorization", "services", null, -1, Integer.MIN_VALUE));
    atlas.put("/services/preDoctor", RouteMeta.build(RouteType.ACTIVITY, PreSeeDoctorPolicyActivity.class, "/services/predoctor", "services", null, -1, Integer.MIN_VALUE));
    // Same single "docuno" extra with code 8 as "/services/claimsRepayList" and "/services/repay",
    // each pointing at a different Activity.
    atlas.put("/services/prePayRecord", RouteMeta.build(RouteType.ACTIVITY, PreClaimsRecordActivity.class, "/services/prepayrecord", "services", new HashMap<String, Integer>() {{put("docuno", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/services/prelicensingList", RouteMeta.build(RouteType.ACTIVITY, PrelicensingListActivity.class, "/services/prelicensinglist", "services", null, -1, Integer.MIN_VALUE));
    atlas.put("/services/repay", RouteMeta.build(RouteType.ACTIVITY, RepaymentActivity.class, "/services/repay", "services", new HashMap<String, Integer>() {{put("docuno", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/services/seeDoctorEntrance", RouteMeta.build(RouteType.ACTIVITY, SeeDoctorEntranceActivity.class, "/services/seedoctorentrance", "services", null, -1, Integer.MIN_VALUE));
    // "doctorType" is declared with code 3, the only extra for this route.
    atlas.put("/services/serviceType", RouteMeta.build(RouteType.ACTIVITY, ServiceTypeAdapterActivity.class, "/services/servicetype", "services", new HashMap<String, Integer>() {{put("doctorType", 3); }}, -1, Integer.MIN_VALUE));
    // Three extras, all with code 8. The set combines the names declared separately on the
    // claimsDetail and claimsApply routes.
    atlas.put("/services/supplementClaimsPhoto", RouteMeta.build(RouteType.ACTIVITY, SupplementClaimPhotoActivity.class, "/services/supplementclaimsphoto", "services", new HashMap<String, Integer>() {{put("docuno", 8); put("claimsType", 8); put("claimsApplyId", 8); }}, -1, Integer.MIN_VALUE));
    // Mixed codes: "intent_flag", "intent_case_image_curr_num" and "intent_case_image_max" share
    // 3, while "intent_pre_authorization_no" uses 8.
    atlas.put("/services/supplementPhoto", RouteMeta.build(RouteType.ACTIVITY, SupplementPhotoActivity.class, "/services/supplementphoto", "services", new HashMap<String, Integer>() {{put("intent_flag", 3); put("intent_pre_authorization_no", 8); put("intent_case_image_curr_num", 3); put("intent_case_image_max", 3); }}, -1, Integer.MIN_VALUE));
  }
}
