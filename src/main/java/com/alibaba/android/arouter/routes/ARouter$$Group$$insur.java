/*
 * Registers the Activity routes of the "insur" group with the ARouter library: loadInto writes one
 * RouteMeta per path into the map the caller passes in. Each entry ties a path key to an Activity
 * class and, where the route declares any, a map from parameter name to an integer type code. The
 * class holds no state, and it reads nothing back from the map. The map's keys alone decide which
 * entry a path finds.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pa.health.insurance.assure.informlist.InformListActivity;
import com.pa.health.insurance.autorenewal.MonthPayWechatActivity;
import com.pa.health.insurance.autorenewal.UserBankCardListActivity;
import com.pa.health.insurance.autorenewal.autohealth.AutoRenewalHealthBagActivity;
import com.pa.health.insurance.calculation.PermiumCalculationActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseApplyActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseDetailActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseHomeActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseListActivity;
import com.pa.health.insurance.confirmorder.SaleDetailActivity;
import com.pa.health.insurance.confirmorder.routerconfirmorder.RouterConfirmOrderActivity;
import com.pa.health.insurance.credentialsupload.CredentialsUploadActivity;
import com.pa.health.insurance.credentialsupload.insurantupload.InsurantUploadActivity;
import com.pa.health.insurance.detail.ProductDetailActivity;
import com.pa.health.insurance.detail.ProductDetailNewActivity;
import com.pa.health.insurance.detail.video.NormalVideoPlayActivity;
import com.pa.health.insurance.exceptions.ExceptionsActivity;
import com.pa.health.insurance.exceptions.TelCheckExceptionActivity;
import com.pa.health.insurance.healthbd.HealthBdBindOrderActivity;
import com.pa.health.insurance.longinsurance.view.AddressSelectActivity;
import com.pa.health.insurance.myorders.MyOrdersActivity;
import com.pa.health.insurance.myorders.epolicyservicelist.EpolicyServiceListActivity;
import com.pa.health.insurance.myorders.orderdetail.OrderDetailActivity;
import com.pa.health.insurance.orderdetail.fundinfo.FundInfoActivity;
import com.pa.health.insurance.orderdetail.liablist.LiabItemListActivity;
import com.pa.health.insurance.orderdetail.paycostlist.PayCostListActivity;
import com.pa.health.insurance.orderdetail.paymentlist.InsurancePayHistoryActivity;
import com.pa.health.insurance.orderdetail.policyholder.PolicyHolderActivity;
import com.pa.health.insurance.orderdetail.policyinsurants.PolicyInsurantActivity;
import com.pa.health.insurance.payment.PaymentActivity;
import com.pa.health.insurance.payment.result.view.PaymentResultNewActivity;
import com.pa.health.insurance.perinfo.insurantinfo.InsurantActivity;
import com.pa.health.insurance.perinfo.insurantinfo.generalinsurance.EditInsurantActivity;
import com.pa.health.insurance.perinfo.insurantinfo.longinsurance.LongEditInsurantActivity;
import com.pa.health.insurance.perinfo.userinfo.EditPerInforActivity;
import com.pa.health.insurance.perinfo.userinfo.LongEditPerInforActivity;
import com.pa.health.insurance.present.PresentActivity;
import com.pa.health.insurance.recognizee.view.EditInsurantNewActivity;
import com.pa.health.insurance.recognizee.view.InsurantManagerActivity;
import com.pa.health.insurance.recognizee.view.RecognizeeInfoActivity;
import com.pa.health.insurance.recognizee.view.SelectRecognizeeActivity;
import com.pa.health.insurance.redpacket.RedPacketActivity;
import com.pa.health.insurance.refund.view.ApplyRefundActivity;
import com.pa.health.insurance.refund.view.PolicyUploadCardActivity;
import com.pa.health.insurance.refund.view.RefundDetailActivity;
import com.pa.health.insurance.refund.view.RefundDetentionActivity;
import com.pa.health.insurance.refund.view.SetRefundAccountActivity;
import com.pa.health.insurance.refund.view.UploadCardActivity;
import com.pa.health.insurance.renewal.H5ToRenewalLogicActivity;
import com.pa.health.insurance.renewal.RemindRenewalActivity;
import com.pa.health.insurance.renewal.oldnewrenewal.StandardRenewalLastActivity;
import com.pa.health.insurance.renewal.oldnewrenewal.WebviewPopupWindowActivity;
import com.pa.health.insurance.sportaward.SportAwardActivity;
import com.pa.health.insurance.wechat.WechatPaymentAndSignActivity;
import com.pa.health.insurance.wechat.WechatSignActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless implementation of the library's IRouteGroup; the router owns the atlas map, and this
 * class only adds to it.
 */
public class ARouter$$Group$$insur implements IRouteGroup {

    /**
     * Fills the caller's atlas with 55 route entries, one put per route. Every entry uses
     * RouteType.ACTIVITY, group "insur", priority -1 and extra Integer.MIN_VALUE. Calling it again
     * puts the same keys with fresh RouteMeta objects. Map.put replaces any entry already stored
     * under a key, so the last call wins.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Argument layout, traced for this entry: map key "/insur/addressSelect", destination
        // AddressSelectActivity, stored path "/insur/addressselect", group "insur", parameter
        // codes, priority -1, extra Integer.MIN_VALUE. The key keeps its mixed case, while the
        // path inside RouteMeta is lower-cased. The double-brace HashMap is an anonymous subclass
        // built anew on each call. It holds a reference to the enclosing instance.
        atlas.put("/insur/addressSelect", RouteMeta.build(RouteType.ACTIVITY, AddressSelectActivity.class, "/insur/addressselect", "insur", new HashMap<String, Integer>() {{put("select_county_code", 8); put("select_province_code", 8); put("select_city_code", 8); put("select_title_name", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/applyRefund", RouteMeta.build(RouteType.ACTIVITY, ApplyRefundActivity.class, "/insur/applyrefund", "insur", new HashMap<String, Integer>() {{put("orderNo", 8); }}, -1, Integer.MIN_VALUE));
        // The key name "diseaseRedPacket" does not match the class name RedPacketActivity, so
        // search by key when tracing a route to its screen.
        atlas.put("/insur/diseaseRedPacket", RouteMeta.build(RouteType.ACTIVITY, RedPacketActivity.class, "/insur/diseaseredpacket", "insur", new HashMap<String, Integer>() {{put("policyId", 8); put("policyNo", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/editInsurantNew", RouteMeta.build(RouteType.ACTIVITY, EditInsurantNewActivity.class, "/insur/editinsurantnew", "insur", new HashMap<String, Integer>() {{put("isAuth", 8); }}, -1, Integer.MIN_VALUE));
        // A null parameter map marks a route with no declared parameters; the same holds for every
        // other entry passing null.
        atlas.put("/insur/editinsurant", RouteMeta.build(RouteType.ACTIVITY, EditInsurantActivity.class, "/insur/editinsurant", "insur", null, -1, Integer.MIN_VALUE));
        atlas.put("/insur/epolicyServiceList", RouteMeta.build(RouteType.ACTIVITY, EpolicyServiceListActivity.class, "/insur/epolicyservicelist", "insur", null, -1, Integer.MIN_VALUE));
        // Same three parameter names and codes as "/insur/liabItemList", but each route gets its
        // own map instance, so editing one leaves the other unchanged.
        atlas.put("/insur/fundInfo", RouteMeta.build(RouteType.ACTIVITY, FundInfoActivity.class, "/insur/fundinfo", "insur", new HashMap<String, Integer>() {{put("subPolicyNo", 8); put("flag", 3); put("customerNo", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/h5ToRenewal", RouteMeta.build(RouteType.ACTIVITY, H5ToRenewalLogicActivity.class, "/insur/h5torenewal", "insur", new HashMap<String, Integer>() {{put("entranceFlag", 8); put("phoneNo", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/healthBdBindOrder", RouteMeta.build(RouteType.ACTIVITY, HealthBdBindOrderActivity.class, "/insur/healthbdbindorder", "insur", null, -1, Integer.MIN_VALUE));
        // The key "identity" leads to EditPerInforActivity. Two of its four parameters,
        // insurance_id and intent_key_start_type, reappear on "/insur/longIdentity" with the same
        // codes.
        atlas.put("/insur/identity", RouteMeta.build(RouteType.ACTIVITY, EditPerInforActivity.class, "/insur/identity", "insur", new HashMap<String, Integer>() {{put("insurance_id", 8); put("intent_key_start_type", 3); put("intent_key_show_prompt", 8); put("intent_enter_arouter", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/informList", RouteMeta.build(RouteType.ACTIVITY, InformListActivity.class, "/insur/informlist", "insur", new HashMap<String, Integer>() {{put("policyId", 8); put("policyNo", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/insExceptions", RouteMeta.build(RouteType.ACTIVITY, ExceptionsActivity.class, "/insur/insexceptions", "insur", null, -1, Integer.MIN_VALUE));
        // "fromNotice" is registered with code 0 and "fromV" with 3, unlike the 8 used by its
        // other four parameters.
        atlas.put("/insur/insuranceDetail", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/insur/insurancedetail", "insur", new HashMap<String, Integer>() {{put("fromNotice", 0); put("extendParam", 8); put("insuranceId", 8); put("insuranceName", 8); put("awakeInfo", 8); put("fromV", 3); }}, -1, Integer.MIN_VALUE));
        // Shares five parameters and codes with "/insur/insuranceDetail". It drops "fromV" and
        // adds "activityChannelCode", which "/insur/permiumcalculation" also declares.
        atlas.put("/insur/insuranceDetailNew", RouteMeta.build(RouteType.ACTIVITY, ProductDetailNewActivity.class, "/insur/insurancedetailnew", "insur", new HashMap<String, Integer>() {{put("fromNotice", 0); put("extendParam", 8); put("insuranceId", 8); put("insuranceName", 8); put("awakeInfo", 8); put("activityChannelCode", 8); }}, -1, Integer.MIN_VALUE));
        // "applicantPageType" is code 8 here and on "/insur/selectRecognizee", but code 3 on
        // "/insur/longIdentity". The same name does not carry one code across routes.
        atlas.put("/insur/insurant", RouteMeta.build(RouteType.ACTIVITY, InsurantActivity.class, "/insur/insurant", "insur", new HashMap<String, Integer>() {{put("applicantPageType", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/insurantManager", RouteMeta.build(RouteType.ACTIVITY, InsurantManagerActivity.class, "/insur/insurantmanager", "insur", null, -1, Integer.MIN_VALUE));
        atlas.put("/insur/insurantOcrAuth", RouteMeta.build(RouteType.ACTIVITY, InsurantUploadActivity.class, "/insur/insurantocrauth", "insur", null, -1, Integer.MIN_VALUE));
        atlas.put("/insur/liabItemList", RouteMeta.build(RouteType.ACTIVITY, LiabItemListActivity.class, "/insur/liabitemlist", "insur", new HashMap<String, Integer>() {{put("subPolicyNo", 8); put("flag", 3); put("customerNo", 8); }}, -1, Integer.MIN_VALUE));
        // The only route where "applicantPageType" uses code 3. It declares six parameters, four
        // of them shared with "/insur/identity".
        atlas.put("/insur/longIdentity", RouteMeta.build(RouteType.ACTIVITY, LongEditPerInforActivity.class, "/insur/longidentity", "insur", new HashMap<String, Integer>() {{put("applicantPageType", 3); put("insurance_id", 8); put("isAuth", 8); put("intent_key_start_type", 3); put("intent_key_show_prompt", 8); put("intent_enter_arouter", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/longeditinsurant", RouteMeta.build(RouteType.ACTIVITY, LongEditInsurantActivity.class, "/insur/longeditinsurant", "insur", new HashMap<String, Integer>() {{put("isAuth", 8); }}, -1, Integer.MIN_VALUE));
        // "UUID" is upper-case, and parameter names are plain map keys, so the exact case here is
        // the name the route declares.
        atlas.put("/insur/memRightsConfirmOrder", RouteMeta.build(RouteType.ACTIVITY, RouterConfirmOrderActivity.class, "/insur/memrightsconfirmorder", "insur", new HashMap<String, Integer>() {{put("channel", 8); put("UUID", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/myPolicy", RouteMeta.build(RouteType.ACTIVITY, MyOrdersActivity.class, "/insur/mypolicy", "insur", new HashMap<String, Integer>() {{put("bizSourceCate", 8); put("bizSourceId", 8); put("tabPosition", 3); put("bizSourceType", 8); }}, -1, Integer.MIN_VALUE));
        // Eleven parameters, all code 8. Several of them, such as bizSourceCate, bizSourceId and
        // bizSourceType, also appear on "/insur/myPolicy" and "/insur/remindRenewal".
        atlas.put("/insur/orderdetail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/insur/orderdetail", "insur", new HashMap<String, Integer>() {{put("subPolicyNo", 8); put("bizSourceCate", 8); put("bizSourceId", 8); put("insurantClientId", 8); put("insurantName", 8); put("orderNo", 8); put("policyId", 8); put("insuranceName", 8); put("policyNo", 8); put("awakeInfo", 8); put("bizSourceType", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/payCostList", RouteMeta.build(RouteType.ACTIVITY, PayCostListActivity.class, "/insur/paycostlist", "insur", new HashMap<String, Integer>() {{put("orderNo", 8); put("insuranceName", 8); put("policyNo", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/payment", RouteMeta.build(RouteType.ACTIVITY, PaymentActivity.class, "/insur/payment", "insur", null, -1, Integer.MIN_VALUE));
        atlas.put("/insur/paymentHistory", RouteMeta.build(RouteType.ACTIVITY, InsurancePayHistoryActivity.class, "/insur/paymenthistory", "insur", new HashMap<String, Integer>() {{put("orderNo", 8); put("policyNo", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/paymentResult", RouteMeta.build(RouteType.ACTIVITY, PaymentResultNewActivity.class, "/insur/paymentresult", "insur", null, -1, Integer.MIN_VALUE));
        // "calcInfo" is code 9. That code also appears on mApplyRefundResp,
        // insurant_list_head_msg, default_selected_recognizee, original_insurant_ids and
        // intent_key_order_police_person, and nowhere else in this group.
        atlas.put("/insur/permiumcalculation", RouteMeta.build(RouteType.ACTIVITY, PermiumCalculationActivity.class, "/insur/permiumcalculation", "insur", new HashMap<String, Integer>() {{put("calcInfo", 9); put("insId", 8); put("insuranceName", 8); put("activityChannelCode", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/playVideo", RouteMeta.build(RouteType.ACTIVITY, NormalVideoPlayActivity.class, "/insur/playvideo", "insur", new HashMap<String, Integer>() {{put("videoUrl", 8); put("thumbUrl", 8); }}, -1, Integer.MIN_VALUE));
        // "flag" is code 3 on every route that declares it: fundInfo, liabItemList and this one.
        atlas.put("/insur/policyHolder", RouteMeta.build(RouteType.ACTIVITY, PolicyHolderActivity.class, "/insur/policyholder", "insur", new HashMap<String, Integer>() {{put("flag", 3); put("policyId", 8); put("policyNo", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/policyInsurant", RouteMeta.build(RouteType.ACTIVITY, PolicyInsurantActivity.class, "/insur/policyinsurant", "insur", new HashMap<String, Integer>() {{put("policyId", 8); put("insurance_name_new", 8); put("policyNo", 8); put("isFamily", 3); }}, -1, Integer.MIN_VALUE));
        // Shares refundtype, mApplyRefundResp, exampleImage and materialPolicyWarmMessage, with
        // the same codes, with "/insur/uploadCard". "uploadImages" appears only here.
        atlas.put("/insur/policyUploadCard", RouteMeta.build(RouteType.ACTIVITY, PolicyUploadCardActivity.class, "/insur/policyuploadcard", "insur", new HashMap<String, Integer>() {{put("refundtype", 8); put("mApplyRefundResp", 9); put("exampleImage", 8); put("uploadImages", 8); put("materialPolicyWarmMessage", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/presentedInsurance", RouteMeta.build(RouteType.ACTIVITY, PresentActivity.class, "/insur/presentedinsurance", "insur", null, -1, Integer.MIN_VALUE));
        // The key "productCompare" leads to WebviewPopupWindowActivity, whose name says nothing of
        // comparison; this table is the link between the two.
        atlas.put("/insur/productCompare", RouteMeta.build(RouteType.ACTIVITY, WebviewPopupWindowActivity.class, "/insur/productcompare", "insur", null, -1, Integer.MIN_VALUE));
        atlas.put("/insur/productDetailInfo", RouteMeta.build(RouteType.ACTIVITY, SaleDetailActivity.class, "/insur/productdetailinfo", "insur", null, -1, Integer.MIN_VALUE));
        atlas.put("/insur/recognizeeInfo", RouteMeta.build(RouteType.ACTIVITY, RecognizeeInfoActivity.class, "/insur/recognizeeinfo", "insur", new HashMap<String, Integer>() {{put("policyId", 8); put("insurance_name_new", 8); put("policyNo", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/refundDetail", RouteMeta.build(RouteType.ACTIVITY, RefundDetailActivity.class, "/insur/refunddetail", "insur", new HashMap<String, Integer>() {{put("orderNo", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/refundDetention", RouteMeta.build(RouteType.ACTIVITY, RefundDetentionActivity.class, "/insur/refunddetention", "insur", new HashMap<String, Integer>() {{put("orderNo", 8); }}, -1, Integer.MIN_VALUE));
        // The four "reimburse" keys lead to the Expense* activities. Only Detail and List declare
        // parameters.
        atlas.put("/insur/reimburseApply", RouteMeta.build(RouteType.ACTIVITY, ExpenseApplyActivity.class, "/insur/reimburseapply", "insur", null, -1, Integer.MIN_VALUE));
        atlas.put("/insur/reimburseDetail", RouteMeta.build(RouteType.ACTIVITY, ExpenseDetailActivity.class, "/insur/reimbursedetail", "insur", new HashMap<String, Integer>() {{put("docuno", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/reimburseHome", RouteMeta.build(RouteType.ACTIVITY, ExpenseHomeActivity.class, "/insur/reimbursehome", "insur", null, -1, Integer.MIN_VALUE));
        // "tabPosition" is code 3 here, as on "/insur/myPolicy".
        atlas.put("/insur/reimburseList", RouteMeta.build(RouteType.ACTIVITY, ExpenseListActivity.class, "/insur/reimburselist", "insur", new HashMap<String, Integer>() {{put("tabPosition", 3); }}, -1, Integer.MIN_VALUE));
        // Nine parameters, all code 8, including both "resource" and "webResource" as separate
        // names.
        atlas.put("/insur/remindRenewal", RouteMeta.build(RouteType.ACTIVITY, RemindRenewalActivity.class, "/insur/remindrenewal", "insur", new HashMap<String, Integer>() {{put("subPolicyNo", 8); put("bizSourceCate", 8); put("bizSourceId", 8); put("orderNo", 8); put("webResource", 8); put("policyId", 8); put("resource", 8); put("policyNo", 8); put("bizSourceType", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/renewalHealth", RouteMeta.build(RouteType.ACTIVITY, AutoRenewalHealthBagActivity.class, "/insur/renewalhealth", "insur", null, -1, Integer.MIN_VALUE));
        // Six parameters, all code 8, none of them shared with the other refund or renewal routes
        // in this group.
        atlas.put("/insur/selectPolicyBindBankCard", RouteMeta.build(RouteType.ACTIVITY, UserBankCardListActivity.class, "/insur/selectpolicybindbankcard", "insur", new HashMap<String, Integer>() {{put("enAccountNo", 8); put("policyId", 8); put("colMode", 8); put("autoRenewSourceCode", 8); put("oldPolicyNo", 8); put("addCardUrl", 8); }}, -1, Integer.MIN_VALUE));
        // The largest parameter map in the group, with fourteen entries. "from_renew" is code 0;
        // insurant_list_head_msg, default_selected_recognizee and original_insurant_ids are code
        // 9; the other eleven are code 8.
        atlas.put("/insur/selectRecognizee", RouteMeta.build(RouteType.ACTIVITY, SelectRecognizeeActivity.class, "/insur/selectrecognizee", "insur", new HashMap<String, Integer>() {{put("from_renew", 0); put("insurance_id", 8); put("policyNo", 8); put("newInsurantIsAuth", 8); put("need_identify", 8); put("insurant_list_head_msg", 9); put("applicantPageType", 8); put("default_selected_recognizee", 9); put("original_insurant_ids", 9); put("renew_produce_code", 8); put("insurance_name_new", 8); put("order_type", 8); put("plan_id", 8); put("applicantIsAuth", 8); }}, -1, Integer.MIN_VALUE));
        // "pageResource" is code 3, while "orderNo" stays code 8 as on every route that declares
        // it.
        atlas.put("/insur/setRefundAccount", RouteMeta.build(RouteType.ACTIVITY, SetRefundAccountActivity.class, "/insur/setrefundaccount", "insur", new HashMap<String, Integer>() {{put("orderNo", 8); put("applicantName", 8); put("pageResource", 3); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/sportaward", RouteMeta.build(RouteType.ACTIVITY, SportAwardActivity.class, "/insur/sportaward", "insur", new HashMap<String, Integer>() {{put("policyId", 8); put("policyNo", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/standardRenewalLast", RouteMeta.build(RouteType.ACTIVITY, StandardRenewalLastActivity.class, "/insur/standardrenewallast", "insur", null, -1, Integer.MIN_VALUE));
        atlas.put("/insur/telCheckExceptions", RouteMeta.build(RouteType.ACTIVITY, TelCheckExceptionActivity.class, "/insur/telcheckexceptions", "insur", null, -1, Integer.MIN_VALUE));
        // Seven parameters: the four shared with "/insur/policyUploadCard", plus isNeedPolicy,
        // cardType and materialWarmMessage.
        atlas.put("/insur/uploadCard", RouteMeta.build(RouteType.ACTIVITY, UploadCardActivity.class, "/insur/uploadcard", "insur", new HashMap<String, Integer>() {{put("isNeedPolicy", 8); put("refundtype", 8); put("mApplyRefundResp", 9); put("exampleImage", 8); put("cardType", 8); put("materialWarmMessage", 8); put("materialPolicyWarmMessage", 8); }}, -1, Integer.MIN_VALUE));
        // A single parameter with code 9; this route has nothing else in its map.
        atlas.put("/insur/uploadCredentials", RouteMeta.build(RouteType.ACTIVITY, CredentialsUploadActivity.class, "/insur/uploadcredentials", "insur", new HashMap<String, Integer>() {{put("intent_key_order_police_person", 9); }}, -1, Integer.MIN_VALUE));
        atlas.put("/insur/weChatAutoDeduction", RouteMeta.build(RouteType.ACTIVITY, MonthPayWechatActivity.class, "/insur/wechatautodeduction", "insur", null, -1, Integer.MIN_VALUE));
        atlas.put("/insur/wechatPayAndSign", RouteMeta.build(RouteType.ACTIVITY, WechatPaymentAndSignActivity.class, "/insur/wechatpayandsign", "insur", null, -1, Integer.MIN_VALUE));
        // Last of the 55 puts. Entries run in ASCII key order, so upper-case letters sort before
        // lower-case ones, as with "editInsurantNew" before "editinsurant".
        atlas.put("/insur/wechatSign", RouteMeta.build(RouteType.ACTIVITY, WechatSignActivity.class, "/insur/wechatsign", "insur", null, -1, Integer.MIN_VALUE));
    }
}
