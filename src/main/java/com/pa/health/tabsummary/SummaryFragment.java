/*
 * Shows a home tab whose content is a paged list of template floors, and on its first visible
 * resume runs a series of startup steps: statistics switch, resource URL and web data requests,
 * location and city handling, a one-time register page, pending push routing, an app-lock check
 * and a permission prompt. Every page load goes through loadPageData, which records the current
 * user id, sets pageIndex and calls the template presenter; the answer returns through
 * showPageInfo or showError with the same load type, where type 4 appends a page and any other
 * type replaces the list. Visibility changes from onResume and setUserVisibleHint call
 * refreshData, which reloads only when forced or when the logged-in user id differs from the
 * stored one. Location requests go through MainActivity, and their results either become
 * LocationEvent posts or update the saved city. URL white lists from getScanUrls or its fallbacks
 * are rewritten with an encrypted URL and a host domain in a background task, then saved.
 */
package com.pa.health.tabsummary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.calviro.okpermission.OKPermissionActivity;
import com.calviro.okpermission.PermissionCallback;
import com.calviro.okpermission.PermissionChecker;
import com.calviro.okpermission.PermissionItem;
import com.calviro.okpermission.PermissionUtil;
import com.calviro.storage.encrypt.CryptoUtil;
import com.base.mvp.Presenter;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.base.widget.ResUtils;
import com.base.widget.loading.LoadingController;
import com.db.TestWhiteListDb;
import com.db.WhiteListManager;
import com.db.entity.WhiteListEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.sp.AppPrefs;
import com.pa.city.permission.LocationPermissions;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.bean.WhiteListDefault;
import com.pa.health.home.MainActivity;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.ScanUrlsBean;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.push.PushRouteHandler;
import com.pa.health.tabsummary.buriedpoint.BuriedPointContract;
import com.pa.health.tabsummary.buriedpoint.BuriedPointPresenter;
import com.pa.health.tabsummary.launchview.LaunchViewCallbacks;
import com.pa.health.tabsummary.launchview.LaunchViewLoader;
import com.pa.health.tabsummary.userapplist.UserAppListContract;
import com.pa.health.tabsummary.userapplist.UserAppListPresenterImpl;
import com.pa.health.templatenew.base.FloorViewFactory;
import com.pa.health.templatenew.base.LazyBaseFragment;
import com.pa.health.templatenew.base.PlaceholderHolder;
import com.pa.health.templatenew.base.TemplateAdapter;
import com.pa.health.templatenew.bean.AllPageInfoBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.presenter.TemplateContract;
import com.pa.health.templatenew.presenter.TemplatePresentImpl;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.pa.health.templatenew.util.FloorClickHelper;
import com.pa.health.templatenew.view.FloorStateViewConfig;
import com.pa.health.templatenew.view.MainTitleBar;
import com.pa.health.templatenew.view.NewPullToRefreshTemplateExposureRecyclerView;
import com.pa.health.templatenew.view.NewTemplateExposureRecyclerView;
import com.pa.health.util.AppLockGuard;
import com.pa.health.util.PermissionGroups;
import com.pa.health.util.navigation.CityUtil;
import com.pa.health.view.webview.refactoring.WebViewContract;
import com.pa.health.view.webview.refactoring.WebViewPresenterImpl;
import com.cylevo.app.BaseApplication;
import com.cylevo.bean.ResourceUrlBean;
import com.cylevo.event.IndexEvent;
import com.cylevo.event.LocationEvent;
import com.cylevo.event.RequestLocationEvent;
import com.cylevo.resource.ResourceContract;
import com.cylevo.resource.ResourceUrlPresenterImpl;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.BuriedPointUploadTask;
import com.cylevo.util.DateUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.StringUtil2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.draranor.LocationUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Implements several view and listener contracts so that the presenters built in initPresenters,
 * each given this fragment, can report back to it; the generic template presenter is the one
 * returned by createPresenter.
 */
public class SummaryFragment extends LazyBaseFragment<TemplateContract.Presenter> implements BuriedPointContract.BuriedPointListener, UserAppListContract.UserAppListView, TemplateContract.View2, WebViewContract.View, ResourceContract.ResourceUrlView {

    private static final String TAG = "SummaryFragment";
    /**
     * Set when a RequestLocationEvent arrives with no cached location; the next location callback
     * then posts exactly one LocationEvent, valid or not, instead of handling the city, and clears
     * the flag.
     */
    private boolean needLocationRefresh = false;
    /**
     * Becomes true once a valid location with a non-empty city has been handled; after that
     * dispatchVisibility no longer requests location on each visible pass.
     */
    private boolean locationResolved = false;

    public static final Fragment newInstance() {
        return new SummaryFragment();
    }

    private BuriedPointContract.BuriedPointSwitch summaryPresenter;
    /**
     * One-based page number sent with each template request: reset to 1 for every load type except
     * 4, incremented for type 4, and decremented again when a type-4 load fails.
     */
    private int pageIndex = 1;
    private AppProvider appProvider;

    private MainTitleBar titleBar;
    private NewPullToRefreshTemplateExposureRecyclerView refreshRecyclerView;
    private NewTemplateExposureRecyclerView recyclerView;
    private TemplateAdapter adapter;
    private LoadingController statusView;
    private LaunchViewCallbacks.LoadCallback dataPresenter;
    private ResourceContract.ResourceUrlPresenter buriedPointPresenter;
    private WebViewContract.Presenter webViewPresenter;
    private UserAppListContract.Presenter userAppListPresenter;

    /**
     * True after the first resumeVisibleChild; onResume and setUserVisibleHint refresh only after
     * that, so the first visible pass is not loaded twice.
     */
    private boolean hasLoaded;

    @Override
    public void initTitle() {
        super.initTitle();

        // The provider is used later to open the register page and any stored loading URL.
        appProvider = ARouter.getInstance().navigation(AppProvider.class);

        titleBar = rootView.findViewById(R.id.mtb_bar);
        refreshRecyclerView = rootView.findViewById(R.id.ptr_rv);
        // Cast is needed because the exposure timer methods used elsewhere belong to
        // NewTemplateExposureRecyclerView, not to the plain RecyclerView the wrapper returns.
        recyclerView = (NewTemplateExposureRecyclerView) refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TemplateAdapter(activity);
        adapter.setViewHolderFactory(new FloorViewFactory());
        recyclerView.setAdapter(adapter);
        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Type 3 resets pageIndex to 1 and re-enables both pull directions in
                // loadPageData; the title bar's common entries are refreshed alongside.
                loadPageData(3);
                titleBar.refreshCommonEnter();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Type 4 requests the next page, which showPageInfo appends rather than replaces.
                loadPageData(4);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written every time state is saved, so any restored instance counts as the recreated case
        // in resumeVisibleChild, which then skips replaying push routing and the stored loading
        // URL.
        outState.putBoolean("intent_key_crash", true);
    }

    @Override
    protected void resumeVisibleChild() {
        boolean mIsCrashed;
        // Set before loading so that onResume and setUserVisibleHint calls arriving during this
        // pass can already refresh.
        hasLoaded = true;
        loadFirstPage();
        dispatchVisibility(true);
        loadBuriedPointData();
        loadWebViewData();

        // A cached location is checked against the saved city at once, without waiting for a new
        // fix.
        AMapLocation location = CityUtil.getLocation();
        if (location != null) {
            handleLocation(location);
        }

        // The register page opens at most once: only when not yet marked, the user is logged out
        // and no push JSON is pending; posting to the decor view runs it after the messages
        // already queued on the UI thread.
        if (!AppPrefs.isRegisterOpened()
                && !PAHApplication.getInstance().isLogin()
                && TextUtils.isEmpty(PAHApplication.getInstance().getPushJson())) {
            activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    appProvider.openUri(Uri.parse("/loginGroup/register"));
                    AppPrefs.markRegisterOpened();
                }
            });
        }

        // Because onSaveInstanceState always stores true, the flag is true exactly when saved
        // state was restored with that key.
        if (savedInstanceState != null && savedInstanceState.getBoolean("intent_key_crash")) {
            mIsCrashed = true;
        } else {
            mIsCrashed = false;
        }

        if (!mIsCrashed) {
            handlePushMessage();
        }

        // The stored URL is opened once and then replaced by an empty string, so a later visible
        // pass does not open it again.
        String loadingNativeUrl = AppPrefs.getLoadingNativeUrl();
        if (!mIsCrashed && !TextUtils.isEmpty(loadingNativeUrl) && appProvider != null) {
            appProvider.openUri(Uri.parse(loadingNativeUrl));
            AppPrefs.setLoadingNativeUrl("");
        }

        // The unlock requirement is looked up by the logged-in user's phone, so it is checked only
        // when someone is logged in.
        if (PAHApplication.getInstance().isLogin()) {
            String phone = PAHApplication.getInstance().getCurrentUser().getPhone();
            if (AppPrefs.isNeedUnlock(phone)) {
                AppLockGuard.lockIfNeeded(getContext());
            }
        }

        // The permission prompt runs last, after the loading and routing steps above have been
        // started.
        checkPermissions();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("TabLifeCycle", "onResume");
        // Refreshes only after the first load and while the tab is visible; refreshData(false)
        // then reloads only if the logged-in user changed since the last request.
        if (hasLoaded && getUserVisibleHint()) {
            LogUtil.e("getTemplateInfo", "TYPE_UPDATE on onResume");
            BuriedPointUtil.trackPageExposure();
            refreshData(false);
        }
        // dispatchVisibility does nothing for false; a hidden tab stops the exposure timer so
        // hidden floors are not counted.
        dispatchVisibility(getUserVisibleHint());
        if (!getUserVisibleHint()) {
            if (recyclerView != null) {
                recyclerView.stopExposureTimer();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisibleToUser is tested before super stores it; the later getUserVisibleHint calls run
        // after super and read the new value.
        if (hasLoaded && isVisibleToUser) {
            LogUtil.e("getTemplateInfo", "TYPE_UPDATE on UserVisibleHint");
            BuriedPointUtil.trackPageExposure();
            refreshData(false);
        }
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("TabLifeCycle", "setUserVisibleHint：" + isVisibleToUser);
        dispatchVisibility(isVisibleToUser);
        if (!getUserVisibleHint()) {
            if (recyclerView != null) {
                recyclerView.stopExposureTimer();
            }
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof IndexEvent) {
            IndexEvent indexEvent = (IndexEvent) event;
            // An IndexEvent only sets the shared identifyState to 1 for index 1000; other indexes
            // are consumed here and not passed to the base class.
            if (indexEvent.index == 1000) {
                FloorClickHelper.identifyState = 1;
            }
        } else if (event instanceof PlaceholderHolder) {
            // A PlaceholderHolder event forces a full reload regardless of user change.
            refreshData(true);
        } else if (event instanceof RequestLocationEvent) {
            // Answers at once with the cached location; otherwise marks needLocationRefresh so the
            // next location callback posts the answer instead.
            AMapLocation location = CityUtil.getLocation();
            if (location != null) {
                EventBusUtil.post(new LocationEvent(location.getLongitude(), location.getLatitude(), true));
            } else {
                needLocationRefresh = true;
                requestLocation(false /* needReGeoRequest */);
            }
        } else {
            // All other event types go to the base fragment.
            super.onEventMainThread(event);
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        //切断handler和this的引用
        if (handler != null) {
            // Removing all callbacks and messages with a null token clears everything still queued
            // for this handler before it is dropped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assumes initTitle ran for this view, since titleBar is used without a null check.
        titleBar.releaseRequest();
    }

    /**
     * Acts only when visible: resets the status bar for this tab and, if location permission is
     * already granted and no city has been resolved yet, asks for a location without prompting for
     * permission.
     */
    private void dispatchVisibility(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            return;
        }

        titleBar.setStatusBar(activity);
        // 已有定位权限且尚未定位成功时请求定位
        if (PermissionChecker.hasPermissions(activity, LocationPermissions.locationPermissions) && !locationResolved) {
            requestLocation(false);
        }
    }


    private void loadFirstPage() {
        loadPageData(1);
    }

    /**
     * Both presenters were built with this fragment as their callback target; the resource request
     * is sent with null arguments and false.
     */
    private void loadBuriedPointData() {
        if (summaryPresenter != null) {
            summaryPresenter.onSwitch();
        }
        if (buriedPointPresenter != null) {
            buriedPointPresenter.load(null, null, false);
        }
    }

    private void loadWebViewData() {
        if (webViewPresenter != null) {
            webViewPresenter.requestData();
        }
    }

    /**
     * Two sources of pending push data are chosen by the isPushSchame flag: plain push JSON is
     * routed with source 1 and scheme JSON with source 2. In each path the flag is reset before
     * routing and the stored JSON is cleared afterwards, so the same data is routed only once.
     */
    private void handlePushMessage() {
        if (!PAHApplication.getInstance().isPushSchame) {
            if (!TextUtils.isEmpty(PAHApplication.getInstance().getPushJson())) {
                BaseApplication.getInstance().isPushReceiver = false;

                PushRouteHandler.handlePushData(getContext(), PAHApplication.getInstance().getPushJson(), 1);
                PAHApplication.getInstance().setPushJson(null);

            }
        } else {
            String pushSchameJson = PAHApplication.getInstance().getPushSchameJson();
            if (!TextUtils.isEmpty(pushSchameJson)) {
                PAHApplication.getInstance().isPushSchame = false;

                PushRouteHandler.handlePushData(getContext(),
                        pushSchameJson, 2);
                PAHApplication.getInstance().setPushSchameJson(null);
            }
        }
    }

    // 检查权限
    private void checkPermissions() {
        // When all location, phone and storage permissions are granted, no dialog is shown and the
        // stored prompt time is left unchanged.
        if (PermissionUtil.checkPermissions((Context) activity, PermissionGroups.locationPhoneStoragePermissions)) {
            // 已经授权，直接返回
            return;
        }

        long lastRequestPermissionTimeMillis = AppPrefs.getLastPermissionTimeMillis();
        // Continues only when DateUtil.isWithinHourLimit reports true for a 48-hour limit and the
        // stored time of the last prompt, which is rewritten at the end of this method.
        if (!DateUtil.isWithinHourLimit(48L /* maxHour */, lastRequestPermissionTimeMillis)) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        if (PermissionGroups.locationPhoneStoragePermissions != null && PermissionGroups.locationPhoneStoragePermissions.length > 0) {
            // The TreeSet is used only to skip display names already added; text order follows the
            // array order. For items with name ids A, A, B the text becomes "nameA,nameB,", and
            // the trailing comma is then deleted.
            Set<Integer> nameIds = new TreeSet<>();
            for (PermissionItem permission : PermissionGroups.locationPhoneStoragePermissions) {
                if (nameIds.add(permission.nameId)) {
                    sb.append(getString(permission.nameId)).append(",");
                }
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
        }

        // With no names to list, no dialog is shown and the prompt time is not updated.
        if (sb.length() <= 0) {
            return;
        }
        String message = getString(R.string.okpermission_show_permission_dialog_msg, sb.toString());

        // The cancel button only records the click; the confirm button starts the system
        // permission request for the whole group.
        Dialog dialog = DialogFactory.getInstance()
                .showConfirmDialog(activity, message,
                        activity.getString(R.string.common_cancel),
                        activity.getString(R.string.show_permission_dialog_ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, SummaryFragment.class);
                            }
                        },
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, SummaryFragment.class);
                                PermissionUtil.requestPermissionsWithDialog(
                                        activity, false
                                        , PermissionGroups.locationPhoneStoragePermissions, new PermissionCallback() {

                                            @Override
                                            public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults,
                                                                 boolean allGranted) {

                                                // All granted starts a location request; permissions
                                                // that can only be granted from system settings lead
                                                // to the settings dialog; otherwise a toast names
                                                // the denied permissions.
                                                if (allGranted) {
                                                    requestLocation(false /* needReGeoRequest */);
                                                } else if (PermissionUtil.needOpenSettings(activity,
                                                        PermissionGroups.locationPhoneStoragePermissions)) {
                                                    showOpenSettingsDialog();
                                                } else {

                                                    List<String> bannedPermissions = PermissionChecker.getDeniedPermissions(activity,
                                                            PermissionGroups.locationPhoneStoragePermissions);

                                                    List<PermissionItem> items = Arrays
                                                            .asList(PermissionGroups.locationPhoneStoragePermissions);
                                                    String message = getString(R.string.okpermission_show_permission_dialog_msg,
                                                            OKPermissionActivity.getOKPermissionErrorDialogMsg(activity, items, bannedPermissions));
                                                    ToastUtil2.getInstance().show(message);
                                                }
                                            }
                                        });
                            }
                        });

        // When a dialog exists and the activity is still alive, an outside touch cannot dismiss
        // it, so the user has to choose a button.
        if (dialog != null && !isActivityGone()) {
            dialog.setCanceledOnTouchOutside(false);
        }
        // The time is saved once the dialog is requested, whatever the user chooses, so it is the
        // time of the last prompt and not of the last grant.
        AppPrefs.setLastPermissionTimeMillis(System.currentTimeMillis());
    }

    /**
     * 显示打开权限设置的弹框
     */
    private void showOpenSettingsDialog() {
        String message = getString(R.string.show_permission_open_settings);
        Dialog dialog = DialogFactory.getInstance()
                .showConfirmDialog(activity, message,
                        getString(
                                R.string.common_cancel),
                        getString(R.string.show_permission_dialog_settings)
                        , new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, SummaryFragment.class);
                            }
                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, SummaryFragment.class);
                                OKPermissionActivity.gotoAppSettingsActivity(activity);
                            }
                        });

        if (dialog != null && !isActivityGone()) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * A null activity counts as gone, as does one that is finishing.
     */
    private boolean isActivityGone() {
        return activity == null || activity.isFinishing();
    }

    @Override
    protected Presenter createPresenter() {
        initPresenters();
        return new TemplatePresentImpl(this);
    }

    private void initPresenters() {
        summaryPresenter = new BuriedPointPresenter(activity, this);

        dataPresenter = new LaunchViewLoader(activity);

        buriedPointPresenter = new ResourceUrlPresenterImpl(this, activity);

        webViewPresenter = new WebViewPresenterImpl(activity, this);

        userAppListPresenter = new UserAppListPresenterImpl(this);
    }

    @Override
    public void showPageInfo(AllPageInfoBean data, int type) {
        // The content view is shown and the refresh spinner stopped even for null data, which
        // leaves the current list as it is.
        if (!statusView().isShowingTarget()) {
            statusView().showTarget();
        }
        hideRefreshing();
        if (data == null) {
            return;
        }
        List<TemplateDataBean> infos = data.getDataResponseList();
        if (ListUtil.isEmpty(infos)) {
            // An empty page 4 means there are no more pages, so pull-up is disabled until a later
            // non-append load sets mode BOTH again; an empty first page shows the empty view
            // instead.
            if (type == 4) {
                refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                statusView().showEmpty(ResUtils.getString2(R.string.talvoro_floor_empty_tip));
            }

        } else {
            if (type == 4) {
                adapter.addItems(infos);
            } else {
                //开启曝光
                recyclerView.restartExposureTimer();
                adapter.setItems(infos);
            }
        }
    }

    @Override
    public void showError(String error, int type) {
        // A failed type-4 load undoes its increment, so if loading page 3 fails, pageIndex returns
        // to 2 and the next pull-up asks for page 3 again. For other types the error view appears
        // only when the list is empty, so content already shown stays visible.
        hideRefreshing();
        if (type == 4) {
            pageIndex--;
        } else {
            if (adapter.getItemCount2() <= 0) {
                showErrorTip(error);
            }
        }
    }

    private void hideRefreshing() {
        if (refreshRecyclerView != null) {
            refreshRecyclerView.onRefreshComplete();
        }
    }

    /**
     * The status controller is created lazily around the pull-to-refresh view; both the empty view
     * and the error view retry with a forced reload.
     */
    private LoadingController statusView() {
        if (statusView == null) {
            statusView = LoadingController.create(refreshRecyclerView, new FloorStateViewConfig())
                    .setEmptyClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, SummaryFragment.class);
                            refreshData(true);
                        }
                    })
                    .setErrorClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, SummaryFragment.class);
                            refreshData(true);
                        }
                    });
        }
        return statusView;
    }

    private void showErrorTip(String error) {
        String message = getErrorMessage(error);
        // With a connection and an empty server message, no error view is shown at all.
        if (!TextUtils.isEmpty(message)) {
            statusView().showError(message);
        }
    }

    private String getErrorMessage(String error) {
        // Being offline replaces any server message with the network tip.
        if (!NetworkUtils.isConnected(PAHApplication.getInstance())) {
            return ResUtils.getString2(R.string.talvoro_floor_net_error_tip);
        } else {
            return !TextUtils.isEmpty(error) ? error : "";
        }
    }

    /**
     * Lets the host force a reload, but only after the first visible load has happened.
     */
    public void refreshIfLoaded() {
        if (hasLoaded) {
            refreshData(true);
        }
    }

    // 强制刷新或登录用户变化时重新加载
    private void refreshData(boolean isUpdate) {
        // getCurrentUserId returns "" when nobody is logged in, so logging out after user "u1"
        // compares "" with "u1" and triggers a reload.
        if (isUpdate || !getCurrentUserId().equals(AppPrefs.getLastUserId())) {
            loadPageData(2);
        }
    }

    private void loadPageData(int loadType) {

        // A dead activity skips both the request and the stored user id update.
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }

        // The user id is stored before the request, so refreshData compares against the user of
        // the latest request even if that request fails.
        AppPrefs.setLastUserId(getCurrentUserId());
        if (loadType == 4) {
            pageIndex++;
        } else {
            pageIndex = 1;
            // Mode BOTH re-enables pull-up after an earlier empty page restricted it to pull-down.
            refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        presenter.loadTemplate(activity, "B000001", pageIndex, loadType, true);
    }

    public static String getCurrentUserId() {
        // Returns an empty string, never null, when the application, login or user id is missing,
        // so refreshData can call equals on it directly.
        if (PAHApplication.getInstance() != null && PAHApplication.getInstance().getLogin() != null
                && !TextUtils.isEmpty(PAHApplication.getInstance().getLogin().getUserId())) {
            return PAHApplication.getInstance().getLogin().getUserId();
        }
        return "";
    }

    /**
     * 请求定位
     */
    private void requestLocation(boolean needReGeoRequest) {
        // Only MainActivity can run the location request; with any other host nothing happens and
        // no callback fires.
        FragmentActivity fragmentActivity = getActivity();
        if (!(fragmentActivity instanceof MainActivity)) {
            return;
        }

        ((MainActivity) fragmentActivity)
                .mainRequestLocation(needReGeoRequest, new AMapLocationListener() {

                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if (aMapLocation == null) {
                            return;
                        }

                        // 定位无效时，在需要刷新的时候通知位置刷新
                        if (!LocationUtils.isValidLocation(aMapLocation)) {
                            if (needLocationRefresh) {
                                needLocationRefresh = false;
                                EventBusUtil.post(new LocationEvent(0.0, 0.0, false));
                            }
                            return;
                        }

                        if (LocationUtils.isValidLocation(aMapLocation)) {
                            // A valid fix answers a waiting request with its coordinates and skips
                            // city handling; without a waiting request it is handled as the city,
                            // and only a non-empty city marks location as resolved.
                            if (needLocationRefresh) {
                                needLocationRefresh = false;
                                EventBusUtil.post(new LocationEvent(aMapLocation.getLongitude(), aMapLocation.getLatitude(), true));
                            } else {
                                if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                                    locationResolved = true;
                                    handleLocation(aMapLocation);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * With no saved city the located city is saved as current; when the saved city differs,
     * MainActivity shows its dialog for the located city; a matching city changes nothing.
     */
    private void handleLocation(AMapLocation aMapLocation) {
        CounProvCity city = CityUtil.getCity(activity);
        if (aMapLocation == null || TextUtils.isEmpty(aMapLocation.getCity())) {
            return;
        }
        if (city == null || TextUtils.isEmpty(city.getSelectedName())) {
            saveLocationCity(aMapLocation);
            return;
        }

        if (!aMapLocation.getCity().equals(city.getSelectedName())) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).showByGpsWithLocalDifferCityDialog(aMapLocation.getCity());
            }
        }
    }

    // 将定位城市保存为当前城市
    private void saveLocationCity(AMapLocation aMapLocation) {
        // Both code fields are set to the literal "location", while the two name fields carry the
        // located city name.
        CounProvCity mCounProvCity = new CounProvCity();
        mCounProvCity.setCityCode("location");
        mCounProvCity.setCityName(aMapLocation.getCity());
        mCounProvCity.setSelectedName(aMapLocation.getCity());
        mCounProvCity.setSelectedCode("location");
        CityUtil.setCity(activity, mCounProvCity);
    }

    @Override
    public void onBuriedPointSwitchSuccess() {
        // On success, statistics are enabled and the log file is uploaded from source to
        // destination under pah/log in the files root; the upload result is ignored.
        StatisticsInitializer.setEnabled(true);

        final String source = AppDirs.getFilesRoot(activity) + File.separator + "pah/log"
                + File.separator + "talvoro.log";
        final String destination = AppDirs.getFilesRoot(activity) + File.separator + "pah/log"
                + File.separator + "upload_talvoro.log";

        new BuriedPointUploadTask(new BuriedPointUploadTask.ResultCallback2() {
            @Override
            public void onResult(String msg) {

            }
        }).execute(source, destination);

    }

    @Override
    public void onBuriedPointSwitchFailure(String message) {
        // Any switch failure turns statistics off, whatever the message.
        StatisticsInitializer.setEnabled(false);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        hideLoadingView();
    }

    @Override
    public void showResourceUrl(ResourceUrlBean mResourceUrl) {
        // A null result is logged and leaves the previously stored resource URL in place.
        if (mResourceUrl == null) {
            LogUtil.d(TAG, "ResourceUrl is null");
            return;
        }
        PAHApplication.getInstance().mResourceUrl = mResourceUrl;
    }

    @Override
    public void showError(String error) {
        // Errors from this contract are shown only as a toast, without touching the list's status
        // view.
        ToastUtil2.getInstance().show(error);
    }

    @Override
    public void getScanUrls(ScanUrlsBean scanUrlsBean) {
        // Empty content leaves the stored white list untouched; otherwise the test table is
        // cleared once when its flag is set, the current list is cleared, and the parsed list
        // replaces it.
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        if (scanUrlsBean != null) {
            if (!TextUtils.isEmpty(scanUrlsBean.getContent())) {
                // 按标记清空测试库白名单表
                if (AppPrefs.isTestDbTableWhiteEntityClear()) {
                    TestWhiteListDb.getInstance().clear(activity);
                    AppPrefs.markTestDbTableWhiteEntityCleared();
                }

                // 清除原白名单
                WhiteListManager.clearWhiteList(activity);
                // The content is parsed as a JSON array of WhiteListEntity with the same fields
                // the save task later rewrites.
                List<WhiteListEntity> whiteList = JSON.parseArray(
                        scanUrlsBean.getContent(),
                        WhiteListEntity.class);

                // Staging builds append two fixed entries with authorization level A to the parsed
                // list before saving.
                if (AppConfig2.isStaging()) {
                    WhiteListEntity whiteListEntity1 = new WhiteListEntity();
                    whiteListEntity1.setAuthLevel("A");
                    whiteListEntity1.setIntroduce("111");
                    whiteListEntity1.setUrl("https://m-stg1.insurance.example");
                    WhiteListEntity whiteListEntity2 = new WhiteListEntity();
                    whiteListEntity2.setAuthLevel("A");
                    whiteListEntity2.setIntroduce("111");
                    whiteListEntity2.setUrl("https://m.insurance.example");
                    whiteList.add(whiteListEntity1);
                    whiteList.add(whiteListEntity2);
                }

                WhiteListSaveTask whiteListSaveTask =
                        new WhiteListSaveTask(whiteList);
                // Each save runs on the shared AsyncTask thread pool.
                whiteListSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    public void setScanUrlsException(String message) {
        // Used when the white-list request fails: an existing stored list is kept; otherwise the
        // test database is tried once, and if that is empty the bundled default string is parsed
        // and saved.
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        // 在接口异常的情况下查询数据库是否有白名单
        List<WhiteListEntity> whiteList = WhiteListManager.loadWhiteList(activity);

        if (whiteList == null || whiteList.size() == 0) {

            if (AppPrefs.isTestDbTableWhiteEntityClear()) {
                // 如果数据库中未查询出白名单表数据，则去测试库查源数据
                List<WhiteListEntity> testWhiteEntityList = TestWhiteListDb.getInstance().queryAll(activity);
                // The flag is cleared even when the test database returns nothing, so it is read
                // at most once for each time the flag is set.
                AppPrefs.markTestDbTableWhiteEntityCleared();
                if (!ListUtil.isEmpty(testWhiteEntityList)) {
                    WhiteListSaveTask whiteListSaveTask =
                            new WhiteListSaveTask(testWhiteEntityList);
                    whiteListSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    return;
                }
            }

            // Bundled defaults are the last fallback and are saved through the same encryption
            // task as server data.
            String whiteListString = WhiteListDefault.whiteListString;

            if (!TextUtils.isEmpty(whiteListString)) {

                List<WhiteListEntity> whiteList2Default = JSON.parseArray(
                        whiteListString, WhiteListEntity.class);

                // 写入到数据库
                WhiteListSaveTask whiteListSaveTask = new WhiteListSaveTask(whiteList2Default);
                whiteListSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    protected void onLoginCompleted(Object event) {
        // A Login event with start type 566 opens the online service entrance for home; other
        // Login events are consumed without action, and non-Login events go to the base class.
        if (event instanceof Login) {
            int startTypeId = ((Login) event).getStartTypeID();
            if (startTypeId == 566) {
                OnlineServiceManager.getInstance().openServiceWithDetails(getContext(), EntranceType.HOME,
                        "保代首页", "",
                        "BD_HOME", null);
            }
        } else {
            super.onLoginCompleted(event);
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain mtb_bar and ptr_rv, since initTitle looks both up without null
        // checks.
        return R.layout.talvoro_fragment_insurance_tab;
    }

    /**
     * Rewrites each entry of the given list in place and then saves the whole list. For a
     * non-empty URL the domain is taken from the plain, formatted URL first, then the URL is
     * replaced by its encrypted form; if encryption throws, that entry keeps its plain URL but
     * still gets its domain.
     */
    private class WhiteListSaveTask extends AsyncTask<Void, Void, Bitmap> {

        private List<WhiteListEntity> whiteList;

        public WhiteListSaveTask(List<WhiteListEntity> whiteList) {
            this.whiteList = whiteList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {

            // The domain has to be set before setUrl replaces the plain URL, because afterwards
            // getUrl would return the encrypted text.
            for (int i = 0; i < whiteList.size(); i++) {
                String url = whiteList.get(i).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // url 格式化
                    whiteList.get(i).setUrlDomain(DensityUtil2.getHost(StringUtil2.formatUrl(url)));
                    try {
                        String cryptUrl = CryptoUtil.getInstance().encrypt(url);
                        whiteList.get(i).setUrl(cryptUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Entries with empty URLs are saved unchanged together with the rewritten ones.
            WhiteListManager.saveWhiteList(activity, whiteList);
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The result passed on is always null, since doInBackground returns null.
            onWhiteListSaved(bitmap);
        }

        protected void onWhiteListSaved(Bitmap bitmap) {

        }
    }

}
