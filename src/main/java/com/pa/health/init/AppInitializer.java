/*
 * Starts third-party SDKs only after privacy consent. checkPrivacyAndInit starts them only if the
 * stored consent matches the current PrivacyBean version. acceptPrivacy first saves that version,
 * then starts them. initSdks starts the APM agent in every process. Pre-init, push, statistics,
 * JLibrary and the X5 web core start only in the main process, in that order.
 */
package com.pa.health.init;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bun.miitmdid.core.JLibrary;
import com.health.sp.AppPrefs;
import com.pa.health.PAHApplication;
import com.pa.health.baselib.statistics.EventInterceptor;
import com.pa.health.bean.PrivacyBean;
import com.pa.health.lib.push.PushConfig;
import com.pa.health.lib.statistics.EventStatistics;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.wiesapm.ApmInitializer;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.LogUtil;
import com.tencent.smtt.sdk.QbSdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AppInitializer {
    /**
     * 检查隐私政策的显示状态，初始化各种第三方
     */
    public static void checkPrivacyAndInit() {
        // Example: if the current version is "2" and the stored value is "1", nothing starts until
        // acceptPrivacy runs.
        if (!TextUtils.equals(PrivacyBean.getVersion(), AppPrefs.getPrivacyDialogShow())) {
            return;
        }
        initSdks(false);
    }

    /**
     * 记录隐私政策的状态，并初始化各种第三方
     */
    public static void acceptPrivacy() {
        initSdks(true);
    }

    private static void initSdks(boolean showPrivacy) {
        if (showPrivacy) {
            // The version is saved before anything starts, so the next launch passes the check in
            // checkPrivacyAndInit.
            AppPrefs.setPrivacyDialogShow(PrivacyBean.getVersion());
        }
        initIxreZa();
        checkPhonePermission();
        // This guard keeps push, reporting and X5 set-up out of secondary processes; only the APM
        // agent runs above it.
        if (DensityUtil2.isMainProcess(PAHApplication.getInstance())) {
            // Fully qualified because that class has the same simple name as this one.
            com.pa.health.init2.AppInitializer.preInit(PAHApplication.getInstance());
            //初始化推送
            PushConfig.getInstance().init(PAHApplication.getInstance());
            initReport();
            initX5();
        }
    }

    private static void initReport() {
        long start = System.currentTimeMillis();
        initStatistics();
        initJLibrary();
        // Logs in milliseconds how long statistics and JLibrary set-up took together.
        LogUtil.d("test_boot_tag", "initReport : " + (System.currentTimeMillis() - start));
    }

    private static void initIxreZa() {
        ApmInitializer.init(PAHApplication.getInstance());
        LogUtil.d("BuildConfig.debuggable + wiesapm", "false <ixreza-app-id>");
    }

    private static void checkPhonePermission() {
        if (ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
    }

    private static void initStatistics() {
        // The channel and app id come from manifest meta-data and the label from device info; all
        // three are passed to both the builder and StatisticsReporter.
        String category = DensityUtil2.getMetaData(PAHApplication.getInstance(), "UMENG_CHANNEL");
        String action = DensityUtil2.getMetaData(PAHApplication.getInstance(), "TD_APP_ID");
        String label = DensityUtil2.getDeviceInfo(PAHApplication.getInstance(), null);
        StatisticsInitializer.StatisticsConfigBuilder builder = new StatisticsInitializer.StatisticsConfigBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setListener(new EventInterceptor() {

                    @Override
                    public void intercept(Context context,
                                          Map pageMap, Map eventMap, Map pageEvent, Map idTagMap) {
                        // When a session key exists, it is URL-encoded and put under
                        // "deepLinkRouter" in an "expand" map on idTagMap. UTF-8 is always
                        // supported in Java, so the catch is only there to satisfy the compiler.
                        if (idTagMap != null && !TextUtils.isEmpty(AppConfig2.getSessionKey())) {
                            try {
                                Map tagMap = new HashMap();
                                tagMap.put("deepLinkRouter", URLEncoder.encode(AppConfig2.getSessionKey(), "UTF-8"));
                                idTagMap.put("expand", tagMap);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        if (pageMap != null && eventMap != null) {
                            // Page data is filled in only for page maps that carry an "event" key.
                            if (pageMap.containsKey("event")) {
                                // With no page-event map, only EventStatistics' current page is
                                // updated, from the activity at getLastIndex(0).
                                if (pageEvent == null) {
                                    Map<String, String> pageExtMap = new HashMap<>();
                                    Activity top1Activity = PAHApplication.getInstance().getLastIndex(0);
                                    if (top1Activity != null) {
                                        EventStatistics.setCurrentPage(top1Activity.getClass().getSimpleName());
                                        pageExtMap.put("current_page", top1Activity.getClass().getSimpleName());
                                    }
                                    Activity top2Activity = PAHApplication.getInstance().getLastIndex(1);
                                    if (top2Activity != null) {
                                        pageExtMap.put("from_page", top2Activity.getClass().getSimpleName());
                                    }
                                } else if (!pageEvent.containsKey("from_page") && !pageEvent.containsKey("current_page")) {
                                    Activity top1Activity = PAHApplication.getInstance().getLastIndex(0);
                                    if (top1Activity != null) {
                                        EventStatistics.setCurrentPage(top1Activity.getClass().getSimpleName());
                                        pageEvent.put("current_page", top1Activity.getClass().getSimpleName());
                                    }
                                    Activity top2Activity = PAHApplication.getInstance().getLastIndex(1);
                                    if (top2Activity != null) {
                                        pageEvent.put("from_page", top2Activity.getClass().getSimpleName());
                                    }
                                }
                            }
                        }
                    }
                });
        builder.build(PAHApplication.getInstance());
        StatisticsReporter.init(PAHApplication.getInstance(), category, action, label);
    }


    private static void initJLibrary() {
        // Any failure here is caught and printed, so initX5 still runs after it.
        try {
            JLibrary.InitEntry(PAHApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initX5() {
        //非wifi下也允许下载x5内核
        QbSdk.setDownloadWithoutWifi(true);
        //预加载x5内核，做二次判断：需要有电话权限
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                LogUtil.d("onViewInitFinished", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {
                LogUtil.d("onCoreInitFinished", " onCoreInitFinished");
            }
        };
        try {
            // The core is started only when READ_PHONE_STATE is granted; otherwise it is skipped
            // silently, and its callbacks only log.
            if (ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                QbSdk.initX5Environment(PAHApplication.getInstance(), cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
