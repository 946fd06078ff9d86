/*
 * Web page activity for the health notice route that reads renewal and product data from intent
 * extras and exposes a JavaScript bridge named "android" to the page. The bridge callbacks decide
 * what follows: onGotoPolicy opens a group-renewal order or a new standard renewal confirmation,
 * or posts an empty ItemInfo event, depending on which extra was supplied. onUnderwrite posts the
 * underwriting result as an event and resets the web view's history. Lifecycle overrides wrap the
 * superclass calls in ActivityInfo trace calls, and the statistics hooks attach the product id and
 * name to tracked events.
 */
package com.pa.health.tabproductlist.buyproduct;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.WebViewJsInterface;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.pa.health.insurance.bean.StandardRenewalInfo;
import com.pa.health.insurance.payment.statistics.PaymentAnalytics;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.tabproductlist.confirmorder.GenerateOrderActivity;
import com.pa.health.util.Navigator;
import com.pa.health.view.webview.refactoring.BaseRefacTX5WebViewActivity;
import com.cylevo.event.ItemInfo;
import com.cylevo.statistics.PageNameMap;
import com.cylevo.util.EventBusUtil;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/healthNotice", name = "健康告知")
@Instrumented
public class HealthNoticeWebViewActivity extends BaseRefacTX5WebViewActivity {

    /**
     * Intent extra keys read in onCreate; callers must send data under these same keys.
     */
    public static final String INTENT_NAME_PRODUCT_ID = "intent_name_product_id";
    public static final String INTENT_NAME_EJB_RENEW_DETAIL = "intent_name_ejb_renew_detail";
    public static final String INTENT_NAME_EJB_RENEW_INSURANTS = "intent_name_ejb_renew_insurants";
    public static final String INTENT_NAME_STANDARD_RENEW_INFO = "intent_name_standard_renew_info";
    public static final String INTENT_NAME_INDIVIDUAL_RENEW_INFO = "intent_name_individual_renew_info";
    public static final String INTENT_NAME_STANDARD_NEWRENEWAL_INFO = "intent_name_standard_newrenewal_info";
    public static final String INTENT_NAME_PRODUCT_NAME = "intent_name_product_name";
    public static final String INTENT_NAME_PRODUCT_RENEWAL = "intent_name_product_renewal";
    /**
     * Each of these stays null when its extra is absent; onGotoPolicy chooses its path from which
     * of them is non-null.
     */
    private StandardGroupRenewalInfo groupRenewalInfo;
    private List<Insurant> insurants;
    private StandardRenewalInfo renewalInfo;
    private StandardNewRenewalInfo newRenewalInfo;
    private String productName;
    private int productRenewal;
    private String productId = null;


    @Override
    protected boolean isSpecialStatistics(Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("currentContent", PaymentAnalytics.joinKeys(productId, productName));
        super.isSpecialStatistics(map);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start and end trace calls bracket all of onCreate, including the bridge
        // registration.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        groupRenewalInfo = (StandardGroupRenewalInfo) getIntent().getSerializableExtra(INTENT_NAME_EJB_RENEW_DETAIL);
        insurants = (List<Insurant>) getIntent().getSerializableExtra(INTENT_NAME_EJB_RENEW_INSURANTS);
        renewalInfo = (StandardRenewalInfo) getIntent().getSerializableExtra(INTENT_NAME_STANDARD_RENEW_INFO);
        newRenewalInfo = (StandardNewRenewalInfo) getIntent().getSerializableExtra(INTENT_NAME_STANDARD_NEWRENEWAL_INFO);
        productName = getIntent().getStringExtra(INTENT_NAME_PRODUCT_NAME);
        // productRenewal falls back to 0 when the extra is missing.
        productRenewal = getIntent().getIntExtra(INTENT_NAME_PRODUCT_RENEWAL, 0);
        productId = getIntent().getStringExtra(INTENT_NAME_PRODUCT_ID);
        // The bridge callbacks read the fields when the page invokes them, not when they are
        // registered here.
        webView.addJavascriptInterface(WebViewJsInterface.factoryHealthNotice(mContext, webView, mainLayout, new WebViewJsInterface.UnderwriteCallback() {
            @Override
            public void onGotoPolicy() {
                // groupRenewalInfo is checked first, so when both renewal extras are present the
                // group-renewal order wins; when neither is present an empty ItemInfo is posted.
                if (groupRenewalInfo != null) {
                    Navigator.openGenerateOrder(mContext, groupRenewalInfo,
                            GenerateOrderActivity.GenerateOrder.GENERATE_ORDER_GROUP_RENEWAL, (ArrayList) insurants, productName, productRenewal);
                } else if (newRenewalInfo != null) {
                    Navigator.openStandardNewConfirm(mContext, newRenewalInfo, productName, productRenewal);
                } else {
                    EventBusUtil.post(new ItemInfo());
                }
            }

            @Override
            public void onUnderwrite(String tips, String progressCode, String orderId, String
                    imgFlag) {
                // The image flag is set before posting, so listeners receive the event complete.
                ItemInfo itemInfo = new ItemInfo(tips, progressCode, orderId);
                itemInfo.setImage(imgFlag);
                EventBusUtil.post(itemInfo);
                //重新加载当前页面
                loadUrl(currentH5Url);
                if (webView != null) {
                    int backTime = 0;
                    //回退网页历史，最多100次
                    while (webView.canGoBack() && backTime < 100) {
                        backTime += 1;
                        if (webView != null) {
                            webView.goBack();
                        }
                    }
                }
            }

        }), "android");
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }


    @Override
    protected void processMappingBuryEvent() {
        // Tracking happens only when the class has a mapped page name; a null or empty mapping
        // skips it.
        String mappingValue = PageNameMap.getPageName(getClass().getSimpleName());
        if (!TextUtils.isEmpty(mappingValue)) {
            Map<String, String> map = new HashMap<String, String>();
            // productName is null here if the extra was not supplied.
            map.put("pad_title", productName);
            map.put("pad_deal", "金融");
            map.put("key", "2");
            StatisticsInitializer.trackClickWithParams(mappingValue, mappingValue, map);
        }
    }

    /**
     * 不显示右侧按钮
     */
    @Override
    protected boolean shouldShowRightButton() {
        // Keeps the right-hand title button hidden on this page.
        return false;
    }


    @Override
    public void finish() {
        super.finish();
        // The finish trace is recorded after super.finish, whereas the pause trace is recorded
        // before super.onPause.
        ActivityInfo.finishActivity(this.getClass().getName());
    }


    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(this.getClass().getName());
    }

    @Override
    public void onResume() {
        // The resume trace brackets super.onResume; onStart traces below use the simple class
        // name, unlike the full name used here.
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The stop trace runs after super.onStop and takes no class name.
        ActivityInfo.stopActivity();
    }
}
