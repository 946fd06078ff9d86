/*
 * Turns caller arguments into screen launches, either by building an explicit Intent with named
 * extras for a known Activity or by passing a route path, postcard extras or a provider type to
 * ARouter. Many public methods are thin overloads that fill in defaults and funnel into one
 * builder: web pages into openTx5WebView, insurant selection into the six-argument openInsurants,
 * and PDFs into the seven-argument openPdf. Extra keys are plain strings that each target screen
 * must read back under the same name and type, so renaming or retyping one on either side breaks
 * that screen without a compile error. No state is kept between calls.
 */
package com.pa.health.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanrovel.video.tengxuncallvideo.VideoCallMainActivity;
import com.pa.health.home.MainActivity;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.RenewalPolicyInfo;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.pa.health.insurance.bean.StandardRenewalInfo;
import com.pa.health.insurance.detail.ProductDetailActivity;
import com.pa.health.insurance.myorders.MyOrdersActivity;
import com.pa.health.insurance.myorders.orderdetail.OrderDetailActivity;
import com.pa.health.insurance.perinfo.insurantinfo.InsurantActivity;
import com.pa.health.insurance.perinfo.userinfo.EditPerInforActivity;
import com.pa.health.insurance.renewal.oldnewrenewal.StandardNewConfirm.StandardNewConfirmActivity;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.component.ambassador.AmbassadorProvider;
import com.pa.health.lib.component.usercenter.UserCenterProvider;
import com.pa.health.myorders.gooddoctorauth.GoodDoctorAuthActivity;
import com.pa.health.privacy.PrivacyWebViewActivity;
import com.pa.health.tabmine.feedback.FeedbackActivity;
import com.pa.health.tabmine.feedback.list.FeedbackListActivity;
import com.pa.health.tabmine.onlineservice.OnlineServiceActivity;
import com.pa.health.tabmine.setting.AboutActivity;
import com.pa.health.tabmine.setting.GeneralSettingActivity;
import com.pa.health.tabmine.setting.PrivacyActivity;
import com.pa.health.tabmine.setting.SettingActivity;
import com.pa.health.tabmine.setting.account.AccountAndSecurityActivity;
import com.pa.health.tabmine.setting.account.UserCancelWebViewActivity;
import com.pa.health.tabproductlist.buyproduct.HealthNoticeWebViewActivity;
import com.pa.health.tabproductlist.confirmorder.GenerateOrderActivity;
import com.pa.health.util.navigation.ServiceNavigator;
import com.pa.health.view.webview.PaWjWebView;
import com.pa.health.view.webview.refactoring.RefacTX5WebViewActivity;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.FontUtils;
import com.cylevo.util.LogUtil;

import java.util.ArrayList;

/**
 * Provide static methods for performing navigation between Activities or between different product. Just like interface appeared between product.
 *
 */
public final class Navigator {
    private static final String logTag = "b";

    /**
     * Private, so the class, which holds only static helpers, cannot be instantiated.
     */
    private Navigator() {

    }

    public static void callPhone(Activity activity, String phoneNumber) {
        try {
            // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than
            // placing the call. If no app handles it or the start fails, the exception is only
            // logged, so the caller gets no signal.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("tel:" + phoneNumber)));
        } catch (Exception ex) {
            LogUtil.logError("gotoDialerActivity: " + ex.getMessage());
        }
    }

    public static void openOnlineService(Activity activity, String entrance) {
        Intent aIntent = new Intent(activity, OnlineServiceActivity.class);
        // The entrance extra is added only for a non-empty value, so OnlineServiceActivity sees it
        // absent for both null and "".
        if (!TextUtils.isEmpty(entrance)) {
            Bundle bundle = new Bundle();
            bundle.putString("intent_key_online_service_entrance", entrance);
            aIntent.putExtras(bundle);
        }
        activity.startActivity(aIntent);
    }

    public static void openMainTab(Context context, int tabIndex) {
        // -1 is the sentinel for leaving the Intent's flags untouched.
        openMainTab(context, tabIndex, -1);
    }

    public static void openMainTab(Context context, int tabIndex, int flag) {
        Intent aIntent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("selectedIndex", tabIndex);
        aIntent.putExtras(bundle);
        // setFlags replaces all existing flags rather than adding to them; for example,
        // openMainTab(ctx, 2) puts selectedIndex 2 and sets no flags.
        if (-1 != flag)
            aIntent.setFlags(flag);
        context.startActivity(aIntent);
    }

    public static void openUserInfo(Context context) {
        ARouter.getInstance().build("/usercenter/userInfo").navigation();
    }

    /**
     * 编辑个人信息
     *
     * @param context
     */
    public static void openEditPersonalInfo(Context context) {
        // Both extras are always written, so EditPerInforActivity receives an empty prompt and
        // start type 1100 from this overload.
        openEditPersonalInfo(context, "", 1100);
    }

    /***
     * 跳转到个人信息编辑
     * @param msg 顶部提示语
     * @param startType 跳转方式
     */
    public static void openEditPersonalInfo(Context context, String msg, int startType) {
        Intent aIntent = new Intent(context, EditPerInforActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_start_type", startType);
        bundle.putString("intent_key_show_prompt", msg);
        aIntent.putExtras(bundle);
        context.startActivity(aIntent);
    }

    public static void openPayment(Context context, OrderInfo orderInfo, String prdName, int productRenewal) {
        // The order travels as a Serializable, so OrderInfo and everything it holds must stay
        // serializable at runtime.
        ARouter.getInstance().build("/insur/payment")
                .withSerializable("intent_key_order_info", orderInfo)
                .withString("intent_name_product_name", prdName)
                .withInt("intent_name_product_renewal", productRenewal)
                .navigation();
    }

    /**
     * 跳转到 我的订单 Activity
     */
    public static void openMyOrders(Context context, int position) {
        Intent intent = new Intent(context, MyOrdersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tabPosition", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /***
     * 跳转到订单详情
     * @param context
     */
    public static void openOrderDetail(Context context, OrderInfo orderInfo) {
        // Defaults requestCode to 0, which still goes through startActivityForResult when the
        // context is an Activity.
        openOrderDetail(context, orderInfo, 0);
    }

    /***
     * 打开订单详情页面
     */
    public static void openOrderDetail(Context context, OrderInfo orderInfo, int requestCode) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // Same Serializable key and type as the payment route uses for the order.
        bundle.putSerializable("intent_key_order_info", orderInfo);
        intent.putExtras(bundle);
        // Only an Activity can receive a result, so any other Context, such as the Application,
        // falls back to a plain start and the request code is dropped.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    public static void openInsurants(Context context, ArrayList<Insurant> selectedInsurant, String insuranceId, int flag, StandardGroupRenewalInfo detail) {
        // Reorders the arguments into the six-argument form and passes null for the full renewal
        // insurant list.
        openInsurants(context, selectedInsurant, flag, detail, null, insuranceId);
    }

    /**
     * @param context
     * @param selectedInsurantList 已选择的 被保人列表
     * @param selectedRenewalInfo  续保参数
     * @param flag                 标记
     * @param insuranId            保险产品Id
     */
    public static void openInsurants(Context context, ArrayList<Insurant> selectedInsurantList, int flag, StandardGroupRenewalInfo selectedRenewalInfo, ArrayList<Insurant> allRenewInsurants, String insuranId) {
        Intent aIntent = new Intent(context, InsurantActivity.class);
        // The lists go in through the Serializable overload of putExtra, so each Insurant must be
        // serializable at runtime; null arguments are written as null values.
        aIntent.putExtra("flag", flag);
        aIntent.putExtra("selected_insurant_list", selectedInsurantList);
        aIntent.putExtra("intent_name_ejb_renewal", selectedRenewalInfo);
        aIntent.putExtra("intent_name_ejb_renew_insurants", allRenewInsurants);
        aIntent.putExtra("insuranceId", insuranId);
        context.startActivity(aIntent);
    }

    public static void openInsurants(Context context, ArrayList<Insurant> selectedInsurantList, int flag) {
        // Resolves to the five-argument overload above. Trace: openInsurants(ctx, list, 3) → (ctx,
        // list, "", 3, null) → (ctx, list, 3, null, null, ""), so insuranceId is an empty string,
        // not null.
        openInsurants(context, selectedInsurantList, "", flag, null);
    }

    public static void openInsurants(Context context, ArrayList<Insurant> selectedInsurantList, String insuranId, int flag) {
        openInsurants(context, selectedInsurantList, insuranId, flag, null);
    }

    /**
     * 打开产品详情
     *
     * @param context
     * @param productId     产品Id
     * @param fromWhere     来源类型
     * @param fromvitalityV 非空时作为 awakeInfo 传入
     */
    public static void openProductDetail(Context context, String productId, int fromWhere, String fromvitalityV) {
        // Always sends fromNotice false; callers that need true build the Intent themselves.
        Intent aIntent = buildProductDetailIntent(context, productId, fromWhere, false, fromvitalityV);
        context.startActivity(aIntent);
    }

    /**
     * Returns the Intent without starting it, so callers can add flags or start it in their own
     * way.
     */
    public static Intent buildProductDetailIntent(Context context, String productId, int fromWhere, boolean fromNotice, String fromvitalityV) {
        Intent aIntent = new Intent(context, ProductDetailActivity.class);
        aIntent.putExtra("insuranceId", productId);
        aIntent.putExtra("fromV", fromWhere);
        aIntent.putExtra("fromNotice", fromNotice);
        // awakeInfo is added only for a non-empty value; null or "" leaves the key absent.
        if (!TextUtils.isEmpty(fromvitalityV)) {
            aIntent.putExtra("awakeInfo", fromvitalityV);
        }
        return aIntent;
    }

    public static void openSettings(Context context) {
        Intent aIntent = new Intent(context, SettingActivity.class);
        context.startActivity(aIntent);
    }

    public static void openAbout(Context context) {
        Intent aIntent = new Intent(context, AboutActivity.class);
        context.startActivity(aIntent);
    }

    public static void openGeneralSettings(Context context) {
        Intent aIntent = new Intent(context, GeneralSettingActivity.class);
        context.startActivity(aIntent);
    }

    public static void openPrivacySettings(Context context) {
        Intent aIntent = new Intent(context, PrivacyActivity.class);
        context.startActivity(aIntent);
    }

    public static void openDefaultPage(Context context) {
        ServiceNavigator.openServiceDetail();
    }

    public static void openFeedback(Context context, String source) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        // source is written even when null or empty, unlike the entrance extra in
        // openOnlineService.
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    public static void openUserCenter(Context context) {
        // The route must resolve to a UserCenterProvider, or the call below fails on null. The
        // provider's logoutUser opens the points mall (/usercenter/scoreStore).
        UserCenterProvider userProvider = (UserCenterProvider) ARouter.getInstance().build("/usercenterprovider/usercenter").navigation();
        // If the route resolves to some other type, the cast above throws ClassCastException
        // before this call.
        userProvider.logoutUser();
    }

    /**
     * 跳转到 单独续保订单生成页面
     */
    public static void openGenerateOrder(Context context, StandardGroupRenewalInfo renewalInfo, GenerateOrderActivity.GenerateOrder order, ArrayList<Insurant> renewInsurants, String prdName, int prdRenewal) {
        Intent mIntent = new Intent(context, GenerateOrderActivity.class);
        // CLEAR_TOP: if a GenerateOrderActivity is already in the task, the activities above it
        // are finished instead of stacking a second copy.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("intent_name_ejb_renew_detail", renewalInfo);
        mIntent.putExtra("intent_name_genrate_order", order);
        mIntent.putExtra("intent_name_ejb_renew_insurants", renewInsurants);
        mIntent.putExtra("intent_name_product_name", prdName);
        mIntent.putExtra("intent_name_product_renewal", prdRenewal);
        context.startActivity(mIntent);
    }

    //新商险续保确认页
    public static void openStandardNewConfirm(Context context, StandardNewRenewalInfo info, String prdName, int prdRenewal) {
        Intent intent = new Intent(context, StandardNewConfirmActivity.class);
        // Same CLEAR_TOP handling as the order page, so returning here unwinds any screens opened
        // on top of an earlier confirm page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("intent_content", info);
        intent.putExtra("intent_name_product_name", prdName);
        intent.putExtra("intent_name_product_renewal", prdRenewal);
        context.startActivity(intent);
    }

    /**
     * 首页
     */
    public static void openHomeSection(Context context) {
        ServiceNavigator.openServiceHome();
    }

    public static void openHealthSection(Context context) {
        ServiceNavigator.openServiceCategory();
    }

    public static void openWebView(Context context, String titleLeft, String titleRight, String commonParameterValue, String url) {
        // An empty or null url returns without launching anything and without telling the caller.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, PaWjWebView.class);
        // The common parameter goes under its own key, separate from the page address in
        // urlString.
        intent.putExtra("intent_name_entodopawj_url", commonParameterValue);
        intent.putExtra("title", titleLeft);
        intent.putExtra("urlString", url);
        intent.putExtra("show_webview_title", true);
        intent.putExtra("fix_webview_title", false);
        intent.putExtra("title_right", titleRight);
        context.startActivity(intent);
    }

    public static void openHealthNoticeWebView(Context context, String title, String url, String commonParameterValue
            , StandardGroupRenewalInfo detail, ArrayList<Insurant> insurantList, RenewalPolicyInfo individualRenewInfo
            , StandardRenewalInfo standardInfo, StandardNewRenewalInfo standardNewRenewalInfo, String prdName, int prdRenewal, String prdId) {
        Intent intent = new Intent(context, HealthNoticeWebViewActivity.class);

        intent.putExtra("title", title);
        intent.putExtra("show_webview_title", true);
        intent.putExtra("fix_webview_title", false);
        intent.putExtra("urlString", url);
        // All four renewal objects and the insurant list are written as given, null included.
        intent.putExtra("intent_name_ejb_renew_detail", detail);
        intent.putExtra("intent_name_ejb_renew_insurants", insurantList);
        intent.putExtra("intent_name_individual_renew_info", individualRenewInfo);
        intent.putExtra("intent_name_standard_renew_info", standardInfo);
        intent.putExtra("intent_name_standard_newrenewal_info", standardNewRenewalInfo);
        //共同参数字段
        intent.putExtra("extend_param", commonParameterValue);
        intent.putExtra("intent_name_product_name", prdName);
        intent.putExtra("intent_name_product_renewal", prdRenewal);
        intent.putExtra("intent_name_product_id", prdId);
        context.startActivity(intent);
    }

    /**
     * 跳转到webview，使用共同参数，右上角无title
     *
     * @param context
     * @param url
     */
    public static void openWebViewCommon(Context context, String url) {
        // Among the wrappers here, only this one sets isSplash true; otherwise it matches
        // openWebViewWithTitle with an empty title.
        openTx5WebView(context, url, true, false, "", "", true, "", false, true, false,null);
    }

    /**
     * 跳转到webview，并指定是否显示标题，右上角无分享标题
     *
     * @param context
     * @param url
     */
    public static void openWebView(Context context, String url, boolean showTitle, String extendParam) {
        // showTitle and extendParam pass through, the common parameter stays on, and the splash,
        // notice and forceBackTop flags are false.
        openTx5WebView(context, url, showTitle, false, "", "", true, extendParam, false, false, false,null);
    }

    /**
     * 跳转到webview 或pdf
     *
     * @param context
     * @param url
     * @param title
     */
    public static void openUrl(Context context, String url, String title) {
        // PDF links go to the routed PDF viewer with length 0 and no button text or document
        // number; the context is needed only for the web branch.
        if (FontUtils.isPdfUrl(url)) {
            openPdf(title, url, 0, "", "");
        } else {
            openWebViewWithTitle(context, url, title);
        }
    }

    /**
     * 跳转到webview，使用共同参数，右上角无title
     *
     * @param context
     * @param url
     */
    public static void openWebViewDefault(Context context, String url) {
        openWebViewWithTitle(context, url, "");
    }

    /**
     * 跳转到webview
     *
     * @param context
     * @param url
     */
    public static void openWebViewWithTitle(Context context, String url, String title) {
        // Fixed choices: title shown and not fixed, common parameter on, no right title, no
        // referer.
        openTx5WebView(context, url, true, false, title, "", true, "", false, false, false,null);
    }
    /**
     * 隐私政策跳转到webview
     *
     * @param context
     * @param url
     */
    public static void openPrivacyWebView(Context context,String url){
        // Writes the same extras openTx5WebView would for these defaults, but targets
        // PrivacyWebViewActivity, one of the screens AppLockGuard skips.
        Intent intent = new Intent(context, PrivacyWebViewActivity.class);
        intent.putExtra("intent_name_splash", false);
        intent.putExtra("intent_name_notice", false);
        intent.putExtra("force_back_top", false);
        intent.putExtra("title", "");
        intent.putExtra("show_webview_title", true);
        intent.putExtra("fix_webview_title", false);
        intent.putExtra("intent_name_webview_common_parameter", true);
        intent.putExtra("title_right", "");
        intent.putExtra("extend_param", "");
        intent.putExtra("urlString", url);
        // NEW_TASK, as in openTx5WebView, so this can be started from the Application or another
        // non-Activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到webview
     *
     * @param context
     * @param url
     */
    public static void openTx5WebView(Context context, String url, boolean showTitle, boolean fixTitle
            , String title, String titleRight, boolean commonParameter, String extendParam, boolean forceBackTop, boolean isSplash, boolean isNotice
    ,String referer) {
        Intent intent = new Intent(context, RefacTX5WebViewActivity.class);

        intent.putExtra("intent_name_splash", isSplash);
        intent.putExtra("intent_name_notice", isNotice);
        intent.putExtra("force_back_top", forceBackTop);
        intent.putExtra("title", title);
        intent.putExtra("show_webview_title", showTitle);
        intent.putExtra("fix_webview_title", fixTitle);
        // Every wrapper in this class passes true here.
        intent.putExtra("intent_name_webview_common_parameter", commonParameter);
        intent.putExtra("title_right", titleRight);
        intent.putExtra("extend_param", extendParam);
        intent.putExtra("urlString", url);
        // The referer extra is added only for a non-empty value; the null passed by the wrappers
        // leaves it absent.
        if (!TextUtils.isEmpty(referer)){
            intent.putExtra("wxpapy_header_referer", referer);
        }
        // setFlags replaces any flags with NEW_TASK, which lets a non-Activity Context such as the
        // Application start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 注销账号
     *
     * @param context
     * @param url
     */
    public static void openUserCancelWebView(Context context,String url){
        // Same extra set and flags as openPrivacyWebView; only the target Activity differs.
        Intent intent = new Intent(context, UserCancelWebViewActivity.class);
        intent.putExtra("intent_name_splash", false);
        intent.putExtra("intent_name_notice", false);
        intent.putExtra("force_back_top", false);
        intent.putExtra("title", "");
        intent.putExtra("show_webview_title", true);
        intent.putExtra("fix_webview_title", false);
        intent.putExtra("intent_name_webview_common_parameter", true);
        intent.putExtra("title_right", "");
        intent.putExtra("extend_param", "");
        intent.putExtra("urlString", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openPdf(String title, String pdfUrl, int contentLength, String buttonString, String docuno) {
        // Defaults type to 0 and orderno to an empty string.
        openPdf(title, pdfUrl, contentLength, buttonString, docuno, 0, "");
    }

    public static void openPdf(String title, String pdfUrl, int contentLength, String buttonString, String docuno, int type, String orderno) {
        Bundle bundle = new Bundle();
        bundle.putString("param_pdf_url", pdfUrl);
        bundle.putString("param_title", title);
        // The int length is widened to long, so the viewer must read it with getLong; openUrl
        // passes 0.
        bundle.putLong("param_content_length", contentLength);
        bundle.putString("param_button_string", buttonString);
        bundle.putString("param_docuno", docuno);
        bundle.putInt("param_type", type);
        bundle.putString("param_orderno", orderno);
        // Launch goes through ARouter's route table, so no Context is taken and the path must
        // match the viewer's registered route.
        ARouter.getInstance().build("/libPdf/pdf").with(bundle).navigation();
    }

    public static void openGoodDoctorAuth(Context context, String salesUrl, String content, String policyNo, String subPolicyNo) {
        Intent intent = new Intent(context, GoodDoctorAuthActivity.class);
        intent.putExtra("show_webview_title", true);
        intent.putExtra("urlString", salesUrl);
        intent.putExtra("intent_content", content);
        intent.putExtra("policyNo", policyNo);
        intent.putExtra("subPolicyNo", subPolicyNo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //跳转意见反馈列表页
    public static void openFeedbackList(Context context) {
        Intent intent = new Intent(context, FeedbackListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到赠险列表
     *
     * @param context
     */
    public static void openPresentedInsurance(Context context) {
        ARouter.getInstance().build("/insur/presentedInsurance").navigation();
    }

    /**
     * Both ambassador helpers look up AmbassadorProvider by type through ARouter and differ only
     * in which provider method runs.
     */
    public static void showAmbassadorPage(Context context) {
        ARouter.getInstance().navigation(AmbassadorProvider.class).refreshAmbassador();
    }
    public static void showAmbassadorPageAlt(Context context) {
        ARouter.getInstance().navigation(AmbassadorProvider.class).openAmbassadorHome();
    }

    /**
     * 跳转到视频问诊
     */
    public static void openVideoCall(Context context, String meetingID, String token, String userName, String parientsid) {
        Intent intent = new Intent(context, VideoCallMainActivity.class);
        intent.putExtra("meetingID", meetingID);
        intent.putExtra("tokenValue", token);
        intent.putExtra("userName", userName);
        intent.putExtra("parientsid", parientsid);
        // environment is the inverse of isStaging: false on staging builds, true otherwise.
        if (AppConfig2.isStaging()) {
            intent.putExtra("environment", false);
        } else {
            intent.putExtra("environment", true);
        }
        context.startActivity(intent);
    }

    public static void openAccountAndSecurity(Context context) {
        Intent aIntent = new Intent(context, AccountAndSecurityActivity.class);
        context.startActivity(aIntent);
    }

}
