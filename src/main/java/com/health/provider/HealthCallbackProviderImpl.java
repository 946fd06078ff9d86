/*
 * Supplies the health module with app-side services: opening the topic share page, listing the
 * data sources for each health business type, and starting the credit-opening flow. openCreditPage
 * and refresh share the openObserver field, and both lock on this instance, the same monitor used
 * by synchronized queryHealthData. openCreditPage keeps one live HealthOpenObserver per activity.
 * A repeat call from the same activity only reports progress to the listener. refresh drops that
 * observer so the next call builds a new one.
 */
package com.health.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.bean.ContentTopicShareBean;
import com.health.openhealthcredit.HealthOpenObserver;
import com.health.sp.AppPrefs;
import com.health.sp.HealthBusinessTypeEnum;
import com.health.sp.SportTaskTypeEnum;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.bean.HealthDataItemBean;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.healthmoudle.opencredit.OpenCreditListener;
import com.cylevo.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this ARouter path so other modules can obtain this implementation by
 * navigation.
 */
@Route(path = "/healthProvider/healthGroup", name = "App对Health暴露的接口")
public class HealthCallbackProviderImpl implements HealthCallbackProvider {

    /**
     * Current credit-opening flow. It is null when none is running. It is reset by openCreditPage
     * when it goes stale, and by refresh.
     */
    private HealthOpenObserver openObserver;

    @Override
    public void init(Context context) {

    }

    @Override
    public void showMessage(String bean) {
        // Empty or null JSON opens nothing. A string that parses to null still opens the share
        // page, but with no parameters.
        if (!TextUtils.isEmpty(bean)) {
            AppProvider application = ARouter.getInstance().navigation(AppProvider
                    .class);
            ContentTopicShareBean shareBean = JsonUtil.parseObjectSafely(bean,
                    ContentTopicShareBean.class);
            // Each field of the share bean becomes one query parameter on the
            // "/health/topicImageShare" route handed to AppProvider.openUri.
            Map<String, String> params = new HashMap<>();
            if (shareBean != null) {
                params.put("shareTitle", String.valueOf(shareBean.getTitle()));
                params.put("shareDescription", String.valueOf(shareBean.getDescription()));
                params.put("shareImgUrl", String.valueOf(shareBean.getImgUrl()));
                params.put("shareEventId", String.valueOf(shareBean.getEventId()));
                params.put("shareNum_count", String.valueOf(shareBean.getNum_count()));
                params.put("shareLinkUrl", String.valueOf(shareBean.getLinkUrl()));
                params.put("sharePositive", String.valueOf(shareBean.getPositive()));
                params.put("shareNegative", String.valueOf(shareBean.getNegative()));
                params.put("shareButtonText", String.valueOf(shareBean.getShare_button_text()));
            }
            application.openUri(ComponentUtil.appendParams(Uri.parse("/health" +
                    "/topicImageShare"), params));
        }
    }

    @Override
    public synchronized Map<HealthBusinessTypeEnum, List<HealthDataItemBean>> queryHealthData
            (HealthBusinessTypeEnum... healthBusinessTypeEnums) {
        // Null or empty input returns an immutable empty map, not a new LinkedHashMap.
        if (healthBusinessTypeEnums == null || healthBusinessTypeEnums.length == 0) {
            return Collections.emptyMap();
        }
        // LinkedHashMap keeps keys in request order. A repeated type is rebuilt and put again
        // under its first position. A type with no branch below gets no entry.
        Map<HealthBusinessTypeEnum, List<HealthDataItemBean>> result = new LinkedHashMap<>();
        for (HealthBusinessTypeEnum healthBusinessTypeEnum : healthBusinessTypeEnums) {
            if (healthBusinessTypeEnum == HealthBusinessTypeEnum.STEP) {
                List<HealthDataItemBean> healthDataItemBeans = new ArrayList<>();
                // Labels and SportTaskTypeEnum values are paired by index, so both arrays must
                // stay in the same order. Math.min stops at the shorter array if they ever differ
                // in length. Here both have 4 entries, giving 4 items.
                String[] groupDes = new String[]{"本地步数", "微信步数", "乐动手环",
                        "华为运动健康"};
                SportTaskTypeEnum[] sportTypes = new SportTaskTypeEnum[]{SportTaskTypeEnum
                        .LOCAL_STEP, SportTaskTypeEnum.WX_STEP,
                        SportTaskTypeEnum.PAJK_BRACELET_STEP, SportTaskTypeEnum.HW_SDK_STEP};
                int number = Math.min(groupDes.length, sportTypes.length);
                for (int i = 0; i < number; i++) {
                    HealthDataItemBean bean = new HealthDataItemBean();
                    bean.groupDes = (groupDes[i]);
                    bean.itemId = (sportTypes[i]);
                    // statue holds the stored switch for that data source, read from AppPrefs at
                    // query time. For example, queryHealthData(SLEEP, STEP) returns SLEEP with its
                    // 2 items, then STEP with its 4.
                    bean.statue = (AppPrefs.getSportTaskSwitch(bean.itemId));
                    healthDataItemBeans.add(bean);
                }
                result.put(healthBusinessTypeEnum, healthDataItemBeans);
            } else if (healthBusinessTypeEnum == HealthBusinessTypeEnum.SLEEP) {
                List<HealthDataItemBean> healthDataItemBeans = new ArrayList<>();
                String[] groupDes = new String[]{"乐动手环", "华为运动健康"};
                SportTaskTypeEnum[] sportTypes = new SportTaskTypeEnum[]{SportTaskTypeEnum
                        .PAJK_BRACELET_SLEEP, SportTaskTypeEnum.HW_SDK_SLEEP};
                int number = Math.min(groupDes.length, sportTypes.length);
                for (int i = 0; i < number; i++) {
                    HealthDataItemBean bean = new HealthDataItemBean();
                    bean.groupDes = (groupDes[i]);
                    bean.itemId = (sportTypes[i]);
                    bean.statue = (AppPrefs.getSportTaskSwitch(bean.itemId));
                    healthDataItemBeans.add(bean);
                }
                result.put(healthBusinessTypeEnum, healthDataItemBeans);
            } else if (healthBusinessTypeEnum == HealthBusinessTypeEnum.HEART) {
                List<HealthDataItemBean> healthDataItemBeans = new ArrayList<>();
                String[] groupDes = new String[]{"乐动手环", "华为运动健康"};
                SportTaskTypeEnum[] sportTypes = new SportTaskTypeEnum[]{SportTaskTypeEnum
                        .PAJK_BRACELET_HEART, SportTaskTypeEnum.HW_SDK_HEART};
                int number = Math.min(groupDes.length, sportTypes.length);
                for (int i = 0; i < number; i++) {
                    HealthDataItemBean bean = new HealthDataItemBean();
                    bean.groupDes = (groupDes[i]);
                    bean.itemId = (sportTypes[i]);
                    bean.statue = (AppPrefs.getSportTaskSwitch(bean.itemId));
                    healthDataItemBeans.add(bean);
                }
                result.put(healthBusinessTypeEnum, healthDataItemBeans);

            } else if (healthBusinessTypeEnum == HealthBusinessTypeEnum.WEIGHT) {
                List<HealthDataItemBean> healthDataItemBeans = new ArrayList<>();
                String[] groupDes = new String[]{"乐动体脂称", "华为运动健康"};
                SportTaskTypeEnum[] sportTypes = new SportTaskTypeEnum[]{SportTaskTypeEnum
                        .PAJK_TIZHICHENG_WEIGHT, SportTaskTypeEnum.HW_SDK_WEIGHT};
                int number = Math.min(groupDes.length, sportTypes.length);
                for (int i = 0; i < number; i++) {
                    HealthDataItemBean bean = new HealthDataItemBean();
                    bean.groupDes = (groupDes[i]);
                    bean.itemId = (sportTypes[i]);
                    bean.statue = (AppPrefs.getSportTaskSwitch(bean.itemId));
                    healthDataItemBeans.add(bean);
                }
                result.put(healthBusinessTypeEnum, healthDataItemBeans);
            } else if (healthBusinessTypeEnum == HealthBusinessTypeEnum.BLOOD_SUGAR) {
                List<HealthDataItemBean> healthDataItemBeans = new ArrayList<>();
                String[] groupDes = new String[]{"血糖仪", "华为运动健康"};
                SportTaskTypeEnum[] sportTypes = new SportTaskTypeEnum[]{SportTaskTypeEnum
                        .PAJK_BLOOD_METER, SportTaskTypeEnum.HW_SDK_BLOOD_METER};
                int number = Math.min(groupDes.length, sportTypes.length);
                for (int i = 0; i < number; i++) {
                    HealthDataItemBean bean = new HealthDataItemBean();
                    bean.groupDes = (groupDes[i]);
                    bean.itemId = (sportTypes[i]);
                    bean.statue = (AppPrefs.getSportTaskSwitch(bean.itemId));
                    healthDataItemBeans.add(bean);
                }
                result.put(healthBusinessTypeEnum, healthDataItemBeans);
            }
        }
        return result;
    }

    @Override
    public void openCreditPage(final FragmentActivity activity, String source, final String
            channelCode, final OpenCreditListener
                                       listener) {
        // The null check runs before taking the lock. A finished or destroyed activity is then
        // rejected under the lock.
        if (activity == null) {
            return;
        }
        synchronized (HealthCallbackProviderImpl.this) {
            if (!HealthOpenObserver.isActivityAlive(activity)) {
                return;
            }

            if (TextUtils.isEmpty(source)) {
                // A missing source defaults to "APP" before it is passed to startOpenCredit.
                source = "APP";// 默认是App
            }

            // An existing observer is discarded and destroyed if the user cancelled login, if its
            // activity is no longer alive, or if this call comes from a different activity.
            // Otherwise it is treated as the same request still in progress.
            if (openObserver != null) {// 判断是否为有效请求，无效则屏蔽
                boolean isUserCanceledLogin = openObserver.isLoginCancelled();// 用户是否取消授权
                boolean activityIsFinish = !HealthOpenObserver.isActivityAlive(openObserver
                        .getActivity());
                boolean requestEntranceIsNotSame = openObserver.getActivity() != activity;
                if (isUserCanceledLogin || activityIsFinish || requestEntranceIsNotSame) {
                    openObserver.onDestroy();
                    openObserver = null;
                }
            }

            // Only this branch starts a new credit-opening flow. Repeat calls from the same live
            // activity fall to the else branch and only report status.
            if (openObserver == null) {// 有效请求
                openObserver = new HealthOpenObserver(activity, channelCode);
                openObserver.startOpenCredit(source, listener);
            } else {
                // On the main thread the listener is told at once whether the observer's dialog is
                // showing, along with the loading text. On other threads this is posted to the
                // activity's UI thread.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    boolean dialogShowing = openObserver.isDialogShowing();
                    if (listener != null) {
                        listener.onStatusDetail(dialogShowing, "努力加载中...", channelCode);
                    }
                } else {
                    // The observer is captured now because the field may be cleared by refresh or
                    // replaced before the Runnable runs. Exceptions thrown by the listener are
                    // caught only in this posted path.
                    final HealthOpenObserver currentObserver = openObserver;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            boolean dialogShowing = currentObserver.isDialogShowing();
                            if (listener != null) {
                                try {
                                    listener.onStatusDetail(dialogShowing, "努力加载中...", channelCode);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Clears the current observer under the same lock, so the next openCreditPage call always
     * starts a fresh flow. It does not call onDestroy the way the stale-observer path in
     * openCreditPage does.
     */
    @Override
    public void refresh() {
        synchronized (HealthCallbackProviderImpl.this) {
            if (openObserver != null) {
                openObserver = null;
            }
        }
    }
}
