/*
 * Runs the app's bottom-tab home screen: a FragmentTabHost whose summary tab is added at creation,
 * while the product, health, expert and profile tabs are added the first time their
 * BadgeRadioButton is clicked. Every tab switch goes through handleTabClick, whether it comes from
 * a click, onCreate or onNewIntent. handleTabClick updates the static activeIndex, moves the
 * selection flag and queues a StatsReportRunnable on a single-thread executor. That static index
 * is shared by switching, the onResume flag refresh and the background report. The activity also
 * handles EventBus logout notices and tab refresh requests, shows two image dialogs, wraps
 * location requests and implements double-back exit.
 */
package com.pa.health.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationListener;
import com.base.screenshot.ScreenshotManager;
import com.health.radio.HealthFragmentDataListener;
import com.health.radio.HealthModelGuidanceBean;
import com.health.sp.AppPrefs;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.home.anydoor.AnyDoorLoginTokenContract;
import com.pa.health.home.anydoor.AnyDoorSSOTContract;
import com.pa.health.lib.appupdate.UpdateUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.jlogger.JLogger;
import com.pa.health.lib.push.pushbadge.BadgeManager;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.tabexpert.ExpertFragment;
import com.pa.health.tabhealth.HealthCreditFragment;
import com.pa.health.tabmine.newminefragment.BdFragment.BdMineNewFragment;
import com.pa.health.tabproductlist.ContainerInsuranceListFragment;
import com.pa.health.tabsummary.SummaryFragment;
import com.pa.health.tabsummary.huodong.ActivityDialog;
import com.pa.health.tabsummary.huodong.ActivityDialogListener;
import com.pa.health.tabsummary.huodong.HealthCreditDialog;
import com.pa.health.tabsummary.huodong.PopupListener;
import com.pa.health.template.TodayStepFragment;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.view.BadgeRadioButton;
import com.cylevo.app.BaseApplication;
import com.cylevo.event.HotStartEvent;
import com.cylevo.event.NameHolder;
import com.cylevo.event.RefreshMainTabEvent;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.IntervalGuard;
import com.cylevo.util.KeyEventHelper;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.widget.DialogFactory;
import com.belrofen.step.lib.StepLibInitializer;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Route(path = "/app/tabBarWithBackRootSceneCMD", name = "App首页Tab")
@Instrumented
public class MainActivity extends FragmentActivity implements HealthFragmentDataListener
{
    public static final int INDEX_SUMMARY = 0;  //首页
    public static final int INDEX_PRODUCT = 1;
    public static final int INDEX_HEALTH = 2;//健康
    /**
     * INDEX_SERVICE and INDEX_EXPERT share the value 3, so only one of them can be a case label in
     * a switch; the stats fallback uses INDEX_SERVICE for the expert fragment.
     */
    public static final int INDEX_SERVICE = 3;
    public static final int INDEX_EXPERT = 3;
    public static final int INDEX_PROFILE = 4;
    private static final String TAG = "MainActivity";
    /**
     * The tag becomes "class " followed by the qualified name, because Class.toString adds that
     * prefix; it tags the step fragment added by addStepTab.
     */
    private final static String fragmentTag = MainActivity.class.toString();
    /**
     * Decides whether a back press shows the exit toast or finishes the activity; see
     * dispatchKeyEvent.
     */
    private final IntervalGuard backPressHelper = new IntervalGuard();
    /**
     * A single listener instance is shared by all five buttons; it routes every click to
     * handleTabClick using the clicked view's id.
     */
    private final TabClickListener tabClickListener = new TabClickListener();
    @BindView(R.id.summaryBadgeRadio)
    BadgeRadioButton summaryBadgeRadio;
    /**
     * Looked up in onCreate and set to null in onDestroy, so tab methods must not run after
     * destruction.
     */
    FragmentTabHost tabHost;
    @BindView(R.id.productListBadgeRadio)
    BadgeRadioButton productBadgeRadio;
    @BindView(R.id.expertBadgeRadio)
    BadgeRadioButton expertBadgeRadio;
    @BindView(R.id.healthBadgeRadio)
    BadgeRadioButton healthBadgeRadio;
    @BindView(R.id.profileBadgeRadio)
    BadgeRadioButton profileBadgeRadio;
    /**
     * Created lazily by the location methods and stopped in onDestroy when it exists.
     */
    HomeLocationHelper locationHelper;
    /**
     * 当前显示内容的tabIndex
     */
    @Autowired(desc = "INDEX_SUMMARY：首页；INDEX_PRODUCT保险；INDEX_HEALTH健康；INDEX_EXPERT专家；INDEX_PROFILE我的", name = "selectedIndex")
    protected static int activeIndex = MainActivity.INDEX_SUMMARY;
    @Autowired(desc = "健康信用的开通渠道", name = "openChannel")
    protected String openChannel;
    /**
     * The tab requested at startup: taken from saved state, then overridden by any intent extras,
     * and finally passed to selectTab.
     */
    private int pendingIndex;
    /**
     * 当前操作的RadioButton
     */
    private BadgeRadioButton currentTabButton;
    private TabHost.TabSpec summaryTabSpec;    private TabHost.TabSpec productTabSpec;
    private TabHost.TabSpec healthTabSpec;
    private TabHost.TabSpec expertTabSpec;
    private TabHost.TabSpec profileTabSpec;
    private ActivityDialog huodongDialog;
    private HealthCreditDialog healthCreditDialog;
    private Dialog exitDialog;
    /**
     * A single worker thread runs tab-switch reports one at a time, in the order they were queued.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper so the delayed startup work runs on the UI thread; onDestroy clears
     * its queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private long startTime = 0;
    private AnyDoorLoginTokenContract.AnyDoorLoginTokenView loginTokenView;
    private AnyDoorSSOTContract.AnyDoorSSOTView ssotView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Trace start and end wrap the whole of onCreate so the measured span includes layout
        // inflation and tab setup.
        ActivityInfo.startTraceActivity(MainActivity.this.getClass().getName());
        super.onCreate(savedInstanceState);
        long beginTimeMillis = System.currentTimeMillis();
        setContentView(R.layout.activity_main);
        // Status bar setup failures are swallowed so the rest of onCreate still runs.
        try
        {
            StatusBarHelper.apply(this);
            initViewConfig();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        BadgeManager.getInstance(PAHApplication.getInstance()).clearBadge();
        PAHApplication.getInstance().mainIsExist = true;
        startTime = System.currentTimeMillis();
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Because activeIndex is static, it is reset here; otherwise a previous instance's tab
        // would make isIndexChanged(0) false on a fresh start.
        activeIndex = 0;
        boolean hasCrash = false;
        if (savedInstanceState != null)
        {
            // onSaveInstanceState always writes true here, so any instance rebuilt from saved
            // state skips the update check in scheduleDelayedInit.
            hasCrash = savedInstanceState.getBoolean("intent_key_crash");
            pendingIndex = savedInstanceState.getInt("selectedIndex", INDEX_SUMMARY);
            try
            {
                // Tab fragments the manager still holds are detached so FragmentTabHost can attach
                // its own instances under the tab tags.
                for (Fragment fragment : getSupportFragmentManager().getFragments())
                {
                    if (fragment instanceof SummaryFragment || fragment instanceof ContainerInsuranceListFragment
                            || fragment instanceof HealthCreditFragment || fragment instanceof ExpertFragment
                            || fragment instanceof BdMineNewFragment)
                    {
                        getSupportFragmentManager().beginTransaction().detach(fragment).commit();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }


        Bundle extras = getIntent().getExtras();
        // Any extras bundle overrides the saved index, and a missing key yields 0. For example,
        // saved index 4 plus an intent whose extras lack "selectedIndex" gives pendingIndex 0.
        if (extras != null)
        {
            pendingIndex = extras.getInt("selectedIndex", INDEX_SUMMARY);
        }
        // The tab host must be set up before any addTab call, and ButterKnife must bind the radio
        // buttons before addSummaryTab and selectTab use them.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        PAHApplication.getInstance().setMainActivityExit(false);

        // Queued on the handler to run one second later, so step init, the update check and
        // reporting stay off the first frame.
        scheduleDelayedInit(hasCrash);

        addStepTab();
        addSummaryTab();
        // With activeIndex just reset to 0, selecting index 0 does not call setCurrentTabByTag;
        // the summary tab, being the only tab added so far, is the one shown.
        selectTab(pendingIndex); //为Tabwidget设置对应的监听器
        LogUtil.d("test_boot_tag", "MainActivity : " + (System.currentTimeMillis() - beginTimeMillis));
        ActivityInfo.endTraceActivity(MainActivity.this.getClass().getName());
    }

    private void initViewConfig()
    {
        // Caches the status bar height in a static field of StatusBarHelper for later readers.
        StatusBarHelper.statusBarHeight = AppConfig2.getStatusBarHeight(BaseApplication.getInstance());
    }

    /**
     * Sends device info with the user id and phone, using empty strings when no login or current
     * user exists; any failure is only printed.
     */
    private void reportUserInfo(){
        try
        {
            String phoneNumber = "";

            if (PAHApplication.getInstance().getCurrentUser() != null)
            {
                phoneNumber = PAHApplication.getInstance().getCurrentUser().getPhone();
            }
            StatisticsReporter.reportDeviceInfo(
                    MainActivity.this, PAHApplication.getInstance().getLogin()!=null? PAHApplication.getInstance().getLogin().getUserId():"", phoneNumber
            );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void scheduleDelayedInit(final boolean hasCrash)
    {
        /* 开机启动的功能，延时1s */
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                /* 初始化计步模块 */
                StepLibInitializer.initialize(PAHApplication.getInstance());
                // Boot tracking runs here, one second after creation, rather than in onCreate.
                trackPageBoot();

                /* 检测版本更新 */
                if (!hasCrash)
                {
                    File upgrideDie = AppDirs.getApkDir(MainActivity.this);
                    String apkPath = upgrideDie.getAbsolutePath();
                    UpdateUtil.startUpdate(MainActivity.this, apkPath, false, UpdateUtil.PageResource.HOMEPAGE);
                }
                reportUserInfo();
            }
        }, 1000);
    }

    private void addStepTab()
    {
        // The step fragment replaces whatever is in the tab host's own container under
        // fragmentTag, separately from the tab fragments.
        TodayStepFragment fragment = TodayStepFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.tabhost, fragment, fragmentTag)
                .commit();
    }

    private static void setActiveIndex( int activeIndex )
    {
        // Writes the shared static index, which the report runnable reads later on its worker
        // thread.
        MainActivity.activeIndex = activeIndex;
    }

    @Override
    protected void onSaveInstanceState( Bundle outState )
    {
        super.onSaveInstanceState( outState );
        outState.putInt( "selectedIndex", activeIndex );
        // Marks the next onCreate as a restore so it skips the update check.
        outState.putBoolean( "intent_key_crash", true );
        try
        {
            // Removing this key drops the support FragmentManager's saved fragment state, so tab
            // fragments are not recreated from the bundle.
            outState.remove( "android:support:fragments" );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Re-registers the shared listener on all five buttons, then routes the index through the same
     * path as a click. An index outside 0 to 4 only re-registers the listeners.
     */
    private void selectTab( int tabIndex )
    {
        // The -1 arguments are passed where bindTab passes a label resource, so no label is set
        // here.
        summaryBadgeRadio.setOnClickListener(-1, -1, tabClickListener);
        productBadgeRadio.setOnClickListener(-1, -1, tabClickListener);
        expertBadgeRadio.setOnClickListener(-1, -1, tabClickListener);
        healthBadgeRadio.setOnClickListener(-1, -1, tabClickListener);
        profileBadgeRadio.setOnClickListener(-1, -1, tabClickListener);

        switch ( tabIndex )
        {
            case INDEX_SUMMARY:
                onTabButtonClicked( summaryBadgeRadio );
                break;
            case INDEX_PRODUCT:
                onTabButtonClicked( productBadgeRadio );
                break;
            case INDEX_HEALTH:
                onTabButtonClicked( healthBadgeRadio );
                break;
            case INDEX_EXPERT:
                onTabButtonClicked( expertBadgeRadio );
                break;
            case INDEX_PROFILE:
                onTabButtonClicked( profileBadgeRadio );
                break;
        }
    }

    @Override
    protected void onNewIntent( Intent intent )
    {
        super.onNewIntent( intent );
        // The new extras are merged into the stored intent so later getIntent reads see them.
        mergeIntentExtras(intent);


        Bundle extras = intent.getExtras();
        if (extras != null)
        {
            // A missing "selectedIndex" means summary (0), and a missing "openChannel" clears any
            // earlier channel to "". If the index equals activeIndex, no switch happens and the
            // channel is not passed to the health fragment.
            int tabIndex = extras.getInt("selectedIndex", 0);
            openChannel = extras.getString("openChannel", "");
            selectTab(tabIndex);

        }
    }

    @Override
    protected void onResume()
    {
        ActivityInfo.resumeActivity(MainActivity.this.getClass().getName(),getClass().getName());
        super.onResume();

        // Flags are re-synced on each resume from the static index, since another instance or path
        // may have changed it.
        updateTabSelection();

        ScreenshotManager.getInstance().start(this, getWindow().getDecorView());

        ActivityInfo.endResumeTrace(MainActivity.this.getClass().getName());


    }

    /**
     * All five flags are cleared first, so exactly one is set for indexes 0 to 4 and none for any
     * other value. Index 3 selects the expert button.
     */
    private void updateTabSelection()
    {
        summaryBadgeRadio.setSelectFlag( false );
        productBadgeRadio.setSelectFlag( false );
        expertBadgeRadio.setSelectFlag( false );
        healthBadgeRadio.setSelectFlag( false );
        profileBadgeRadio.setSelectFlag( false );

        if ( activeIndex == MainActivity.INDEX_SUMMARY )
        {
            summaryBadgeRadio.setSelectFlag( true );
        }
        else if ( MainActivity.INDEX_PRODUCT == activeIndex )
        {
            productBadgeRadio.setSelectFlag( true );
        }
        else if ( MainActivity.INDEX_EXPERT == activeIndex )
        {
            expertBadgeRadio.setSelectFlag( true );
        }
        else if ( MainActivity.INDEX_HEALTH == activeIndex )
        {
            healthBadgeRadio.setSelectFlag( true );
        }
        else if ( INDEX_PROFILE == activeIndex )
        {
            profileBadgeRadio.setSelectFlag( true );
        }
    }

    public void addSummaryTab()
    {
        addTab( SummaryFragment.class );
    }

    /**
     * Whatever class is passed is registered under the "TAB_SPEC_SUMMARY" tag and the summary
     * button; only addSummaryTab calls it.
     */
    private void addTab( @NonNull Class<?> currentClass)
    {
        summaryTabSpec = tabHost.newTabSpec("TAB_SPEC_SUMMARY");
        summaryTabSpec.setIndicator("TAB_SPEC_SUMMARY").setIndicator("TAB_SPEC_SUMMARY");
        bindTab(summaryTabSpec, currentClass, summaryBadgeRadio, R.string.radio_label_summary, R.drawable.radio_bg_summary, tabClickListener);
    }

    /**
     * Adds the spec with no fragment arguments, gives the button its label resource and the shared
     * listener, makes it visible and sets its background. setBackground exists from API 16 (Jelly
     * Bean); older devices use setBackgroundDrawable. The return value is always true.
     */
    private boolean bindTab(TabHost.TabSpec spec, Class fragmentClass, BadgeRadioButton summaryBadgeRadio, int radio_label_summary, int drawable, TabClickListener tabClickListener){
        tabHost.addTab(spec, fragmentClass, null);
        summaryBadgeRadio.setOnClickListener(radio_label_summary, -1, tabClickListener);
        summaryBadgeRadio.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            summaryBadgeRadio.getRadioButton().setBackground(getResources().getDrawable(drawable));
        } else {
            summaryBadgeRadio.getRadioButton().setBackgroundDrawable(getResources().getDrawable(drawable));
        }
        return true;
    }

    /**
     * 添加产品选项卡
     */
    public void addProductTab()
    {
        // FragmentTabHost uses the spec tag as the fragment tag, which is why findFragmentByTag
        // works with these strings elsewhere.
        productTabSpec = tabHost.newTabSpec("TAB_SPEC_PRODUCT");
        productTabSpec.setIndicator("TAB_SPEC_PRODUCT").setIndicator("TAB_SPEC_PRODUCT");
        bindTab(productTabSpec, ContainerInsuranceListFragment.class, productBadgeRadio, R.string.radio_label_insurance, R.drawable.radio_bg_product, tabClickListener);
    }


    /**
     * 添加专家选项卡
     */
    public void addExpertTab()
    {
        expertTabSpec = tabHost.newTabSpec("TAB_SPEC_EXPERT");
        expertTabSpec.setIndicator("TAB_SPEC_EXPERT").setIndicator("TAB_SPEC_EXPERT");
        bindTab(expertTabSpec, ExpertFragment.class, expertBadgeRadio, R.string.radio_label_expert, R.drawable.radio_bg_service, tabClickListener);
    }


    /**
     * 添加 我的 选项卡
     */
    public void addMineTab()
    {
        profileTabSpec = tabHost.newTabSpec("TAB_SPEC_PROFILE");
        profileTabSpec.setIndicator("TAB_SPEC_PROFILE").setIndicator("TAB_SPEC_PROFILE");
        bindTab(profileTabSpec, BdMineNewFragment.class, profileBadgeRadio, R.string.radio_label_profile, R.drawable.radio_bg_profile, tabClickListener);
    }

    public void addHealthTab()
    {
        healthTabSpec = tabHost.newTabSpec("TAB_SPEC_HEALTH");
        healthTabSpec.setIndicator("TAB_SPEC_HEALTH").setIndicator("TAB_SPEC_HEALTH");
        bindTab(healthTabSpec, HealthCreditFragment.class, healthBadgeRadio, R.string.radio_label_health, R.drawable.radio_bg_health, tabClickListener);
    }

    @Override
    protected void onDestroy()
    {
        RecyclerViewHelper.getInstance().release();
        // The logout dialog is dismissed so it does not outlive the activity's window.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        exitDialog = null;
        super.onDestroy();

        // Reporter reset, log flush and the app-level flags run after super.onDestroy, marking
        // that the main screen is gone.
        StatisticsInitializer.reset();

        JLogger.flush();

        PAHApplication.getInstance().mainIsExist = false;

        tabHost = null;

        AppPrefs.markRegisterOpened();
        EventBus.getDefault().unregister(this);

        PAHApplication.getInstance().setMainActivityExit(true);
        if(locationHelper!=null)locationHelper.stopLocation();

        if(loginTokenView!=null)loginTokenView.onDestroy();
        if(ssotView!=null)ssotView.onDestroy();

        // Cancels the one-second startup task if the activity dies before it runs.
        handler.removeCallbacksAndMessages(null);
        // Already queued reports still run, but no new ones are accepted; trackTabSwitch must not
        // be called after this.
        executor.shutdown();
        if (huodongDialog != null) huodongDialog.dismiss();
        if (healthCreditDialog != null) healthCreditDialog.dismiss();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent( KeyEvent event )
    {
        // Every event the helper classifies as back is consumed, so the default back handling
        // never runs.
        if(KeyEventHelper.isBackKey( event )){
            long now = System.currentTimeMillis();
            // A true result shows the exit toast; otherwise the exit is reported, login popup
            // state is cleared and the activity finishes.
            if (backPressHelper.isIntervalElapsed( now )) {
                ToastUtil2.getInstance().showToast(R.string.toast_exit);
            } else {
                reportExit();
                clearLoginState();
                finish();
                PAHApplication.mFlag = 0;
            }
            return true;
        }

        return super.dispatchKeyEvent( event );
    }

    /**
     * Reports the logout and app exit with the user id and phone, or empty strings when absent;
     * failures are only printed.
     */
    private void reportExit(){
        try
        {
            String phoneNumber = "";
            if (PAHApplication.getInstance().getCurrentUser() != null)
            {
                phoneNumber = PAHApplication.getInstance().getCurrentUser().getPhone();
            }
            StatisticsReporter.reportLogout(this, PAHApplication.getInstance().getLogin()!=null?PAHApplication.getInstance().getLogin().getUserId():"",  phoneNumber);
            StatisticsReporter.reportAppExit(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void clearLoginState(){
        PAHApplication.getInstance().mIsGotoLogin = false;
        PAHApplication.getInstance().mPopInfo = null;
    }
    protected void mergeIntentExtras( Intent intent )
    {
        Bundle extras = intent.getExtras();

        if ( extras != null )
        {
            getIntent().putExtras( extras );
        }
    }

    private void onTabButtonClicked(BadgeRadioButton button)
    {
        handleTabClick(button.getId());
    }

    //  tab button点击监听，切换fragment
    private void handleTabClick( int checkedBtnId )
    {
        // The tag is read before the switch so the report can compare the tab before and after the
        // switch.
        String preTag = tabHost.getCurrentTabTag();
        String eventName;

        switch ( checkedBtnId )
        {
            case R.id.summaryBadgeRadio:
                // Each tab is created on its first click, because its spec field stays null until
                // its add method runs.
                if(summaryTabSpec==null){
                    addSummaryTab();
                }
                // Clicking the tab that is already active keeps the current tab, but the click is
                // still tracked below.
                if ( isIndexChanged( INDEX_SUMMARY ) )
                {
                    tabHost.setCurrentTabByTag( "TAB_SPEC_SUMMARY" );
                    // At this point currentTabButton still points to the previously clicked
                    // button, so this clears its flag before the reference is replaced below.
                    setCurrentButtonSelected(false);
                    setActiveIndex( INDEX_SUMMARY );
                }
                eventName = "Bottom_Home";
                break;
            case R.id.productListBadgeRadio:
                if(productTabSpec==null){
                    addProductTab();
                }

                if ( isIndexChanged( INDEX_PRODUCT ) )
                {
                    tabHost.setCurrentTabByTag( "TAB_SPEC_PRODUCT" );
                    setCurrentButtonSelected(false);
                    setActiveIndex( INDEX_PRODUCT );
                }
                eventName = "Bottom_Ins";
                break;
            case R.id.expertBadgeRadio:
                if(expertTabSpec==null){
                    addExpertTab();
                }
                if ( isIndexChanged( INDEX_EXPERT ) )
                {
                    tabHost.setCurrentTabByTag( "TAB_SPEC_EXPERT" );
                    setCurrentButtonSelected(false);
                    setActiveIndex( INDEX_EXPERT );
                }
                eventName = "Bottom_Doctor";
                break;
            case R.id.healthBadgeRadio:
                //登录拦截
                if ((!PAHApplication.getInstance().isLogin())) {
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/app/tabBarWithBackRootSceneCMD?selectedIndex=2&mustLogin=1"));
                    return;
                }

                if(healthTabSpec==null){
                    addHealthTab();
                }
                if (isIndexChanged(INDEX_HEALTH))
                {
                    tabHost.setCurrentTabByTag("TAB_SPEC_HEALTH");
                    setCurrentButtonSelected(false);
                    setActiveIndex(INDEX_HEALTH);

                    // The channel is handed to the health fragment only on an actual switch into
                    // the tab, and only if the fragment already exists under its tag.
                    if(!TextUtils.isEmpty(openChannel)){
                        HealthCreditFragment healthCreditFragment = (HealthCreditFragment) getSupportFragmentManager().findFragmentByTag("TAB_SPEC_HEALTH");
                        if(healthCreditFragment!=null){
                            LogUtil.d(TAG,"HealthCreditFragment Refresh");
                            healthCreditFragment.setProductCode(openChannel);
                        }
                    }
                }
                eventName = "Bottom_Health";
                break;
            case R.id.profileBadgeRadio:
                if(profileTabSpec==null){
                    addMineTab();
                }

                if ( isIndexChanged( INDEX_PROFILE ) )
                {
                    tabHost.setCurrentTabByTag( "TAB_SPEC_PROFILE" );
                    setCurrentButtonSelected(false);
                    setActiveIndex( INDEX_PROFILE );
                }
                eventName = "Bottom_My";
                break;
            // An unknown id still gets tracked, under the event "no_define".
            default:
                eventName = "no_define";
                break;
        }

        // The lookup is scoped to the tab host view; if it returns null, the next switch clears no
        // flag.
        currentTabButton = (BadgeRadioButton) tabHost.findViewById(checkedBtnId);

        // afterTag equals preTag when the index did not change.
        String afterTag = tabHost.getCurrentTabTag();
        trackTabSwitch(preTag, afterTag,eventName);
    }

    private void setCurrentButtonSelected(boolean selectedFlag) {
        if ( null != currentTabButton )
        {
            currentTabButton.setSelectFlag( selectedFlag );
        }
    }

    private boolean isIndexChanged( int index )
    {
        return activeIndex != index;
    }

    public int getActiveIndex()
    {
        return activeIndex;
    }

    /**
     * A dialog is built only when none exists, so while one is alive a new bitmap and listeners
     * are ignored. Its dismiss listener runs the callback and onHide, then nulls the field so the
     * next call builds a fresh dialog.
     */
    public void showHuodongDialog( Bitmap bitmap, ActivityDialogListener listener, Runnable runn
            , PopupListener popupListener)
    {
        if (huodongDialog == null)
        {
            huodongDialog = new ActivityDialog(this, R.style.CustomUploadChannelDialog);
            huodongDialog.showBitmap(bitmap);
            huodongDialog.setListener(listener);
            huodongDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    if (runn != null)
                    {
                        runn.run();
                    }
                    if (popupListener != null)
                    {
                        popupListener.onHide();
                    }
                    huodongDialog = null;
                }
            });
        }
        // The isShowing check keeps a second call from showing it again or firing
        // onShow twice.
        if (huodongDialog != null && !huodongDialog.isShowing())
        {
            huodongDialog.show();
            if (popupListener != null)
            {
                popupListener.onShow();
            }
        }
    }

    /**
     * Follows the same single-instance pattern as showHuodongDialog: the dismiss listener, with or
     * without the callback, always nulls the field so the next call creates a new dialog.
     */
    public void showHealthCreditDialog( Bitmap bitmap, String huodongUrl, View.OnClickListener listener, Runnable runn)
    {
        if (healthCreditDialog == null)
        {
            healthCreditDialog = new HealthCreditDialog(this, R.style.CustomUploadChannelDialog);
            healthCreditDialog.showBitmap(bitmap);
            healthCreditDialog.loadImage(this, huodongUrl);
            healthCreditDialog.setScaleListener(listener);
            if (runn != null)
            {
                healthCreditDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        if (runn != null)
                        {
                            runn.run();
                        }
                        healthCreditDialog = null;
                    }
                });
            }
            else
            {
                healthCreditDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        healthCreditDialog = null;
                    }
                });
            }
        }
        if (healthCreditDialog != null && !healthCreditDialog.isShowing())
        {
            healthCreditDialog.show();
        }
    }

    /**
     * Synchronized enqueueing plus the single worker keeps reports in click order; the fragment
     * lookups happen later on the worker thread.
     */
    private synchronized void trackTabSwitch(String preTag, String afterTag, String eventName) {
        executor.execute(new StatsReportRunnable(preTag, afterTag, eventName, MainActivity.this));
    }

    @Override
    public void healthFragmentPushData()
    {

    }

    public boolean isInitializeHealthModel()
    {
        return false;
    }

    /**
     * 埋点上下文
     */
    private static final class StatsReportRunnable implements Runnable {
        private String preTag;
        private String afterTag;
        private String eventName;
        /**
         * Held weakly so a queued report does not keep a finished activity alive; run exits if it
         * has been collected.
         */
        private WeakReference<FragmentActivity> activityRef = null;

        private StatsReportRunnable(String preTag, String afterTag, String eventName, FragmentActivity activity) {
            this.preTag = preTag;
            this.afterTag = afterTag;
            this.eventName = eventName;
            activityRef = new WeakReference(activity);
        }

        public void run() {
            Map<String, String> parameters = new HashMap();
            // pre_tab_position is always sent, while from_page and current_page are added only
            // when a class name was found.
            parameters.put("pre_tab_position", preTag);
            FragmentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            String preCode = "";
            if (fm.findFragmentByTag(preTag) == null) {
                preCode = "";
            } else {
                preCode = fm.findFragmentByTag(preTag).getClass().getSimpleName();
            }
            if (!TextUtils.isEmpty(preCode)) {
                parameters.put("from_page", preCode);
            }
            String afterCode = "";
            if (fm.findFragmentByTag(afterTag) == null) {
                afterCode = "";
            } else {
                afterCode = fm.findFragmentByTag(afterTag).getClass().getSimpleName();
            }
            // When no fragment is found under the new tag, the name comes from the static
            // activeIndex as read at run time, not when queued. For example, activeIndex 3 gives
            // "ExpertFragment"; an index outside 0 to 4 leaves current_page out.
            if (TextUtils.isEmpty(afterCode)) {
                if (activeIndex == INDEX_SUMMARY) {
                    afterCode = SummaryFragment.class.getSimpleName();
                } else if (INDEX_PRODUCT == activeIndex) {
                    afterCode = ContainerInsuranceListFragment.class.getSimpleName();
                }
                else if (INDEX_HEALTH == activeIndex)
                {
                    afterCode = HealthCreditFragment.class.getSimpleName();
                }
                else if (INDEX_SERVICE == activeIndex)
                {
                    afterCode = ExpertFragment.class.getSimpleName();
                }
                else if (INDEX_PROFILE == activeIndex)
                {
                    afterCode = BdMineNewFragment.class.getSimpleName();
                }
            }
            if (!TextUtils.isEmpty(afterCode)) {
                parameters.put("current_page", afterCode);
            }

            if (activityRef.get() instanceof Activity) {
                StatisticsInitializer.trackClickWithParams(eventName, eventName, parameters);
            }
        }
    }

    @Instrumented
    private class TabClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            // The crash trail records the click before the tab switch runs.
            CrashTrail.getInstance().onClickEventEnter(v, MainActivity.class);
            handleTabClick(v.getId());
        }
    }

    /**
     * EventBus calls this on the main thread for every posted event; only NameHolder and
     * RefreshMainTabEvent are handled.
     */
    public void onEventMainThread(Object event) {
        if ((event instanceof NameHolder)) {
            String className = getClass().getName();

            String activityNameNew = DensityUtil2.getTopActivityName(this);

            String accountClassname = AppPrefs.getAccountClassname();

            // Handling continues only when the top activity is this class, differs from the login
            // token value and differs from the stored account class name. Any other case returns
            // without logging out.
            if ((activityNameNew.equals(ARouter.getInstance().navigation(LoginProvider.class).getLoginToken()))
                    || (activityNameNew.equals(accountClassname)) || (!activityNameNew.equals(getClass().getName()))
                    || (activityNameNew.equals("com.pa.health.LoadingActivity"))) {
                return;
            }
            // Storing the top activity name makes repeat notices return early until onPause resets
            // the stored value to "account".
            AppPrefs.setAccountClassname(activityNameNew);
            PAHApplication.getInstance().appLogout();
            AppPrefs.setEsbPlusSportAward(true);
            // Only one dialog exists at a time; it cannot be cancelled, so it closes only through
            // its button, which logs out through LoginProvider.
            if (exitDialog == null) {
                exitDialog = DialogFactory.getInstance().showConfirmDialogWithBrief(this, "提示", ((NameHolder) event).name, null, "我知道了", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, MainActivity.class);
                        ARouter.getInstance().navigation(LoginProvider.class).logout();

                        exitDialog.dismiss();
                        exitDialog = null;
                    }
                });
                exitDialog.setCancelable(false);
                FragmentManager fm = getSupportFragmentManager();
            }
        }
        else if (event instanceof RefreshMainTabEvent) {
            RefreshMainTabEvent mainTabEvent = (RefreshMainTabEvent) event;
            // A tp of 0 refreshes the summary fragment and 2 refreshes the health fragment,
            // matching their tab indexes; other values are ignored.
            if (mainTabEvent.getTp() == 0) {
                SummaryFragment summaryViewFragment = (SummaryFragment) getSupportFragmentManager().findFragmentByTag("TAB_SPEC_SUMMARY");
                if (summaryViewFragment != null) {
                    LogUtil.d(TAG,"SummaryFragment Refresh");
                    summaryViewFragment.refreshIfLoaded();
                }
            } else if (mainTabEvent.getTp() == 2) {
                HealthCreditFragment healthCreditFragment = (HealthCreditFragment) getSupportFragmentManager().findFragmentByTag
                        ("TAB_SPEC_HEALTH");
                if (healthCreditFragment != null) {
                    LogUtil.d(TAG,"HealthCreditFragment Refresh");
                    healthCreditFragment.refreshFloors();
                }
            }
        }
    }

    @Override
    protected void onPause()
    {
        ActivityInfo.pauseActivity(MainActivity.this.getClass().getName());
        // Resets the value the NameHolder handler compares against, so a later notice is handled
        // again.
        AppPrefs.setAccountClassname("account");
        ScreenshotManager.getInstance().release();
        super.onPause();
    }

    @Override
    protected void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getName());
        // Runs before super.onStart so the foreground flag still reflects the state before this
        // start.
        trackHotStart();
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getName());

    }


    private void trackHotStart() {
        try {
            // When the app was not in the foreground, this start counts as a hot start: the event
            // is posted, startTime is reset and a log entry is written; exceptions are ignored.
            boolean isForeground = PAHApplication.getInstance().isForeground();
            if (!isForeground) {
                EventBusUtil.post(new HotStartEvent());
                startTime = System.currentTimeMillis();
                JLogger.log(this, "jlogger_app_hot_start");
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop()
    {
        ActivityInfo.stopActivity();
        super.onStop();
    }

    @Override
    public void finish()
    {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        AppStaticUtils.onAppRestart(getClass().getName());
    }

    private void trackPageBoot()
    {
        JLogger.trackPageBoot(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.d("test_boot_tag", "onWindowFocusChanged bootTime : " + (System.currentTimeMillis() - PAHApplication.getInstance().mBootStart));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void mainRequestLocation(boolean requestGemo,AMapLocationListener listener)
    {
        // The helper is created on first use and reused; onDestroy stops its location updates.
        if(locationHelper==null){
            locationHelper = new HomeLocationHelper();
        }

        locationHelper.getLocation(MainActivity.this, requestGemo,listener);
    }

    public void showByGpsWithLocalDifferCityDialog(String cityName)
    {
        if(locationHelper==null){
            locationHelper = new HomeLocationHelper();
        }
        locationHelper.showChangeCityDialog(MainActivity.this,cityName, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public Resources getResources() {
        // Every call resets the resources to a default Configuration, whose font scale is 1.0, so
        // text ignores the system font-size setting. This also affects the resources used for the
        // tab backgrounds.
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration( configuration,res.getDisplayMetrics() );
        return res;
    }

    public void refreshHealthTabGuidanceStatus(HealthModelGuidanceBean status) {
        if (healthBadgeRadio != null) {
            // A null status hides the guidance and passes a null image URL.
            healthBadgeRadio.setGuidance(status != null && status.isShowGuidance(), status != null ? status.getImgURL() : null);
        }
    }
}
