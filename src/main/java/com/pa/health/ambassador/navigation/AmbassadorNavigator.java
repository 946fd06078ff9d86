/*
 * Static helpers that open screens. Some screens open by explicit Intent to the ambassador
 * activities and need a Context that can start activities, since no new-task flag is added. Others
 * go through ARouter paths or AppProvider.openUri and need no Context. openDocument chooses
 * between the PDF viewer and the shared web view.
 */
package com.pa.health.ambassador.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.ambassador.bankcardno.BankCardNoActivity;
import com.pa.health.ambassador.cashrecord.CashRecordActivity;
import com.pa.health.ambassador.enrningsdetails.EarningsDetailsActivity;
import com.pa.health.ambassador.member.UserMemberActivity;
import com.pa.health.ambassador.orderlist.RewardOrderListActivity;
import com.pa.health.ambassador.sharereward.ShareRewardActivity;
import com.pa.health.ambassador.withdrawcash.WithdrawCashActivity;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.FontUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面跳转
 */
public class AmbassadorNavigator {

    public static void toInsuranceDetail(String insuranceId, int fromV, String extendParam) {
        // AppProvider comes from the "/provider/app" route and opens the URI built from the query
        // map.
        AppProvider appProvider = (AppProvider) ARouter.getInstance().build("/provider/app").navigation();
        Map<String, String> map = new HashMap<>();
        // Example: insuranceId "123", fromV 2 and an empty extendParam give insuranceId=123,
        // fromV=2 and fromNotice=false on /insur/insuranceDetail, with no extendParam. A null
        // insuranceId becomes the text "null".
        map.put("insuranceId", String.valueOf(insuranceId));
        map.put("fromV", String.valueOf(fromV));
        map.put("fromNotice", String.valueOf(false));
        if (!TextUtils.isEmpty(extendParam)) {
            map.put("extendParam", String.valueOf(extendParam));
        }
        appProvider.openUri(ComponentUtil.appendQueryParams(Uri.parse("/insur/insuranceDetail"), map));
    }

    /**
     * 我的赏金
     */
    public static void toMyReward(){
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/ambassador/myreward"));
    }

    /**
     * 赏金排行
     */
    public static void toRewardRank(Context context) {
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/ambassador/rewardrank"));
    }

    /**
     * 跳转到webView页面
     */
    public static void toWebView(String url,String title){
        // Presets for the shared web view: title shown and not fixed, common parameters on, and
        // empty strings for the right text and the extend parameter. It is not forced back to the
        // top and is not flagged as splash or notice.
        openCommonWebView(url,true,false,title,"",true,"",false,false,false);
    }

    public static void openCommonWebView(String urlString, boolean showWebViewTitle, boolean fixWebViewTitle, String title, String right, boolean commonParameter, String extendParam, boolean forceBackTop, boolean splash, boolean notice) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_name_splash", splash);
        bundle.putBoolean("intent_name_notice", notice);
        bundle.putBoolean("force_back_top", forceBackTop);
        // String.valueOf turns a null title, right text, extend parameter or URL into the text
        // "null" instead of leaving the key out.
        bundle.putString("title", String.valueOf(title));
        bundle.putBoolean("show_webview_title", showWebViewTitle);
        bundle.putBoolean("fix_webview_title", fixWebViewTitle);
        bundle.putBoolean("intent_name_webview_common_parameter", commonParameter);
        bundle.putString("title_right", String.valueOf(right));
        bundle.putString("extend_param", String.valueOf(extendParam));
        bundle.putString("urlString", String.valueOf(urlString));
        // The bundle keys must match the ones the "/app/commonWebView" page reads.
        ARouter.getInstance().build("/app/commonWebView")
                .with(bundle).navigation();
    }

    /**
     * 跳转到提现
     */
    public static void toWithdrawCash(Context context) {
        // Always opens without FLAG_ACTIVITY_CLEAR_TOP.
        openWithdrawCash(context, false);
    }

    public static void openWithdrawCash(Context context, boolean isToMoneyBox) {
        Intent intent = new Intent(context, WithdrawCashActivity.class);
        if (isToMoneyBox) {
            // With CLEAR_TOP, if a WithdrawCashActivity is already in the task, the activities
            // above it are closed instead of a new copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * 添加、修改银行卡
     */
    public static void toBankCardNo(Context context,int type) {
        Intent intent = new Intent(context, BankCardNoActivity.class);
        // BankCardNoActivity hands this intent to its presenter through handleIntent, so the type
        // reaches the presenter there.
        intent.putExtra("intent_name_add_and_modify_bank",type);
        context.startActivity(intent);
    }

    /**
     * 赏金订单列表
     */
    public static void toRewardOrderList(Context context) {
        context.startActivity(new Intent(context, RewardOrderListActivity.class));
    }

    /**
     * 会员列表
     */
    public static void toUserMember(Context context) {
        context.startActivity(new Intent(context, UserMemberActivity.class));
    }

    /**
     * 提现记录
     */
    public static void toCashRecord(Context context) {
        context.startActivity(new Intent(context, CashRecordActivity.class));
    }

    /**
     * 收益明细
     */
    public static void toEarningsDetails(Context context){
        context.startActivity(new Intent(context, EarningsDetailsActivity.class));
    }

    /**
     * 分享赏金
     */
    public static void toShareReward(Context context){
        context.startActivity(new Intent(context, ShareRewardActivity.class));
    }

    /**
     * pdf地址跳转到pdf页面，否则跳转到webView页面
     */
    public static void openDocument(String url, String docType) {
        // FontUtils.isPdfUrl decides which viewer opens, and docType serves as the title in both
        // branches.
        if (FontUtils.isPdfUrl(url)) {//pdf
            // Opens with length 0 and empty button and title-URL strings.
            toPdf(docType, url, 0, "", "");
        } else {
            toWebView(url, docType);
        }
    }

    public static void toPdf(String title, String url, int length, String code, String titleUrl) {
        ARouter.getInstance()
                .build("/libPdf/pdf")
                .withString("param_pdf_url",url)
                .withString("param_docuno",titleUrl)
                .withString("param_title",title)
                .withLong("param_content_length",(long)length)
                .withString("param_button_string",code)
                .navigation();
    }

    /**
     * 实名认证
     */
    public static void toIdentity(String returnUrl,int type){
        ARouter.getInstance()
                .build("/insur/identity")
                .withInt("intent_key_start_type",type)
                .withString("intent_key_show_prompt",returnUrl)
                .navigation();
    }
}
