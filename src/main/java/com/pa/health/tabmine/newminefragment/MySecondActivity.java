/*
 * Shows a one- or two-row service menu picked by selectPage (self-service claim,
 * pre-authorization, medical appointment, direct settlement or group scan) and starts the matching
 * flow when a row is tapped. Each tap stores requestType and asks LoginChecker for a login. If a
 * login happens first, onLoginCompleted repeats the same action by matching that value. The claim
 * row runs a chain of presenter callbacks: loadIdentityInfo to setCheckIdentityInfo,
 * loadQbOpenInfo to setQuerUserAccountInfo, then loadClaimDialog to setReminderInfo and the
 * reminder dialog. A null or empty answer along that chain falls back to oldProcess.
 */
package com.pa.health.tabmine.newminefragment;

import com.calviro.okpermission.PermissionCallback;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calviro.okpermission.PermissionUtil;
import com.base.view.OpenHealthDialog;
import com.health.sp.AppPrefs;
import com.pa.city.CityDataCache;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.bean.MySecondInfo;
import com.pa.health.bean.PolicyNumber;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.common.bean.ClaimDialogContent;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.IdentityInfo;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.event.ClaimServiceAccountOpenedEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.bean.MemberGradeInfo;
import com.pa.health.lib.component.scan.ScanProvider;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.util.LoginChecker;
import com.pa.health.util.Navigator;
import com.pa.health.util.navigation.ServiceNavigator;
import com.cylevo.app.BaseActivity;
import com.cylevo.app.BaseListAdapter;
import com.cylevo.event.UserInfoRefreshEvent;
import com.cylevo.event.ResultEvent;
import com.cylevo.event.DataStatusEvent;
import com.cylevo.event.TokenEvent;
import com.cylevo.mine.MineContract;
import com.cylevo.mine.MinePresenter;
import com.cylevo.util.ToastUtil2;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reached through the router path /app/serviceTypeEnter. The caller picks the page with the
 * select_page int extra, using the 0 to 4 values listed on selectPage.
 */
@Route(path = "/app/serviceTypeEnter",name = "自助理赔，预授权，就医预约，直接结算，团体e生保扫码入口")
@Instrumented
public class MySecondActivity extends BaseActivity implements com.pa.health.tabmine.MineContract.MineView, MineContract.MineView {
    public static final String SELECT_PAGE = "select_page";
    public static final int DEFAULT_SELECT_PAGE = 0;
    /**
     * Filled by the router injector, then read again in initData with default 0. A value outside 0
     * to 4 gives an empty title and no rows. It also decides which back event onBackPressed and
     * onTitleBack report.
     */
    @Autowired(name = SELECT_PAGE,desc = "0:自助理赔，1:预授权，2:就医预约，3:直接结算，4:团体e生保扫码")
    protected int selectPage ;

    @BindView(R.id.rv_my_second)
    RecyclerView rvMySecond;

    private MySecondAdapter adapter;
    /**
     * Saved before every login check so onLoginCompleted can repeat the same action after login.
     * The values used here (2, 8, 15, 16, 17, 41, 42, 80, 322) must match the cases in
     * onLoginCompleted.
     */
    private int requestType;//登录传值
    private String title = "";//标题
    /**
     * Rows for the adapter, rebuilt by initData. Pages 0 to 3 get two rows and page 4 gets one, so
     * a tap at position 1 only happens on pages 0 to 3.
     */
    private List<MySecondInfo> secondInfos = new ArrayList<>();

    /**
     * Drives the claim chain and the policy-number reload. Its constructor takes (view, context),
     * while minePresenter takes (context, view). onDestroy detaches both.
     */
    private com.pa.health.tabmine.MinePresenter claimPresenter;
    private MinePresenter minePresenter;
    /**
     * Built on the first showReminderDialog call and reused afterwards. It is dismissed on
     * confirm, on cancel, in setOpenHealthException and in onDestroy.
     */
    private OpenHealthDialog reminderDialog;
    //计时埋点用
    private long startTime = System.currentTimeMillis();

    /**
     * Holds the SpartaHandler response read in initData. It stays empty when that read throws.
     */
    private String responsed = "";
    @Override
    protected void onCreate(final android.os.Bundle savedInstanceState) {
        // The trace hooks bracket the whole onCreate body, so the traced span includes layout
        // inflation and all initialization.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_second);
        // initData must run before initToolbar and initRecyclerView, because it fills title and
        // secondInfos, which they read.
        initData();
        initToolbar();
        initRecyclerView();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void initData() {
        claimPresenter = new com.pa.health.tabmine.MinePresenter(this, this.mContext);
        minePresenter = new MinePresenter(this.mContext, this);
        secondInfos.clear();
        // Overwrites the value the router injected. With no extra the page falls back to 0, the
        // self-service claim menu.
        selectPage = getIntent().getIntExtra(SELECT_PAGE, DEFAULT_SELECT_PAGE);
        switch (selectPage){
            case 0:
                title = getString(R.string.lipeishenqing_title);
                secondInfos.add(new MySecondInfo(R.mipmap.wd_zzlp_lpsq,getString(R.string.lipeishenqing_title),getString(R.string.my_second_zzlp)));
                secondInfos.add(new MySecondInfo(R.mipmap.wd_zzlp_lpjl,getString(R.string.order_detail_claim_record),getString(R.string.my_second_lpjl)));
                break;
            case 1:
                title = getString(R.string.yushou);
                secondInfos.add(new MySecondInfo(R.mipmap.wd_ysq_sq,getString(R.string.my_second_ysqjl_top),getString(R.string.my_second_ysqsq)));
                secondInfos.add(new MySecondInfo(R.mipmap.wd_ysq_jl,getString(R.string.my_second_ysqjl_bottom),getString(R.string.my_second_ysqjl)));
                break;
            case 2:
                StatisticsInitializer.trackClick("my_showjiuyiyuyueyemian","my_showjiuyiyuyueyemian");
                title = getString(R.string.doctor_guard);
                secondInfos.add(new MySecondInfo(R.mipmap.wd_jzyy_sq,getString(R.string.my_second_jyyy_top),getString(R.string.my_second_jysq)));
                secondInfos.add(new MySecondInfo(R.mipmap.wd_jzyy_jl,getString(R.string.my_second_jyyy_bottom),getString(R.string.my_second_jykl)));
                break;
            case 3:
                StatisticsInitializer.trackClick("my_showzhijiejiesuanyemian","my_showzhijiejiesuanyemian");
                title = getString(R.string.direct_pay_record);
                secondInfos.add(new MySecondInfo(R.mipmap.wd_zjjs_sq,getString(R.string.my_second_zjjs_top),getString(R.string.my_second_zjsq)));
                secondInfos.add(new MySecondInfo(R.mipmap.wd_zjjs_jl,getString(R.string.my_second_zjjs_bottom),getString(R.string.my_second_zjjl)));
                break;
            // Page 4 adds only the scan row. It then falls into default, which adds nothing.
            case 4:
                title = getString(R.string.group_esb);
                secondInfos.add(new MySecondInfo(R.mipmap.wd_group_esb_scan,getString(R.string.my_second_group_esb_top),getString(R.string.my_second_group_esb_bottom)));
            default:
                break;
        }

        // The lookup runs inside try, so an exception only prints a stack trace and leaves
        // responsed as the empty string.
        SpartaHandler handler = new SpartaHandler(this.getApplicationContext());
        responsed = "";
        try {
            responsed = handler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initToolbar() {
        setTitleBar(title, mBackListener);
    }

    private void initRecyclerView(){
        rvMySecond.setHasFixedSize(true);
        rvMySecond.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MySecondAdapter(this);
        rvMySecond.setAdapter(adapter);
        adapter.setItems(secondInfos);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<MySecondInfo>(){
            @Override
            public void onItemClickListner(View v, MySecondInfo data, int position) {
                // Dispatches on row position first, then on page. For every combination, the
                // requestType set here must match a case in onLoginCompleted, or the action is
                // dropped after login.
                switch(position){
                    case 0:
                        switch (selectPage){
                            case 0:
                                // 加入报事打点
                                StatisticsReporter.reportClaimSelf(MySecondActivity.this, startTime);
                                // Resetting here makes the next claim report measure from this
                                // tap.
                                startTime = System.currentTimeMillis();
                                requestType = 8;
                                // The action runs here only when requireLogin returns true.
                                // Otherwise it is repeated from onLoginCompleted, provided the
                                // returned startTypeID equals requestType.
                                if (LoginChecker.requireLogin(MySecondActivity.this, requestType)) {
                                    String countryProvinceCityStr = "";
                                    // When no city is cached, an empty city name is sent. The
                                    // identity result comes back through setCheckIdentityInfo.
                                    if (CityDataCache.getInstance().getCounProvCity(MySecondActivity.this) == null) {
                                        countryProvinceCityStr = "";
                                    } else {
                                        countryProvinceCityStr = CityDataCache.getInstance().getCounProvCity(MySecondActivity.this).getCityName();
                                    }
                                    claimPresenter.loadIdentityInfo(countryProvinceCityStr);
                                }
                                break;
                            case 1:
                                //预投权
                                trackEvent("My_Service_preauth_apply");
                                requestType = 42;
                                if (LoginChecker.requireLogin(MySecondActivity.this, requestType)) {
                                    User user = PAHApplication.getInstance().getCurrentUser();
                                    // With no current user, or a hasBound value equal to 2, the
                                    // user is sent to edit personal info instead. Pages 2 and 3
                                    // and the matching cases in onLoginCompleted use the same
                                    // test.
                                    if (user != null && !user.getHasBound().equals(2)) {
                                        ServiceNavigator.openPreAuthorization();
                                    } else {
                                        Navigator.openEditPersonalInfo(MySecondActivity.this);
                                    }
                                }
                                break;
                            case 2:
                                trackEvent("My_Service_medTreat_insList");
                                requestType = 41;
                                SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                                builder.putString("button_name","预约申请");
                                SensorsTracker.getInstance().track("med_click_medtreat",builder);

                                if (LoginChecker.requireLogin(MySecondActivity.this, requestType)) {
                                    User user = PAHApplication.getInstance().getCurrentUser();
                                    if (user != null && !user.getHasBound().equals(2)) {
                                        ARouter.getInstance().build("/doctor/medicalAppointment")
                                                .navigation();
                                    } else {
                                        // In onEventMainThread, a ResultEvent carrying 1201 or
                                        // 1204 only triggers refreshIfLoggedIn; only request code
                                        // 1001 gets further handling.
                                        Navigator.openEditPersonalInfo(MySecondActivity.this, getString(R.string.prompt_need_bind_id_first_appointment), 1201);
                                    }
                                }
                                break;
                            case 3:
                                trackEvent("My_Service_drectpay_apply");
                                requestType = 80;
                                SensorsPropertiesBuilder directPayProperties = new SensorsPropertiesBuilder();
                                directPayProperties.putString("button_name","直结申请");
                                SensorsTracker.getInstance().track("med_click_directpay",directPayProperties);

                                if (LoginChecker.requireLogin(MySecondActivity.this, requestType)) {
                                    User user = PAHApplication.getInstance().getCurrentUser();
                                    if (user != null && !user.getHasBound().equals(2)) {
                                        ServiceNavigator.openDirectSettlement();
                                    } else {
                                        Navigator.openEditPersonalInfo(MySecondActivity.this, getString(R.string.prompt_need_bind_id_first_direct_pay), 1204);
                                    }
                                }
                                break;
                            case 4:
                                trackEvent("My_Welfare_groupe_scanins");
                                // After a login, case 322 in onLoginCompleted calls startScan, so
                                // the permission request is repeated there.
                                requestType= 322;
                                if (LoginChecker.requireLogin(MySecondActivity.this, requestType)) {
                                    startScan();
                                }
                                break;
                        }
                        break;
                    case 1:
                        switch (selectPage){
                            case 0:
                                // 理赔记录打点
                                StatisticsReporter.reportClaimHistory(MySecondActivity.this, startTime);
                                startTime = System.currentTimeMillis();
                                requestType = 2;
                                if (LoginChecker.requireLogin(MySecondActivity.this, requestType)) {
                                    // After a login, case 2 in onLoginCompleted opens the same
                                    // page using mContext instead of this activity.
                                    Navigator.openDefaultPage(MySecondActivity.this);
                                }
                                break;
                            case 1:
                                //预投权
                                trackEvent("My_Service_preauth_history");
                                requestType = 16;
                                if (LoginChecker.requireLogin(MySecondActivity.this, requestType)) {
                                    ServiceNavigator.openPrelicensingList();
                                }
                                break;
                            case 2:
                                StatisticsInitializer.trackClick("my_clickwodefuwu_jiuyiyuyue","my_clickwodefuwu_jiuyiyuyue");
                                trackEvent("My_Service_medTreat_history");
                                requestType = 15;
                                if (LoginChecker.requireLogin(MySecondActivity.this, requestType)) {
                                    ServiceNavigator.openAppointmentList();
                                }

                                // This Sensors event is sent after the login check, so it is
                                // recorded whether or not the login screen was shown.
                                SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                                builder.putString("button_name","预约记录");
                                SensorsTracker.getInstance().track("med_click_medtreat",builder);
                                break;
                            case 3:
                                trackEvent("My_Service_drectpay_history");
                                requestType = 17;
                                if (LoginChecker.requireLogin(MySecondActivity.this, requestType)) {
                                    ServiceNavigator.openDirectPayList();
                                }

                                SensorsPropertiesBuilder directPayProperties = new SensorsPropertiesBuilder();
                                directPayProperties.putString("button_name","直结记录");
                                SensorsTracker.getInstance().track("med_click_directpay",directPayProperties);
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Asks for the permission set supplied by PhotoAppFacade. If requestPermissions returns true,
     * the scanner starts at once. Otherwise it starts only from the callback and only when
     * isAllGranted is true, so a denial ends with no message.
     */
    private void startScan() {

        if (PermissionUtil.requestPermissions(this, PhotoAppFacade.getPermissionsExtra(), new PermissionCallback() {

            @Override
            public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean isAllGranted) {
                if(isAllGranted){
                    ARouter.getInstance().navigation(ScanProvider.class).startScan();
                }
            }

        })) {

            ARouter.getInstance().navigation(ScanProvider.class).startScan();
        }
    }

    /**
     * Handles bus events on the main thread. Every branch returns early, so only unmatched event
     * types reach the base class.
     */
    @Override
    public void onEventMainThread(Object obj) {
        // A profile refresh reloads user info only when logged in, through refreshIfLoggedIn.
        if (obj instanceof UserInfoRefreshEvent) {
            refreshIfLoggedIn();
            return;
        }
        if (obj instanceof ResultEvent) {
            // Any ResultEvent reloads user info before its request code is examined, so codes such
            // as 1201 and 1204 still refresh the profile.
            refreshIfLoggedIn();
            ResultEvent event = (ResultEvent) obj;
            switch (event.requestCode) {
                // 1001 is the request code that oldProcess and setCheckIdentityInfo pass when they
                // open edit personal info. A non-empty message leads to the home section; an empty
                // one leaves the user on this menu.
                case 1001:
                    if (!TextUtils.isEmpty(event.message)) {
                        Navigator.openHomeSection(this.mContext);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else if (obj instanceof DataStatusEvent) {
            DataStatusEvent dataStatusEvent = (DataStatusEvent) obj;
            // Only status 1 shows a toast; any other status is ignored.
            if (1 == dataStatusEvent.status) {
                ToastUtil2.getInstance().showToast(dataStatusEvent.data.toString());
                return;
            }
            return;
        } else if (obj instanceof TokenEvent) {
            TokenEvent tokenEvent = (TokenEvent) obj;
            return;
        } else if (obj instanceof ClaimServiceAccountOpenedEvent) {
            // Unlike the other branches, this one does not return, but no code follows the chain,
            // so the base handler is still skipped.
            Navigator.openHomeSection(this);
        } else {
            super.onEventMainThread(obj);
        }
    }

    /**
     * Always reloads user info first, even for logins that did not start here. The replay runs
     * only for a Login whose startTypeID equals the saved requestType. For example, tapping row 1
     * on page 1 saves 16; a Login with startTypeID 16 then opens the pre-authorization list, while
     * one with 8 does nothing more.
     */
    @Override
    protected void onLoginCompleted(Object data) {
        loadSelfInfo();
        if (!(data instanceof Login)){
            return;
        }
        int startTypeId = ((Login) data).getStartTypeID();
        if (requestType != startTypeId){
            return;
        }
        // Policy numbers are reloaded only when a non-empty token is stored and the presenter
        // exists.
        if (claimPresenter != null && !TextUtils.isEmpty(AppPrefs.getCurrentUserToken())) {
            claimPresenter.loadPolicyNumber();
        }
        // Read once here for cases 41, 42 and 80, which apply the same hasBound test as the tap
        // handler.
        User user = PAHApplication.getInstance().getCurrentUser();
        switch (startTypeId) {
            case 2://理赔记录
                Navigator.openDefaultPage(this.mContext);
                break;
            case 8:
                String countryProvinceCityStr = "";
                if (CityDataCache.getInstance().getCounProvCity(this) == null) {
                    countryProvinceCityStr = "";
                } else {
                    countryProvinceCityStr = CityDataCache.getInstance().getCounProvCity(this).getCityName();
                }
                claimPresenter.loadIdentityInfo(countryProvinceCityStr);
                break;
            case 15:
                ServiceNavigator.openAppointmentList();
                break;
            case 16:
                ServiceNavigator.openPrelicensingList();
                break;
            case 17:
                ServiceNavigator.openDirectPayList();
                break;
            case 41:
                if (user != null && !user.getHasBound().equals(2)) {
                    ARouter.getInstance().build("/doctor/medicalAppointment")
                            .navigation();
                } else {
                    Navigator.openEditPersonalInfo(this, getString(R.string.prompt_need_bind_id_first_appointment), 1201);
                }
                break;
            case 42:
                if (user != null && !user.getHasBound().equals(2)) {
                    ServiceNavigator.openPreAuthorization();
                } else {
                    Navigator.openEditPersonalInfo(this);
                }
                break;
            case 80:
                if (user != null && !user.getHasBound().equals(2)) {
                    ServiceNavigator.openDirectSettlement();
                } else {
                    Navigator.openEditPersonalInfo(this, getString(R.string.prompt_need_bind_id_first_direct_pay), 1204);
                }
                break;
            case 322:
                startScan();
                break;
        }
    }

    /**
     * Checks the login state first, so while logged out an event does not reach the branch in
     * loadSelfInfo that hides the loading view.
     */
    private void refreshIfLoggedIn() {
        if (com.pa.health.PAHApplication.getInstance().isLogin()) {
            loadSelfInfo();
        }
    }
    /**
     * When logged in, asks minePresenter for the user's own info with the key "self". When logged
     * out, it only hides the loading view, so the unconditional call from onLoginCompleted is
     * harmless without a session.
     */
    private void loadSelfInfo() {
        if (com.pa.health.PAHApplication.getInstance().isLogin()) {
            this.minePresenter.loadUserInfo("self");
        } else {
            hideProgress();
        }
    }
    @Override
    public void onBackPressed() {
        // DEFAULT_SELECT_PAGE + 4 is 4, the group scan page, which reports its own back event.
        // Every other page, including out-of-range ones, reports the generic event.
        if (selectPage == DEFAULT_SELECT_PAGE + 4){
            trackEvent("My_Welfare_groupe_scanins_back");
        }else {
            trackEvent("My_service_back");
        }
        super.onBackPressed();
    }

    @Override
    protected void onTitleBack() {
        // Mirrors onBackPressed, so the toolbar back arrow and the system back key report the same
        // event.
        if (selectPage == DEFAULT_SELECT_PAGE + 4){
            trackEvent("My_Welfare_groupe_scanins_back");
        }else {
            trackEvent("My_service_back");
        }
        super.onTitleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reminderDialog is null unless the claim chain reached showReminderDialog, hence the
        // check.
        if (this.reminderDialog != null) {
            this.reminderDialog.dismiss();
        }
        if (this.claimPresenter != null) {
            this.claimPresenter.detachView();
        }

        if (minePresenter != null) {
            this.minePresenter.detachView();
        }
    }

    @Override
    public void setHttpException(String errorCode) {
        hideProgress();
        ToastUtil2.getInstance().showToast(errorCode);
    }

    @Override
    public void setOpenHealthException(String error) {
        // Falls back to oldProcess and closes any open reminder dialog.
        oldProcess();
        if (this.reminderDialog != null) {
            this.reminderDialog.dismiss();
        }
    }

    /**
     * Target URL for the reminder dialog's confirm button. setQuerUserAccountInfo or setWalletUrl
     * fills it before calling loadClaimDialog. While it is empty, confirm only closes the dialog.
     */
    private String webUrl = "";


    /**
     * Branches on two flags. If claims are open and the user is bound, it loads the account info
     * and keeps the loading view up. If claims are open but the user is not bound, it opens the
     * health section. If claims are closed and the user is bound, it opens the home section.
     * Otherwise it opens edit personal info with request 1001. Only the exact string "Y" counts as
     * yes, so null or any other value counts as no.
     */
    @Override
    public void setCheckIdentityInfo(IdentityInfo info) {
        if (info == null) {
            hideProgress();
            oldProcess();
        } else if ("Y".equals(info.getClaimsApplyIsOpen())) {
            if ("Y".equals(info.getIsBound())) {
                claimPresenter.loadQbOpenInfo(false);
            } else {
                hideProgress();
                Navigator.openHealthSection(this);
            }
        } else {
            hideProgress();
            if ("Y".equals(info.getIsBound())) {
                Navigator.openHomeSection(this);
            } else {
                Navigator.openEditPersonalInfo(this, getString(R.string.prompt_need_bind_id_first), 1001);
            }
        }
    }

    @Override
    public void setQuerUserAccountInfo(HealthQbOpenInfo user) {
        if (user == null) {
            hideProgress();
            oldProcess();
        } else if ("2".equals(user.getAccountType())) {
            webUrl = HealthQbOpenInfo.getBootPage(user.getBootPage(), "native", "openClaimServiceAccountSuccess");
            claimPresenter.loadClaimDialog();
        } else {
            hideProgress();
            Navigator.openHomeSection(this);
        }
    }

    @Override
    public void setWalletUrl(HealthQbUrlInfo info) {
        if (info == null) {
            hideProgress();
            oldProcess();
            return;
        }
        if (!TextUtils.isEmpty(info.getWalletUrl())) {
            webUrl = info.getWalletUrl();
            claimPresenter.loadClaimDialog();
        } else {
            hideProgress();
            oldProcess();
        }
    }

    @Override
    public void setReminderInfo(ClaimDialogContent info) {
        // The loading view ends here on every outcome, since this is the last step of the chain.
        hideProgress();
        if (info == null) {
            oldProcess();
        } else if (TextUtils.isEmpty(info.getClaimsApplayReminder())) {
            oldProcess();
        } else {
            // The reminder arrives as one string with items separated by "|". The pipe is escaped
            // because split takes a regex, and a bare | would match the empty string and cut
            // between every character. For example, "A|B|C" gives the three lines A, B and C.
            showReminderDialog(Arrays.asList(info.getClaimsApplayReminder().split("\\|")));
        }
    }

    /**
     * The dialog is built only on the first call and then reused. datas is applied only at that
     * first build, so later calls show the dialog again with its first items.
     */
    private void showReminderDialog(List<String> datas) {
        if (this.reminderDialog == null) {
            this.reminderDialog = new OpenHealthDialog(this, new OpenHealthDialog.OnOpenHealthListener() {
                @Override
                public void onConfirm() {

                    if (!TextUtils.isEmpty(webUrl)){
                        Uri uri ;
                        uri = Uri.parse("/app/generalWeb");
                        // If appending the parameter throws, the bare /app/generalWeb URI is
                        // opened without urlString.
                        try {
                            uri = ComponentUtil.appendParam(uri, "urlString", webUrl);
                        } catch (Exception e) {
                        }

                        ARouter.getInstance().navigation(AppProvider.class).openUriWithCallback(uri, MySecondActivity.this.getBaseContext(), null);
                    }
                    if (reminderDialog != null) {
                        reminderDialog.dismiss();
                    }
                }

                @Override
                public void onCancel() {
                    if (reminderDialog != null) {
                        reminderDialog.dismiss();
                    }
                    // Cancelling always moves the user to the home section instead of leaving them
                    // on this menu.
                    Navigator.openHomeSection(MySecondActivity.this);
                }
            }, datas);
        }
        this.reminderDialog.show();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    private void trackEvent(String eventId) {
        StatisticsInitializer.trackClick(eventId, eventId);
    }

    /**
     * Fallback for each dead end in the claim chain. A current user whose hasBound is not 2 goes
     * to the home section. Otherwise edit personal info opens with request 1001, and its
     * ResultEvent can later lead to the home section through onEventMainThread.
     */
    public void oldProcess() {
        User user = PAHApplication.getInstance().getCurrentUser();
        if (user != null && !user.getHasBound().equals(2)) {
            Navigator.openHomeSection(this);
        } else {
            Navigator.openEditPersonalInfo(this, getString(R.string.prompt_need_bind_id_first), 1001);
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void myPolicyNumber(PolicyNumber bean) {

    }

    @Override
    public void onPause() {
        // The trace hooks wrap the lifecycle callbacks: pause is recorded before super, stop and
        // restart after it, and resume and start are bracketed by begin and end calls.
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
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    @Override
    public void refreshMyInfo() {

    }

    public void refreshMyMember(MemberGradeInfo memberInfoBean) {

    }
}
