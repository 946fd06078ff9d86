/*
 * Static helpers that open the service module's screens. Most of them build an explicit Intent for
 * an activity class, store their arguments as extras under fixed string keys, and start it from
 * the given Context. Screens outside the module (online service, PDF viewer, web view, identity,
 * customer help, component URIs) are reached by ARouter path with a Bundle instead, and the dialer
 * is opened by an implicit tel: intent. No state is kept between calls, so the receiving screen
 * must read the exact key strings written here. The ForResult variants call
 * startActivityForResult, so the chosen value comes back to the caller's onActivityResult under
 * the given request code.
 */
package com.pa.health.comp.service.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.base.constant.PdfType;
import com.pa.health.comp.service.apply.basepre.SelectedDepartmentActivity;
import com.pa.health.comp.service.apply.basepre.SymptomActivity;
import com.pa.health.comp.service.apply.preapplysettl.PreSettlementDiseaseActivity;
import com.pa.health.comp.service.apply.preapplysettl.PreSettlementHospitalActivity;
import com.pa.health.comp.service.apply.preapplysettl.PreSettlementPolicyActivity;
import com.pa.health.comp.service.apply.preapplysettl.PreSettlementSubmitSuccessActivity;
import com.pa.health.comp.service.apply.preapplysettl.PreSettlementTypeActivity;
import com.pa.health.comp.service.apply.prelicensing.DiseaseInfoActivity;
import com.pa.health.comp.service.apply.prelicensing.PreSubmitSuccessActivity;
import com.pa.health.comp.service.apply.prelicensing.SeeDoctorInfoActivity;
import com.pa.health.comp.service.apply.prelicensing.SeeDoctorTypeActivity;
import com.pa.health.comp.service.apply.prelicensing.SelectedPolicyActivity;
import com.pa.health.comp.service.apply.preseedoctor.PreSeeDoctorDiseaseActivity;
import com.pa.health.comp.service.apply.preseedoctor.PreSeeDoctorHospitalActivity;
import com.pa.health.comp.service.apply.preseedoctor.PreSeeDoctorSubmitSuccessActivity;
import com.pa.health.comp.service.apply.preseedoctor.PreSeeDoctorTypeActivity;
import com.pa.health.comp.service.bean.AppointAndDirectPayUpdate;
import com.pa.health.comp.service.bean.PreAutApplySubmit;
import com.pa.health.comp.service.bean.PreAuthorization;
import com.pa.health.comp.service.bean.PreSeeDoctorTypeSubmit;
import com.pa.health.comp.service.bean.PreSettlementTypeSubmit;
import com.pa.health.comp.service.bean.PreUpdateAppointment;
import com.pa.health.comp.service.bean.RepaymentConfirmInfo;
import com.pa.health.comp.service.bean.ServiceInfo;
import com.pa.health.comp.service.bean.VipOutpatientAppointUpdate;
import com.pa.health.comp.service.bindheath.AuthenticationActivity;
import com.pa.health.comp.service.claimapply.accountbank.AccountBankActivity;
import com.pa.health.comp.service.claimapply.accountbank.AccountBankSearchActivity;
import com.pa.health.comp.service.claimapply.accountinfo.ClaimAccountInfoActivity;
import com.pa.health.comp.service.claimapply.apply.ApplyClaimActivity;
import com.pa.health.comp.service.claimapply.claimauth.ClaimsAuthActivity;
import com.pa.health.comp.service.claimapply.claimhospital.ClaimsHospitalListActivity;
import com.pa.health.comp.service.claimapply.claimhospital.ClaimsHospitalSearchActivity;
import com.pa.health.comp.service.claimapply.claimphoto.SupplementClaimPhotoActivity;
import com.pa.health.comp.service.claimapply.claimphoto.SupplementPhotoActivity;
import com.pa.health.comp.service.claimapply.claimphoto.UploadPhotoDataActivity;
import com.pa.health.comp.service.claimapply.claimphotoguide.ClaimsPhotoGuideActivity;
import com.pa.health.comp.service.claimlist.ClaimListActivity;
import com.pa.health.comp.service.claimlist.claimdetail.ClaimDetailActivity;
import com.pa.health.comp.service.claimlist.claimprogress.ClaimProgressActivity;
import com.pa.health.comp.service.claimlist.claimservice.ClaimServiceDetailActivity;
import com.pa.health.comp.service.claimlist.claimservice.claimappealdetail.ClaimAppealDetailActivity;
import com.pa.health.comp.service.claimlist.claimservice.claimappealsuccess.ClaimAppealSuccessActivity;
import com.pa.health.comp.service.membercard.DirectCardActivity;
import com.pa.health.comp.service.membercard.RepaymentDetailActivity;
import com.pa.health.comp.service.membercard.RepaymentRecordActivity;
import com.pa.health.comp.service.membercard.payment.RepaymentActivity;
import com.pa.health.comp.service.membercard.payment.RepaymentResultActivity;
import com.pa.health.comp.service.membercard.repaymentlist.RepaymentListActivity;
import com.pa.health.comp.service.preclaim.PreClaimsCommitSuccessActivity;
import com.pa.health.comp.service.preclaim.prearrears.PreClaimsRecordActivity;
import com.pa.health.comp.service.preclaim.preimage.ImageInformationActivity;
import com.pa.health.comp.service.record.appointment.AppointmentQuickListActivity;
import com.pa.health.comp.service.record.appointmentdetail.AppointmentDetailActivity;
import com.pa.health.comp.service.record.appointmentdetail.AppointmentDiseaseActivity;
import com.pa.health.comp.service.record.appointmentdetail.AppointmentUpdateActivity;
import com.pa.health.comp.service.record.appointmentdetail.AppointmentUpdateSuccessActivity;
import com.pa.health.comp.service.record.directpaydetail.DirectPayDetailActivity;
import com.pa.health.comp.service.record.prelicensingdetail.PrelicensingDetailActivity;
import com.pa.health.comp.service.statement.ClaimsStatementActivity;
import com.pa.health.comp.service.statement.ClaimsUploadSampleActivity;
import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.pa.health.lib.photo.bean.Photo;
import com.cylevo.util.FontUtils;
import com.cylevo.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only static methods and no fields, so callers never create an instance; the first parameter is
 * the Context or Activity that the screen is launched from.
 */
public class ServiceNavigator {

    /**
     * 跳转：还款结果
     */
    public static void startRepaymentResult(Context context, RepaymentConfirmInfo.OrderBean detailInfoBean) {
        // The order bean is stored as a Serializable in a Bundle under "orderBean"; putExtras
        // copies the bundle's entries into the intent, so the result screen finds it among the
        // intent's own extras.
        Intent intent = new Intent(context, RepaymentResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderBean", detailInfoBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startDirectCard(Context context, final String docuNo) {

        Intent intent = new Intent(context, DirectCardActivity.class);
        intent.putExtra("intent_name_sub_policy_no", docuNo);
        // CLEAR_TOP with SINGLE_TOP makes Android reuse a DirectCardActivity that is already in
        // the task: the activities above it are finished and that instance gets this intent in
        // onNewIntent, instead of a second copy being stacked. The new policy number therefore
        // reaches a reused instance through onNewIntent rather than getIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 跳转：还款记录
     */
    public static void startRepaymentRecord(Context context) {
        Intent intent = new Intent(context, RepaymentRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转：还款
     */
    public static void startRepayment(Context context, String docuno) {
        Intent intent = new Intent(context, RepaymentActivity.class);
        Bundle bundle = new Bundle();
        // The number is stored under the lowercase key "docuno", the same key that
        // startRepaymentDetail, startClaimDetail and startPreClaimsRecord use.
        bundle.putString("docuno", docuno);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 跳转：还款任务列表
     */
    public static void startRepaymentListForCard(Context context, String memberCardNo, String customerName) {
        // This variant limits the list to one member card by passing the card number and customer
        // name; startRepaymentList starts the same activity with no extras, so both keys are
        // absent there.
        Intent intent = new Intent(context, RepaymentListActivity.class);
        intent.putExtra("intent_member_card_no", memberCardNo);
        intent.putExtra("intent_member_card_customer", customerName);
        context.startActivity(intent);
    }

    /**
     * 跳转：还款任务列表
     */
    public static void startRepaymentList(Context context) {
        Intent intent = new Intent(context, RepaymentListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 ：还款详情
     */
    public static void startRepaymentDetail(Context context, String docuNo) {
        Intent intent = new Intent(context, RepaymentDetailActivity.class);
        intent.putExtra("docuno", docuNo);
        context.startActivity(intent);
    }

    /**
     * 选择症状
     */
    public static void startSymptom(Context context, String typeCode) {
        Intent intent = new Intent(context, SymptomActivity.class);
        // Only the type code is sent, under "preAuthorizationTypeCode"; no submit bean goes with
        // it.
        intent.putExtra("preAuthorizationTypeCode", typeCode);
        context.startActivity(intent);
    }

    /**
     * 选择科室
     */
    public static void startSelectedDepartment(Context context) {
        Intent intent = new Intent(context, SelectedDepartmentActivity.class);
        context.startActivity(intent);
    }

    /**
     * 预授权住院提交成功
     */
    public static void startPreSettlementSubmitSuccess(Context context, PreSettlementTypeSubmit submit) {
        Intent intent = new Intent(context, PreSettlementSubmitSuccessActivity.class);
        // The pre-authorization steps below all use the key "param_submit" for their submit bean,
        // so one submit object can be handed from screen to screen. The putExtra overload is
        // picked from the bean's declared type.
        intent.putExtra("param_submit", submit);
        context.startActivity(intent);
    }

    /**
     * 预授权住院：疾病
     */
    public static void startPreSettlementDisease(Context context, PreSettlementTypeSubmit submit) {
        Intent intent = new Intent(context, PreSettlementDiseaseActivity.class);
        intent.putExtra("param_submit", submit);
        context.startActivity(intent);
    }

    /**
     * 预授权住院：医院
     */
    public static void startPreSettlementHospital(Context context, int swtich, PreSettlementTypeSubmit submit) {
        // swtich is forwarded unchanged as the int extra "param_flag"; startSeeDoctorInfo and
        // startPreSeeDoctorHospital send their flag the same way, under the same key.
        Intent intent = new Intent(context, PreSettlementHospitalActivity.class);
        intent.putExtra("param_submit", submit);
        intent.putExtra("param_flag", swtich);
        context.startActivity(intent);
    }

    /**
     * 预授权：疾病信息
     */
    public static void startDiseaseInfo(Context context, PreAutApplySubmit submit) {
        Intent intent = new Intent(context, DiseaseInfoActivity.class);
        intent.putExtra("param_submit", submit);
        context.startActivity(intent);
    }

    /**
     * 预授权：就诊信息
     */
    public static void startSeeDoctorInfo(Context context, int swtich, PreAutApplySubmit submit) {
        Intent intent = new Intent(context, SeeDoctorInfoActivity.class);
        intent.putExtra("param_submit", submit);
        intent.putExtra("param_flag", swtich);
        context.startActivity(intent);
    }

    /**
     * 预授权就诊提交成功
     */
    public static void startPreSeeDoctorSubmitSuccess(Context context, PreSeeDoctorTypeSubmit submit) {
        // Three submit bean types are in use: PreSettlementTypeSubmit for the hospitalisation
        // steps, PreAutApplySubmit for the general application steps and PreSeeDoctorTypeSubmit
        // for the see-doctor steps. Each helper takes only its own type, so passing a bean from
        // one flow to a helper of another does not compile.
        Intent intent = new Intent(context, PreSeeDoctorSubmitSuccessActivity.class);
        intent.putExtra("param_submit", submit);
        context.startActivity(intent);
    }

    /**
     * 预授权提交成功
     */
    public static void startPreSubmitSuccess(Context context, PreAutApplySubmit submit) {
        Intent intent = new Intent(context, PreSubmitSuccessActivity.class);
        intent.putExtra("param_submit", submit);
        context.startActivity(intent);
    }

    /**
     * 预授权就诊：疾病
     */
    public static void startPreSeeDoctorDisease(Context context, PreSeeDoctorTypeSubmit submit) {
        Intent intent = new Intent(context, PreSeeDoctorDiseaseActivity.class);
        intent.putExtra("param_submit", submit);
        context.startActivity(intent);
    }

    /**
     * 预授权就诊：医院
     */
    public static void startPreSeeDoctorHospital(Context context, int swtich, PreSeeDoctorTypeSubmit submit) {
        Intent intent = new Intent(context, PreSeeDoctorHospitalActivity.class);
        intent.putExtra("param_submit", submit);
        intent.putExtra("param_flag", swtich);
        context.startActivity(intent);
    }

    /**
     * 预授权：就诊类型
     */
    public static void startSeeDoctorType(Context context, PreAutApplySubmit submit) {
        Intent intent = new Intent(context, SeeDoctorTypeActivity.class);
        intent.putExtra("param_submit", submit);
        context.startActivity(intent);
    }

    /**
     * 预授权就诊：就诊类型
     */
    public static void startPreSeeDoctorType(Context context, PreSeeDoctorTypeSubmit submit) {
        Intent intent = new Intent(context, PreSeeDoctorTypeActivity.class);
        intent.putExtra("param_submit", submit);
        context.startActivity(intent);
    }

    /**
     * 预授权住院：住院类型
     */
    public static void startPreSettlementType(Context context, PreSettlementTypeSubmit submit) {
        Intent intent = new Intent(context, PreSettlementTypeActivity.class);
        intent.putExtra("param_submit", submit);
        context.startActivity(intent);
    }

    /**
     * 预授权住院：选择保单
     */
    public static void startPreSettlementPolicy(Context context) {
        // Both policy pickers are started with no extras at all.
        Intent intent = new Intent(context, PreSettlementPolicyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 预授权申请：选择保单
     */
    public static void startSelectedPolicy(Context context) {
        Intent intent = new Intent(context, SelectedPolicyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 申请详情
     */
    public static void startPrelicensingDetail(Context context, PreAuthorization preAuthorizationInfo) {
        Intent intent = new Intent(context, PrelicensingDetailActivity.class);
        Bundle bundle = new Bundle();
        // The record is serialized under "intent_key_PreAuthorization_info"; the key is mixed case
        // and has to be matched exactly.
        bundle.putSerializable("intent_key_PreAuthorization_info", preAuthorizationInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转：预约详情
     */
    public static void startAppointmentDetail(Context context, ServiceInfo serviceExt) {
        Intent intent = new Intent(context, AppointmentDetailActivity.class);
        Bundle bundle = new Bundle();
        // startAppointmentDetail and startDirectPayDetail pass ServiceInfo under the same key,
        // "intent_key_service_info", but open different activities.
        bundle.putSerializable("intent_key_service_info", serviceExt);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //APPOINT任务，点击修改
    public static void startAppointmentUpdate(Context context, AppointAndDirectPayUpdate appoint) {
        Intent intent = new Intent(context, AppointmentUpdateActivity.class);
        // Each modify helper uses its own key: "appoint" here, "ext_data" for the disease update
        // and "param_submit" for the update-success screen.
        intent.putExtra("appoint", appoint);
        context.startActivity(intent);
    }

    //APPOINT就诊问题任务，点击修改
    public static void startAppointmentDisease(Context context, PreUpdateAppointment preUpdateAppointment) {
        Intent intent = new Intent(context, AppointmentDiseaseActivity.class);
        intent.putExtra("ext_data", preUpdateAppointment);
        context.startActivity(intent);
    }

    //修改预约成功
    public static void startAppointmentUpdateSuccess(Context context, VipOutpatientAppointUpdate vipOutpatientAppointUpdate) {
        Intent intent = new Intent(context, AppointmentUpdateSuccessActivity.class);
        intent.putExtra("param_submit", vipOutpatientAppointUpdate);
        context.startActivity(intent);
    }

    /**
     * 跳转：直接付款申请详情
     */
    public static void startDirectPayDetail(Context context, ServiceInfo serviceExt) {
        Intent intent = new Intent(context, DirectPayDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_service_info", serviceExt);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 拨号跳转
     *
     * @param number 电话号码
     */
    public static void startDialer(Activity activity, String number) {
        try {
            // ACTION_VIEW on a tel: URI opens a dialer with the number filled in and does not
            // place the call itself, so no call permission is needed.
            Uri uri = Uri.parse("tel:" + number);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any failure, for example ActivityNotFoundException when no app handles tel:, is
            // caught and only logged, so the caller carries on and gets no error back.
            LogUtil.log("gotoDialerActivity: " + e.getMessage());
        }
    }

    /**
     * 跳转到在线服务界面
     */
    public static void startOnlineService(Activity activity, String entrance) {

        // The entrance string is the only value sent. The "/insurance/online" route is resolved by
        // ARouter by path rather than by class.
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_online_service_entrance", entrance);
        ARouter.getInstance().build("/insurance/online")
                .with(bundle).navigation();

    }

    /**
     * 理赔列表
     */
    public static void startClaimList(Context context) {
        Intent intent = new Intent(context, ClaimListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 理赔详情
     */
    public static void startClaimDetail(Context context, String docuNo, String claimsApplyId) {
        Intent intent = new Intent(context, ClaimDetailActivity.class);
        Bundle bundle = new Bundle();
        // Both strings are put unconditionally, so a null argument becomes a present key holding
        // null, unlike the optional handling in startUploadPhotoData.
        bundle.putString("docuno", docuNo);
        bundle.putString("claimsApplyId", claimsApplyId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳到账户信息的页面
     */
    public static void startClaimAccountInfo(Context context, String claimsApplyId, String claimsType) {
        Intent intent = new Intent(context, ClaimAccountInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("claimsApplyId", claimsApplyId);
        // The claim type goes under "intent_key_claim_common_claimsType" here and in
        // startUploadPhotoData, but under "claimsType" in startSupplementClaimPhoto and
        // startPreClaimsCommitSuccess.
        bundle.putString("intent_key_claim_common_claimsType", claimsType);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * 开始拍照上传页面
     */
    public static void startUploadPhotoData(Context context, String claimsApplyId, String claimsType, ClaimsImageTypeList bundleBean) {
        Intent intent = new Intent(context, UploadPhotoDataActivity.class);
        Bundle bundle = new Bundle();

        // TextUtils.isEmpty is true for both null and "", so either value leaves the id key out.
        // The image type list is added only when it is non-null, while claimsType is always
        // written, even when it is null.
        if (!TextUtils.isEmpty(claimsApplyId)) {
            bundle.putString("claimsApplyId", claimsApplyId);
        }
        if (null != bundleBean) {
            bundle.putSerializable("imageTypeList", bundleBean);
        }
        bundle.putString("intent_key_claim_common_claimsType", claimsType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 跳转到影像资料页
     */
    public static void startImageInformation(Context context, String claimsApplyId) {
        Intent intent = new Intent(context, ImageInformationActivity.class);
        Bundle bundle = new Bundle();
        // Only null is filtered here, so an empty id is still put, unlike the isEmpty checks in
        // startUploadPhotoData. With a null id the bundle stays empty and putExtras adds nothing.
        if (null != claimsApplyId) {
            bundle.putString("claimsApplyId", claimsApplyId);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 跳转到理赔进度页面
     */
    public static void startClaimProgress(Context context, String claimsApplyId) {
        Intent intent = new Intent(context, ClaimProgressActivity.class);
        Bundle bundle = new Bundle();
        // Same null-only filter as startImageInformation.
        if (null != claimsApplyId) {
            bundle.putString("claimsApplyId", claimsApplyId);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转补充理赔资料的页面
     */
    public static void startSupplementClaimPhoto(Context context, String claimsApplyId, String docuno, String claimsType) {
        Intent intent = new Intent(context, SupplementClaimPhotoActivity.class);
        Bundle bundle = new Bundle();

        // Each of the three values is optional: one that is null or empty is left out, so the
        // receiver sees an absent key rather than an empty value.
        if (!TextUtils.isEmpty(claimsApplyId)) {
            bundle.putString("claimsApplyId", claimsApplyId);
        }
        if (!TextUtils.isEmpty(docuno)) {
            bundle.putString("docuno", docuno);
        }
        if (!TextUtils.isEmpty(claimsType)) {
            bundle.putString("claimsType", claimsType);
        }

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openPdfOrWeb(String url, String title) {
        // FontUtils.isPdfUrl picks the viewer. A URL it reports as PDF goes to the PDF route with
        // url and title. Any other URL goes to the common web view, which receives only the URL,
        // so title is dropped on that branch.
        if (FontUtils.isPdfUrl(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("param_pdf_url", url);
            bundle.putString("param_title", title);
            ARouter.getInstance().build("/libPdf/pdf").with(bundle).navigation();
        } else {
            openWebView(url);
        }

    }

    public static void openWebView(String url) {
        // The URL is sent under "urlString", the same key openCustomerHelp uses for its page
        // address.
        ARouter.getInstance().build("/app/commonWebView")
                .withString("urlString", url).navigation();
    }


    //跳转到pdf页面（带单号）
    public static void openPdfWithDocuno(String title, String pdfUrl, String docuno) {
        Bundle bundle = new Bundle();
        bundle.putString("param_pdf_url", pdfUrl);
        bundle.putString("param_title", title);
        bundle.putString("param_docuno", docuno);
        // PdfType.WITH_DOCUNO marks this launch as carrying a document number; openPdfOrWeb uses
        // the same "/libPdf/pdf" route but sends neither "param_type" nor "param_docuno".
        bundle.putInt("param_type", PdfType.WITH_DOCUNO);
        ARouter.getInstance().build("/libPdf/pdf").with(bundle).navigation();
    }

    /**
     * 跳转到理赔提交成功的页面
     */
    public static void startPreClaimsCommitSuccess(Context context, CommitSuccess commitSuccess, String type) {
        Intent intent = new Intent(context, PreClaimsCommitSuccessActivity.class);
        // The CommitSuccess bean goes under "commit_success" next to the type string under
        // "claimsType"; both are written even when null.
        intent.putExtra("commit_success", commitSuccess);
        intent.putExtra("claimsType", type);
        context.startActivity(intent);
    }

    /**
     * 跳转到理赔详情页
     */
    public static void startClaimServiceDetail(Context context, int isClaimAppeal, String claimsApplyId, String docuno) {
        Intent intent = new Intent(context, ClaimServiceDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("claimsApplyId", claimsApplyId);
        bundle.putString("docuno", docuno);
        // isClaimAppeal is an int, not a boolean, and is forwarded unchanged under "isClaimAppeal"
        // alongside the two ids.
        bundle.putInt("isClaimAppeal", isClaimAppeal);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //保险 - 确认身份
    public static void openIdentity(String title, int type) {
        Bundle bundle = new Bundle();
        // The title argument is stored as "intent_key_show_prompt" and type as
        // "intent_key_start_type" for the "/insur/identity" route.
        bundle.putString("intent_key_show_prompt", title);
        bundle.putInt("intent_key_start_type", type);
        ARouter.getInstance().build("/insur/identity").with(bundle).navigation();
    }

    //跳转申请理赔
    public static void startApplyClaim(Context context) {
        Intent intent = new Intent(context, ApplyClaimActivity.class);
        context.startActivity(intent);
    }


    //跳转认证界面
    public static void startAuthentication(Context context) {
        context.startActivity(new Intent(context, AuthenticationActivity.class));
    }

    //跳转提交申述成功界面
    public static void startClaimAppealSuccess(Context context, Serializable commitSuccess) {
        Intent intent = new Intent(context, ClaimAppealSuccessActivity.class);
        // Any Serializable is accepted, so the caller chooses the concrete bean; it is stored
        // under "ClaimAppealSuccess".
        intent.putExtra("ClaimAppealSuccess", commitSuccess);
        context.startActivity(intent);
    }

    //跳转申述详情界面
    public static void startClaimAppealDetail(Context context, String appealId) {
        Intent intent = new Intent(context, ClaimAppealDetailActivity.class);
        intent.putExtra("AppealId", appealId);
        context.startActivity(intent);
    }

    /**
     * 通用的补充照片上传界面
     */
    public static void startSupplementPhoto(Context context, int uploadType, ArrayList<Photo> photoList) {
        Intent intent = new Intent(context, SupplementPhotoActivity.class);
        intent.putExtra("intent_flag", uploadType);
        // The photo list is turned into a JSON string with fastjson and sent as a String extra
        // rather than as a list. A null or empty list adds no "intent_last_photo" key; for
        // example, an empty ArrayList sends only "intent_flag".
        if (null != photoList && 0 != photoList.size()) {
            intent.putExtra("intent_last_photo", JSON.toJSONString(photoList));
        }
        context.startActivity(intent);
    }


    /**
     * 通用的补充照片上传界面，-1 表示不传对应的图片数量
     */
    public static void startSupplementPhotoForPreAuthorization(Context context, int uploadType, String preAuthorizationNo, int caseImageMax, int caseImageCurrNum) {
        Intent intent = new Intent(context, SupplementPhotoActivity.class);
        intent.putExtra("intent_flag", uploadType);
        // -1 means "not given". For example, caseImageMax=9 with caseImageCurrNum=-1 sends only
        // "intent_case_image_max"=9, while 0 counts as a real value and is sent. The
        // pre-authorization number is left out when it is null or empty. This opens the same
        // activity with the same "intent_flag" key as startSupplementPhoto, but never sends
        // "intent_last_photo".
        if (!TextUtils.isEmpty(preAuthorizationNo)) {
            intent.putExtra("intent_pre_authorization_no", preAuthorizationNo);
        }
        if (-1 != caseImageMax) {
            intent.putExtra("intent_case_image_max", caseImageMax);
        }
        if (-1 != caseImageCurrNum) {
            intent.putExtra("intent_case_image_curr_num", caseImageCurrNum);
        }
        context.startActivity(intent);
    }

    public static void startClaimsStatement(Context context, ArrayList<String> titles,
                         ArrayList<String> urls,
                         int index) {
        Intent intent = new Intent(context, ClaimsStatementActivity.class);
        // titles and urls are sent as two separate string lists plus the int index; no size check
        // between the lists is made here.
        intent.putStringArrayListExtra("titles", titles);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    // 登录与绑定状态以 1（是）/ 2（否）传给路由
    public static void openUri(Context context, String docuno, int flag, int pageFlag) {
        // Each state becomes 1 for yes and 2 for no; for example, a logged-in user who has not
        // bound gives isLoginedCode=1 and certifiedCode=2.
        boolean isLogined = UserSessionHelper.isLoggedIn();
        int isLoginedCode = (isLogined ? 1 : 2);

        boolean certified = UserSessionHelper.hasBound();
        int certifiedCode = (certified ? 1 : 2);

        // The docuno argument is parsed as a URI string, and the resulting Uri is the target
        // handed to ComponentUtil.buildParams.
        Uri uri = Uri.parse(docuno);

        // AppProvider is fetched as an ARouter service by its class. buildParams receives uri,
        // flag, the login code, pageFlag and the bind code in that order, and navigate gets
        // context with null as its last argument.
        ARouter.getInstance().navigation(AppProvider.class).navigate(
                ComponentUtil.buildParams(uri, flag, isLoginedCode, pageFlag, certifiedCode), context, null);
    }

    //打开选择预约的界面
    public static void startAppointmentQuickListForResult(Activity activity, int requestCode, String appointmentId, String type) {
        Intent intent = new Intent(activity, AppointmentQuickListActivity.class);
        // The appointment id is left out when it is null or empty, while select_type is always
        // put. The picked appointment comes back to activity.onActivityResult under requestCode.
        if (!TextUtils.isEmpty(appointmentId)) {
            intent.putExtra("appointmentId", appointmentId);
        }
        //选择的方式
        intent.putExtra("select_type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    //跳到补录理赔界面
    public static void startPreClaimsRecord(Context context, String docuno) {
        Intent intent = new Intent(context, PreClaimsRecordActivity.class);
        intent.putExtra("docuno", docuno);
        context.startActivity(intent);
    }

    //跳转授权声明阅读界面
    public static void startClaimsAuth(Context context, String claimsApplyId, String customerNo, String customerName, String auth_statement) {
        Intent intent = new Intent(context, ClaimsAuthActivity.class);
        Bundle bundle = new Bundle();
        // All four strings are written unconditionally, so null arguments become present keys
        // holding null.
        bundle.putString("claimsApplyId", claimsApplyId);
        bundle.putString("customerNo", customerNo);
        bundle.putString("customerName", customerName);
        bundle.putString("auth_statement", auth_statement);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 客户帮助中心
     */
    public static void openCustomerHelp(final String url, final String title, final String appPage, final String otherTitle) {
        final Bundle bundle = new Bundle();
        // Besides url under "urlString" and title under "title", the bundle carries appPage under
        // "intent_name_action_url" and two constant flags: show_webview_title true and
        // fix_webview_title false.
        bundle.putString("intent_name_action_url", appPage);
        bundle.putString("title", title);
        bundle.putString("urlString", url);
        bundle.putString("title_right", "");
        bundle.putBoolean("show_webview_title", true);
        bundle.putBoolean("fix_webview_title", false);
        ARouter.getInstance().build("/app/customerHelp").with(bundle).navigation();
    }

    /**
     * 跳转医院列表界面
     */
    public static void startClaimsHospitalListForResult(Activity activity, int requestCode) {
        // No extras are sent. The result comes back to activity.onActivityResult under
        // requestCode, and startClaimsHospitalSearchForResult follows the same pattern for the
        // search screen.
        Intent intent = new Intent(activity, ClaimsHospitalListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转医院搜索
     */
    public static void startClaimsHospitalSearchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ClaimsHospitalSearchActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到上传示例
     */
    public static void startClaimsUploadSampleForResult(Activity activity, String urlExample,
                         String sampleTitle, int uploadType, boolean isButtonShow, int requestCode) {
        Intent intent = new Intent(activity, ClaimsUploadSampleActivity.class);
        // uploadType is stored under "imageType" and isButtonShow under "BUTTON_SHOW"; the keys
        // differ from the parameter names, so trace the receiver by these strings.
        intent.putExtra("urlString", urlExample);
        intent.putExtra("sampleTitle", sampleTitle);
        intent.putExtra("imageType", uploadType);
        intent.putExtra("BUTTON_SHOW", isButtonShow);
        activity.startActivityForResult(intent, requestCode);
    }


    //跳转填写银行卡信息的页面
    public static void startAccountBankForResult(Activity activity, int requestCode, String bankType, String currencyCode) {
        // The bank form and the bank search use the same "bankType" and "currencyCode" keys, so a
        // caller can pass the same arguments to either screen.
        Intent intent = new Intent(activity, AccountBankActivity.class);
        intent.putExtra("bankType", bankType);
        intent.putExtra("currencyCode", currencyCode);
        activity.startActivityForResult(intent, requestCode);
    }


    public static void startAccountBankSearchForResult(Activity activity, int requestCode, String bankType, String currencyCode) {
        Intent intent = new Intent(activity, AccountBankSearchActivity.class);
        intent.putExtra("bankType", bankType);
        intent.putExtra("currencyCode", currencyCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转拍摄指南界面
     */
    public static void startClaimsPhotoGuideForResult(Activity activity, String imageTypeCode,
                         int imageMaxPhoto, int requestCode) {
        Intent intent = new Intent(activity, ClaimsPhotoGuideActivity.class);
        // imageTypeCode and imageMaxPhoto are forwarded under their own names; the guide returns
        // through onActivityResult under requestCode.
        intent.putExtra("imageTypeCode", imageTypeCode);
        intent.putExtra("imageMaxPhoto", imageMaxPhoto);
        activity.startActivityForResult(intent, requestCode);
    }

}
