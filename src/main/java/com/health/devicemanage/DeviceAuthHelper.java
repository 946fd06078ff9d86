/*
 * Builds the grouped data-source list for the device management screen and keeps each source's
 * on/off state in AppPrefs. buildDeviceItems turns string arrays, icons and HuaWeiAccreditEnum ids
 * into one header bean per AuthSortEnum group, each holding child beans whose statue is read from
 * preferences. updateHwYunItems and updateHwSdkItems rewrite those child states in place from an
 * authorization result, save them and post AccreditStateEvent on the event bus. buildAuthRecords
 * and buildAuthFlagString read the saved states back, so they reflect whatever the update methods
 * last wrote.
 */
package com.health.devicemanage;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.health.R;
import com.health.bean.DeviceManageItemBean;
import com.health.bean.UserDeviceRecordBean;
import com.health.dialog.StepSyncHelper;
import com.health.sp.AppPrefs;
import com.health.sp.AuthSortEnum;
import com.health.sp.AuthType;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.HuaWeiAccreditEnum;
import com.pa.health.lib.common.event.EmptyEventEcho;
import com.cylevo.event.AccreditStateEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.hwHealth.bean.HwOneTypeAuthStatusBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceAuthHelper {


    /**
     * Used for resources in buildDeviceItems and as the context for the step sync after an SDK
     * state change.
     */
    private DeviceManageActivity activity;

    DeviceAuthHelper(DeviceManageActivity activity) {
        this.activity = activity;
    }

    //保存数据源开关状态
    void saveAuthStatus(HuaWeiAccreditEnum accreditEnum, DeviceSourceOnOffEnum statue) {
        // Every state change in this class goes through here, so the preference store is the
        // single place later reads see.
        AppPrefs.setAccreditSwitch(accreditEnum, statue);
    }

    /**
     * Reads the saved state for one source; the update methods compare against it to keep a user's
     * earlier manual choice.
     */
    DeviceSourceOnOffEnum getAuthStatus(HuaWeiAccreditEnum accreditEnum) {
        return AppPrefs.getAccreditSwitch(accreditEnum);
    }


    /**
     * 获取设备
     */
    List<DeviceManageItemBean> buildDeviceItems() {
        // Parallel arrays below are indexed first by group and then by position; group index g
        // pairs titleList[g], devices[g], names[g], icons[g] and itemIds[g], so their orders must
        // stay aligned.
        ArrayList<DeviceManageItemBean> allList = new ArrayList<>();// 多级大小分类集合
        String[] titleList = activity.getResources().getStringArray(R.array.device_manage_group_title_list);

        // Group order here fixes the order of groups on screen and must match the order of titles
        // in the title string array.
        AuthSortEnum[] devices = new AuthSortEnum[]{AuthSortEnum.LOCAL, AuthSortEnum.WX, AuthSortEnum.HW_SDK, AuthSortEnum.HW_YUN};

        String[] names_local = activity.getResources().getStringArray(R.array.device_manage_group_local);
        int[] icon_local = new int[]{R.mipmap.icon_device_local_step};
        HuaWeiAccreditEnum[] localList = new HuaWeiAccreditEnum[]{HuaWeiAccreditEnum.LOCAL_STEP};
        String[] names_wx = activity.getResources().getStringArray(R.array.device_manage_group_wx);
        int[] icon_wx = new int[]{R.mipmap.icon_device_wx_step};
        HuaWeiAccreditEnum[] wxList = new HuaWeiAccreditEnum[]{HuaWeiAccreditEnum.WX_STEP};
        String[] names_hw_sdk_hw = activity.getResources().getStringArray(R.array.device_manage_group_hw);
        int[] icon_hw_sdk = new int[]{R.mipmap.icon_device_hw_sdk_step, R.mipmap.icon_device_hw_sdk_sleep, R.mipmap.icon_device_weight, R.mipmap.icon_device_hw_sdk_pressure, R.mipmap.icon_device_hw_sdk_glucose};
        HuaWeiAccreditEnum[] hwSdkList = new HuaWeiAccreditEnum[]{HuaWeiAccreditEnum.HW_SDK_STEP, HuaWeiAccreditEnum.HW_SDK_Sleep, HuaWeiAccreditEnum.HW_SDK_Weight, HuaWeiAccreditEnum.HW_SDK_PRESSURE, HuaWeiAccreditEnum.HW_SDK_GLUCOSE};

        String[] names_hw_yun_hw = activity.getResources().getStringArray(R.array.device_manage_group_hw_yun);
        int[] icon_hw_yun = new int[]{R.mipmap.icon_device_heart};
        HuaWeiAccreditEnum[] hwYunList = new HuaWeiAccreditEnum[]{HuaWeiAccreditEnum.VDP_HW_YUN_Heart};

        // Rows of these three tables line up with devices, for example row 2 is the HW_SDK group
        // with five icons and five ids.
        String[][] names = new String[][]{names_local, names_wx, names_hw_sdk_hw, names_hw_yun_hw};
        int[][] icons = new int[][]{icon_local, icon_wx, icon_hw_sdk, icon_hw_yun};
        HuaWeiAccreditEnum[][] itemIds = new HuaWeiAccreditEnum[][]{localList, wxList, hwSdkList, hwYunList};

        // Takes the shortest of the arrays so a title array with fewer entries drops trailing
        // groups instead of overflowing; with four titles count is 4.
        int count = Math.min(Math.min(titleList.length, devices.length), Math.min(names.length, icons.length));

        for (int group = 0; group < count; group++) {
            //过滤掉不支持的数据源
            if (isSortDisabled(devices[group])) {
                // isWxSupported returns false, so the WX group is skipped and the result has at
                // most three groups.
                continue;
            }
            DeviceManageItemBean manageItemBean = new DeviceManageItemBean();
            manageItemBean.sortId = devices[group];
            // The question mark is shown on the HW_SDK, HW_YUN and WX headers and not on LOCAL.
            manageItemBean.isShowQuestion = (manageItemBean.sortId == AuthSortEnum.HW_SDK || manageItemBean.sortId == AuthSortEnum.HW_YUN || manageItemBean.sortId == AuthSortEnum.WX);
            manageItemBean.itemName = titleList[group];
            manageItemBean.itemList = new ArrayList<>();
            // Child count is the shortest of names, icons and ids; for HW_SDK, if the name array
            // had four entries only the first four of the five ids would appear.
            int count2 = Math.min(Math.min(names[group].length, icons[group].length), itemIds[group].length);
            for (int pos = 0; pos < count2; pos++) {
                DeviceManageItemBean valueBean = new DeviceManageItemBean();
                valueBean.sortId = devices[group];
                valueBean.iconId = icons[group][pos];
                valueBean.itemName = names[group][pos];
                valueBean.itemId = itemIds[group][pos];
                // The initial switch state comes from preferences, not from any live authorization
                // check.
                valueBean.statue = getAuthStatus(valueBean.itemId);
                manageItemBean.itemList.add(valueBean);
            }
            allList.add(manageItemBean);
        }

        return allList;
    }

    /**
     * 华为云授权
     * <p>
     * 根据授权结果更新各数据源开关
     */
    void updateHwYunItems(int type, boolean status, List<DeviceManageItemBean> itemBeans, boolean isHandlerLogin) {
        // Only the HW_YUN header is touched; other groups keep their states.
        for (DeviceManageItemBean itemBean : itemBeans) {
            if (itemBean.sortId != AuthSortEnum.HW_YUN)
                continue;
            // The auth type is stored on the header bean only, not on its children.
            itemBean.oauthType = type;
            for (DeviceManageItemBean valueBean : itemBean.itemList) {
                // A failed authorization turns every cloud source off regardless of what the user
                // chose before.
                if (!status) {
                    valueBean.statue = DeviceSourceOnOffEnum.ONOFF_NONE;
                } else {
                    DeviceSourceOnOffEnum authStatus = getAuthStatus(valueBean.itemId);//之前是否手动开关过数据源
                    // On success a source never switched before (ONOFF_NONE) becomes ONOFF_OPEN; a
                    // saved OPEN or other explicit state is kept as is.
                    valueBean.statue = (authStatus == DeviceSourceOnOffEnum.ONOFF_NONE) ? DeviceSourceOnOffEnum.ONOFF_OPEN : authStatus;
                }
                // Saved before the event is posted, so listeners that read preferences see the new
                // value.
                saveAuthStatus(valueBean.itemId, valueBean.statue);
                // Unlike updateHwSdkItems, this posts for every child whether or not its state
                // changed, but only when the caller marks the call as a login handling.
                if (isHandlerLogin) {
                    EventBusUtil.post(new AccreditStateEvent(valueBean.itemId, status, valueBean.statue));
                }
            }
            // Only one HW_YUN group is expected, so the loop stops after the first match.
            break;
        }
    }

    /**
     * 数据源同步
     * <p>
     * 根据华为SDK授权结果更新各数据源开关
     */
    void updateHwSdkItems(AuthType authType, @Nullable Map<HuaWeiAccreditEnum, HwOneTypeAuthStatusBean> status, List<DeviceManageItemBean> itemBeans, boolean isNeedTrigger) {
        // Set when at least one posted change occurs; drives the single summary event and step
        // sync at the end.
        boolean isChange = false;
        for (DeviceManageItemBean itemBean : itemBeans) {
            // A non-HW auth type skips every group, so nothing is saved, posted or synced.
            if (authType != AuthType.HW || itemBean.sortId != AuthSortEnum.HW_SDK)
                continue;
            // A null map, a missing entry or isAuthStatus false all count as not authorized for
            // that type.
            boolean authWeight = status != null && status.get(HuaWeiAccreditEnum.HW_SDK_Weight) != null && status.get(HuaWeiAccreditEnum.HW_SDK_Weight).isAuthStatus();
            boolean authSleep = status != null && status.get(HuaWeiAccreditEnum.HW_SDK_Sleep) != null && status.get(HuaWeiAccreditEnum.HW_SDK_Sleep).isAuthStatus();
            boolean authStep = status != null && status.get(HuaWeiAccreditEnum.HW_SDK_STEP) != null && status.get(HuaWeiAccreditEnum.HW_SDK_STEP).isAuthStatus();
            boolean authBloodPressure = status != null && status.get(HuaWeiAccreditEnum.HW_SDK_PRESSURE) != null && status.get(HuaWeiAccreditEnum.HW_SDK_PRESSURE).isAuthStatus();
            boolean authBloodGlucose = status != null && status.get(HuaWeiAccreditEnum.HW_SDK_GLUCOSE) != null && status.get(HuaWeiAccreditEnum.HW_SDK_GLUCOSE).isAuthStatus();
            for (DeviceManageItemBean valueBean : itemBean.itemList) {
                boolean hasHistoryData;//该数据源是否已授权
                if (valueBean.itemId == HuaWeiAccreditEnum.HW_SDK_STEP) {
                    hasHistoryData = authStep;
                } else if (valueBean.itemId == HuaWeiAccreditEnum.HW_SDK_Sleep) {
                    hasHistoryData = authSleep;
                } else if (valueBean.itemId == HuaWeiAccreditEnum.HW_SDK_Weight) {//体重
                    hasHistoryData = authWeight;
                } else if (valueBean.itemId == HuaWeiAccreditEnum.HW_SDK_PRESSURE) {//血压
                    hasHistoryData = authBloodPressure;
                } else if (valueBean.itemId == HuaWeiAccreditEnum.HW_SDK_GLUCOSE) {//血糖
                    hasHistoryData = authBloodGlucose;
                } else {
                    hasHistoryData = false;
                }
                // Read before saving so the change check below compares the old state with the new
                // one.
                DeviceSourceOnOffEnum preStatus = getAuthStatus(valueBean.itemId);//之前是否手动开关过数据源
                if (hasHistoryData) {
                    // Same rule as the cloud group: authorized and never set becomes ONOFF_OPEN, a
                    // saved choice survives; for example a stored closed state stays closed after
                    // authorization.
                    valueBean.statue = (preStatus == DeviceSourceOnOffEnum.ONOFF_NONE) ? DeviceSourceOnOffEnum.ONOFF_OPEN : preStatus;
                } else {
                    valueBean.statue = DeviceSourceOnOffEnum.ONOFF_NONE;
                }
                saveAuthStatus(valueBean.itemId, valueBean.statue);
                // Events are posted only for real changes and only when the caller asks; with
                // isNeedTrigger false the states are still saved silently.
                if (isNeedTrigger && valueBean.statue != preStatus) {//状态变化时通知
                    EventBusUtil.post(new AccreditStateEvent(valueBean.itemId, hasHistoryData, valueBean.statue));
                    isChange = true;
                }
            }
            break;
        }
        // Posts one summary event and starts one step sync per call, however many sources changed.
        if (isChange) {
            //事件通知
            EventBusUtil.post(new EmptyEventEcho());
            StepSyncHelper.syncStepData(activity, true);
        }
    }

    /**
     * 上传数据 拼装所有数据源开关记录
     */
    List<UserDeviceRecordBean> buildAuthRecords(boolean isSuccess, List<DeviceManageItemBean> itemBeans, String errorMsg) {
        // Returns null rather than an empty list when errorMsg equals the stored user device
        // record value, so callers must check for null.
        if (TextUtils.equals(errorMsg, AppPrefs.getKeyUserDeviceRecord()))
            return null;
        List<UserDeviceRecordBean> list = new ArrayList<>();
        for (DeviceManageItemBean itemBean : itemBeans) {
            for (DeviceManageItemBean valueBean : itemBean.itemList) {
                // Walks children of every group passed in; ids without a mapping in createRecord
                // yield null and are left out.
                UserDeviceRecordBean record = createRecord(valueBean.itemId, isSuccess);
                if (record == null)
                    continue;
                list.add(record);
            }
        }
        return list;
    }

    /**
     * 拼装缓存的字符串
     */
    @NonNull
    public String buildAuthFlagString(boolean authStatus) {
        // Appends eight flags in a fixed order: weight, sleep, pressure, glucose, heart rate,
        // WeChat, local and Huawei step; readers of this string depend on that order.
        StringBuilder sb = new StringBuilder();
        UserDeviceRecordBean leastRecord = new UserDeviceRecordBean();

        // 体重字段
        leastRecord.setAuthFlag(getAuthStatus(HuaWeiAccreditEnum.HW_SDK_Weight));
        sb.append(leastRecord.authFlag);

        // 睡眠字段
        leastRecord.setAuthFlag(getAuthStatus(HuaWeiAccreditEnum.HW_SDK_Sleep));
        sb.append(leastRecord.authFlag);

        // 血压字段
        leastRecord.setAuthFlag(getAuthStatus(HuaWeiAccreditEnum.HW_SDK_PRESSURE));
        sb.append(leastRecord.authFlag);

        // 血糖字段
        leastRecord.setAuthFlag(getAuthStatus(HuaWeiAccreditEnum.HW_SDK_GLUCOSE));
        sb.append(leastRecord.authFlag);

        // 心率字段
        DeviceSourceOnOffEnum custAuth = getAuthStatus(HuaWeiAccreditEnum.VDP_HW_YUN_Heart);
        // The heart-rate flag uses the saved state only when authStatus is true, otherwise
        // ONOFF_NONE, matching createRecord's handling of isSuccess.
        leastRecord.setAuthFlag(authStatus ? custAuth : DeviceSourceOnOffEnum.ONOFF_NONE);
        sb.append(leastRecord.authFlag);

        // WeChat
        leastRecord.setAuthFlag(getAuthStatus(HuaWeiAccreditEnum.WX_STEP));
        sb.append(leastRecord.authFlag);

        // 本机
        leastRecord.setAuthFlag(getAuthStatus(HuaWeiAccreditEnum.LOCAL_STEP));
        sb.append(leastRecord.authFlag);

        // HuaweiStep
        leastRecord.setAuthFlag(getAuthStatus(HuaWeiAccreditEnum.HW_SDK_STEP));
        sb.append(leastRecord.authFlag);
        // One bean is reused for every field, so each append takes the authFlag set just before
        // it.
        return sb.toString();
    }


    /**
     * Maps one source id to its upload record; dataSource is 1 for the SDK sources, 2 for the
     * cloud heart rate, 4 for WeChat and 5 for local step.
     */
    private UserDeviceRecordBean createRecord(HuaWeiAccreditEnum itemId, boolean isSuccess) {
        UserDeviceRecordBean record = new UserDeviceRecordBean();
        switch (itemId) {
            case HW_SDK_STEP:
                record.dataType = "hwSdkStep";
                record.dataSource = 1;
                record.sourceName = "华为";
                record.setAuthFlag(getAuthStatus(itemId));
                break;
            case HW_SDK_Sleep:
                record.dataType = "sleep";
                record.dataSource = 1;
                record.sourceName = "华为";
                record.setAuthFlag(getAuthStatus(itemId));
                break;
            case HW_SDK_Weight:
                record.dataType = "weight";
                record.dataSource = 1;
                record.sourceName = "华为";
                record.setAuthFlag(getAuthStatus(itemId));
                break;
            case HW_SDK_PRESSURE:
                record.dataType = "bloodPressure";
                record.dataSource = 1;
                record.sourceName = "华为";
                record.setAuthFlag(getAuthStatus(itemId));
                break;
            case HW_SDK_GLUCOSE:
                record.dataType = "bloodGlucose";
                record.dataSource = 1;
                record.sourceName = "华为";
                record.setAuthFlag(getAuthStatus(itemId));
                break;
            case VDP_HW_YUN_Heart:
                record.dataType = "heartRate";
                record.dataSource = 2;
                record.sourceName = "华为云";
                DeviceSourceOnOffEnum custAuth = getAuthStatus(itemId);
                // The cloud heart-rate flag depends on isSuccess: a failed result reports
                // ONOFF_NONE even if a state was saved.
                record.setAuthFlag(isSuccess ? custAuth : DeviceSourceOnOffEnum.ONOFF_NONE);
                break;
            case LOCAL_STEP:
                record.dataType = "localStep";
                record.dataSource = 5;
                record.sourceName = "本机";
                record.setAuthFlag(getAuthStatus(itemId));
                break;
            case WX_STEP:
                record.dataType = "wxStep";
                record.dataSource = 4;
                record.sourceName = "微信";
                record.setAuthFlag(getAuthStatus(itemId));
                break;
            default:
                // Any other id returns null, which buildAuthRecords skips.
                record = null;
                break;
        }
        return record;
    }

    /**
     * Only the WX group can be disabled; every other group is always kept.
     */
    private boolean isSortDisabled(AuthSortEnum sortEnum) {
        //微信是否支持
        if (AuthSortEnum.WX == sortEnum) {
            return !isWxSupported();
        }
        return false;
    }

    /**
     * Returns a constant false, which is what filters the WX group out in buildDeviceItems.
     */
    public static boolean isWxSupported() {
        return false;
    }
}
