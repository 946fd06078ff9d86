/*
 * Static helpers that open insurance, renewal, payment, PDF and claims screens. Screens compiled
 * into this code base are started with explicit Intents that carry extras. Other screens are
 * reached through ARouter, either by a route path with a Bundle or through the
 * AppInterfaceProvider service that ARouter looks up. Every extra key is a string literal that the
 * target screen must read with the same name and type. Helpers that take an Activity and a request
 * code start the screen for a result, so the answer comes back to that Activity's
 * onActivityResult.
 */
package com.pa.health.insurance.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.comp.service.claimapply.accountbank.AccountBankActivity;
import com.pa.health.comp.service.claimapply.claimphoto.UploadPhotoDataActivity;
import com.pa.health.comp.service.claimapply.claimphotoguide.ClaimsPhotoGuideActivity;
import com.pa.health.comp.service.preclaim.preimage.ImageInformationActivity;
import com.pa.health.comp.service.statement.ClaimsStatementActivity;
import com.pa.health.comp.service.statement.ClaimsUploadSampleActivity;
import com.pa.health.insurance.autorenewal.AutoRenewalModifyActivity;
import com.pa.health.insurance.autorenewal.autohealth.AutoRenewalHealthBagActivity;
import com.pa.health.insurance.bean.RedPacketList;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.pa.health.insurance.claims.ui.activity.CommitSuccessActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseAccountActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseApplyActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseDetailActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseListActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseUploadPhotoActivity;
import com.pa.health.insurance.payment.result.view.PaymentResultNewActivity;
import com.pa.health.insurance.redpacket.receivelist.ReceiveListAndRecordsActivity;
import com.pa.health.insurance.renewal.newrenewal.confirom.RenewalNewConfirmActivity;
import com.pa.health.insurance.renewal.oldnewrenewal.StandardRenewalLastActivity;
import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.component.bean.SensorsClaimHomeBean;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.cylevo.bean.AutoRenewalOpen;
import com.cylevo.util.FontUtils;
import com.base.config.ConfigConstants;

import java.util.ArrayList;

public class InsuranceNavigator {

    /**
     * 跳转红包列表
     *
     * @param context
     * @param intentType
     * @param redPacketList
     */
    public static void openRedPacketList(Context context, int intentType,
                                         RedPacketList redPacketList) {
        // The list screen receives the intent type and the red packet list under the keys
        // intent_type and intent_redpacketlistinfo.
        Intent intent = new Intent(context, ReceiveListAndRecordsActivity.class);
        intent.putExtra("intent_type", intentType);
        intent.putExtra("intent_redpacketlistinfo", redPacketList);
        context.startActivity(intent);
    }


    /**
     * 跳转支付结果
     *
     * @param context
     * @param orderInfo
     * @param isPaySuccess
     * @param isUpdateAccountSuccess
     */
    public static void openPaymentResult(Context context, OrderInfo orderInfo, boolean isPaySuccess, boolean isUpdateAccountSuccess) {
        // Both payment-result helpers always set intent_key_from_new_insurance to true; this one
        // leaves out the product renewal value that openPaymentResultWithRenewal adds.
        Intent intent = new Intent(context, PaymentResultNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_order_info", orderInfo);
        bundle.putBoolean("intent_key_pay_status", isPaySuccess);
        bundle.putBoolean("intent_key_update_status", isUpdateAccountSuccess);
        bundle.putBoolean("intent_key_from_new_insurance", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转支付结果
     *
     * @param context
     * @param orderInfo
     * @param isPaySuccess
     * @param isUpdateAccountSuccess
     */
    public static void openPaymentResultWithRenewal(Context context, OrderInfo orderInfo, boolean isPaySuccess, boolean isUpdateAccountSuccess, int productRenewal) {
        // Same bundle as openPaymentResult, plus productRenewal as an int under
        // intent_name_product_renewal.
        Intent intent = new Intent(context, PaymentResultNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_order_info", orderInfo);
        bundle.putBoolean("intent_key_pay_status", isPaySuccess);
        bundle.putBoolean("intent_key_update_status", isUpdateAccountSuccess);
        bundle.putInt("intent_name_product_renewal", productRenewal);
        bundle.putBoolean("intent_key_from_new_insurance", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转设置-健康红包
     *
     * @param context
     * @param requestcode
     * @param autoRenewPermission
     * @param autoRenewAccountName
     * @param autoRenewUrl
     * @param policyId
     * @param policyNo
     * @param insuranceId
     * @param insuranceName
     * @param customerAccountId
     * @param openList
     * @param autoRenewSourceCode
     */
    public static void openAutoRenewalHealthBag(Activity context, int requestcode
            , int autoRenewPermission, String autoRenewAccountName, String autoRenewUrl, String policyId
            , String policyNo, String insuranceId, String insuranceName, String customerAccountId
            , ArrayList<AutoRenewalOpen> openList, String payType, String autoRenewSourceCode, String bindType) {
        // Several keys differ from the parameter names: autoRenewPermission goes under
        // renewalStatus, policyId under policyID, autoRenewUrl under RENEWAL_URL and payType under
        // payModeDesc.
        Intent intent = new Intent(context, AutoRenewalHealthBagActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("renewalStatus", autoRenewPermission);
        bundle.putInt("requestcode", requestcode);
        bundle.putString("renewalAccountName", autoRenewAccountName);
        bundle.putString("RENEWAL_URL", autoRenewUrl);
        bundle.putString("policyID", policyId);
        bundle.putString("policyNo", policyNo);
        bundle.putString("insuranceId", insuranceId);
        bundle.putString("insuranceName", insuranceName);
        bundle.putString("customerAccountId", customerAccountId);
        bundle.putString("payModeDesc", payType);// 支付方式类型
        bundle.putString("autoRenewSourceCode", autoRenewSourceCode);
        // bindType is left out when it is null or empty, so the target sees a missing key rather
        // than an empty string.
        if (!TextUtils.isEmpty(bindType)) {
            bundle.putString("bindType", bindType);// 绑卡方式
        }
        // An empty list is handled like null: the key is left out, so the target cannot tell the
        // two apart.
        if (null != openList && openList.size() > 0) {
            bundle.putSerializable("openList", openList);
        }
        intent.putExtras(bundle);
        // requestcode is stored in the bundle and is also used as the request code for the result.
        context.startActivityForResult(intent, requestcode);
    }

    /**
     * 根据url打开AppLink界面
     *
     * @param context
     * @param appLink
     */
    public static void openAppService(Context context, String appLink) {
        // Delegates to the AppInterfaceProvider implementation that ARouter has registered; the
        // other openAppService helpers differ only in which provider method they call and with
        // which arguments.
        ARouter.getInstance().navigation(AppInterfaceProvider.class).openUrl(context, appLink);
    }

    /**
     * Forwards appLink and sp to the provider's showMessage rather than to openUrl.
     */
    public static void openAppServiceWithPair(Context context, String appLink, String sp) {
        ARouter.getInstance().navigation(AppInterfaceProvider.class).showMessage(context, appLink, sp);
    }

    /**
     * 根据url打开AppLink界面
     *
     * @param context
     * @param appLink
     */
    public static void openAppService(Context context, String appLink, boolean isClaim, String title) {
        // This overload adds the isClaim flag and a title, and forwards them to openUrlFlagged.
        ARouter.getInstance().navigation(AppInterfaceProvider.class).openUrlFlagged(context, appLink, isClaim, title);
    }

    /**
     * 打开保险投保结果-新版
     *
     * @param context
     * @param newRenewalInfo
     * @param productName
     * @param needHealthNotice
     */
    public static void openRenewalNewConfirm(Context context,
                                             StandardNewRenewalInfo newRenewalInfo,
                                             String productName,
                                             boolean needHealthNotice,
                                             int productRenewal) {
        Intent intent = new Intent(context, RenewalNewConfirmActivity.class);
        // With CLEAR_TOP, if a RenewalNewConfirmActivity is already in the task, the activities
        // above it are finished, so the confirm screen ends up on top with nothing above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("intent_content", newRenewalInfo);
        intent.putExtra("intent_name_product_name", productName);
        intent.putExtra("intent_name_product_renewal", productRenewal);
        intent.putExtra("intent_name_need_health_notice", needHealthNotice);
        context.startActivity(intent);
    }

    public static void openAppServiceFull(Context context, String sourceType, String url, String activityID, String planID) {
        // All four identifiers go unchanged to the provider's showMessageDetail.
        ARouter.getInstance().navigation(AppInterfaceProvider.class).showMessageDetail(context, sourceType, url, activityID, planID);
    }

    /**
     * 打开标准续保最后一步界面
     *
     * @param context
     * @param policyNo
     * @param policyId
     * @param renewalPermissionType
     * @param awakeInfo
     */
    public static void openStandardRenewalLast(Context context, String policyNo, String policyId
            , int renewalPermissionType, String awakeInfo) {
        // renewalPermissionType travels as an int and awakeInfo as a string, both under keys with
        // the intent_name_ prefix.
        Intent intent = new Intent(context, StandardRenewalLastActivity.class);
        intent.putExtra("intent_name_policy_no", policyNo);
        intent.putExtra("intent_name_policy_id", policyId);
        intent.putExtra("intent_name_renewalPermissionType", renewalPermissionType);
        intent.putExtra("intent_name_awake_info", awakeInfo);
        context.startActivity(intent);
    }

    public static void openAppServiceWithObjects(Context context, Object sourceType, boolean role, ArrayList<Object> permission, String way, int typeID) {
        // Forwards every argument unchanged to the provider's startPageWithList.
        ARouter.getInstance().navigation(AppInterfaceProvider.class).startPageWithList(context, sourceType, role, permission, way, typeID);
    }

    public static void openAppServiceWithObject(Context context, Object sourceType, String role, String permission) {
        // Forwards every argument unchanged to the provider's startPage.
        ARouter.getInstance().navigation(AppInterfaceProvider.class).startPage(context, sourceType, role, permission);
    }

    /**
     * putLong widens length to a long, so the PDF page must read param_content_length as a long;
     * param_type marks the document as a policy.
     */
    public static void openPdfPolicy(String title, String url, String policyNo, String subPolicyNo, int length, String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("param_pdf_url", url);
        bundle.putString("param_title", title);
        bundle.putLong("param_content_length", length);
        bundle.putString("param_policy_no", policyNo);
        bundle.putString("param_sub_policy_no", subPolicyNo);
        bundle.putInt("param_type", ConfigConstants.TYPE_POLICY);
        bundle.putString("param_orderno", orderNo);
        // Every PDF helper targets the same /libPdf/pdf route, so the keys set here are the
        // contract with that page.
        ARouter.getInstance().build("/libPdf/pdf").with(bundle).navigation();
    }

    /**
     * Same bundle as openPdfPolicy, plus the sub customer number under param_sub_customer_no.
     */
    public static void openPdfPolicyCustomer(String title, String url, String policyNo, String subPolicyNo, int length, String subCustomerNumber, String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("param_pdf_url", url);
        bundle.putString("param_title", title);
        bundle.putLong("param_content_length", length);
        bundle.putString("param_policy_no", policyNo);
        bundle.putString("param_sub_policy_no", subPolicyNo);
        bundle.putString("param_sub_customer_no", subCustomerNumber);
        bundle.putInt("param_type", ConfigConstants.TYPE_POLICY);
        bundle.putString("param_orderno", orderNo);
        ARouter.getInstance().build("/libPdf/pdf").with(bundle).navigation();
    }

    public static void openEpolicyServiceList(Context context, String appLink, String subPolicyNo, String policyNo) {
        // The keys do not match the parameter names: appLink is sent as intent_policyid and
        // subPolicyNo as orderNo.
        ARouter.getInstance().build("/insur/epolicyServiceList")
                .withString("intent_policyid", appLink)
                .withString("orderNo", subPolicyNo)
                .withString("policyNo", policyNo)
                .navigation();
    }


    public static void openPdfDocument(String title, String url, int length, String docuNo,
                                       String policyNo, String subPolicyNo) {
        // Marked TYPE_DOCUMENT; unlike the policy variants, it carries a document number and no
        // order number.
        Bundle bundle = new Bundle();
        bundle.putString("param_pdf_url", url);
        bundle.putString("param_title", title);
        bundle.putLong("param_content_length", length);
        bundle.putString("param_docuno", docuNo);
        bundle.putString("param_policy_no", policyNo);
        bundle.putString("param_sub_policy_no", subPolicyNo);
        bundle.putInt("param_type", ConfigConstants.TYPE_DOCUMENT);
        ARouter.getInstance().build("/libPdf/pdf").with(bundle).navigation();
    }

    /**
     * 修改设置-健康红包
     *
     * @param context
     * @param requestcode
     * @param autoRenewSourceCode
     * @param autoRenewAccountName
     * @param autoRenewUrl
     * @param policyId
     * @param policyNo
     * @param insuranceId
     * @param insuranceName
     * @param customerAccountId
     * @param openList
     */
    public static void openAutoRenewalModify(Activity context, int requestcode, String autoRenewSourceCode
            , String autoRenewAccountName, String autoRenewUrl, String policyId
            , String policyNo, String insuranceId, String insuranceName, String customerAccountId
            , ArrayList<AutoRenewalOpen> openList, String payType, String bindType) {
        // Builds the same bundle as openAutoRenewalHealthBag, except that renewalStatus and
        // requestcode are not included; bindType and openList follow the same omission rules.
        Intent autoRenewalIntent = new Intent(context, AutoRenewalModifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("renewalAccountName", autoRenewAccountName);
        bundle.putString("autoRenewSourceCode", autoRenewSourceCode);
        bundle.putString("RENEWAL_URL", autoRenewUrl);
        bundle.putString("policyID", policyId);
        bundle.putString("policyNo", policyNo);
        bundle.putString("insuranceId", insuranceId);
        bundle.putString("insuranceName", insuranceName);
        bundle.putString("customerAccountId", customerAccountId);
        bundle.putString("payModeDesc", payType);// 支付方式类型
        if (!TextUtils.isEmpty(bindType)) {
            bundle.putString("bindType", bindType);// 绑卡方式
        }

        if (null != openList && openList.size() > 0) {
            bundle.putSerializable("openList", openList);
        }
        autoRenewalIntent.putExtras(bundle);
        context.startActivityForResult(autoRenewalIntent, requestcode);
    }

    /**
     * 打开PDF：iobs 来源或有效 url 时用 PDF 页面打开，否则交给 App 处理
     */
    public static void openPdfOrIobs(Context context, String title, String docuNo, String policyNo, String subPolicyNo, int length, String orderNo) {
        // policyNo picks the branch, and only the exact string iobs takes the first path.
        if (TextUtils.equals(policyNo, "iobs")) {

            // subPolicyNo is kept only if it ends in .pdf or .PDF. For example, a.pdf is kept,
            // while a.Pdf, a.doc, null or an empty string all become an empty string.
            String t = TextUtils.isEmpty(subPolicyNo) || (!subPolicyNo.endsWith(".pdf")
                    && !subPolicyNo.endsWith(".pdf".toUpperCase())) ? "" : subPolicyNo;
            // The arguments are rearranged for openPdfWithButton: docuNo becomes the displayed
            // title, title becomes the PDF url, the content length is 0, and this method's length
            // is passed as the page type.
            openPdfWithButton(docuNo, title, 0, "", t, length, orderNo);
        } else {
            // When FontUtils accepts title as a URL it opens as a PDF with no document number;
            // otherwise title and docuNo are handed to the provider's openUrlWithTitle.
            if (FontUtils.isValidUrl(title)) {
                openPdfWithButton(docuNo, title, 0, "", "", length, orderNo);
            } else {
                ARouter.getInstance().navigation(AppInterfaceProvider.class).openUrlWithTitle(context, title, docuNo);
            }
        }
    }

    /**
     * General builder for the PDF route; length is stored as a long, and type is passed straight
     * through as param_type.
     */
    public static void openPdfWithButton(String title, String url, int length, String buttonString, String docuNo, int type, String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("param_pdf_url", url);
        bundle.putString("param_title", title);
        bundle.putLong("param_content_length", length);
        bundle.putString("param_button_string", buttonString);
        bundle.putString("param_docuno", docuNo);
        bundle.putInt("param_type", type);
        bundle.putString("param_orderno", orderNo);
        ARouter.getInstance().build("/libPdf/pdf").with(bundle).navigation();
    }

    /**
     * Claims Home
     *
     * @param order
     * @param resource
     */
    public static void openClaimsHome(SensorsClaimHomeBean order, String resource) {
        Bundle bundle = new Bundle();
        bundle.putString("resource", resource);
        // insurance_order is added only for a non-null order, so the claims home must handle a
        // missing key.
        if (order != null) {
            bundle.putSerializable("insurance_order", order);
        }
        ARouter.getInstance().build("/services/claimsHome").with(bundle).navigation();
    }

    public static void openAppServiceWithFour(Context context, String function, String sourceType, String role, String permission) {
        ARouter.getInstance().navigation(AppInterfaceProvider.class).openUrlWithDetails(context, function, sourceType, role, permission);
    }

    /**
     * navigation() is called without an Activity or request code, so requestCode reaches the
     * target only as the intent_key_start_type extra.
     */
    public static void openIdentityVerification(String prompt, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_show_prompt", prompt);
        bundle.putInt("intent_key_start_type", requestCode);
        ARouter.getInstance().build("/insur/identity").with(bundle).navigation();
    }

    public static void openExpenseApply(Context context) {
        // Starts the expense application screen with no extras.
        Intent intent = new Intent(context, ExpenseApplyActivity.class);
        context.startActivity(intent);

    }


    /**
     * Open claims statement.
     *
     * @param context the context
     * @param titles  the titles
     * @param urls    the urls
     * @param i
     */
    public static void openClaimsStatement(Context context, ArrayList<String> titles, ArrayList<String> urls, int i) {
        // The titles, the urls and the starting index i are passed under the keys titles, urls and
        // index.
        Intent intent = new Intent(context, ClaimsStatementActivity.class);
        intent.putStringArrayListExtra("titles", titles);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("index", i);
        context.startActivity(intent);
    }

    public static void openExpenseAccount(Context context, String claimsApplyId, String customerNo) {
        // claimsApplyId and customerNo are the only extras; openExpenseUploadPhoto sends the same
        // two plus an image type list.
        Intent intent = new Intent(context, ExpenseAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("claimsApplyId", claimsApplyId);
        bundle.putString("customerNo", customerNo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 收款账户
     *
     * @param activity
     * @param requestCode
     * @param payeeType
     */
    public static void openAccountBank(Activity activity, int requestCode, String payeeType) {
        // payeeType is passed under the key bankType.
        Intent i = new Intent(activity, AccountBankActivity.class);
        i.putExtra("bankType", payeeType);
        activity.startActivityForResult(i, requestCode);
    }


    /**
     * 上传图片
     *
     * @param context
     * @param claimsApplyId
     * @param customerNo
     * @param list
     */
    public static void openExpenseUploadPhoto(Context context, String claimsApplyId, String customerNo, ClaimsImageTypeList list) {
        Intent intent = new Intent(context, ExpenseUploadPhotoActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable requires ClaimsImageTypeList to be Serializable; the upload screen reads
        // it back as imageTypeList.
        bundle.putSerializable("imageTypeList", list);
        bundle.putString("claimsApplyId", claimsApplyId);
        bundle.putString("customerNo", customerNo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 上传样本
     *
     * @param activity
     * @param uploadUrl
     * @param sampleTitle
     * @param imageTypeCode
     * @param buttonShow
     * @param requestCode
     */
    public static void openUploadSample(Activity activity, String uploadUrl, String sampleTitle, int imageTypeCode, boolean buttonShow, int requestCode) {
        // imageTypeCode is sent as imageType, and buttonShow under the upper-case key BUTTON_SHOW.
        Intent intent = new Intent(activity, ClaimsUploadSampleActivity.class);
        intent.putExtra("urlString", uploadUrl);
        intent.putExtra("sampleTitle", sampleTitle);
        intent.putExtra("imageType", imageTypeCode);
        intent.putExtra("BUTTON_SHOW", buttonShow);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照引导
     *
     * @param activity
     * @param requestCode
     *
     */
    public static void openPhotoGuide(Activity activity, String imageType, int  maxPhoto, int requestCode) {
        // The image type string goes under imageTypeCode and the photo limit under imageMaxPhoto.
        Intent intent = new Intent(activity, ClaimsPhotoGuideActivity.class);
        intent.putExtra("imageTypeCode",imageType );
        intent.putExtra("imageMaxPhoto", maxPhoto);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 提交成功
     *
     * @param context
     * @param successInfo
     * @param claimsType
     */
    public static void openCommitSuccess(Context context, CommitSuccess successInfo, String claimsType) {
        Intent commitSuccessIntent = new Intent(context, CommitSuccessActivity.class);
        Bundle successBundle = new Bundle();
        // The CommitSuccess object is stored as a Serializable under commit_success, next to the
        // plain claimsType string.
        successBundle.putSerializable("commit_success", successInfo);
        successBundle.putString("claimsType", claimsType);
        commitSuccessIntent.putExtras(successBundle);
        context.startActivity(commitSuccessIntent);
    }

    public static void openExpenseList(Context context, int position) {
        // position is passed as tabPosition inside a bundle.
        Intent intent = new Intent(context, ExpenseListActivity.class);
        Bundle expenseBundle = new Bundle();
        expenseBundle.putInt("tabPosition", position);
        intent.putExtras(expenseBundle);
        context.startActivity(intent);
    }

    public static void openExpenseDetail(Context context, String docuNo) {
        // The key is the lower-case docuno, not the param_docuno used by the PDF routes.
        Intent i = new Intent(context, ExpenseDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("docuno", docuNo);
        i.putExtras(b);
        context.startActivity(i);
    }


    public static void openImageInformation(Context context, String claimsApplyId) {
        Intent imageInformationIntent = new Intent(context, ImageInformationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("claimsApplyId", claimsApplyId);
        imageInformationIntent.putExtras(bundle);
        context.startActivity(imageInformationIntent);
    }

    /**
     * 上传图片
     *
     * @param context
     * @param claimsApplyId
     * @param claimsType
     * @param list
     */
    public static void openUploadPhotoData(Context context, String claimsApplyId, String claimsType, ClaimsImageTypeList list) {
        Intent intent = new Intent(context, UploadPhotoDataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("claimsApplyId", claimsApplyId);
        // claimsType is stored under intent_key_claim_common_claimsType, whereas openCommitSuccess
        // uses the plain key claimsType.
        bundle.putString("intent_key_claim_common_claimsType", claimsType);
        bundle.putSerializable("imageTypeList", list);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
