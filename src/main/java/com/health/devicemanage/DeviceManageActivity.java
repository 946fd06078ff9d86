/*
 * Runs the data-source management screen, which lists step, sleep, weight, blood pressure, glucose
 * and heart-rate sources in a RecyclerView and lets the user authorize, open or close each one.
 * initView builds the rows through DeviceAuthHelper and asks the presenter for the HW
 * authorization state. The presenter answers through the view callbacks, which update the shared
 * deviceItems list through the helper, notify the adapter, send tracking events and upload the
 * combined authorization records. Row taps go through itemListener: SDK rows start an
 * AuthController request, cloud rows open a bind dialog that leads to a web page or an OAuth URL
 * request, and open or closed rows are switched by applyItemStatus. The authPageSuccess flag links
 * leaving for an auth page to the re-query in onRestart, and it survives recreation through the
 * saved instance state.
 */
package com.health.devicemanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.health.AuthController;
import com.health.HealthBaseActivity;
import com.health.R;
import com.health.bean.DeviceManageItemBean;
import com.health.bean.VdpDeviceListBean;
import com.health.bean.VdpHeardBindBean;
import com.health.dialog.HealthTrackingEvents;
import com.health.dialog.StepSyncHelper;
import com.health.sp.AppPrefs;
import com.health.sp.AuthSortEnum;
import com.health.sp.AuthType;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.HuaWeiAccreditEnum;
import com.pa.health.lib.common.event.EmptyEventEcho;
import com.cylevo.event.AccreditStateEvent;
import com.cylevo.event.PairEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.hwHealth.bean.HwOneTypeAuthStatusBean;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * 数据源管理页面
 *
 */
@Route(name = "数据源管理", path = "/health/dataSourceManager")
public class DeviceManageActivity extends HealthBaseActivity<DeviceManageContract.DeviceManagePresenter> implements DeviceManageContract.DeviceManageView {
    /**
     * List of data-source rows. Its adapter holds the same deviceItems list, so edits to those
     * beans only appear after a notify call.
     */
    @BindView(com.pajk.bd.R.layout.shortvideo_recommend_list_item)
    RecyclerView mRecyclerView;
    /**
     * Switches between the loading, error and content states around mRecyclerView. Content is
     * shown only on a first successful list load.
     */
    @BindView(com.pajk.bd.R.layout.service_activity_repay)
    ErrorOrEmptyOrLoadingView mLoadingView;
    /**
     * Last device list response. It supplies the help URLs opened from row clicks; while it is
     * null, those clicks open nothing.
     */
    private VdpDeviceListBean deviceListBean;
    /**
     * First entry of the last device list. It holds the cloud partner's bind state, description,
     * auth URL, oauth type and partner system id used by the bind dialog. It is null until the
     * first successful load, so showYunBindDialog shows nothing before then.
     */
    private VdpHeardBindBean bindBean;
    private SpartaHandler spartaHandler;
    /**
     * Value read from spartaHandler just before each presenter request. If a read throws, the
     * previous value is sent instead, starting with the empty string.
     */
    private String responseData = "";
    /**
     * Created on the first SDK authorize tap and reused for later taps; released and cleared in
     * onDestroy.
     */
    private AuthController authController;
    /**
     * Holds only a weak reference to this activity, so the controller's reference to the callback
     * does not keep a finished screen reachable.
     */
    private AuthStatusCallback authCallback;

    /**
     * Set to this in initView; read by the row listener and the auth callback.
     */
    private DeviceManageActivity activity;
    private String pageTitle;
    private String accreditText;
    /**
     * Set when an auth page or the auth guide has been opened. onRestart clears it and re-queries
     * the HW state once.
     */
    private boolean authPageSuccess;
    /**
     * True when the first list entry has partnerState 0. It is fed into the cloud row update, the
     * tracking event and the uploaded records.
     */
    private boolean partnerNotBound;
    /**
     * Built once in initView. The same list object is handed to the adapter and is changed in
     * place by itemManager, so it must not be replaced.
     */
    private List<DeviceManageItemBean> deviceItems;
    private DeviceManageAdapter2 adapter;
    private DeviceAuthHelper itemManager;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_device_manage;
    }

    @Override
    protected DeviceManageContract.DeviceManagePresenter createPresenter() {
        // The presenter gets this activity as its view and reports back through the
        // DeviceManageView methods below.
        return new DeviceManagePresenterImpl(this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.health_device_manage_title, backClickListener);
    }

    @Override
    public void initView() {
        super.initView();
        // Its getResponsed value is attached to every presenter request this screen makes.
        spartaHandler = new SpartaHandler(getApplicationContext());
        activity = this;
        pageTitle = getTitle().toString();
        accreditText = getString(R.string.health_device_manage_accredit);
        itemManager = new DeviceAuthHelper(activity);
        // Rows are built before the adapter exists, so the list is ready for setData below.
        deviceItems = itemManager.buildDeviceItems();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DeviceManageAdapter2(activity, itemListener);
        mRecyclerView.setAdapter(adapter);
        adapter.setData(deviceItems);
        // The loading view stays up until a first successful list load or an SDK callback with
        // isLoading false hides it.
        mLoadingView.showLoading(mRecyclerView);
        // Starts the HW authorization query. The presenter answers through onSDKDeviceCallback or
        // onSDKDeviceOutTime5s. The last flag is true here and false when onRestart repeats the
        // query.
        mPresenter.onAuthTypeChanged(AuthType.HW, true, true);
    }

    // --- View 回调 ---

    @Override
    public void onDeviceManageSuccess(VdpDeviceListBean listBean, boolean isRefresh, boolean isFirstLoad) {
        // Only the first load swaps the loading view for the content; a refresh keeps whatever
        // view is already shown.
        if (isFirstLoad) {
            mLoadingView.showContent(mRecyclerView);
        }
        deviceListBean = listBean;
        // The first element of the list is taken as the cloud bind record.
        bindBean = listBean.list.get(0);
        // A partnerState of 0 counts as not bound; every other value counts as bound.
        partnerNotBound = bindBean.partnerState == 0;
        // Updates the cloud rows inside deviceItems before the adapter is notified below, so the
        // redraw shows the new state.
        itemManager.updateHwYunItems(bindBean.oauthType, partnerNotBound, deviceItems, isRefresh);
        reportAuthStatus();
        adapter.notifyDataSetChanged();
        // Upload runs after the local rows are current, so the records reflect this response.
        submitDeviceStatus();
    }

    /**
     * Each of the six saved switches is reported as true only when it is ONOFF_OPEN. ONOFF_NONE
     * and ONOFF_CLOSE both report false.
     */
    private void reportAuthStatus() {
        HealthTrackingEvents.trackAuthorizeDataResult(pageTitle,
                AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.WX_STEP) == DeviceSourceOnOffEnum.ONOFF_OPEN,
                AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.HW_SDK_STEP) == DeviceSourceOnOffEnum.ONOFF_OPEN,
                AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.HW_SDK_Sleep) == DeviceSourceOnOffEnum.ONOFF_OPEN,
                AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.HW_SDK_Weight) == DeviceSourceOnOffEnum.ONOFF_OPEN,
                AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.HW_SDK_PRESSURE) == DeviceSourceOnOffEnum.ONOFF_OPEN,
                AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.HW_SDK_GLUCOSE) == DeviceSourceOnOffEnum.ONOFF_OPEN,
                partnerNotBound);
    }

    @Override
    public void onDeviceManageFailed(String message, boolean showErrorView) {
        // With showErrorView, a full error view with a retry action replaces the list; otherwise
        // only a toast is shown.
        if (showErrorView) {
            mLoadingView.showError(mRecyclerView, message, new Runnable() {
                @Override
                public void run() {
                    // The retry shows loading again, reads fresh response data and requests the
                    // list with both flags true.
                    if (mPresenter != null) {
                        mLoadingView.showLoading(mRecyclerView);
                        if (spartaHandler != null) {
                            try {
                                // A failed read leaves responseData at its previous value.
                                responseData = spartaHandler.getResponsed();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        mPresenter.refreshDeviceList(true, true, responseData);
                    }
                }
            });
        } else {
            ToastUtil2.getInstance().show(message);
        }
    }

    @Override
    public void onBinVDPDeviceSuccess(JSONObject info) {
        // After a successful bind, the screen toasts, tracks the result and then re-fetches the
        // list so the cloud row reflects the new binding.
        ToastUtil2.getInstance().show(R.string.health_device_manage_accredit_vdp_success);
        HealthTrackingEvents.trackAuthorizeData(pageTitle, getString(R.string.sensors_health_authorize_data_type_hw_yun),
                true, "", getString(R.string.health_device_manage_accredit));
        if (spartaHandler != null) {
            try {
                responseData = spartaHandler.getResponsed();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        mPresenter.refreshDeviceList(true, false, responseData);
    }

    @Override
    public void onBinVDPDeviceFailed(String errorMsg) {
        // A failed bind only toasts and tracks; the list is not re-fetched.
        ToastUtil2.getInstance().show(errorMsg);
        HealthTrackingEvents.trackAuthorizeData(pageTitle, getString(R.string.sensors_health_authorize_data_type_hw_yun),
                false, errorMsg, getString(R.string.health_device_manage_accredit));
    }

    @Override
    public void onSDKDeviceCallback(AuthType authType, @androidx.annotation.Nullable
    Map<HuaWeiAccreditEnum, HwOneTypeAuthStatusBean> authStatusMap, boolean isAuth, boolean isLoading) {
        // With isLoading false, the loading view is hidden. With isLoading true, the device list
        // is requested again with fresh response data.
        if (!isLoading) {
            hideLoadingView();
        } else {
            if (spartaHandler != null) {
                try {
                    responseData = spartaHandler.getResponsed();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            mPresenter.refreshDeviceList(true, true, responseData);
        }

        // The SDK rows are updated in both cases. authStatusMap may be null here, as it is when
        // called from the timeout path.
        itemManager.updateHwSdkItems(authType, authStatusMap, deviceItems, isAuth);
        adapter.notifyDataSetChanged();
        // Tracking and the record upload happen only once loading has finished, so an intermediate
        // state is not uploaded.
        if (!isLoading) {
            reportAuthStatus();
            submitDeviceStatus();
        }
    }

    @Override
    public void onSDKDeviceOutTime5s(AuthType authType, boolean isAuth, boolean isLoading, final int failureLevel, final int messageId) {
        // The loading view is hidden before the liveness check, so it is cleared even when the
        // rest is skipped.
        if (!isLoading) {
            hideLoadingView();
        }
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        ToastUtil2.getInstance().show(messageId);
        // Reuses the normal callback with a null status map, so rows, refresh and upload follow
        // the same path as a regular answer.
        onSDKDeviceCallback(authType, null, isAuth, isLoading);
    }

    @Override
    public void onOauthTypeAuthUrlSuccess(JSONObject info) {
        // The screen navigates only when authUrl is present and non-empty; otherwise the response
        // is dropped without feedback.
        if (info.containsKey("authUrl")) {
            String url = info.getString("authUrl");
            if (!TextUtils.isEmpty(url)) {
                gotoWebActivity(url, true, null);
            }
        }
    }

    @Override
    public void onOauthTypeAuthUrlFailed(String errorMsg) {
        ToastUtil2.getInstance().show(errorMsg);
    }

    // --- Dialog 工具 ---

    private void showAccreditDialog(boolean isTitle, String title, String message, final @StringRes int leftRes, final @StringRes int rightRes,
                                    final Runnable onLeftRunnable, final Runnable onRightRunnable, final Runnable onDismissRunnable) {
        // Builds a two-button dialog. The title is passed as null when isTitle is false. Each
        // runnable may be null, and a null runnable makes its button do nothing beyond the click
        // record.
        CommMsgBtOneTwoDialogFragment.builder()
                .title(isTitle ? title : null)
                .content(message)
                .cancelButton(getString(leftRes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is recorded with CrashTrail before the caller's action runs.
                        CrashTrail.getInstance().onClickEventEnter(v, DeviceManageActivity.class);
                        if (onLeftRunnable != null) {
                            onLeftRunnable.run();
                        }
                    }
                })
                .okButton(getString(rightRes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, DeviceManageActivity.class);
                        if (onRightRunnable != null) {
                            onRightRunnable.run();
                        }
                    }
                })
                .onDismiss(onDismissRunnable)
                .build().show(getSupportFragmentManager(), "applyVDPWarranty_dialog");
    }

    /**
     * The left button, which carries the close_button_left text, is the one that performs the
     * close through onConfirm and tracks the change to closed. The ok button, which carries the
     * wait text, only records the click and leaves the item unchanged.
     */
    private void showCloseConfirmDialog(String message, final HuaWeiAccreditEnum enumFlag, String detailMessage, final String eventInt, final Runnable onConfirm) {
        CommMsgBtOneTwoDialogFragment.builder()
                .title(getString(R.string.health_device_manage_item_hw_close_local_statue_content_hint_title))
                .content(message)
                .summary(detailMessage)
                .cancelButton(getString(R.string.health_device_manage_item_hw_yun_close_button_left), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, DeviceManageActivity.class);
                        if (onConfirm != null) {
                            onConfirm.run();
                        }
                        // The close click is reported only when the item produced an event value.
                        if (!TextUtils.isEmpty(eventInt)) {
                            ReportUtils.reportClickEvent("Health_datasource_hwauthorization_close", eventInt);
                        }
                        HealthTrackingEvents.trackDataPopClick(pageTitle,
                                getString(R.string.health_device_manage_item_hw_yun_close_button_left));
                        // Records the change to closed for the row's tracking name after the
                        // status has been applied.
                        setAccreditDesc(enumFlag, activity.getResources().getString(R.string.sensors_health_device_manager_button_close));
                    }
                })
                .okButton(getString(R.string.health_device_manage_accredit_close_wait), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, DeviceManageActivity.class);
                        HealthTrackingEvents.trackDataPopClick(pageTitle,
                                getString(R.string.health_device_manage_accredit_close_wait));
                        ReportUtils.reportClickEvent("Health_datasource_hwauthorization_think", eventInt);
                    }
                })
                .build().show(getSupportFragmentManager(), "applyChangeOpenClose_dialog");
    }

    /**
     * Returns "" for a null array or an index at or past its length. For example, a three-entry
     * array with index 4 gives "", and callers then skip tracking because the name is empty.
     */
    private String pickStringAt(String[] arr, int index) {
        if (arr != null && arr.length > index) {
            return arr[index];
        }
        return "";
    }

     /**
      * The base class handles the event first. Only a PairEvent with both key and value non-empty
      * starts a bind request.
      */
     @Override
     public void onEventMainThread(Object event) {
         super.onEventMainThread(event);
         if (event instanceof PairEvent) {
             PairEvent event2 = (PairEvent) event;
             if (TextUtils.isEmpty(event2.key) || TextUtils.isEmpty(event2.value)) {
                 return;
             }
             if (mPresenter != null) {
                 if (spartaHandler != null) {
                     try {
                         responseData = spartaHandler.getResponsed();
                     } catch (Exception e1) {
                         e1.printStackTrace();
                     }
                 }
                 // The result comes back through onBinVDPDeviceSuccess or onBinVDPDeviceFailed.
                 mPresenter.onBindDevice(event2.key, event2.value, responseData);
             }
         }
     }

    // --- 生命周期 ---

    @Override
    protected void onStop() {
        super.onStop();
        // Runs only after a successful local SDK authorization with a live controller. The flag is
        // cleared first, so onHostStop is called once per success.
        if (localAuthOk) {
            if (authController != null) {
                localAuthOk = false;
                authController.onHostStop();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before the query, so later restarts do not repeat it until another
        // auth page is opened.
        if (authPageSuccess) {
            authPageSuccess = false;
            mPresenter.onAuthTypeChanged(AuthType.HW, true, false);
        }
    }

    /**
     * Initialised as a field, so the object exists before initView passes it to the adapter.
     */
    private DeviceManageAdapter2.ItemActionListener itemListener = new DeviceManageAdapter2.ItemActionListener() {
        @Override
        public void onItemClick(DeviceManageItemBean item) {
            // Taps that ClickGuard treats as too fast are dropped.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // Each source opens its own help URL from the last list response. With no response yet
            // or an empty URL, nothing opens.
            if (item.sortId == AuthSortEnum.HW_SDK) {
                ReportUtils.reportClickEvent("Health_datasource_appledoubt");
                if (deviceListBean != null && !TextUtils.isEmpty(deviceListBean.androidUrl)) {
                    gotoWebActivity(deviceListBean.androidUrl, true, null);
                }
            } else if (item.sortId == AuthSortEnum.HW_YUN) {
                ReportUtils.reportClickEvent("Health_datasource_hwdoubt");
                if (deviceListBean != null && !TextUtils.isEmpty(deviceListBean.infoUrl)) {
                    gotoWebActivity(deviceListBean.infoUrl, true, null);
                }
            } else if (item.sortId == AuthSortEnum.WX) {
                ReportUtils.reportClickEvent("Health_datasource_wxdoubt");
                if (deviceListBean != null && !TextUtils.isEmpty(deviceListBean.wxAndroidUrl)) {
                    gotoWebActivity(deviceListBean.wxAndroidUrl, true, null);
                }
            }
        }

        @Override
        public void onButtonClick(DeviceManageItemBean item) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            // The button always goes to the authorize path, whatever the row's current status.
            onItemAuthorize(item);
        }

        @Override
        public void onItemSelected(DeviceManageItemBean item) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            // The phone step row cannot be toggled; the user only gets a toast.
            if (item.itemId == HuaWeiAccreditEnum.LOCAL_STEP) { // 手机计步项
                ToastUtil2.getInstance().show(R.string.health_device_manage_local_step_close);
                return;
            }

            String name = null;
            String accreditName = null;
            String eventInt = null;
            // The array is read by index: 0 step, 1 sleep, 2 weight, 3 pressure, 4 glucose.
            // setAccreditDesc uses the same mapping, so reordering the array changes both.
            String[] array = activity.getResources().getStringArray(R.array.device_manage_group_hw);
            // An itemId that matches no case leaves name, accreditName and eventInt null. Tracking
            // and reporting are then skipped, but the toggle below still runs.
            switch (item.itemId) {
                case HW_SDK_STEP:
                    name = pickStringAt(array, 0);
                    accreditName = "Health_datasource_hw_step";
                    eventInt = "7";
                    break;
                case HW_SDK_Sleep:
                    accreditName = "Health_datasource_sleep";
                    if (array.length > 1) {
                        name = pickStringAt(array, 1);
                    }
                    eventInt = "2";
                    break;
                case VDP_HW_YUN_Heart:
                    accreditName = "Health_datasource_hwheartrate";
                    name = getString(R.string.health_device_manage_item_hw_yun_heart_name);
                    eventInt = "3";
                    break;
                case HW_SDK_Weight:
                    accreditName = "Health_datasource_weight";
                    name = pickStringAt(array, 2);
                    eventInt = "1";
                    break;
                case WX_STEP:
                    accreditName = "Health_datasource_wechat_step";
                    name = activity.getResources().getString(R.string.sensors_health_device_manager_wx_step);
                    eventInt = "4";
                    break;
                case HW_SDK_PRESSURE:
                    eventInt = "5";
                    accreditName = "Health_datasource_bloodpressure";
                    name = pickStringAt(array, 3);
                    break;
                case HW_SDK_GLUCOSE:
                    eventInt = "6";
                    accreditName = "Health_datasource_bloodsugar";
                    name = pickStringAt(array, 4);
                    break;
            }

            // The tracked status text describes the row's state before the change.
            if (!TextUtils.isEmpty(name)) {
                String changeStatus = null;
                switch (item.statue) {
                    case ONOFF_NONE:
                        changeStatus = activity.getResources().getString(R.string.health_device_manage_accredit);
                        break;
                    case ONOFF_OPEN:
                        changeStatus = activity.getResources().getString(R.string.sensors_health_device_manager_button_open);
                        break;
                    case ONOFF_CLOSE:
                        changeStatus = activity.getResources().getString(R.string.sensors_health_device_manager_button_close);
                        break;
                }
                HealthTrackingEvents.trackAuthorizationButtonClick(pageTitle, name, changeStatus);
            }

            // Sends "2" when the row is currently open and "1" when it is closed. Rows that were
            // never authorized are not reported here.
            if (item.statue != DeviceSourceOnOffEnum.ONOFF_NONE && !TextUtils.isEmpty(accreditName)) {
                ReportUtils.reportClickEvent(accreditName, item.statue == DeviceSourceOnOffEnum.ONOFF_OPEN ? "2" : "1");
            }

            // A NONE row goes to authorization, an OPEN row asks for confirmation before closing,
            // and a CLOSE row reopens at once without a dialog.
            if (item.statue == DeviceSourceOnOffEnum.ONOFF_NONE) {
                onItemAuthorize(item);
            } else if (item.statue == DeviceSourceOnOffEnum.ONOFF_OPEN) {
                String statusHint = null;
                String detailMessage = null;
                // Only the HW_SDK, HW_YUN and WX sorts get dialog texts. Any other sort leaves
                // them null, and the method returns without closing anything.
                if (item.sortId == AuthSortEnum.HW_SDK) {
                    statusHint = activity.getString(R.string.health_device_manage_item_hw_close_local_statue_content_hint_sdk,
                            activity.getString(R.string.health_device_manage_item_hw_sdk_close_tag));
                    detailMessage = activity.getString(R.string.health_device_manage_item_hw_sdk_close_bottom_hint,
                            activity.getString(R.string.health_device_manage_item_hw_sdk_close_tag));
                } else if (item.sortId == AuthSortEnum.HW_YUN) {
                    statusHint = activity.getString(R.string.health_device_manage_item_hw_close_local_statue_content_hint_yun);
                    detailMessage = activity.getString(R.string.health_device_manage_item_hw_sdk_close_bottom_hint,
                            activity.getString(R.string.health_step_hw_sdk_type));
                } else if (item.sortId == AuthSortEnum.WX) {
                    statusHint = activity.getString(R.string.health_device_manage_item_hw_close_local_statue_content_hint_sdk,
                            activity.getString(R.string.health_device_manage_item_wx_close_tag));
                    detailMessage = activity.getString(R.string.health_device_manage_item_hw_sdk_close_bottom_hint,
                            activity.getString(R.string.health_device_manage_item_wx_close_tag));
                }
                if (TextUtils.isEmpty(statusHint) || TextUtils.isEmpty(detailMessage)) {
                    return;
                }
                // The row is closed only from the dialog's left button through this runnable.
                showCloseConfirmDialog(statusHint, item.itemId, detailMessage, eventInt, new Runnable() {
                    @Override
                    public void run() {
                        applyItemStatus(item, DeviceSourceOnOffEnum.ONOFF_CLOSE);
                    }
                });
            } else {
                // The reopen is tracked before it is applied.
                setAccreditDesc(item.itemId,
                        activity.getResources().getString(R.string.sensors_health_device_manager_button_open));
                applyItemStatus(item, DeviceSourceOnOffEnum.ONOFF_OPEN);
            }
        }

    };

    /**
     * Uses the same index mapping as onItemSelected. An itemId outside these branches produces no
     * tracking event.
     */
    private void setAccreditDesc(HuaWeiAccreditEnum itemId, String changeStatus) {
        String name = null;
        String[] array = activity.getResources().getStringArray(R.array.device_manage_group_hw);
        if (itemId == HuaWeiAccreditEnum.HW_SDK_STEP) {
            name = pickStringAt(array, 0);
        } else if (itemId == HuaWeiAccreditEnum.HW_SDK_Sleep) {
            name = pickStringAt(array, 1);
        } else if (itemId == HuaWeiAccreditEnum.HW_SDK_Weight) {
            name = pickStringAt(array, 2);
        } else if (itemId == HuaWeiAccreditEnum.HW_SDK_PRESSURE) {
            name = pickStringAt(array, 3);
        } else if (itemId == HuaWeiAccreditEnum.HW_SDK_GLUCOSE) {
            name = pickStringAt(array, 4);
        } else if (itemId == HuaWeiAccreditEnum.VDP_HW_YUN_Heart) {
            name = getString(R.string.health_device_manage_item_hw_yun_heart_name);
        } else if (itemId == HuaWeiAccreditEnum.WX_STEP) {
            name = activity.getResources().getString(R.string.sensors_health_device_manager_wx_step);
        }
        if (!TextUtils.isEmpty(name)) {
            HealthTrackingEvents.trackAuthorizationButtonChange(pageTitle, name, changeStatus);
        }
    }

    /**
     * A null item is ignored. Cloud rows open the bind dialog, and SDK rows start an authorization
     * request. Other sorts do nothing.
     */
    private void onItemAuthorize(DeviceManageItemBean item) {
        if (item == null) {
            return;
        }
        if (item.sortId == AuthSortEnum.HW_YUN) {
            showYunBindDialog(item);
        } else if (item.sortId == AuthSortEnum.HW_SDK) {
            ReportUtils.reportClickEvent("Health_datasource_authorization");
            // This loading dialog is closed by gotoAuthGuide or onAuthPageOpened.
            showAnimationLoadingDialog(getString(R.string.health_auth_open_loading_hint));
            if (authController == null) {
                if (authCallback == null) {
                    authCallback = new AuthStatusCallback(this);
                }
                // The controller and its callback are built only once and then reused by later
                // taps.
                authController = new AuthController(1, authCallback);
            }
            authController.requestAuth(AuthType.HW);
        }
    }

    private void showYunBindDialog(final DeviceManageItemBean item) {
        // Before the first successful list load there is no bind data, so no dialog is shown.
        if (bindBean != null) {
            ReportUtils.reportClickEvent("Health_datasource_hwauthorization", "1");
            // isTitle is false, so the formatted text is not shown as a title; the dialog body is
            // bindBean.desc.
            showAccreditDialog(false, String.format(
                    getString(R.string.health_device_manage_hw_yun_go_bind_title),
                    getResources().getString(R.string.device_manage_hw_yun)
            ), bindBean.desc, R.string.dialog_cancel, R.string.health_device_manage_accredit, new Runnable() {
                @Override
                public void run() {
                    ReportUtils.reportClickEvent("Health_datasource_hwauthorization_cancel");
                    HealthTrackingEvents.trackHuaweiAuthorizationPopClick(pageTitle,
                            getString(R.string.dialog_cancel));
                }
            }, new Runnable() {
                @Override
                public void run() {
                    ReportUtils.reportClickEvent("Health_datasource_hwauthorization_go");
                    HealthTrackingEvents.trackHuaweiAuthorizationPopClick(pageTitle,
                            getString(R.string.health_device_manage_accredit));
                    // An item oauthType of 2 opens bindBean.authUrl in a web page. Otherwise, a
                    // bindBean.oauthType of 1 asks the presenter for an OAuth URL, which is
                    // answered in onOauthTypeAuthUrlSuccess. Any other value does nothing.
                    if (item.oauthType == 2) {//VPD授权
                        if (!TextUtils.isEmpty(bindBean.authUrl)) {

                            gotoWebActivity(bindBean.authUrl, true,
                                    getString(R.string.health_device_manage_vpd_accredit_dialog_title));
                        }
                    } else {
                        if (bindBean.oauthType == 1) {//oauth授权
                            mPresenter.onOauthUrlRequest(bindBean.partnerSystemId);
                        }
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    ReportUtils.reportClickEvent("Health_datasource_hwauthorization_cancel");
                }
            });
        }

    }

    private void submitDeviceStatus() {
        // The flag string is built once and passed both into the records and to the upload call,
        // so both carry the same value.
        String status = itemManager.buildAuthFlagString(partnerNotBound);
        mPresenter.uploadAuthRecords(itemManager.buildAuthRecords(partnerNotBound, deviceItems, status), status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The controller is released and cleared so a later authorize tap would build a new one.
        if (authController != null) {
            authController.release();
            authController = null;
        }
    }

    /**
     * Marks that the user is leaving for the guide, so onRestart re-queries on return. It also
     * closes the loading dialog opened by onItemAuthorize.
     */
    private void gotoAuthGuide() {
        authPageSuccess = true;
        cancelAnimationLoadingDialog();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/health/deviceAuthGuide")
                .navigation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the flag across process or configuration recreation; onRestoreInstanceState
        // restores it only when the key is present.
        outState.putBoolean("authPageSuccess", authPageSuccess);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState && savedInstanceState.containsKey("authPageSuccess")) {
            authPageSuccess = savedInstanceState.getBoolean("authPageSuccess");
        }
    }

    /**
     * Saves the new status, updates the bean, refreshes the first row with the same sortId, or the
     * whole list if none matches, and uploads the records. It then broadcasts the change and
     * triggers a step sync.
     */
    private void applyItemStatus(DeviceManageItemBean item, DeviceSourceOnOffEnum statue) {
        itemManager.saveAuthStatus(item.itemId, statue);
        item.statue = statue;

        int changedIndex = -1;
        // Rows are matched by sortId rather than itemId, so the first row of that group is the one
        // notified.
        for (int i = 0; i < deviceItems.size(); i++) {
            if (item.sortId == deviceItems.get(i).sortId) {
                changedIndex = i;
                break;
            }
        }
        if (changedIndex != -1) {
            adapter.notifyItemChanged(changedIndex);
        } else {
            adapter.notifyDataSetChanged();
        }

        submitDeviceStatus();

        EventBusUtil.post(new AccreditStateEvent(item.itemId, true, statue));
        StepSyncHelper.syncStepData(activity, true);

        // Sleep, weight, pressure and glucose changes also post an EmptyEventEcho; step and
        // heart-rate changes do not.
        if (item.itemId == HuaWeiAccreditEnum.HW_SDK_Sleep
                || item.itemId == HuaWeiAccreditEnum.HW_SDK_Weight
                || item.itemId == HuaWeiAccreditEnum.HW_SDK_PRESSURE
                || item.itemId == HuaWeiAccreditEnum.HW_SDK_GLUCOSE) {
            EventBusUtil.post(new EmptyEventEcho());
        }
    }


    /**
     * The title flag is passed as the string "true" or "false", and a null title becomes "".
     */
    public void gotoWebActivity(String url, boolean isShowTitle, String title) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/commonWebView")
                .withString("urlString", url)
                .withString("show_webview_title", String.valueOf(isShowTitle))
                .withString("title", title == null ? "" : title)
                .navigation();
    }

    /**
     * Set to true by AuthStatusCallback on a successful result, and cleared on no-response and in
     * onStop.
     */
    private boolean localAuthOk;

    /**
     * Each method returns silently when the activity has been collected or is no longer alive, so
     * nothing touches a finished screen.
     */
    private static class AuthStatusCallback implements AuthController.AuthCallback2 {
        private final WeakReference<DeviceManageActivity> activityRef;

        AuthStatusCallback(DeviceManageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAuthResult(int failureLevel, boolean isAuth, String info) {
            if (activityRef.get() != null) {
                DeviceManageActivity activity = activityRef.get();
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }

                if (!isAuth) {
                    // A failureLevel of -1 records an extra failure event with its own fixed
                    // reason before the general one. Every failure then opens the auth guide.
                    if (failureLevel == -1) {
                        HealthTrackingEvents.trackAuthorizeData(activity.pageTitle,
                                activity.getString(R.string.sensors_health_authorize_data_type_hw_sport_health), false, "未安装华为运动健康", activity.accreditText);
                    }
                    activity.gotoAuthGuide();
                    HealthTrackingEvents.trackAuthorizeData(activity.pageTitle,
                            activity.getString(R.string.sensors_health_authorize_data_type_hw_sport_health), false, info, activity.accreditText);
                } else {
                    // On success only the flag is set and tracked; the loading dialog is closed
                    // through onAuthPageOpened or the guide paths.
                    activity.localAuthOk = isAuth;
                    HealthTrackingEvents.trackAuthorizeData(activity.pageTitle,
                            activity.getString(R.string.sensors_health_authorize_data_type_hw_sport_health), true, "", activity.accreditText);
                }
            }
        }

        @Override
        public void onTimeout() {
            if (activityRef.get() != null) {
                DeviceManageActivity activity = activityRef.get();
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                // A timeout is handled like a failure: the guide opens, and the event carries a
                // fixed timeout reason.
                activity.gotoAuthGuide();
                HealthTrackingEvents.trackAuthorizeData(activity.pageTitle,
                        activity.getString(R.string.sensors_health_authorize_data_type_hw_sport_health), false, "5秒超时", activity.accreditText);
            }
        }

        @Override
        public void onNoResponse() {
            if (activityRef.get() != null) {
                DeviceManageActivity activity = activityRef.get();
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                // No response clears the local success flag, so onStop will not call onHostStop
                // for this attempt.
                activity.localAuthOk = false;
                activity.gotoAuthGuide();
                HealthTrackingEvents.trackAuthorizeData(activity.pageTitle,
                        activity.getString(R.string.sensors_health_authorize_data_type_hw_sport_health), false, "3秒未响应", activity.accreditText);
            }
        }

        @Override
        public void onAuthPageOpened() {
            if (activityRef.get() != null) {
                DeviceManageActivity activity = activityRef.get();
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                // Closes the loading dialog and sets the flag so that returning to this screen
                // re-queries the HW state in onRestart.
                activity.cancelAnimationLoadingDialog();
                // 授权页返回后在 onRestart 中刷新
                activity.authPageSuccess = true;
            }
        }
    }
}
