/*
 * Connects the app to the Huawei Health kit for five data kinds: weight, sleep, steps, blood
 * pressure and blood sugar. It checks that the Health app is installed, asks for or checks read
 * permission, and can read today's records for one kind. Public entry points lead into
 * checkAuthAndQuery, which picks a permission test based on the installed Health app's version.
 * When access is granted and data is wanted, it hands off by HwHealthType to one of five per-type
 * query methods. Those methods turn the kit's raw maps or point values into the app's bean classes
 * and report a result code, a success flag and an optional payload through HealthDataCallback,
 * mostly by posting to the application's main handler.
 */
package com.cylevo.util.hwHealth;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hihealth.device.HiHealthDeviceInfo;
import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.HiHealthDataQuery;
import com.huawei.hihealthkit.HiHealthDataQueryOption;
import com.huawei.hihealthkit.auth.HiHealthAuth;
import com.huawei.hihealthkit.auth.IAuthorizationListener;
import com.huawei.hihealthkit.auth.IDataAuthStatusListener;
import com.huawei.hihealthkit.data.HiHealthPointData;
import com.huawei.hihealthkit.data.HiHealthSetData;
import com.huawei.hihealthkit.data.store.HiHealthDataStore;
import com.pa.health.jlogger.JLogger;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppPackageUtil;
import com.cylevo.util.DateUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.hwHealth.bean.BaseHealthData;
import com.cylevo.util.hwHealth.bean.HiHealthBloodPressureData;
import com.cylevo.util.hwHealth.bean.HiHealthBloodSugarData;
import com.cylevo.util.hwHealth.bean.HiHealthSleepData;
import com.cylevo.util.hwHealth.bean.HiHealthStepNumData;
import com.cylevo.util.hwHealth.bean.HiHealthWeightData;
import com.cylevo.util.hwHealth.bean.HwAllTypeAuthStatusBean;
import com.cylevo.util.hwHealth.bean.HwOneTypeAuthStatusBean;
import com.cylevo.util.hwHealth.callback.AllTypeAuthCallback;
import com.cylevo.util.hwHealth.callback.AuthResultListener;
import com.cylevo.util.hwHealth.callback.HealthDataCallback;
import com.cylevo.util.hwHealth.callback.OneTypeAuthCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static-only helper with no fields of its own, so each call builds its own query and anonymous
 * callbacks. Separate calls share nothing except BaseApplication's instance and its main handler.
 */
public class HwHealthUtil {

    /**
     * 校验授权，并按需查询当前数据
     *
     * @param isQueryData 是否查询当前数据
     */
    public static <T extends BaseHealthData> void queryAuthAndFetch(HealthDataCallback<T> healthDataCallback, boolean isQueryData, HwHealthType healthType) {
        // Thin generic wrapper. The type parameter only shapes the caller's callback:
        // checkAuthAndQuery takes a raw HealthDataCallback, so the payload delivered is whatever
        // bean the chosen query method builds for healthType, for example HiHealthWeightData for
        // WEIGHT. A mismatched T only shows up when the caller reads the payload.
        checkAuthAndQuery(healthDataCallback, isQueryData, healthType);
    }

    /**
     * 请求华为运动健康数据授权
     */
    public static void requestHealthAuthorization(final AuthResultListener listener) {
        // Stops early with code -1 and success false when the Health app package is absent. In
        // that case the listener runs synchronously on the caller's thread instead of being posted
        // like the kit's result further down.
        if (!AppPackageUtil.isAppInstalled("com.huawei.health")) {
            if (listener != null) {
                listener.onAuthResult(-1, false, "华为运动健康App未安装");
            }
            return;
        }
        // The application instance serves both as the context handed to the kit and as the owner
        // of the main handler that the result is posted to.
        final BaseApplication application = BaseApplication.getInstance();
        // Read scopes requested together in one authorization call; they are the same five sample
        // type values as HwHealthType. A new enum constant is only covered by this request once
        // its value is added here as well.
        int[] scopes = {10006,    //体重
                10007,            //睡眠
                40002,            //计步
                10002,            //血压
                10001};           //血糖
        // Passes null as the second argument. The listener receives limitedType, which the code
        // below treats as success when it is 0 and as failure for any other value.
        HiHealthAuth.requestAuthorization(application, null, scopes, new IAuthorizationListener() {
            @Override
            public void onResult(int limitedType, Object resultInfo) {
                String msg = "";
                int resultCode = limitedType;
                boolean isSuccess = true;
                LogUtil.log("HwHealthUtil", "requestAuthorization onResult:" + limitedType + "--" + (null == resultInfo ? "" : resultInfo.toString()));
                // A String resultInfo becomes the message handed to the caller. One specific text
                // combined with limitedType 1 is turned into result code -2, so limitedType 1 with
                // that text yields (-2, false, text), while limitedType 1 with any other text
                // yields (1, false, text).
                if (null != resultInfo && resultInfo instanceof String) {
                    msg = (String) resultInfo;
                    if (limitedType == 1 && TextUtils.equals(msg, "requestAuthorization mApiAidl is null")) {
                        resultCode = -2;
                    }
                }
                // Default texts fill in only an empty message. A missing or non-String resultInfo
                // leaves msg empty, so success gives 授权信息获取成功 and failure gives 授权信息获取失败. Any
                // string the kit supplies is passed through unchanged, even on success.
                if (limitedType == 0) {
                    if (TextUtils.isEmpty(msg)) {
                        msg = "授权信息获取成功";
                    }
                } else {
                    isSuccess = false;
                    if (TextUtils.isEmpty(msg)) {
                        msg = "授权信息获取失败";
                    }
                }
                // Copies into final locals because the Runnable captures them; resultCode differs
                // from limitedType only in the -2 case.
                final int finalResultCode = resultCode;
                final boolean finalIsSuccess = isSuccess;
                final String finalMsg = msg;
                // The listener is posted to the main handler, so it runs after onResult has
                // returned and on that handler's thread, not inside the kit's callback.
                application.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener) {
                            listener.onAuthResult(finalResultCode, finalIsSuccess, finalMsg);
                        }
                    }
                });
            }
        });
    }

    // 在授权后通过此接口可以批量判断相关权限的授权结果
    public static void queryAllTypeAuthStatus(final AllTypeAuthCallback listener, final HwHealthType[] healthTypes, final int requestCode) {
        // Turns the requested enum constants into the kit's sample type ints in the same order, so
        // readList index i later lines up with healthTypes[i].
        final int[] sampleTypes = new int[healthTypes.length];
        for (int i = 0; i < healthTypes.length; i++) {
            sampleTypes[i] = healthTypes[i].value;
        }
        // One status query covers all the requested types. The listener passed in is called
        // directly from inside this kit callback; nothing is posted to the main handler on this
        // path.
        HiHealthAuth.getDataAuthStatusEx(BaseApplication.getInstance(), null, sampleTypes, new IDataAuthStatusListener() {
            @Override
            public void onResult(int resultCode, String resultMsg, int[] writeList, int[] readList) {
                // writeList is never read anywhere in this class; only read permission is
                // consulted.
                LogUtil.log("HwHealthUtil", "getDataAuthStatusEx enter queryHwHealthAuth onSuccess");
                LogUtil.log("HwHealthUtil", "getDataAuthStatusEx resultCode:" + resultCode);
                LogUtil.log("HwHealthUtil", "getDataAuthStatusEx resultMsg:" + resultMsg);
                boolean isReadGetPermissionResult = false;
                // resultCode为0,表示成功。
                // resultCode不为0,说明操作有错误,不要到用readList去获取授权结果
                if (0 == resultCode && readList != null && readList.length == sampleTypes.length) {
                    isReadGetPermissionResult = true;
                    LogUtil.log("HwHealthUtil", "getDataAuthStatusEx readList json:" + JSONObject.toJSONString(readList));
                }
                // LinkedHashMap keeps entries in the order of healthTypes, so a caller walking the
                // map sees the order it passed in. A type given twice keeps its first position but
                // holds the later entry's bean.
                Map<HwHealthType, HwOneTypeAuthStatusBean> authStatusBeanMap = new LinkedHashMap<>();
                if (isReadGetPermissionResult) {
                    for (int i = 0; i < healthTypes.length; i++) {
                        HwOneTypeAuthStatusBean authStatusBean = new HwOneTypeAuthStatusBean();
                        // 表示已安装华为运动健康
                        authStatusBean.setInstalled(true);
                        // A read value of exactly 1 means granted; any other value, such as 0, is
                        // reported as not authorized.
                        authStatusBean.setAuthStatus(readList[i] == 1 ? true : false);
                        authStatusBean.setResultCode(resultCode);
                        authStatusBeanMap.put(healthTypes[i], authStatusBean);
                    }
                } else {
                    // Error branch: every type is marked unauthorized and carries the kit's
                    // resultCode. That code can still be 0 when only the readList size was wrong,
                    // so the code alone does not tell a refusal from an error.
                    for (int i = 0; i < healthTypes.length; i++) {
                        HwOneTypeAuthStatusBean authStatusBean = new HwOneTypeAuthStatusBean();
                        // 表示已安装华为运动健康
                        authStatusBean.setInstalled(true);
                        authStatusBean.setAuthStatus(false);
                        authStatusBean.setResultCode(resultCode);
                        authStatusBeanMap.put(healthTypes[i], authStatusBean);
                    }
                }
                if (null != listener) {
                    HwAllTypeAuthStatusBean hwAllTypeAuthStatusBean = new HwAllTypeAuthStatusBean();
                    // The overall installed flag is copied from the first requested type's entry;
                    // every entry built above has installed set to true.
                    hwAllTypeAuthStatusBean.setInstalled(authStatusBeanMap.get(healthTypes[0]) == null ? false : authStatusBeanMap.get(healthTypes[0]).isInstalled());
                    hwAllTypeAuthStatusBean.setAuthStatusBeanMap(authStatusBeanMap);
                    // requestCode is handed back untouched, so one listener can tell several
                    // outstanding status queries apart.
                    listener.onAllTypeResult(hwAllTypeAuthStatusBean, requestCode);
                }
            }
        });
    }

    /**
     * 查询单个类型的授权状态
     */
    public static void queryOneTypeAuthStatus(final OneTypeAuthCallback listener, final HwHealthType healthType, final int requestCode) {
        // The bean is created up front and captured by the anonymous callback below, which fills
        // in the authorization fields later.
        final HwOneTypeAuthStatusBean statusBean = new HwOneTypeAuthStatusBean();
        // When the Health app is missing, only installed=false is set; authStatus and resultCode
        // keep the bean's defaults. The listener is called synchronously and no kit call is made.
        if (!AppPackageUtil.isAppInstalled("com.huawei.health")) {
            statusBean.setInstalled(false);
            if (null != listener) {
                listener.onOneTypeResult(statusBean, requestCode);
            }
            return;
        }
        // APP已安装
        statusBean.setInstalled(true);
        // Reuses the full permission check with isQueryData false, so no data is fetched. Because
        // installation was already confirmed above, every outcome of that check arrives through a
        // post to the main handler.
        checkAuthAndQuery(new HealthDataCallback<BaseHealthData>() {
            @Override
            public void onHealthDataResult(int code, boolean isSuccess, BaseHealthData healthData) {
                // The callback's success flag becomes the authorization status. False here means
                // either not authorized or a kit error, and the stored code is the only way to
                // tell which.
                statusBean.setAuthStatus(isSuccess);
                statusBean.setResultCode(code);
                if (null != listener) {
                    listener.onOneTypeResult(statusBean, requestCode);
                }
            }
        }, false, healthType);
    }

    /**
     * 校验权限并获取相关健康数据
     */
    private static void checkAuthAndQuery(final HealthDataCallback healthDataCallback, final boolean isQueryData, final HwHealthType healthType) {
        // Installation is checked again because queryAuthAndFetch reaches this method directly.
        // The -1 code matches the not-installed code of requestHealthAuthorization, and this
        // callback runs synchronously on the calling thread.
        if (!AppPackageUtil.isAppInstalled("com.huawei.health")) {
            if (null != healthDataCallback) {
                healthDataCallback.onHealthDataResult(-1, false, null);
            }
            return;
        }
        final BaseApplication application = BaseApplication.getInstance();
        // The installed Health app's version name chooses the permission test below. An empty
        // name, or one that compareVersion ranks below the threshold, takes the count-based
        // branch.
        String packageAppVersionName = AppPackageUtil.getAppVersionName(application, "com.huawei.health");
        // 华为运动健康10.1.2.513及以上版本通过getDataAuthStatusEx判断授权，否则通过近一年的数据条数判断
        if (TextUtils.isEmpty(packageAppVersionName) || AppPackageUtil.compareVersion(packageAppVersionName, "10.1.2.513") < 0) {
            //判断基本权限,10.1版本之前判断
            final long endTime = System.currentTimeMillis();
            // The look-back window is 365 × 24 × 3600 × 1000 = 31,536,000,000 ms, so the count
            // covers the past year up to the current instant.
            final long startTime = endTime - 31536000000L;
            // On this branch, having any record of the type in that year is what counts as
            // permission. A user who granted access but stored nothing this year is therefore
            // reported as unauthorized.
            final int sampleType = healthType.value;
            HiHealthDataQuery hiHealthDataQuery = new HiHealthDataQuery(sampleType, startTime, endTime, new HiHealthDataQueryOption());
            LogUtil.log("HwHealthUtil", "getCount sampleType = " + hiHealthDataQuery.getSampleType());
            // getCount reports through ResultCallback with data being null, a String message or
            // the record count; the three cases are handled below in that order.
            HiHealthDataStore.getCount(application, hiHealthDataQuery, new ResultCallback() {
                @Override
                public void onResult(final int resultCode, Object data) {
                    LogUtil.log("HwHealthUtil", "getCount enter queryHwHealthAuth onSuccess");
                    // A null payload means failure: success false and the kit's code, posted to
                    // the main handler.
                    if (null == data) {
                        final int finalResultCode1 = resultCode;
                        application.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != healthDataCallback) {
                                    healthDataCallback.onHealthDataResult(finalResultCode1, false, null);
                                }
                            }
                        });
                        return;
                    }
                    // A String payload is the kit's error text. As in requestHealthAuthorization,
                    // resultCode 1 with the 'mApiAidl is null' text is reported as -2, so (1, that
                    // text) becomes (-2, false, null).
                    if (null != data && data instanceof String) {
                        String msg = (String) data;
                        int tempResultCode = resultCode;
                        if (resultCode == 1 && TextUtils.equals(msg, "execQuery mApiAidl is null")) {
                            tempResultCode = -2;
                        }
                        final int finalResultCode = tempResultCode;
                        application.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != healthDataCallback) {
                                    healthDataCallback.onHealthDataResult(finalResultCode, false, null);
                                }
                            }
                        });
                        return;
                    }
                    // countNum starts at 0. If the payload cannot be unboxed as an Integer, for
                    // example a Long, the cast throws, the catch logs the trace and the finally
                    // block sees 0 and reports failure instead of letting the exception escape the
                    // kit callback.
                    int countNum = 0;
                    // resultCode为0,表示成功。
                    // data为Integer类型。表示条数
                    try {
                        countNum = (int) data;
                        LogUtil.log("HwHealthUtil", JSONObject.toJSONString(data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The decision sits in finally so it runs whether or not the cast
                        // succeeded. A count of 12 records counts as authorized, while 0 or a
                        // failed cast counts as unauthorized.
                        if (countNum > 0) {
                            // 得判断 countNum，如果大于0 调用查询对应数据
                            if (!isQueryData) {
                                final int finalResultCode2 = resultCode;
                                application.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != healthDataCallback) {
                                            healthDataCallback.onHealthDataResult(finalResultCode2, true, null);
                                        }
                                    }
                                });
                            } else {
                                // Authorized and data wanted: control moves to the matching
                                // per-type query, which posts the final result itself, so nothing
                                // is posted here. The default branch posts nothing, so an enum
                                // constant added without a case would leave the callback uncalled.
                                switch (healthType) {
                                    case WEIGHT:
                                        queryTodayWeightData(healthDataCallback);
                                        break;
                                    case SLEEP:
                                        queryTodaySleepData(healthDataCallback);
                                        break;
                                    case STEP_NUM:
                                        queryTodayStepNumData(healthDataCallback);
                                        break;
                                    case BLOOD_PRESSURE:
                                        queryTodayBloodPressureData(healthDataCallback);
                                        break;
                                    case BLOOD_SUGAR:
                                        queryTodayBloodSugarData(healthDataCallback);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            // A count of 0 reports failure with the kit's resultCode, which may
                            // itself be 0. Callers must judge authorization by the success flag,
                            // not by the code.
                            final int finalResultCode1 = resultCode;
                            application.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != healthDataCallback) {
                                        healthDataCallback.onHealthDataResult(finalResultCode1, false, null);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        } else {
            //判断基本权限,10.1版本之后判断
            int[] sampleTypes = new int[1];
            // Newer Health versions answer the permission question directly. A one-element array
            // is built so that readList[0] is the verdict for this single type.
            sampleTypes[0] = healthType.value;
            LogUtil.log("HwHealthUtil", "getDataAuthStatusEx sampleType = " + sampleTypes[0]);
            // Same status call as queryAllTypeAuthStatus, but here the outcome is posted to the
            // main handler and, once authorized, can continue into a data query.
            HiHealthAuth.getDataAuthStatusEx(application, null, sampleTypes, new IDataAuthStatusListener() {
                @Override
                public void onResult(int resultCode, String resultMsg, int[] writeList, int[] readList) {
                    LogUtil.log("HwHealthUtil", "getDataAuthStatusEx enter queryHwHealthAuth onSuccess");
                    LogUtil.log("HwHealthUtil", "getDataAuthStatusEx resultCode:" + resultCode);
                    LogUtil.log("HwHealthUtil", "getDataAuthStatusEx resultMsg:" + resultMsg);
                    boolean isReadGetPermissionResult = false;
                    int readPermissionResult = 0;
                    // resultCode为0,表示成功。
                    // resultCode不为0,说明操作有错误,不要到readList或writeList中去获取授权结果
                    if (0 == resultCode && readList != null && readList.length == 1) {
                        //readList为读权限结果列表，已授权为1
                        isReadGetPermissionResult = true;
                        LogUtil.log("HwHealthUtil", "getDataAuthStatusEx readList json:" + JSONObject.toJSONString(readList));
                        LogUtil.log("HwHealthUtil", "getDataAuthStatusEx readTypes : " + sampleTypes[0] + " readPermissionResult: " + readList[0]);
                        // readPermissionResult stays 0 unless the call succeeded with exactly one
                        // entry, so any error or malformed list falls through to the unauthorized
                        // branch.
                        readPermissionResult = readList[0];
                    }
                    // Authorization needs both a usable readList and a value of exactly 1.
                    // resultCode is effectively final, so the Runnables below capture it without a
                    // copy.
                    if (isReadGetPermissionResult && readPermissionResult == 1) {
                        //已授权 根据type 查询对应数据
                        if (!isQueryData) {
                            application.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != healthDataCallback) {
                                        healthDataCallback.onHealthDataResult(resultCode, true, null);
                                    }
                                }
                            });
                        } else {
                            // Same hand-off as in the count-based branch: the per-type query posts
                            // the result, and the default branch reports nothing.
                            switch (healthType) {
                                case WEIGHT:
                                    queryTodayWeightData(healthDataCallback);
                                    break;
                                case SLEEP:
                                    queryTodaySleepData(healthDataCallback);
                                    break;
                                case STEP_NUM:
                                    queryTodayStepNumData(healthDataCallback);
                                    break;
                                case BLOOD_PRESSURE:
                                    queryTodayBloodPressureData(healthDataCallback);
                                    break;
                                case BLOOD_SUGAR:
                                    queryTodayBloodSugarData(healthDataCallback);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // Unauthorized or failed check: success false with the kit's resultCode,
                        // which stays 0 when the call worked but permission was not granted.
                        application.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != healthDataCallback) {
                                    healthDataCallback.onHealthDataResult(resultCode, false, null);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 获取今日体重数据
     */
    private static void queryTodayWeightData(final HealthDataCallback healthDataCallback) {
        // The query window runs from today's start, as computed by DateUtil, up to now, for the
        // same sample type as HwHealthType.WEIGHT.
        final BaseApplication application = BaseApplication.getInstance();
        final long endTime = System.currentTimeMillis();
        final long startTime = DateUtil.getTodayStartMillis();
        HiHealthDataQuery hiHealthDataQuery = new HiHealthDataQuery(10006, startTime, endTime, new HiHealthDataQueryOption());
        LogUtil.log("HwHealthUtil", "sampleType = " + hiHealthDataQuery.getSampleType());
        HiHealthDataStore.execQuery(application, hiHealthDataQuery, 0, new ResultCallback() {
            @Override
            public void onResult(final int resultCode, Object data) {
                LogUtil.log("HwHealthUtil", "enter queryTodayHwHealthWeightData onSuccess");
                // In this and the other daily queries, a null payload is reported as success with
                // no data, unlike checkAuthAndQuery where null means failure. Callers therefore
                // see "authorized, nothing recorded".
                if (null == data) {
                    final int finalResultCode1 = resultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode1, true, null);
                            }
                        }
                    });
                    return;
                }
                // The raw payload is serialized and sent to JLogger under hw_weight_back before
                // the type check, so String error payloads are logged too.
                String weightJson = JSONObject.toJSONString(data);
                LogUtil.log("HwHealthUtil", weightJson);
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("weightJson", weightJson);
                JLogger.log(BaseApplication.getInstance(), "hw_weight_back", stringMap);
                // A String payload is the only case in which this method reports success false.
                // resultCode 1 with the 'mApiAidl is null' text is passed on as -2.
                if (null != data && data instanceof String) {
                    String msg = (String) data;
                    int tempResultCode = resultCode;
                    if (resultCode == 1 && TextUtils.equals(msg, "execQuery mApiAidl is null")) {
                        tempResultCode = -2;
                    }
                    final int finalResultCode = tempResultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode, false, null);
                            }
                        }
                    });
                    return;
                }
                // resultCode为0,表示成功。
                // data为List类型。表示今天体重数据列表
                try {
                    // The generic cast is unchecked at runtime. A list holding other element types
                    // fails only when the loop reads it, and any exception inside this try is
                    // caught below and reported as success with no data.
                    ArrayList<HiHealthSetData> dataList = (ArrayList<HiHealthSetData>) data;
                    // An empty list means no weight records today; it is reported as success with
                    // a null payload.
                    if (ListUtil.isEmpty(dataList)) {
                        final int finalResultCode2 = resultCode;
                        application.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != healthDataCallback) {
                                    healthDataCallback.onHealthDataResult(finalResultCode2, true, null);
                                }
                            }
                        });
                        return;
                    }
                    List<HiHealthWeightData.HiHealthWeightBean> healthWeightList = new ArrayList<>();
                    // Each set record is converted on its own. Records without a map, without a
                    // positive weight, or without a source device are skipped; the others keep the
                    // kit's order.
                    for (HiHealthSetData weightSetData : dataList) {
                        // getMap returns a raw Map keyed by the kit's field numbers, so every
                        // value read below is cast to Number.
                        Map map = weightSetData.getMap();
                        if (null == map) {
                            continue;
                        }
                        //BMI过滤
                        Double weightBmi = map.get(2022) == null ? 0.00 : ((Number) map.get(2022)).doubleValue();
                        //体重过滤
                        Double weight = map.get(2004) == null ? 0.00 : ((Number) map.get(2004)).doubleValue();
                        // A missing weight key reads as 0.0, so a record without a weight value is
                        // dropped at this test.
                        if (weight <= 0) {
                            continue;
                        }
                        // The record's end time is used as its date; the bean's start time below
                        // is set from this end time, not from the record's start.
                        long start = weightSetData.getEndTime();  //记录日期   --   结束时间
                        HiHealthDeviceInfo hiHealthDeviceInfo = weightSetData.getSourceDevice(); //数据来源设备信息
                        HiHealthWeightData.HiHealthWeightBean healthWeight = new HiHealthWeightData.HiHealthWeightBean();
                        // The device unique code is stored so readings from different devices can
                        // be told apart.
                        if (null != hiHealthDeviceInfo) {
                            healthWeight.setManufactureId(hiHealthDeviceInfo.getDeviceUniqueCode());//设备唯一识别码，用于区分不同设备
                        }
                        if ((weightBmi <= 0 && healthWeight.isManualInput()) || null == map || null == hiHealthDeviceInfo) {
                            continue;
                        }
                        healthWeight.setStartTime(start); //记录日期   --   开始时间?
                        // Each optional body-composition field follows one pattern: a missing key
                        // becomes "0.0", otherwise the Number's toString is parsed back to double,
                        // so an Integer 3 becomes "3" and then 3.0.
                        healthWeight.setWeightBone(Double.parseDouble(map.get(2053) == null ? "0.0" : ((Number) map.get(2053)).toString())); //骨量，对应字段 2053
                        healthWeight.setBmi(Double.parseDouble(map.get(2022) == null ? "0.0" : ((Number) map.get(2022)).toString()));                      //BMI  身体质量指数，对应字段 2022
                        healthWeight.setWeightMuscle(Double.parseDouble(map.get(2023) == null ? "0.0" : ((Number) map.get(2023)).toString())); //肌肉率，对应字段 2023
                        healthWeight.setBasalMetabolicRate(Double.parseDouble(map.get(2024) == null ? "0.0" : ((Number) map.get(2024)).toString())); //基础代谢率，对应字段 2024
                        healthWeight.setDci(Double.parseDouble(map.get(2026) == null ? "0.0" : ((Number) map.get(2026)).toString())); //DCI，对应字段 2026
                        healthWeight.setBloodSodium(Double.parseDouble(map.get(2027) == null ? "0.0" : ((Number) map.get(2027)).toString())); //血钠，对应字段 2027
                        if (null != map.get(2028) && null != map.get(2004) && ((Number) map.get(2004)).doubleValue() > 0) {
                            healthWeight.setHba1c(((Number) map.get(2028)).doubleValue() / ((Number) map.get(2004)).doubleValue());
                        }
                        healthWeight.setMets(Double.parseDouble(map.get(2029) == null ? "0.0" : ((Number) map.get(2029)).toString()));  //Mets，对应字段 2029
                        healthWeight.setBpl(Double.parseDouble(map.get(2030) == null ? "0.0" : ((Number) map.get(2030)).toString())); //BPL，对应字段 2030
                        healthWeight.setWeightFat(Double.parseDouble(map.get(2031) == null ? "0.0" : ((Number) map.get(2031)).toString())); //体脂，对应字段 2031
                        healthWeight.setWeightWater(Double.parseDouble(map.get(2033) == null ? "0.0" : ((Number) map.get(2033)).toString())); //水分 对应字段 2033
                        healthWeight.setWeight(Double.parseDouble(map.get(2004) == null ? "0.0" : ((Number) map.get(2004)).toString())); //体重，对应字段 2004
                        // 由体重和BMI推算身高（厘米）
                        if (null != healthWeight.getBmi() && null != healthWeight.getWeight() && healthWeight.getBmi() > 0) {
                            // Height in centimetres follows from BMI = weight / height²: for 70 kg
                            // and BMI 22.86, sqrt(70 / 22.86) ≈ sqrt(3.062) ≈ 1.75 m, giving 175
                            // cm. The bmi > 0 test avoids dividing by zero when the BMI key is
                            // absent.
                            healthWeight.setHeight((Math.sqrt(healthWeight.getWeight() / healthWeight.getBmi())) * 100);
                        }
                        healthWeightList.add(healthWeight);
                    }
                    // If every record was filtered out, the result is still success with a null
                    // payload, just as for an empty query.
                    if (ListUtil.isEmpty(healthWeightList)) {
                        final int finalResultCode3 = resultCode;
                        application.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != healthDataCallback) {
                                    healthDataCallback.onHealthDataResult(finalResultCode3, true, null);
                                }
                            }
                        });
                        return;
                    }
                    // The wrapper is tagged with the WEIGHT sample type value, so code holding a
                    // BaseHealthData can tell which list it carries.
                    final HiHealthWeightData healthWeightData = new HiHealthWeightData();
                    healthWeightData.setType(HwHealthType.WEIGHT.value);
                    healthWeightData.setHealthWeightList(healthWeightList);
                    final int finalResultCode4 = resultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode4, true, healthWeightData);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception during conversion, such as a ClassCastException from an
                    // unexpected value type, is reported as success with no data. One bad record
                    // therefore hides every weight record for the day.
                    final int finalResultCode5 = resultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode5, true, null);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 前一天零点到当前时间的睡眠数据，仅保留今天结束的记录
     */
    private static void queryTodaySleepData(final HealthDataCallback healthDataCallback) {
        final BaseApplication application = BaseApplication.getInstance();
        final long endTime = System.currentTimeMillis();
        // Starts at yesterday's midnight, 86,400,000 ms (24 h) before today's start, so a night
        // that began before midnight is still returned. Sleep from 23:00 yesterday to 07:00 today
        // is kept, while a nap that ended at 15:00 yesterday is dropped by the loop below.
        final long startTime = DateUtil.getTodayStartMillis() - 86400000L;
        HiHealthDataQuery hiHealthDataQuery = new HiHealthDataQuery(10007, startTime, endTime, new HiHealthDataQueryOption());
        LogUtil.log("HwHealthUtil", "sampleType = " + hiHealthDataQuery.getSampleType());
        HiHealthDataStore.execQuery(application, hiHealthDataQuery, 0, new ResultCallback() {
            @Override
            public void onResult(final int resultCode, Object data) {
                LogUtil.log("HwHealthUtil", "enter queryTodayHwHealthSleepData onSuccess");
                if (null == data) {
                    final int finalResultCode1 = resultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode1, true, null);
                            }
                        }
                    });
                    return;
                }
                // The payload is logged before the String check, so error texts show up in this
                // log too.
                LogUtil.log("HwHealthUtil上一天零点开始", "code:" + resultCode + " data:" + JSONObject.toJSONString(data));
                // As in the other queries, a String payload is the only failure case, with the
                // same -2 mapping.
                if (null != data && data instanceof String) {
                    String msg = (String) data;
                    int tempResultCode = resultCode;
                    if (resultCode == 1 && TextUtils.equals(msg, "execQuery mApiAidl is null")) {
                        tempResultCode = -2;
                    }
                    final int finalResultCode = tempResultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode, false, null);
                            }
                        }
                    });
                    return;
                }
                // resultCode为0,表示成功。
                // data为List类型。表示睡眠数据列表
                try {
                    // Sleep results are set records whose maps hold the fields keyed by the
                    // numbers noted below.
                    ArrayList<HiHealthSetData> dataList = (ArrayList<HiHealthSetData>) data;
                    if (ListUtil.isEmpty(dataList)) {
                        final int finalResultCode2 = resultCode;
                        application.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != healthDataCallback) {
                                    healthDataCallback.onHealthDataResult(finalResultCode2, true, null);
                                }
                            }
                        });
                        return;
                    }
                    List<HiHealthSleepData.HiHealthSleepBean> healthSleepList = new ArrayList<>();
                    for (HiHealthSetData sleepSetData : dataList) {
                        Map map = sleepSetData.getMap();
                        if (null == map) continue;
                        if (null == map) {
                            continue;
                        }
                        HiHealthSleepData.HiHealthSleepBean healthSleep = new HiHealthSleepData.HiHealthSleepBean();
                        //获取睡眠时间..
                        if (map.get(44201) != null) {
                            healthSleep.startTime = ((Number) map.get(44201)).longValue();  //记录日期   --   开始时间
                        }
                        if (map.get(44202) != null) {
                            healthSleep.endTime = ((Number) map.get(44202)).longValue();  //记录日期   --   结束时间
                        }
                        // Start and end keep the bean's initial values when their keys are
                        // missing. A record without a positive end time, or ending on a day that
                        // DateUtil.isToday rejects, is skipped, which is what limits the wider
                        // window to nights ending today.
                        if (healthSleep.endTime <= 0 || !DateUtil.isToday(new Date(healthSleep.endTime))) {
                            continue;
                        }
                        // The remaining metrics use the same missing-as-zero parsing as the weight
                        // fields; their units are whatever the kit returns, with no conversion
                        // here.
                        healthSleep.sleepEfficiency = Double.parseDouble(map.get(44203) == null ? "0.0" : ((Number) map.get(44203)).toString());       //睡眠效率，对应字段 44203
                        healthSleep.sleepRem = Double.parseDouble(map.get(44101) == null ? "0.0" : ((Number) map.get(44101)).toString());            //快速眼动时间，对应字段 44101
                        healthSleep.sleepDeep = Double.parseDouble(map.get(44102) == null ? "0.0" : ((Number) map.get(44102)).toString());            //深度睡眠时间，对应字段 44102
                        healthSleep.sleepLight = Double.parseDouble(map.get(44103) == null ? "0.0" : ((Number) map.get(44103)).toString());          //浅度睡眠时间，对应字段 44103
                        healthSleep.wakingTime = Double.parseDouble(map.get(44104) == null ? "0.0" : ((Number) map.get(44104)).toString());          //觉醒时间，对应字段 44104
                        healthSleep.hoursSlept = Double.parseDouble(map.get(44105) == null ? "0.0" : ((Number) map.get(44105)).toString());          //睡眠时长，对应字段 44105
                        healthSleep.mets = Double.parseDouble(map.get(44106) == null ? "0.0" : ((Number) map.get(44106)).toString());                     //Mets，对应字段 44106
                        healthSleep.awoken = Double.parseDouble(map.get(44107) == null ? "0.0" : ((Number) map.get(44107)).toString());            //醒来次数，对应字段 44107
                        healthSleep.sporadicNapTime = Double.parseDouble(map.get(44108) == null ? "0.0" : ((Number) map.get(44108)).toString());     //零星小睡时间，对应字段 44108
                        // asleepAfter is the sum of main sleep and sporadic naps: hoursSlept 420
                        // plus sporadicNapTime 30 gives 450, in the kit's units.
                        healthSleep.asleepAfter = healthSleep.hoursSlept + healthSleep.sporadicNapTime;
                        healthSleepList.add(healthSleep);
                    }
                    // If every record ended before today the list is empty, and the result is
                    // success with no payload.
                    if (ListUtil.isEmpty(healthSleepList)) {
                        final int finalResultCode3 = resultCode;
                        application.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != healthDataCallback) {
                                    healthDataCallback.onHealthDataResult(finalResultCode3, true, null);
                                }
                            }
                        });
                        return;
                    }
                    // Tagged with the SLEEP sample type so consumers of the base type know the
                    // list inside.
                    final HiHealthSleepData healthSleepData = new HiHealthSleepData();
                    healthSleepData.setType(HwHealthType.SLEEP.value);
                    healthSleepData.setHealthSleepList(healthSleepList);
                    final int finalResultCode4 = resultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode4, true, healthSleepData);
                            }
                        }
                    });
                } catch (Exception e) {
                    if (null != healthDataCallback) {
                        healthDataCallback.onHealthDataResult(resultCode, true, null);
                    }
                }
            }
        });
    }

    /**
     * 获取今日步数数据
     */
    private static void queryTodayStepNumData(final HealthDataCallback healthDataCallback) {
        final BaseApplication application = BaseApplication.getInstance();
        final long endTime = System.currentTimeMillis();
        final long startTime = DateUtil.getTodayStartMillis();
        // The step query covers today from midnight to now. Its sample type and window are logged
        // to JLogger under 1.HiHealthDataQuery before the call, so the exact range can be traced.
        HiHealthDataQuery hiHealthDataQuery = new HiHealthDataQuery(40002, startTime, endTime, new HiHealthDataQueryOption());
        LogUtil.log("HwHealthUtil", "sampleType = " + hiHealthDataQuery.getSampleType());
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("sampleType", String.valueOf(hiHealthDataQuery.getSampleType()));
        stringMap.put("startTime", String.valueOf(hiHealthDataQuery.getStartTime()));
        stringMap.put("endTime", String.valueOf(hiHealthDataQuery.getEndTime()));
        JLogger.log(application, "1.HiHealthDataQuery", stringMap);
        HiHealthDataStore.execQuery(application, hiHealthDataQuery, 0, new ResultCallback() {
            @Override
            public void onResult(final int resultCode, Object data) {
                LogUtil.log("HwHealthUtil", "enter queryTodayHwHealthStepNumData onSuccess");
                if (null == data) {
                    final int finalResultCode1 = resultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode1, true, null);
                            }
                        }
                    });
                    return;
                }
                // The payload is serialized and logged as hw_step_back before any type check,
                // including error strings.
                String stepJson = JSONObject.toJSONString(data);
                LogUtil.log("HwHealthUtil", stepJson);
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("stepJson", stepJson);
                JLogger.log(BaseApplication.getInstance(), "hw_step_back", stringMap);
                if (null != data && data instanceof String) {
                    String msg = (String) data;
                    int tempResultCode = resultCode;
                    if (resultCode == 1 && TextUtils.equals(msg, "execQuery mApiAidl is null")) {
                        tempResultCode = -2;
                    }
                    final int finalResultCode = tempResultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode, false, null);
                            }
                        }
                    });
                    return;
                }
                // resultCode为0,表示成功。
                // data为List类型。
                try {
                    // Step results are HiHealthPointData items, each a single value with its own
                    // times, rather than the map-based set records used by the other four kinds.
                    ArrayList<HiHealthPointData> dataList = (ArrayList<HiHealthPointData>) data;
                    // 结果码40002按成功处理
                    int stepResultCode = resultCode;
                    // Only the code passed to the caller changes: a kit result of 40002 is
                    // reported as 0, so (40002, list) becomes (0, true, data). The catch block
                    // below still reports the unmapped resultCode.
                    if (resultCode == 40002) {
                        stepResultCode = 0;
                    }
                    if (ListUtil.isEmpty(dataList)) {
                        final int finalResultCode2 = stepResultCode;
                        application.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != healthDataCallback) {
                                    healthDataCallback.onHealthDataResult(finalResultCode2, true, null);
                                }
                            }
                        });
                        return;
                    }
                    List<HiHealthStepNumData.HiHealthStepNumBean> healthStepNumList = new ArrayList<>();
                    for (HiHealthPointData stepNumPointData : dataList) {
                        if (null == stepNumPointData) {
                            continue;
                        }
                        // getValue is truncated to int, and points with zero or negative steps are
                        // skipped, so a day holding only zero points ends as success with no
                        // payload.
                        int stepNum = (int) stepNumPointData.getValue();//步数
                        if (stepNum <= 0) {
                            continue;
                        }
                        HiHealthStepNumData.HiHealthStepNumBean healthStepNum = new HiHealthStepNumData.HiHealthStepNumBean();
                        // Start and end both take the point's end time, so each bean marks one
                        // instant rather than a span.
                        healthStepNum.startTime = stepNumPointData.getEndTime(); //记录日期   --   取结束时间
                        healthStepNum.endTime = stepNumPointData.getEndTime();     //记录日期   --   结束时间
                        healthStepNum.stepNum = stepNum;//步数
                        // Type and unit are stored as their string forms for passing on; nothing
                        // here interprets them.
                        healthStepNum.stepType = String.valueOf(stepNumPointData.getType());    //数据类型
                        healthStepNum.pointUnit = String.valueOf(stepNumPointData.getPointUnit()); //单位
                        healthStepNumList.add(healthStepNum);
                    }
                    if (ListUtil.isEmpty(healthStepNumList)) {
                        final int finalResultCode3 = stepResultCode;
                        application.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != healthDataCallback) {
                                    healthDataCallback.onHealthDataResult(finalResultCode3, true, null);
                                }
                            }
                        });
                        return;
                    }
                    // Tagged with the STEP_NUM sample type; the code sent along is the possibly
                    // mapped stepResultCode.
                    final HiHealthStepNumData healthStepNumData = new HiHealthStepNumData();
                    healthStepNumData.setType(HwHealthType.STEP_NUM.value);
                    healthStepNumData.setHealthStepNumList(healthStepNumList);
                    final int finalResultCode4 = stepResultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode4, true, healthStepNumData);
                            }
                        }
                    });
                } catch (Exception e) {
                    final int finalResultCode5 = resultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode5, true, null);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取今日血压数据
     */
    private static void queryTodayBloodPressureData(final HealthDataCallback healthDataCallback) {
        final BaseApplication application = BaseApplication.getInstance();
        final long endTime = System.currentTimeMillis();
        final long startTime = DateUtil.getTodayStartMillis();
        // Same today-to-now window as the weight query, for the blood pressure sample type.
        HiHealthDataQuery hiHealthDataQuery = new HiHealthDataQuery(10002, startTime, endTime, new HiHealthDataQueryOption());
        LogUtil.log("HwHealthUtil", "sampleType = " + hiHealthDataQuery.getSampleType());
        HiHealthDataStore.execQuery(application, hiHealthDataQuery, 0, new ResultCallback() {
            @Override
            public void onResult(final int resultCode, Object data) {
                LogUtil.log("HwHealthUtil", "enter queryTodayHwHealthBloodPressureData onSuccess");
                if (null == data) {
                    final int finalResultCode1 = resultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode1, true, null);
                            }
                        }
                    });
                    return;
                }
                // The payload only goes to LogUtil here; unlike the weight and step queries,
                // nothing is sent to JLogger.
                LogUtil.log("HwHealthUtil", JSONObject.toJSONString(data));
                if (null != data && data instanceof String) {
                    String msg = (String) data;
                    int tempResultCode = resultCode;
                    if (resultCode == 1 && TextUtils.equals(msg, "execQuery mApiAidl is null")) {
                        tempResultCode = -2;
                    }
                    final int finalResultCode = tempResultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode, false, null);
                            }
                        }
                    });
                    return;
                }
                // resultCode为0,表示成功。
                // data为List类型。表示今天血压数据列表
                try {
                    // An empty list means no readings today and is reported as success with no
                    // payload.
                    ArrayList<HiHealthSetData> dataList = (ArrayList<HiHealthSetData>) data;
                    if (ListUtil.isEmpty(dataList)) {
                        final int finalResultCode2 = resultCode;
                        application.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != healthDataCallback) {
                                    healthDataCallback.onHealthDataResult(finalResultCode2, true, null);
                                }
                            }
                        });
                        return;
                    }
                    List<HiHealthBloodPressureData.HiHealthBloodPressureBean> healthBloodPressureList = new ArrayList<>();
                    for (HiHealthSetData bloodPressureData : dataList) {
                        // Raw map values are read through Number casts, as in the weight query.
                        Map map = bloodPressureData.getMap();
                        if (null == map) {
                            continue;
                        }
                        Double highPressure = map.get(2006) == null ? 0.00 : ((Number) map.get(2006)).doubleValue();//高压
                        Double lowPressure = map.get(2007) == null ? 0.00 : ((Number) map.get(2007)).doubleValue();//低压
                        // Both systolic and diastolic values must be positive. A missing key reads
                        // as 0.0, so a reading of 120/0 is dropped.
                        if (highPressure <= 0 || lowPressure <= 0) {
                            continue;
                        }
                        // Start and end are both the record's end time, marking when the
                        // measurement was taken.
                        long start = bloodPressureData.getEndTime();   //记录日期 - 开始时间
                        long end = bloodPressureData.getEndTime();    //记录日期 - 结束时间
                        HiHealthDeviceInfo hiHealthDeviceInfo = bloodPressureData.getSourceDevice();//数据来源设备信息
                        if (null != map) {
                            HiHealthBloodPressureData.HiHealthBloodPressureBean healthBloodPressure = new HiHealthBloodPressureData.HiHealthBloodPressureBean();
                            healthBloodPressure.setStartTime(start);
                            healthBloodPressure.setEndTime(end);
                            if (null != hiHealthDeviceInfo) {
                                healthBloodPressure.setManufactureId(hiHealthDeviceInfo.getDeviceUniqueCode()); //设备唯一识别码，用于区分不同设备
                            }
                            // Pulse is optional and becomes 0.0 when absent; Double.valueOf keeps
                            // it boxed for the bean's setter.
                            healthBloodPressure.setPulse(Double.valueOf(map.get(2018) == null ? "0.0" : ((Number) map.get(2018)).toString()));
                            healthBloodPressure.setHighPressure(highPressure); //高压（收缩压）
                            healthBloodPressure.setLowPressure(lowPressure); //低压（舒张压）
                            healthBloodPressureList.add(healthBloodPressure);
                        }
                    }
                    // If no reading passed the filters, the result is success with a null payload.
                    if (ListUtil.isEmpty(healthBloodPressureList)) {
                        final int finalResultCode3 = resultCode;
                        application.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != healthDataCallback) {
                                    healthDataCallback.onHealthDataResult(finalResultCode3, true, null);
                                }
                            }
                        });
                        return;
                    }
                    // Tagged with the BLOOD_PRESSURE sample type for consumers of the base type.
                    final HiHealthBloodPressureData healthBloodPressureData = new HiHealthBloodPressureData();
                    healthBloodPressureData.setType(HwHealthType.BLOOD_PRESSURE.value);
                    healthBloodPressureData.setHealthBloodPressureList(healthBloodPressureList);
                    final int finalResultCode4 = resultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode4, true, healthBloodPressureData);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Conversion failures are reported as success without data, like the other
                    // daily queries.
                    final int finalResultCode5 = resultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode5, true, null);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取今日血糖数据
     */
    private static void queryTodayBloodSugarData(final HealthDataCallback healthDataCallback) {
        final BaseApplication application = BaseApplication.getInstance();
        final long endTime = System.currentTimeMillis();
        final long startTime = DateUtil.getTodayStartMillis();
        // Same window and error handling as the other daily queries; only the per-record
        // conversion below differs.
        HiHealthDataQuery hiHealthDataQuery = new HiHealthDataQuery(10001, startTime, endTime, new HiHealthDataQueryOption());
        LogUtil.log("HwHealthUtil", "sampleType = " + hiHealthDataQuery.getSampleType());
        HiHealthDataStore.execQuery(application, hiHealthDataQuery, 0, new ResultCallback() {
            @Override
            public void onResult(final int resultCode, Object data) {
                LogUtil.log("HwHealthUtil", "enter queryTodayHwHealthBloodSugarData onSuccess");
                if (null == data) {
                    final int finalResultCode1 = resultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode1, true, null);
                            }
                        }
                    });
                    return;
                }
                LogUtil.log("HwHealthUtil", JSONObject.toJSONString(data));
                if (null != data && data instanceof String) {
                    String msg = (String) data;
                    int tempResultCode = resultCode;
                    if (resultCode == 1 && TextUtils.equals(msg, "execQuery mApiAidl is null")) {
                        tempResultCode = -2;
                    }
                    final int finalResultCode = tempResultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode, false, null);
                            }
                        }
                    });
                    return;
                }
                // resultCode为0,表示成功。
                // data为List类型。表示今天血糖数据列表
                try {
                    ArrayList<HiHealthSetData> dataList = (ArrayList<HiHealthSetData>) data;
                    // No records today gives success with no payload.
                    if (ListUtil.isEmpty(dataList)) {
                        final int finalResultCode2 = resultCode;
                        application.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != healthDataCallback) {
                                    healthDataCallback.onHealthDataResult(finalResultCode2, true, null);
                                }
                            }
                        });
                        return;
                    }
                    List<HiHealthBloodSugarData.HiHealthBloodSugarBean> healthBloodSugarList = new ArrayList<>();
                    for (HiHealthSetData bloodSugarData : dataList) {
                        Map map = bloodSugarData.getMap();
                        if (null == map) {
                            continue;
                        }
                        // Both start as null, so a map with no positive value, or whose first
                        // positive value sits under an unlisted key, fails the check after the
                        // loop.
                        Double sugarValue = null; // 过滤掉0值
                        Integer sugarType = null; // 测量状态
                        // 取第一个大于0的值，并由其key确定测量状态
                        for (Object entryObject : map.entrySet()) {
                            // Entries are visited in the map's own iteration order, and the loop
                            // stops at the first value above 0 whatever its key. Keys are cast to
                            // Integer and values to Number, so any other type throws and is caught
                            // below.
                            Map.Entry entry = (Map.Entry) entryObject;
                            sugarValue = entry.getValue() == null ? 0.00 : ((Number) entry.getValue()).doubleValue();
                            if (!(sugarValue > 0)) {
                                continue;
                            }
                            // The key of that first positive entry selects the measurement state
                            // code: a value 6.1 under key 2010 gives sugarType 5, and one under
                            // 2015 gives 1. An unlisted key leaves sugarType null and still ends
                            // the loop, so the record is dropped even if a later entry has a
                            // listed key.
                            switch ((Integer) entry.getKey()) {//注意key对应的值
                                case 2008:
                                    sugarType = 3;
                                    break;
                                case 2009:
                                    sugarType = 4;
                                    break;
                                case 2010:
                                    sugarType = 5;
                                    break;
                                case 2011:
                                    sugarType = 6;
                                    break;
                                case 2012:
                                    sugarType = 7;
                                    break;
                                case 2013:
                                    sugarType = 8;
                                    break;
                                case 2014:
                                    sugarType = 9;
                                    break;
                                case 2015:
                                    sugarType = 1;
                                    break;
                                default:
                                    break;
                            }
                            LogUtil.d("blood_sugar:key:value: ", entry.getKey() + " " + entry.getValue());
                            // This break leaves the entry loop; the breaks inside the switch only
                            // leave the switch.
                            break;
                        }
                        // A record counts only with a positive value and a recognized state.
                        // sugarValue can be a non-null 0.0 here when every entry was zero.
                        if (null == sugarValue || sugarValue <= 0 || null == sugarType || sugarType <= 0)
                            continue;
                        // As with blood pressure, both times are the record's end time.
                        long start = bloodSugarData.getEndTime();       //记录日期   --   开始时间
                        long end = bloodSugarData.getEndTime();         //记录日期   --   结束时间
                        HiHealthDeviceInfo hiHealthDeviceInfo = bloodSugarData.getSourceDevice();    //数据来源设备信息
                        if (null != map) {
                            HiHealthBloodSugarData.HiHealthBloodSugarBean healthBloodSugar = new HiHealthBloodSugarData.HiHealthBloodSugarBean();
                            healthBloodSugar.setStartTime(start);
                            healthBloodSugar.setEndTime(end);
                            if (null != hiHealthDeviceInfo) {
                                healthBloodSugar.setManufactureId(hiHealthDeviceInfo.getDeviceUniqueCode());//设备唯一识别码，用于区分不同设备
                            }
                            healthBloodSugar.setSugarValue(sugarValue);
                            healthBloodSugar.setSugarType(sugarType);
                            healthBloodSugarList.add(healthBloodSugar);
                        }
                    }
                    if (ListUtil.isEmpty(healthBloodSugarList)) {
                        final int finalResultCode3 = resultCode;
                        application.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != healthDataCallback) {
                                    healthDataCallback.onHealthDataResult(finalResultCode3, true, null);
                                }
                            }
                        });
                        return;
                    }
                    // Tagged with the BLOOD_SUGAR sample type for consumers of the base type.
                    final HiHealthBloodSugarData healthBloodSugarData = new HiHealthBloodSugarData();
                    healthBloodSugarData.setType(HwHealthType.BLOOD_SUGAR.value);
                    healthBloodSugarData.setHealthBloodSugarList(healthBloodSugarList);
                    final int finalResultCode4 = resultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode4, true, healthBloodSugarData);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception while converting ends as success with no data, matching the
                    // other queries.
                    final int finalResultCode5 = resultCode;
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != healthDataCallback) {
                                healthDataCallback.onHealthDataResult(finalResultCode5, true, null);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Ties each supported data kind to the kit's sample type int. That int is sent in status
     * queries through value and set as the type tag on returned data beans. The same numbers also
     * appear as literals in the authorization scopes and in each query method, so both places must
     * change together.
     */
    public enum HwHealthType {
        WEIGHT(10006),          //体重
        SLEEP(10007),           //睡眠
        STEP_NUM(40002),        //步数
        BLOOD_PRESSURE(10002),  //血压
        BLOOD_SUGAR(10001);     //血糖

        /**
         * Stores the kit sample type; value is private but readable from HwHealthUtil because the
         * enum is nested inside it.
         */
        HwHealthType(int value) {
            this.value = value;
        }

        /**
         * Read directly by the enclosing class wherever a sample type int is needed; there is no
         * getter.
         */
        private int value;
    }
}
