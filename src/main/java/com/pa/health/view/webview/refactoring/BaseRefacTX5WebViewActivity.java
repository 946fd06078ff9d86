/*
 * Hosts a WebView page whose start URL, title options and Referer header come from the launch
 * Intent, and bridges the page to app screens, sharing, uploads and JavaScript callbacks. Each
 * load, overridden navigation and page start looks up the URL's host in a local white list: levels
 * A, B and C allow the page, D shows the error view, and an unmatched URL defaults to A, except
 * the first one, which is kept in firstUrl while the presenter fetches the list and is loaded
 * again from getScanUrls or setScanUrlsException. The first onResume after onCreate loads the
 * page; later resumes only notify the page through callJsCallback. Event bus messages in
 * onEventMainThread drive most page-to-app work, with login-gated actions resumed later through
 * pendingStartTypeId and handleLoginEvent. File chooser requests park their callback in
 * uploadMessage or uploadMessageAboveL until a gallery or camera result, a permission denial or a
 * cancel answers it.
 */
package com.pa.health.view.webview.refactoring;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calviro.okpermission.PermissionCallback;
import com.calviro.okpermission.PermissionUtil;
import com.calviro.storage.encrypt.CryptoUtil;
import com.base.view.BottomDialog;
import com.base.widget.ExifRotator;
import com.base.image.ImageLoader;
import com.db.TestWhiteListDb;
import com.db.WhiteListManager;
import com.db.entity.WhiteListEntity;
import com.health.mindking.MindKingShareActivity;
import com.health.share.shareImage.ShareImageHelper;
import com.health.share.shareImage.bean.CommShareImgBean;
import com.health.share.shareImage.bitmap.ShareImageBuilder;
import com.health.share.shareImage.listener.ShareImageCallback;
import com.health.sp.AppPrefs;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.bean.WhiteListDefault;
import com.pa.health.baselib.appdir.AppDirManager;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.integral.IntegralContract;
import com.pa.health.integral.IntegralPresenterImpl;
import com.pa.health.insurance.traceback.TraceBackSensorParam;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.IntegralEvent;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.ScanUrlsBean;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.event.AppBackgroundEvent;
import com.pa.health.lib.common.event.LoginResultEvent;
import com.pa.health.lib.common.event.TokenEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.insurance.InsuranceProvider;
import com.pa.health.lib.photo.compress.CompressListener;
import com.pa.health.lib.photo.compress.ImageCompressor;
import com.pa.health.lib.photo.utils.BitmapUtils;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.shortvedio.videoplay.VideoPlayContainerActivity;
import com.pa.health.shortvedio.widget.floatball.FloatBallManager2;
import com.pa.health.util.LoginChecker;
import com.pa.health.util.Navigator;
import com.pa.health.util.PermissionGroups;
import com.pa.health.view.webview.WebViewHelper;
import com.cylevo.app.BaseActivity;
import com.cylevo.app.BaseApplication;
import com.cylevo.event.BindFiveInfosEvent;
import com.cylevo.event.BindIdentityEvent;
import com.cylevo.event.CodeEvent;
import com.cylevo.event.DataEvent;
import com.cylevo.event.DefaultPageEvent;
import com.cylevo.event.DescriptionEvent;
import com.cylevo.event.EnabledEvent;
import com.cylevo.event.EndIntegralAnimationEvent;
import com.cylevo.event.FlagLabelEvent;
import com.cylevo.event.H5BackEvent;
import com.cylevo.event.H5ShowEditBtn;
import com.cylevo.event.H5ShowSearchBtn;
import com.cylevo.event.H5ShowShareBtn;
import com.cylevo.event.LocationEvent;
import com.cylevo.event.NameEvent;
import com.cylevo.event.OpenCreditEvent;
import com.cylevo.event.PayloadEvent;
import com.cylevo.event.PersonalInfoEvent;
import com.cylevo.event.QueryEvent;
import com.cylevo.event.RankLabelEvent;
import com.cylevo.event.ReloadPageEvent;
import com.cylevo.event.RenewalResultEvent;
import com.cylevo.event.ResultEvent;
import com.cylevo.event.ShareRewardEvent;
import com.cylevo.event.TextEvent;
import com.cylevo.event.TextPayload;
import com.cylevo.event.TitleEvent;
import com.cylevo.event.UserCenterEvent;
import com.cylevo.event.ValueHolder;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.healthmoudle.opencredit.OpenCreditAdapter;
import com.cylevo.mine.MineContract;
import com.cylevo.mine.MinePresenter;
import com.cylevo.mine.identity.IdentityBindingPresenter;
import com.cylevo.mine.identity.IdentityContract;
import com.cylevo.search.SearchDefaultContract;
import com.cylevo.search.SearchDefaultPresentImpl;
import com.cylevo.search.bean.SearchDefaultBean;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.FileProviderUtil;
import com.cylevo.util.FileUtils;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.PixelUtils;
import com.cylevo.util.StringUtil2;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.UriUtils;
import com.cylevo.view.PageNullOrErrorView;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.WebSystemTitle;
import com.pingan.spartasdk.SpartaHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.galdedor.greentest.gen.WhiteListEntityDao;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Des:   基于腾讯X5的 web view
 */
@Instrumented
public class BaseRefacTX5WebViewActivity extends BaseActivity implements IntegralContract.IntegralView, WebViewContract.View,
        IdentityContract.IdentityBoundView, MineContract.MineView, SearchDefaultContract.SearchDefaultView {
    /**
     * 是否强制使用 点击返回键直接关掉页面.
     */
    @Autowired(name = URL_JSON_KEY_FORCE_BACK_TOP, desc = "true:点击back跳过所有层级直接关掉Activity；false正常")
    protected boolean forceBackTop;

    /**
     * 是否显示自定义标题.
     */
    @Autowired(name = URL_JSON_KEY_SHOW_TITLE, desc = "true:使用自定义标题；false不使用")
    protected boolean showWebviewTitle;

    /**
     * 是否固定标题不变
     */
    @Autowired(name = URL_JSON_KEY_FIX_TITLE, desc = "true:使用固定标题，无论跳转到任何链接标题固定不变；false:否")
    protected boolean fixWebviewTitle;

    /**
     * 自定义标题.
     */
    @Autowired(name = URL_JSON_KEY_TITLE, desc = "自定义标题，当showTitle=true或者fixTitle=true,才起作用")
    protected String webviewTitle;

    /**
     * 右边按钮的文字.
     */
    @Autowired(name = URL_JSON_KEY_TITLE_RIGHT, desc = "showTitle=true时，表示自定义标题右边按钮的文字")
    protected String titleRight;

    /**
     * 标示当前是否可以拼接参数，true:可以拼接参数，false:不能拼接.
     */
    @Autowired(name = INTENT_NAME_WEBVIEW_COMMON_PARAMETER, desc = "true:可以拼接公共参数和扩展参数；false不能拼接")
    protected boolean isCommonParameter;

    /**
     * 当isCommonParameter=true时可以拼接的扩展参数.
     */
    @Autowired(name = "extend_param", desc = "当isCommonParameter=true时可以拼接的扩展参数")
    protected String extendParam;

    /**
     * URL引用
     */
    @Autowired(name = "urlString", desc = "WebView加载的Url")
    protected String urlString;

    /**
     * 当前H5页面的Url.
     */
    protected String currentH5Url = "";

    /**
     * 系统通用标题栏.
     */
    protected WebSystemTitle systemTitle;

    /**
     * 当前 WebView主布局.
     */
    protected ViewGroup mainLayout;

    /**
     * 当前WebView.
     */
    protected WebView webView;

    /**
     * Callback for the older single-Uri chooser entry (openFileChooser); set back to null once
     * answered so the next chooser starts fresh.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback for onShowFileChooser. Most answer paths try this one first and the single-Uri one
     * only when this is null; the fallback branches of onActivityResult answer both.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private View contentLayout;

    /**
     * urlHistory and titleHistory are kept in step: onReceivedTitle adds to the front of both for
     * a URL not seen yet, and onBackPressed and the login reload remove from both together, so
     * index 0 is the newest page.
     */
    private LinkedList<String> urlHistory = new LinkedList<>();
    private LinkedList<String> titleHistory = new LinkedList<>();

    private ProgressBar progressBar;

    /**
     * Asked for the white list by getWhiteListAuthLevel when the local table has no match and
     * firstUrl is still empty.
     */
    private WebViewContract.Presenter presenter;
    /**
     * Created on first use by showFileChooserDialog and reused afterwards, so its listeners are
     * attached only once.
     */
    private BottomDialog bottomDialog;

    /**
     * 微信支付header referer标识.
     */
    public static final String URL_WXPAY_HEADER_REFERER = "wxpapy_header_referer";
    /**
     * Also set from the Intent in onCreate and by NameEvent; both of those also write the Referer
     * entry in extraHeaders.
     */
    @Autowired(name = URL_WXPAY_HEADER_REFERER, desc = "微信支付Header Referer")
    protected String referer = "";
    /**
     * Headers sent with loadUrl. Once a Referer is stored here it stays for all later loads,
     * because nothing in this class removes it.
     */
    private Map<String, String> extraHeaders = new HashMap<>();
    /**
     * First URL that had no white-list match. While it is empty an unmatched URL is not defaulted
     * to A and triggers a white-list request; once the list arrives, loadUrl(firstUrl) retries it.
     */
    private String firstUrl;
    /**
     * Start time for the next timed white-list report; reset after each report, so each one
     * measures the time since the previous report or since construction.
     */
    private long lastWhiteListTime = System.currentTimeMillis();
    /**
     * Last computed level: A, B, C, D, or empty while the first URL waits for the list. In loadUrl
     * any value other than A, B, C or D neither loads nor shows the error view.
     */
    private String whiteListAuthLevel;
    /**
     * Set by the login reload so the next doUpdateVisitedHistory clears the WebView history once.
     */
    private boolean needClearHistory;
    private PageNullOrErrorView pageNullOrErrorView;

    private MinePresenter mineHelper;
    private IdentityContract.IdentityBindingRequest mineAccountPresenter;

    private IntegralContract.IntegralPresenter integralPresenter;
    private SearchDefaultPresentImpl searchPresenter;
    private AppProvider appProvider;

    /**
     * Sent with share point submissions; stays empty if reading it in onCreate throws.
     */
    private String spartaResponse;

    /**
     * True from onCreate until the first onPause. onResume loads the page only while it is true;
     * afterwards a resume is treated as a return and the page is notified instead.
     */
    private boolean resumed;
    private boolean interceptBack = false;//是否拦截back事件，默认false
    /**
     * This activity's toString, used as a per-instance key: FlagLabelEvent and TextEvent act only
     * when their label or text equals it.
     */
    private String instanceId = "";

    /**
     * Taken from the latest H5ShowSearchBtn and passed as op_from when the search button opens
     * global search.
     */
    private String opFrom = "";

    /**
     * Timestamp name of the camera photo; openCamera sets it and getCapturedPhotoPath rebuilds the
     * same path from it, so both add the same .jpg suffix.
     */
    private String photoFileName;
    /**
     * Last URL reported by doUpdateVisitedHistory; another instance's onDestroy reads it through
     * getUpdatedUrl to check for a news page.
     */
    private String updatedUrl;
    /**
     * Current share screenshot run; a new CommShareImgBean is dropped while it is running, and
     * onDestroy cancels it.
     */
    private ShareImageBuilder shareImageHelper;
    public static final String URL_JSON_KEY_TITLE = "title";
    public static final String URL_JSON_KEY_SHOW_TITLE = "show_webview_title";
    public static final String URL_JSON_KEY_FORCE_BACK_TOP = "force_back_top";
    public static final String URL_JSON_KEY_FIX_TITLE = "fix_webview_title";
    public static final String URL_JSON_KEY_TITLE_RIGHT = "title_right";

    public static final String INTENT_NAME_WEBVIEW_COMMON_PARAMETER = "intent_name_webview_common_parameter";

    private static final String TAG = BaseRefacTX5WebViewActivity.class.getSimpleName();

    /**
     * Level assumed by resolveStartUrl when the start URL has no white-list entry, and the only
     * level at which common parameters are appended.
     */
    public static final String WHITE_LIST_STATUS_DEFAULT = "A";
    /**
     * Id of the login-gated action that last asked for login; handleLoginEvent runs an action only
     * when the Login event carries this same id.
     */
    private int pendingStartTypeId;
    /**
     * Code from the last CodeEvent, kept so the action with id 67 can open the same page after
     * login.
     */
    private String pendingParam;

    /**
     * Trace-back statistics parameters, restored from saved state or copied from
     * TraceBackSensorUtil, and pushed back to it on every resume.
     */
    public TraceBackSensorParam param = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the parameters saved in onSaveInstanceState when recreated, otherwise copies
        // the current global ones; either way this happens before super.onCreate runs.
        if (savedInstanceState != null) {
            param = (TraceBackSensorParam) savedInstanceState.getSerializable("traceBackParam");
            TraceBackSensorUtil.setSensorParam(param);
        } else {
            initTraceBackParam();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx5_web_view);
        // Serves as this instance's key for matching FlagLabelEvent and TextEvent.
        instanceId = this.toString();

        presenter = new WebViewPresenterImpl(mContext, this);

        SpartaHandler spartaHandler = new SpartaHandler(getApplicationContext());
        spartaResponse = "";
        // A failure while reading the response leaves spartaResponse empty instead of aborting
        // creation.
        try {
            spartaResponse = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An explicit referer extra goes into extraHeaders up front, so loadUrl sends it instead
        // of deriving one from the page URL.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(URL_WXPAY_HEADER_REFERER))) {
            referer = getIntent().getStringExtra(URL_WXPAY_HEADER_REFERER);
            extraHeaders.put("Referer", referer);
        }

        pageNullOrErrorView = findViewById(R.id.page_status_view);
        integralPresenter = new IntegralPresenterImpl(mContext);
        mineHelper = new MinePresenter(mContext, this);
        mineAccountPresenter = new IdentityBindingPresenter(mContext);
        searchPresenter = new SearchDefaultPresentImpl(this);

        mainLayout = findViewById(R.id.mainLayout);
        contentLayout = findViewById(R.id.content_layout);

        progressBar = findViewById(R.id.progress);
        // A maximum of 100 matches the progress values that onProgressChanged passes straight to
        // the bar.
        progressBar.setMax(100);

        webView = findViewById(R.id.webView1);
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(downloadListener);
        webView.setOnLongClickListener(longClickListener);

        screenshotImageView = findViewById(R.id.screenshot_image_view);
        WebViewHelper.initWebView(this, webView, mainLayout);
        // The URL is only resolved here; the load happens in the first onResume, because resumed
        // is set to true at the end of onCreate.
        currentH5Url = resolveStartUrl();
        initTitleBar();

        // Attached after initTitleBar: its constructor re-reads the title extras and
        // onReceivedTitle writes to systemTitle.
        WebChromeClientImpl webChromeClient = new WebChromeClientImpl();
        webView.setWebChromeClient(webChromeClient);
        resumed = true;
        // Used to open QueryEvent URIs.
        appProvider = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class);
    }

    @Override
    protected boolean isSpecialStatistics(Map<String, String> eventParams) {
        // A null map is replaced locally, so the new map reaches super but the caller's reference
        // stays null; every event gets currentH5Info and the method always returns true.
        if (eventParams == null) {
            eventParams = new HashMap<>();
        }
        //增加uri参数
        eventParams.put("currentH5Info", currentH5Url != null ? currentH5Url : "");
        super.isSpecialStatistics(eventParams);
        return true;
    }


    /**
     * Re-reads urlString, isCommonParameter and extendParam from the Intent, overriding injected
     * values, with isCommonParameter defaulting to true. The white-list lookup here can already
     * ask the presenter for the list when the URL is unmatched and firstUrl is empty.
     */
    protected String resolveStartUrl() {
        urlString = getIntent().getStringExtra("urlString");
        isCommonParameter = getIntent().getBooleanExtra(INTENT_NAME_WEBVIEW_COMMON_PARAMETER, true);
        extendParam = getIntent().getStringExtra("extend_param");

        whiteListAuthLevel = getWhiteListAuthLevel(urlString);//拿到url的白名单标识
        if (TextUtils.isEmpty(whiteListAuthLevel)) {
            whiteListAuthLevel = BaseRefacTX5WebViewActivity.WHITE_LIST_STATUS_DEFAULT;
        }
        // Parameters are added through WebViewHelper.formatUrl only with the flag on and level A,
        // which includes an unmatched URL. Example: a URL listed at B is returned unchanged even
        // when the flag is true.
        if (isCommonParameter && TextUtils.equals(whiteListAuthLevel, BaseRefacTX5WebViewActivity.WHITE_LIST_STATUS_DEFAULT)) {
            return WebViewHelper.formatUrl(mContext, urlString, extendParam);
        } else {
            return urlString;
        }
    }

    /**
     * show_webview_title may arrive as a string or a boolean extra. A non-empty string is parsed,
     * so true in any letter case gives true and any other text false; otherwise the boolean extra
     * is used, defaulting to true, and the catch repeats that boolean read.
     */
    private void initTitleBar() {
        try {
            String swt = getIntent().getStringExtra(URL_JSON_KEY_SHOW_TITLE);
            if (TextUtils.isEmpty(swt)) {
                showWebviewTitle = getIntent().getBooleanExtra(URL_JSON_KEY_SHOW_TITLE, true);
            } else {
                showWebviewTitle = Boolean.parseBoolean(swt);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showWebviewTitle = getIntent().getBooleanExtra(URL_JSON_KEY_SHOW_TITLE, true);
        }
        // With the title shown, its back button goes through backWebView so web history and the
        // back intercept apply. With it hidden, systemTitle stays null, which is why the title-bar
        // helpers in this class check it first.
        if (showWebviewTitle) {
            webviewTitle = getIntent().getStringExtra(URL_JSON_KEY_TITLE);
            titleRight = getIntent().getStringExtra(URL_JSON_KEY_TITLE_RIGHT);
            systemTitle = findViewById(R.id.system_title);
            setTitle(webviewTitle);
            systemTitle.setWebView(webView);
            systemTitle.setLeftBackBtn(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click is reported to the click tracker before it is handled, here and
                    // in the other listeners of this class.
                    CrashTrail.getInstance().onClickEventEnter(view, BaseRefacTX5WebViewActivity.class);
                    backWebView();
                }
            });

            if (!TextUtils.isEmpty(webviewTitle)) {
                systemTitle.setTitle(webviewTitle);
            }

            if (!TextUtils.isEmpty(titleRight)) {
                systemTitle.setRightTextBtn(titleRight, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, BaseRefacTX5WebViewActivity.class);
                        onRightButtonClick(view);
                    }
                });
            }


        } else {
            findViewById(R.id.system_title).setVisibility(View.GONE);
        }
    }

    /**
     * 子类复写此方法处理标题栏右侧按钮点击事件。
     */
    protected void onRightButtonClick(View view) {

    }

    /**
     * Puts a share icon on the right; a tap that ClickGuard does not reject asks the page to run
     * webview_share_callback. Below JELLY_BEAN_MR2 this goes through loadUrl with a javascript:
     * URL, otherwise through evaluateJavascript, whose returned value is ignored.
     */
    protected void showShareButton() {
        if (null == systemTitle) return;
        systemTitle.setRightImage(R.mipmap.icon_web_share,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, BaseRefacTX5WebViewActivity.class);
                        if (!ClickGuard.isFastClick()) {
                            // Posting defers the script call until after the click handler
                            // returns.
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                        webView.loadUrl("javascript:webview_share_callback()");
                                    } else {
                                        webView.evaluateJavascript("javascript:webview_share_callback()", new ValueCallback() {
                                            @Override
                                            public void onReceiveValue(Object value) {
                                                this.handleJsResult((String) value);
                                            }

                                            public void handleJsResult(String result) {
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Puts a search icon on the right that records a click statistic and a search-location
     * property, then opens /usercenter/globalSearch with an empty default word and the opFrom of
     * the last H5ShowSearchBtn. onSearchSuccess calls it only when the default-search switch in
     * AppPrefs is on.
     */
    protected void showSearchButton() {
        if (null == systemTitle) return;
        systemTitle.setRightImage(R.drawable.short_video_ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseRefacTX5WebViewActivity.class);
                if (!ClickGuard.isFastClick()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("label", getString(R.string.title_health_top_info));
                    StatisticsInitializer.trackClickWithParams("Home_Search", "Home_Search", map);
                    SensorsTracker.getInstance().setSuperProperty("click_search_box", "search_location", getString(R.string.title_health_top_info));
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/usercenter/globalSearch")
                            .withString("defaultSearchWord", "").withString("searchFrom", "healthTop")
                            .withString("op_from", opFrom)
                            .navigation();
                }
            }
        });
    }

    /**
     * Shows a right text button labelled 编辑 in dark grey at size 14; a tap asks the page to run
     * webview_shop_edit_callback, through loadUrl below JELLY_BEAN_MR2 and evaluateJavascript
     * otherwise.
     */
    protected void showEditButton() {
        if (null == systemTitle) return;
        systemTitle.setRightTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        systemTitle.setRightTextSize(14.0F);
        systemTitle.setRightTextBtn("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, BaseRefacTX5WebViewActivity.class);
                if (!ClickGuard.isFastClick()) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                webView.loadUrl("javascript:webview_shop_edit_callback()");
                            } else {
                                webView.evaluateJavascript("webview_shop_edit_callback()", new ValueCallback() {
                                    @Override
                                    public void onReceiveValue(Object value) {
                                        this.handleJsResult((String) value);
                                    }

                                    public void handleJsResult(String result) {
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * loadUrl passes true when the network is available, which gives contentLayout to showError;
     * false shows the network error and hides the content.
     */
    protected void showNullOrErrorView(boolean status) {
        if (status) {
            PageNullOrErrorView.showError(pageNullOrErrorView, contentLayout);
        } else {
            PageNullOrErrorView.showNetworkError(pageNullOrErrorView);
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Offline, only the network error is shown. Online, the URL's white-list level is computed,
     * stored in AppPrefs and reported; A, B or C load the URL on the UI thread, and D shows the
     * error view in place of the content.
     */
    protected void loadUrl(final String url) {
        if (isNetworkAvailable()) {
            showNullOrErrorView(true);
            //拿到url的白名单标识
            whiteListAuthLevel = getWhiteListAuthLevel(url);
            // Example: an unmatched start URL leaves the level empty and sets firstUrl, so nothing
            // loads yet; when getScanUrls later calls loadUrl(firstUrl), firstUrl is set, so a
            // still unmatched URL gets A and loads.
            if (TextUtils.isEmpty(whiteListAuthLevel)) {
                if (TextUtils.isEmpty(firstUrl)) {
                    firstUrl = url;
                } else {//白名单没有匹配的情况，默认走A
                    whiteListAuthLevel = "A";
                    reportWhiteListStatistics("");
                }
            } else {
                reportWhiteListStatistics(whiteListAuthLevel);
            }
            AppPrefs.setWhiteListAuthLevel(whiteListAuthLevel);
            if (TextUtils.equals(whiteListAuthLevel, "A") || TextUtils.equals(whiteListAuthLevel, "B")
                    || TextUtils.equals(whiteListAuthLevel, "C")) {
                if (!TextUtils.isEmpty(url)) {
                    LogUtil.logInfo("webView load url: " + url);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This local referer shadows the field and reads only extraHeaders.
                            // Without one, scheme plus :// plus host of the URL is stored and
                            // sent, so it becomes the Referer for every later load; a URL without
                            // a host loads with no extra headers.
                            String referer = extraHeaders.get("Referer");
                            if (TextUtils.isEmpty(referer)) {
                                String baseUrl = getBaseUrl(url);
                                if (!TextUtils.isEmpty(baseUrl)) {
                                    extraHeaders.put("Referer", baseUrl);
                                    webView.loadUrl(url, extraHeaders);
                                } else {
                                    webView.loadUrl(url);
                                }
                            } else {
                                webView.loadUrl(url, extraHeaders);
                            }
                        }
                    });
                }
            } else if (TextUtils.equals(whiteListAuthLevel, "D")) {
                PageNullOrErrorView.showError(pageNullOrErrorView);
                contentLayout.setVisibility(View.GONE);
            }
        } else {
            showNullOrErrorView(false);
        }
    }

    /**
     * Builds scheme, ://, and host, with no port or path; an empty URL or one without a host gives
     * an empty string.
     */
    private String getBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        Uri uri = Uri.parse(url);
        if (null == uri) return "";
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) return "";
        return uri.getScheme() + "://" + uri.getHost();
    }

    /**
     * The first resume after onCreate loads currentH5Url. Later resumes clear interceptBack, call
     * the page's onReactivate and, once an AppBackgroundEvent has set needGoBackNotify, call
     * appGoBackToH5 unless both the stored and the current foreground counts are 1; the current
     * count is then stored.
     */
    @Override
    protected void onResume() {
        // Pushes this page's parameters back to TraceBackSensorUtil on every resume, so the global
        // value follows the visible page.
        TraceBackSensorUtil.setSensorParam(param);
        super.onResume();
        if (resumed) {
            loadUrl(currentH5Url);
        } else {
            interceptBack = false;
            callJsCallback("onReactivate", "");
            int foregroundCount = PAHApplication.getInstance().isForegroundCount();
            if (needGoBackNotify) {
                if (lastForegroundCount != 1 || lastForegroundCount != foregroundCount) {
                    callJsCallback("appGoBackToH5", "");
                }
            }
            lastForegroundCount = foregroundCount;
        }
        if (AppConfig2.isHoneycombOrLater()) {
            webView.onResume();
        }
        if (AppConfig2.isHoneycombOrLater()) {
            if (webView.isHardwareAccelerated()) {
                LogUtil.logError(TAG, "isHardwareAccelerated");
            } else {
                LogUtil.logError(TAG, "no Hardware accelerated");
            }
        }
        // Writes this page's level back to AppPrefs, since every other load path overwrites the
        // same shared value.
        AppPrefs.setWhiteListAuthLevel(whiteListAuthLevel);
    }

    /**
     * Clearing resumed sends every later onResume down the return path instead of reloading.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (AppConfig2.isHoneycombOrLater()) {
            webView.onPause();
        }
    }

    /**
     * Set by AppBackgroundEvent; this class does not reset it, so from then on each return resume
     * checks the foreground counts.
     */
    private boolean needGoBackNotify = false;
    /**
     * Foreground count stored at the last stop or return resume and compared with the current
     * count in onResume.
     */
    private int lastForegroundCount = 0;

    /**
     * Stores the foreground count before stopping so the next onResume can compare it with the
     * count on return.
     */
    @Override
    protected void onStop() {
        int foregroundCount = PAHApplication.getInstance().isForegroundCount();
        lastForegroundCount = foregroundCount;
        super.onStop();
    }

    /**
     * Re-reads force_back_top from the Intent (default false) on every press, overriding the
     * injected field. Forced back closes at once; an intercept hands the press to the page's
     * interceptBackPressCallBack and leaves interceptBack set; otherwise web history is walked
     * back.
     */
    @Override
    public void onBackPressed() {
        forceBackTop = getIntent().getBooleanExtra(URL_JSON_KEY_FORCE_BACK_TOP, false);
        if (forceBackTop) {
            super.onBackPressed();
        } else {
            if (interceptBack) {
                callJsCallback("interceptBackPressCallBack", "");
                return;
            }
            // Example: titles [C, B, A], newest first; going back removes C and its URL, then B is
            // shown through initTitle. A title list of one entry is emptied and the title is left
            // as it was.
            if (webView.canGoBack()) {
                webView.goBack();
                if (!titleHistory.isEmpty()) {
                    urlHistory.removeFirst();
                    String title = titleHistory.removeFirst();
                    if (!titleHistory.isEmpty()) {
                        title = titleHistory.getFirst();
                        if (!TextUtils.isEmpty(title)) {
                            initTitle(title, finishClickListener);
                        }
                    }
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Copies the listed fields from the current global parameters into a new object owned by this
     * page; with no global parameters param stays null.
     */
    public void initTraceBackParam() {
        TraceBackSensorParam afterSuper = TraceBackSensorUtil.getSensorParam();
        if (null == afterSuper) return;
        param = new TraceBackSensorParam();
        param.UUID = afterSuper.UUID;
        param.systemCode = afterSuper.systemCode;
        param.channelCode = afterSuper.channelCode;
        param.codeVersion = afterSuper.codeVersion;
        param.contentVersion = afterSuper.contentVersion;
        param.productId = afterSuper.productId;
        param.productName = afterSuper.productName;
        param.originalOrderNo = afterSuper.originalOrderNo;
        param.originalPolicyNo = afterSuper.originalPolicyNo;
    }

    /**
     * The parameters go into the bundle under traceBackParam, the key onCreate reads them back
     * from.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null == outState) {
            outState = new Bundle();
        }
        outState.putSerializable("traceBackParam", param);
    }

    /**
     * URLs for which FontUtils.isNativeScheme is true open through Navigator.openPdf and this page
     * finishes; any other download URL goes to an ACTION_VIEW intent. Any exception, such as no
     * app for the URI, shows a download error toast.
     */
    private final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                if (FontUtils.isNativeScheme(url)) {
                    Navigator.openPdf("", url, 0, "", "");
                    BaseRefacTX5WebViewActivity.this.finish();
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            } catch (Exception e) {
                ToastUtil2.getInstance().showToast(getString(R.string.error_webview_download));
            }
        }
    };
    /**
     * A long press on an image or image link offers to save it and consumes the press; data:image
     * sources are not offered, and returning false leaves other targets to the default handling.
     */
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            WebView.HitTestResult result = webView.getHitTestResult();
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // 弹出保存图片的对话框
                String extra = result.getExtra();
                if (extra.startsWith("data:image")) {
                    return false;
                }
                showSaveImageDialog(result.getExtra());
                return true;
            }
            return false;
        }
    };
    /**
     * Makes the wx.tenpay.com redirect page on Android 4.4.3 and 4.4.4 be built only once; later
     * such URLs just return false.
     */
    private boolean showTenpayRedirect = true;
    /**
     * Navigation, page starts and history updates all pass through here; the first two rerun the
     * white-list lookup with the same firstUrl and default-A rules as loadUrl.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        // Returns true, so the WebView does not load the URL itself, when offline, for a D-level
        // URL and for a first URL still waiting for the list; only A, B or C URLs reach
        // handleUrlOverride, whose answer is returned.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            LogUtil.logInfo("webView shouldOverrideUrl: " + url);
            Uri parsedUri = Uri.parse(url);
            if (isNetworkAvailable()) {
                //拿到url的白名单标识
                whiteListAuthLevel = getWhiteListAuthLevel(url);
                if (TextUtils.isEmpty(whiteListAuthLevel)) {
                    if (TextUtils.isEmpty(firstUrl)) {
                        firstUrl = url;
                    } else {//白名单没有匹配的情况，默认走A
                        whiteListAuthLevel = "A";
                        reportWhiteListStatistics("");
                    }
                } else {
                    reportWhiteListStatistics(whiteListAuthLevel);
                }
                AppPrefs.setWhiteListAuthLevel(whiteListAuthLevel);
                if (TextUtils.equals(whiteListAuthLevel, "A") || TextUtils.equals(whiteListAuthLevel, "B")
                        || TextUtils.equals(whiteListAuthLevel, "C")) {
                    // The parameter webView here shadows the field, so handleUrlOverride acts on
                    // the WebView that raised the callback.
                    return handleUrlOverride(webView, url, parsedUri);
                } else if (TextUtils.equals(whiteListAuthLevel, "D")) {
                    PageNullOrErrorView.showError(pageNullOrErrorView);
                    contentLayout.setVisibility(View.GONE);
                }
            } else {
                showNullOrErrorView(false);
            }
            return true;
        }

        // Resets the progress bar, hides the right image (only when shouldShowRightButton is true)
        // and the right text button, so each new page must show them again through its events.
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            if (shouldShowRightButton() && systemTitle != null && systemTitle.getRightImageBtn() != null) {
                systemTitle.getRightImageBtn().setVisibility(View.GONE);
            }
            if (systemTitle != null) {
                systemTitle.setRightTextBtnVisible(false);
            }
            whiteListAuthLevel = getWhiteListAuthLevel(url);
            if (TextUtils.isEmpty(whiteListAuthLevel)) {
                if (TextUtils.isEmpty(firstUrl)) {
                    firstUrl = url;
                } else {//白名单没有匹配的情况，默认走A
                    whiteListAuthLevel = "A";
                    reportWhiteListStatistics("");
                }
            } else {
                reportWhiteListStatistics(whiteListAuthLevel);
            }
            AppPrefs.setWhiteListAuthLevel(whiteListAuthLevel);
            // Unlike loadUrl this only reacts to level D, because the page has already started
            // loading.
            if (TextUtils.equals(whiteListAuthLevel, "D")) {
                PageNullOrErrorView.showError(pageNullOrErrorView);
                contentLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            progressBar.setVisibility(View.GONE);
        }

        // Stores the URL for getUpdatedUrl and re-applies the left finish button.
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            updatedUrl = url;
            updateLeftFinishButton();
            // Clearing history right after the reloaded page is recorded stops back from returning
            // to pages from before the login reload.
            if (needClearHistory) {
                needClearHistory = false;
                if (webView != null) {
                    webView.clearHistory();
                }
            }
        }
    };


    /**
     * On confirm the image is fetched through ImageLoader, written as JPEG into
     * AppDirs.getThemeDir under the name FontUtils.getFileName gives for the URI, announced to the
     * media scanner and its path toasted; a failed load or a null bitmap shows the save error.
     * Cancel only records the click.
     */
    private void showSaveImageDialog(final String imageUri) {
        DialogFactory.getInstance().showConfirmDialog(mContext, getString(R.string.msg_save_image_local),
                getString(R.string.crop_save_text), getString(R.string.dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, BaseRefacTX5WebViewActivity.class);
                        ImageLoader.getInstance().loadImage(imageUri, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {
                                ToastUtil2.getInstance(mContext).showToast(mContext.getString(R.string.error_save_image_local));
                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                if (bitmap != null) {
                                    String fileName = FontUtils.getFileName(s);
                                    String filePath = AppDirs.getThemeDir(mContext).getAbsolutePath() + "/" + fileName;
                                    BitmapUtils.saveBitmap(bitmap, filePath, Bitmap.CompressFormat.JPEG);
                                    notifyMediaScanner(filePath);
                                    ToastUtil2.getInstance(mContext).showToast(filePath);
                                } else {
                                    ToastUtil2.getInstance(mContext).showToast(mContext.getString(R.string.error_save_image_local));
                                }
                            }
                        });
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, BaseRefacTX5WebViewActivity.class);
                    }
                });
    }

    /**
     * 切换横屏和竖屏.
     */
    private void toggleOrientation() {
        // Any orientation other than portrait, including an undefined one, switches to portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * Decides how a url is handled: loaded in the WebView or opened by an external app.
     */
    protected boolean handleUrlOverride(WebView view, String url, Uri parsedUri) {
        // Read before the branches; only the wx.tenpay.com cases use it.
        String referer = extraHeaders.get("Referer");
        if (FontUtils.isNativeScheme(url)) {
            Navigator.openUrl(mContext, url, "");
            return true;
        } else if (url.startsWith("weixin://")) {
            //处理跳入Android app
            try {
                Intent weChatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(weChatIntent);
                return true;
            } catch (Exception e) {
                return true;
            }
        } else if (url.startsWith("alipays://") || (url.startsWith("alipay"))) {
            //处理跳入Android app
            try {
                Intent aLiPlayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(aLiPlayIntent);
                return true;
            } catch (Exception e) {
                return true;
            }
        } else if (url.startsWith("healthyzt://goClose")) {
            finish();
            return true;
        }
        // wx.tenpay.com is matched anywhere in the URL. On Android 4.4.3 and 4.4.4 a page with the
        // Referer as base URL redirects to it by script, and false is still returned; on other
        // versions the URL is loaded again with a Referer header when one is known and the
        // override returns true.
        if (url.contains("wx.tenpay.com")) {
            if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                if (showTenpayRedirect) {
                    //处理微信支付 fix 4.4 缺少Referer
                    view.loadDataWithBaseURL(referer, "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);
                    showTenpayRedirect = false;
                }
                interceptBack = false;
                return false;
            } else {
                if (!TextUtils.isEmpty(referer)) {
                    // A new single-entry map; the field of the same name is left untouched.
                    HashMap<String, String> extraHeaders = new HashMap<>(1);
                    extraHeaders.put("Referer", referer);
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        } else {
            // Ordinary URLs clear interceptBack and return false, so a new page has no back
            // intercept until it asks again through FlagLabelEvent.
            interceptBack = false;
            return false;
        }
    }


    /**
     * Runs the action that was waiting for login only when the event's start type id equals
     * pendingStartTypeId; other logins and non-Login events are ignored. Ids 61 to 67 are the ones
     * set by the gated events in onEventMainThread.
     */
    protected void handleLoginEvent(Object o) {
        if (!(o instanceof Login)) {
            return;
        }
        Login loginEvent = (Login) o;
        int startTypeId = loginEvent.getStartTypeID();
        if (pendingStartTypeId != startTypeId) {
            return;
        }
        switch (startTypeId) {
            case 61:
                openBindIdentity();
                break;
            case 62:
                Navigator.openUserCenter(mContext);
                break;
            case 63:
                Navigator.openEditPersonalInfo(mContext);
                break;
            case 64:
                openShareReward();
                break;
            case 65:
                Navigator.openDefaultPage(mContext);
                break;
            case 66:
                User user = PAHApplication.getInstance().getCurrentUser();
                // Identity editing opens only when there is no current user or getHasBound() is 2;
                // any other value does nothing.
                if (user != null && !user.getHasBound().equals(2)) {
                    break;
                }
                //身份信息 编辑页面
                Navigator.openEditPersonalInfo(mContext, (String) null, 1300);
                break;
            case 67:
                Navigator.openWebViewCommon(this, pendingParam);
                break;
            default:
                break;
        }
    }

    /**
     * A user whose getHasBound() is not 2 goes to the home section; no user or a value of 2 opens
     * identity editing with a bind-first prompt and request code 1300, which the ResultEvent
     * branch handles.
     */
    private void openBindIdentity() {
        User user = PAHApplication.getInstance().getCurrentUser();
        if (user != null && !user.getHasBound().equals(2)) {
            Navigator.openHomeSection(mContext);
        } else {
            //身份信息 编辑页面
            Navigator.openEditPersonalInfo(mContext, mContext.getString(R.string.prompt_need_bind_id_first), 1300);
        }
    }

    /**
     * After the qualification check, a user with both getHasBound() and
     * getHasOpenPersonSharePrize() equal to 1 gets the alternate ambassador page, any other user
     * the standard one.
     */
    private void openShareReward() {
        if (checkShareRewardQualified()) {
            User user = PAHApplication.getInstance().getCurrentUser();
            if (1 == user.getHasBound() && 1 == user.getHasOpenPersonSharePrize()) {
                Navigator.showAmbassadorPageAlt(mContext);
            } else {
                Navigator.showAmbassadorPage(mContext);
            }
        }
    }

    /**
     * Fails with a dialog when getHasBound() is set, is not 2 and the id type is not 1, or when
     * getHasBoundAgent() is 1. Example: bound 1 with id type 1 passes the first check and goes on
     * to the agent check; a null getHasBound() also passes it.
     */
    private boolean checkShareRewardQualified() {
        User user = PAHApplication.getInstance().getCurrentUser();

        if (null != user.getHasBound() && 2 != user.getHasBound() && !(null != user.getIdType() && 1 == user.getIdType())) {
            showMessageDialog(mContext.getString(R.string.product_share_reward_no_shenfen));
            return false;
        }

        if (1 == user.getHasBoundAgent()) {
            showMessageDialog(mContext.getString(R.string.product_share_reward_no_dailiren));
            return false;
        }

        return true;
    }

    /**
     * Single-button dialog whose close button only records the click.
     */
    private void showMessageDialog(String message) {
        DialogFactory.getInstance().showConfirmDialog(mContext, message, mContext.getString(R.string.dialog_close), (String) null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseRefacTX5WebViewActivity.class);
            }
        }, (View.OnClickListener) null).show();
    }

    /**
     * Two chains run for every event: the first handles reload, login result, H5 back and share
     * rank events, then the second is checked for every event regardless. Within each chain an
     * event matches at most one branch.
     */
    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        if (obj instanceof ReloadPageEvent) {
            loadUrl(currentH5Url);
        } else {
            if (obj instanceof LoginResultEvent) {
                // Start type 86 only reloads the current page. Any other id rebuilds the start
                // URL, drops the oldest entry from both history lists, marks history to be cleared
                // on the next update and loads again.
                int startTypeID = ((Login) ((LoginResultEvent) obj).payload).getStartTypeID();
                if (86 == startTypeID) {
                    webView.reload();
                } else {
                    currentH5Url = resolveStartUrl();
                    if (this.urlHistory.size() > 0) {
                        urlHistory.removeLast();
                        titleHistory.removeLast();
                        needClearHistory = true;
                    }
                    loadUrl(currentH5Url);
                }
            } else if (obj instanceof H5BackEvent) {
                onBackPressed();
            } else if (obj instanceof RankLabelEvent) {
                RankLabelEvent rankLabelEvent = (RankLabelEvent) obj;
                int rank = rankLabelEvent.rank;
                // Rank 39 submits share points with the current time in seconds when logged in,
                // otherwise only toasts success; 101 passes the caption to
                // js_callback_share_screenShot, 40 calls js_callback_poster_share_success, and
                // other ranks do nothing.
                if (39 == rank) {
                    String caption = rankLabelEvent.caption;
                    if (PAHApplication.getInstance().isLogin()) {
                        //上送社群分享积分
                        integralPresenter.submitIntegral(caption, System.currentTimeMillis() / 1000 + "", spartaResponse);
                    } else {
                        ToastUtil2.getInstance(mContext).showToast(getString(R.string.share_success));
                    }
                } else if (101 == rank) {
                    callJsCallback("js_callback_share_screenShot", rankLabelEvent.caption);
                } else if (40 == rank) {
                    callJsCallback("js_callback_poster_share_success", "");
                }
            }
        }

        // Second chain; a true EnabledEvent finishes the page.
        if (obj instanceof EnabledEvent) {
            if (((EnabledEvent) obj).enabled) {
                this.finish();
            }
        } else if (obj instanceof PayloadEvent) {
            PayloadEvent event = (PayloadEvent) obj;
            // Only reloads the user's own info; the event's contents are not read.
            mineHelper.loadUserInfo("self");
        } else if (obj instanceof BindIdentityEvent) {
            // Each gated event records its id before LoginChecker.requireLogin. When that returns
            // true the action runs now; otherwise handleLoginEvent runs it after login if the id
            // still matches.
            pendingStartTypeId = 61;
            if (LoginChecker.requireLogin(this, pendingStartTypeId)) {
                openBindIdentity();
            }
        } else if (obj instanceof UserCenterEvent) {
            pendingStartTypeId = 62;
            if (LoginChecker.requireLogin(this, pendingStartTypeId)) {
                Navigator.openUserCenter(mContext);
            }
        } else if (obj instanceof PersonalInfoEvent) {
            pendingStartTypeId = 63;
            if (LoginChecker.requireLogin(this, pendingStartTypeId)) {
                Navigator.openEditPersonalInfo(mContext);
            }
        } else if (obj instanceof ShareRewardEvent) {
            pendingStartTypeId = 64;
            if (LoginChecker.requireLogin(this, pendingStartTypeId)) {
                openShareReward();
            }
        } else if (obj instanceof DefaultPageEvent) {
            pendingStartTypeId = 65;
            if (LoginChecker.requireLogin(this, pendingStartTypeId)) {
                Navigator.openDefaultPage(mContext);
            }
        } else if (obj instanceof BindFiveInfosEvent) {
            pendingStartTypeId = 66;
            if (LoginChecker.requireLogin(this, pendingStartTypeId)) {
                User user = PAHApplication.getInstance().getCurrentUser();
                // Identity editing opens only with no user or getHasBound() equal to 2, using
                // request 1301, whose ResultEvent later sends the phone number to the page.
                if (user == null || user.getHasBound().equals(2)) {
                    Navigator.openEditPersonalInfo(mContext, (String) null, 1301);
                }
            }
        } else if (obj instanceof ResultEvent) {
            ResultEvent resultEvent = (ResultEvent) obj;
            // Request 1300 opens the home section when the result message is non-empty; 1301 sends
            // the current user's phone to js_callback_bindFiveInfos.
            switch (resultEvent.requestCode) {
                case 1300:
                    if (!TextUtils.isEmpty(resultEvent.message))
                        Navigator.openHomeSection(this);
                    break;
                case 1301:
                    User user = PAHApplication.getInstance().getCurrentUser();
                    if (user != null) {
                        callJsCallback("js_callback_bindFiveInfos", user.getPhone());
                    }
                    break;
                default:
                    break;
            }
        } else if (obj instanceof CodeEvent) {
            // Kept in pendingParam so the after-login path opens the same page.
            pendingParam = ((CodeEvent) obj).code;
            pendingStartTypeId = 67;
            if (LoginChecker.requireLogin(this, pendingStartTypeId)) {
                Navigator.openWebViewCommon(this, pendingParam);
            }
        } else if (obj instanceof LocationEvent) {
            LocationEvent locationEvent = (LocationEvent) obj;
            // The text is pasted into the call, so a valid location like 12.3 and 45.6 becomes two
            // arguments, fn(12.3,45.6), and an invalid one gives fn().
            callJsCallback("js_callback_app_position", locationEvent.valid ? locationEvent.latitude + "," + locationEvent.longitude : "");
        } else if (obj instanceof TitleEvent) {
            // Captures the WebView to a timestamped JPEG in the theme directory, toasts the path,
            // calls the page function named by the event's title with no argument, tells the media
            // scanner, then recycles the bitmap.
            String fileName = AppDirs.getThemeDir(mContext).getAbsolutePath() +
                    "/IMG_" + System.currentTimeMillis() + ".jpeg";
            Bitmap bitmap = BitmapUtils.captureView(webView);
            BitmapUtils.saveBitmap(bitmap, fileName, Bitmap.CompressFormat.JPEG);
            ToastUtil2.getInstance(mContext).showToast(fileName);
            callJsCallback(((TitleEvent) obj).getTitle(), "");
            notifyMediaScanner(fileName);
            if (null != bitmap) bitmap.recycle();
            System.gc();
        } else if (obj instanceof QueryEvent) {
            // Opens the query only when the running-task check finds this class on top.
            if (isTopActivity(this)) {
                appProvider.openUri(Uri.parse(((QueryEvent) obj).getQuery()));
            }
        } else if (obj instanceof H5ShowShareBtn) {
            // Showing sets the share icon; hiding removes the right image only when
            // shouldShowRightButton is true, so a subclass returning false keeps it.
            boolean isShow = ((H5ShowShareBtn) obj).getIsShowShareBtn();
            if (isShow) {
                showShareButton();
            } else if (shouldShowRightButton() && systemTitle != null && systemTitle.getRightImageBtn() != null) {
                systemTitle.getRightImageBtn().setVisibility(View.GONE);
            }
        } else if (obj instanceof H5ShowEditBtn) {
            boolean isShow = ((H5ShowEditBtn) obj).getIsShowEditBtn();
            if (isShow) {
                showEditButton();
            } else if (systemTitle != null) {
                systemTitle.setRightTextBtnVisible(false);
            }
        } else if (obj instanceof TokenEvent) {
            TokenEvent tokenEvent = (TokenEvent) obj;
            // The token string becomes the title text.
            if (null != tokenEvent && null != tokenEvent.token && null != systemTitle) {
                systemTitle.setTitle(tokenEvent.token);
            }
        } else if (obj instanceof CommShareImgBean) {
            // Only the newest activity in the application's list handles a share image, so stacked
            // web pages don't each start a capture; an empty list lets this page go ahead.
            List list = BaseApplication.getInstance().getActivities();
            if (!ListUtil.isEmpty(list)) {
                int end = list.size() - 1;
                if (this != list.get(end)) {
                    return;
                }
            }
            final CommShareImgBean shareBean = (CommShareImgBean) obj;
            if (null == shareBean) {
                return;
            }
            // A capture already running makes the new request drop.
            if (null != shareImageHelper && shareImageHelper.isRunning()) {
                return;
            }
            // Output goes to one fixed file in the common_share_img directory, and onPrepare
            // passes that directory to FileUtils.delete before capturing, so each run replaces the
            // last image.
            final File fileDir = AppDirManager.getInstance().getExternalAppDir(mContext, "common_share_img");
            final File fileOut = new File(fileDir, "common_share_montage_img_content");
            // Crop edges arrive in the bean's units and are converted by PixelUtils.toPx.
            int left = PixelUtils.toPx(shareBean.left);
            int top = PixelUtils.toPx(shareBean.top);
            int right = PixelUtils.toPx(shareBean.right);
            int bottom = PixelUtils.toPx(shareBean.bottom);

            // Callbacks: onPrepare shows loading and clears the directory; onBitmapReady covers
            // the WebView with the bitmap and scrolls to the top; shareImage and onShareResult
            // hide loading, scroll back to the given offset and remove the cover after 200 ms, and
            // only shareImage then opens the share.
            shareImageHelper = new ShareImageBuilder.Builder(this)
                    .setWebView(webView)
                    .setAutoScroll(true)
                    .setScrollY(webView.getWebScrollY())
                    .setOutputPath(fileOut.getAbsolutePath())
                    .setCropRect(left, top, right, bottom)
                    .setCallback(new ShareImageCallback() {
                        @Override
                        public void shareImage(Bitmap bitmap, final List<String> urlList, boolean noImage, final int scrollY) {
                            hideProgress();
                            LogUtil.logDebug("Screenshot", "onSuccess");
                            webView.getView().scrollTo(0, scrollY);
                            webView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips sharing if another activity came to the front during
                                    // the delay.
                                    if (!ActivityUtils.isTopActivity(BaseRefacTX5WebViewActivity.this)) return;
                                    screenshotImageView.setVisibility(View.GONE);
                                    screenshotImageView.setImageDrawable(null);
                                    ShareImageHelper.shareImage(mContext, webView, shareBean, urlList);
                                }
                            }, 200L);
                        }

                        @Override
                        public void onShareResult(int code, String msg, final int scrollY) {
                            hideProgress();
                            LogUtil.logDebug("Screenshot", "onFail = " + msg);
                            webView.getView().scrollTo(0, scrollY);
                            webView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    screenshotImageView.setVisibility(View.GONE);
                                    screenshotImageView.setImageDrawable(null);
                                }
                            }, 200L);
                        }

                        @Override
                        public void onPrepare() {
                            showProgress();
                            FileUtils.delete(fileDir);
                            LogUtil.logDebug("Screenshot", "onPreStart");
                        }

                        @Override
                        public void onBitmapReady(Bitmap bitmap) {
                            screenshotImageView.setVisibility(View.VISIBLE);
                            screenshotImageView.setImageBitmap(bitmap);
                            webView.getView().scrollTo(0, 0);
                        }
                    })
                    .build();
            shareImageHelper.start();
        } else if (obj instanceof AppBackgroundEvent) {
            // From now on return resumes may call appGoBackToH5.
            needGoBackNotify = true;
        } else if (obj instanceof DataEvent) {
            DataEvent dataEvent = (DataEvent) obj;
            if (null != dataEvent && null != dataEvent.data) {
                // Only the first element is sent, as fastjson JSON text, to getInsurantRes; an
                // empty list sends nothing.
                List bindList = (List) dataEvent.data;
                if (bindList.size() > 0) {
                    callJsCallback("getInsurantRes", JSON.toJSONString(bindList.get(0)));
                }
            }
        } else if (obj instanceof NameEvent) {
            String insureId = ((NameEvent) obj).getName();
            if (!TextUtils.isEmpty(insureId)) {
                // Replaces the Referer in both the field and extraHeaders, so loads after this
                // send it.
                this.referer = insureId;
                extraHeaders.put("Referer", referer);
            }
        } else if (obj instanceof RenewalResultEvent) {
            RenewalResultEvent renewalResultEvent = (RenewalResultEvent) obj;
            // Sets the result for the caller that started this page for a result; the page stays
            // open.
            Intent intent = new Intent();
            intent.putExtra("renewal_backdata", renewalResultEvent.getRenewalBackData());
            intent.putExtra("renewal_backdata_id", renewalResultEvent.getRenewalBackDataId());
            intent.putExtra("renewal_encard_no", renewalResultEvent.getRenewalEncardNo());
            setResult(Activity.RESULT_OK, intent);
        } else if (obj instanceof DescriptionEvent) {
            callJsCallback("gainPointsRes", ((DescriptionEvent) obj).description);
        } else if (obj instanceof EndIntegralAnimationEvent) {
            callJsCallback("endIntegralAnimation", "");
        } else if (obj instanceof TextPayload) {
            // Same newest-activity check as for share images before opening the share screen.
            List list = BaseApplication.getInstance().getActivities();
            if (!ListUtil.isEmpty(list)) {
                int end = list.size() - 1;
                if (this != list.get(end)) {
                    return;
                }
            }
            MindKingShareActivity.startActivity(this, ((TextPayload) obj).text);
        } else if (obj instanceof FlagLabelEvent) {
            FlagLabelEvent flagLabelEvent = (FlagLabelEvent) obj;
            // interceptBack follows the flag only for an event labelled with this instance's id.
            if (!TextUtils.isEmpty(instanceId) && !TextUtils.isEmpty(flagLabelEvent.getLabel()) && TextUtils.equals(instanceId, flagLabelEvent.getLabel())) {
                interceptBack = flagLabelEvent.getFlag();
            }
        } else if (obj instanceof TextEvent) {
            TextEvent textEvent = (TextEvent) obj;
            // A TextEvent carrying this instance's id clears the intercept first, so backWebView
            // navigates instead of handing the press to the page again.
            if (TextUtils.isEmpty(instanceId) || TextUtils.isEmpty(textEvent.getText()) || !TextUtils.equals(instanceId, textEvent.getText())) {
                return;
            }
            interceptBack = false;
            backWebView();
        } else if (obj instanceof H5ShowSearchBtn) {
            H5ShowSearchBtn h5ShowSearchBtn = (H5ShowSearchBtn) obj;
            boolean isShow = h5ShowSearchBtn.getIsShowSearchBtn();
            // Showing search first loads the default search word; the button appears in
            // onSearchSuccess only if AppPrefs allows it.
            if (isShow && searchPresenter != null) {
                opFrom = h5ShowSearchBtn.getOpFrom();
                searchPresenter.loadDefaultSearch();
            } else if (shouldShowRightButton() && systemTitle != null && systemTitle.getRightImageBtn() != null) {
                systemTitle.getRightImageBtn().setVisibility(View.GONE);
            }
        } else if (obj instanceof ValueHolder) {
            if (PAHApplication.getInstance().getActivities() != null) {
                if (PAHApplication.getInstance().getActivities().size() > 0) {
                    // Only the last activity in the app list opens the signing route, with request
                    // code 30 handled in onActivityResult; ClickGuard drops rapid repeats and an
                    // empty policy number is ignored.
                    if (this == PAHApplication.getInstance().getActivities().get(PAHApplication.getInstance().getActivities().size() - 1)) {
                        String policyNo = ((ValueHolder) obj).getValue();
                        if (!TextUtils.isEmpty(policyNo) && !ClickGuard.isFastClick()) {
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/insur/wechatSign")
                                    .withString("policyId", policyNo)
                                    .navigation(this, 30);
                        }
                    }
                }
            }
        } else if (obj instanceof OpenCreditEvent) {
            List list = BaseApplication.getInstance().getActivities();
            if (!ListUtil.isEmpty(list)) {
                int end = list.size() - 1;
                if (this != list.get(end)) {
                    return;
                }
            }
            // Besides the newest-activity check, ActivityUtils.isTopActivity must also agree
            // before the credit page opens.
            if (!ActivityUtils.isTopActivity(this)) return;
            OpenCreditEvent openCreditEvent = (OpenCreditEvent) obj;
            openCreditCallback(openCreditEvent.source, openCreditEvent.url, openCreditEvent.jsCallback);
        }
    }

    /**
     * Compares the top activity of the first running task with this class's full name, so another
     * instance of the same class on top also gives true; a null manager or no task gives false.
     */
    private boolean isTopActivity(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = null;
        if (am != null) {
            taskInfo = am.getRunningTasks(1);
        }
        String cmpNameTemp = "";
        if (taskInfo != null && !taskInfo.isEmpty()) {
            cmpNameTemp = taskInfo.get(0).topActivity.getClassName();
        }
        return cmpNameTemp.equals(activity.getClass().getName());
    }

    /**
     * 调用H5方法.
     *
     * @param functionName 方法名称.
     * @param value        对应的数据源.
     */
    protected void callJsCallback(final String functionName, final String value) {
        // value is inserted as JavaScript source, not quoted: callers pass quoted or JSON text for
        // strings, as reportResult does with "\"success\"" giving fn("success"), and an empty
        // value gives fn().
        if (StringUtils2.isEmpty(functionName)) {
            LogUtil.logWarn("callback Func is Null");
            return;
        }
        // Runs on the UI thread so background callbacks and event handlers can call it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + functionName + "(" + value + ")");
            }
        });
    }

    /**
     * Lets the base class handle the login first, then runs any pending gated action.
     */
    @Override
    protected void onLoginCompleted(Object event) {
        super.onLoginCompleted(event);
        handleLoginEvent(event);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void bindIdentityFails(int errorCode, String errorDesc) {

    }

    @Override
    public void bindIdentitySuccess(JSONObject jo) {

    }

    @Override
    public void hideLoadingView() {
        dismissLoadingView();
    }

    /**
     * Result code 00 toasts the points earned; any other code shows the plain reward message.
     */
    @Override
    public void integralEvent(IntegralEvent integralEvent) {
        if ("00".equals(integralEvent.getResultCode())) {
            ToastUtil2.getInstance(mContext).showToast(getString(R.string.share_add_integral_success, "" + integralEvent.getIntegral()));
        } else {
            ToastUtil2.getInstance(mContext).showToast(getString(R.string.share_success_receive_an_integral));
        }
    }

    /**
     * A failed point submission still tells the user the share succeeded.
     */
    @Override
    public void onIntegralFailure(int code, String failedMsg) {
        ToastUtil2.getInstance(mContext).showToast(getString(R.string.share_success));
    }

    /**
     * The returned default word is not used; success only adds the search button, and only when
     * the switch is on.
     */
    @Override
    public void onSearchSuccess(SearchDefaultBean searchDefaultBean) {
        if (AppPrefs.isKeySearchDefaultSwitchUp()) showSearchButton();
    }

    @Override
    public void onSearchFailed(String msg) {

    }

    /**
     * Overlay that shows the captured bitmap during a share capture and is hidden and cleared 200
     * ms after it ends.
     */
    private ImageView screenshotImageView;

    /**
     * Tracks titles and progress, hands file choosers to showFileChooserDialog, and handles
     * full-screen custom views only when the WebView has no X5 extension.
     */
    private final class WebChromeClientImpl extends WebChromeClient {
        /**
         * The full-screen view and the content layout it replaced, kept so onHideCustomView can
         * swap them back.
         */
        View customView;
        View customViewContainer;
        IX5WebChromeClient.CustomViewCallback customViewCallback;

        /**
         * Re-reads fix_webview_title (default false) and title from the Intent, overriding the
         * injected values.
         */
        public WebChromeClientImpl() {
            fixWebviewTitle = getIntent().getBooleanExtra(URL_JSON_KEY_FIX_TITLE, false);
            webviewTitle = getIntent().getStringExtra(URL_JSON_KEY_TITLE);
        }

        /**
         * With a fixed title the page's title is replaced by the launch title. A URL not yet in
         * urlHistory adds its title at the front of both lists; a repeat visit leaves them
         * unchanged. A null title changes nothing on screen.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (fixWebviewTitle)
                title = webviewTitle;//url地址有包含fixTitle等于true那么不会变成h5标题
            if (!urlHistory.contains(view.getUrl())) {
                urlHistory.addFirst(view.getUrl());
                titleHistory.addFirst(title);
            }
            if (title == null) {
                LogUtil.logVerbose(TAG, "onReceivedTitle, need nothing if both candidate string is empty");
            } else {
                BaseRefacTX5WebViewActivity.this.setTitle(title);
                webviewTitle = title;
                if (!TextUtils.isEmpty(webviewTitle) && systemTitle != null) {
                    systemTitle.setTitle(webviewTitle);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            progressBar.setProgress(newProgress);
        }

        /**
         * Older chooser entry; keeps the single-Uri callback and shows the source dialog.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            showFileChooserDialog();
        }

        /**
         * Returning true tells the WebView this class will answer filePathCallback.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            showFileChooserDialog();
            return true;
        }

        /**
         * Without the X5 extension the content layout is taken out of its parent and the video
         * view put in its place, orientation toggles and the window goes full screen; super is
         * called either way.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            if (webView.getX5WebViewExtension() == null) {
                toggleOrientation();
                RelativeLayout parent = (RelativeLayout) findViewById(R.id.content_layout);
                ViewGroup rootView = (ViewGroup) parent.getParent();
                rootView.removeView(parent);
                rootView.addView(view);

                customView = view;
                customViewContainer = parent;
                customViewCallback = callback;
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            super.onShowCustomView(view, callback);
        }

        /**
         * Reverses onShowCustomView: toggles orientation back, tells the callback once and clears
         * it, restores the content layout and leaves full screen.
         */
        @Override
        public void onHideCustomView() {
            if (webView.getX5WebViewExtension() == null) {
                toggleOrientation();
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                if (customView != null) {
                    ViewGroup rootView = (ViewGroup) customView.getParent();
                    rootView.removeView(customView);
                    rootView.addView(customViewContainer);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            super.onHideCustomView();
        }
    }

    /**
     * 显示一个Dalog,让用选择使用哪个方式(相机 OR 相册)上传文件.
     */
    private void showFileChooserDialog() {
        // Both the dialog's cancel item and a cancel dismiss answer the pending callback with
        // null, so the page's file input is released.
        if (null == bottomDialog) {
            bottomDialog = new BottomDialog(this);
            bottomDialog.setDialogOnclickListener(new BottomDialog.OnDialogClickListener() {
                @Override
                public void onTakePhoto() {
                    checkCameraPermission();
                }

                @Override
                public void onChooseAlbum() {
                    checkGalleryPermission();
                }

                @Override
                public void onCancel() {
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                }
            });
            bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                }
            });
        }
        bottomDialog.show();
    }

    /**
     * 检测手机存储权限申请.
     */
    private void checkGalleryPermission() {
        //存储申请成功.
        if (PermissionUtil.requestPermissions(this, PermissionGroups.cameraStoragePermissions, new PermissionCallback() {
            @Override
            public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] results, boolean granted) {
                // Granted opens the gallery; a denial answers the pending callback with null.
                if (granted) {
                    openGallery();
                } else {
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                }
            }
        })) {
            // A true return is taken as already granted, so the gallery opens at once.
            openGallery();
        }
    }

    /**
     * 打开相册.
     */
    private void openGallery() {
        // Any image type through the system chooser; the result comes back under request code
        // 10000.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);
    }


    /**
     * 检测相机和存储权限申请.
     */
    private void checkCameraPermission() {
        //相机和存储申请成功.
        if (PermissionUtil.requestPermissions(this, PermissionGroups.cameraStoragePermissions, new PermissionCallback() {
            @Override
            public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] results, boolean granted) {
                if (granted) {
                    openCamera();
                } else {
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                }
            }
        })) {
            // A true return is taken as already granted, so the camera opens at once.
            openCamera();
        }
    }

    /**
     * 打开相机.
     */
    private void openCamera() {
        try {
            // The name comes from the current time to the second, and the camera writes to a
            // FileProvider URI for that file; the result returns under 3024. Only a missing camera
            // app is caught, shown as a toast.
            photoFileName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
            File photoFile = new File(getAppDirFilePath(photoFileName + ".jpg"));
            Uri photoUri;
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoUri = FileProviderUtil.getUriForFile(this, "com.pajk.bd", photoFile);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(captureIntent, 3024);
        } catch (ActivityNotFoundException e) {
            ToastUtil2.getInstance().showToast(e.toString());
        }
    }

    /**
     * 获取应用的存储目录.
     *
     * @param fileName 文件名.
     * @return 文件地址.
     */
    private String getAppDirFilePath(String fileName) {
        return AppDirs.getPhotoSubDir(this, fileName).getAbsolutePath();
    }


    /**
     * Request 30 returns a policy id to gotoWechatSignCallback as a JSON string, 10000 is a
     * gallery pick and 3024 a camera photo; any other result, and a 10000 with no intent, answers
     * waiting upload callbacks with null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 30 && intent != null) {
            String policyId = intent.getStringExtra("policyId");
            if (!TextUtils.isEmpty(policyId)) {
                callJsCallback("gotoWechatSignCallback", JSON.toJSONString(policyId));
            }
            return;
        }
        if (requestCode == 10000 && intent != null) {
            if (uploadMessage != null || uploadMessageAboveL != null) {
                // null for a cancelled pick; only the single-Uri path uses it.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

                String fileName = UriUtils.getPath(mContext, intent.getData());
                LogUtil.logDebug(TAG, "fileName : " + fileName);
                // A path inside the app's own data directory or containing ../ is refused with a
                // toast and the method returns.
                if (!TextUtils.isEmpty(fileName)) {
                    String appFileName = "/data/data/" + getPackageName();
                    if (fileName.contains(appFileName) || fileName.contains("../")) {
                        ToastUtil2.getInstance(mContext).showToast("请选择正确的文件");
                        return;
                    }
                }
                if (uploadMessageAboveL != null) {
                    // The array callback goes through handleFileChooserResult, which also handles
                    // multiple picks.
                    handleFileChooserResult(requestCode, resultCode, intent);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        } else if (requestCode == 3024) {
            // A photo that exists and is non-empty is rotated by its EXIF angle and saved as a
            // thumb copy, which is then compressed into an aiimage file; the compressed file is
            // sent on success and the rotated copy on error.
            String path = getCapturedPhotoPath();
            final File file = new File(path);
            if (file.exists() && file.length() > 0) {
                // Both copies share the name from buildFileName, told apart by the thumb and
                // aiimage prefixes.
                File cacheDir = AppDirs.getPhotoDir(getApplicationContext());
                final String copyThumb = cacheDir.getAbsolutePath() + "/thumb" +
                        ImageCompressor.getInstance().buildFileName(new File(path), ".jpeg");

                int degree = ExifRotator.getExifRotation(path);
                Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(path);
                bitmap = ExifRotator.rotateBitmap(degree, bitmap);
                ExifRotator.saveBitmap(bitmap, this, copyThumb);

                final File copy = new File(cacheDir.getAbsolutePath() + "/aiimage" +
                        ImageCompressor.getInstance().buildFileName(new File(path), ".jpeg"));

                ImageCompressor.getInstance()
                        .setSourceFile(new File(copyThumb))
                        .setCacheDir(cacheDir)
                        .setFormat(Bitmap.CompressFormat.JPEG)
                        .setFileName(copy.getName())
                        .setSampleRatio(1280)
                        .setMaxSize(500L)
                        .setListener(new CompressListener() {
                            @Override
                            public void onStart() {

                            }

                            // Scans the file first, then sends its FileProvider URI to whichever
                            // callback is waiting.
                            @Override
                            public void onSuccess(File file) {
                                scanMediaFile(copy.getAbsolutePath(), new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Uri fileUri = FileProviderUtil.getUriForFile(mContext, "com.pajk.bd", new File(path));
                                        if (uploadMessageAboveL != null) {
                                            Uri[] result = new Uri[]{fileUri};
                                            uploadMessageAboveL.onReceiveValue(result);
                                            uploadMessageAboveL = null;
                                        } else if (uploadMessage != null) {
                                            uploadMessage.onReceiveValue(fileUri);
                                            uploadMessage = null;
                                        }
                                    }
                                });
                            }

                            // Compression failed, so the uncompressed rotated copy is scanned and
                            // sent instead.
                            @Override
                            public void onError(Throwable e) {
                                scanMediaFile(copyThumb, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Uri fileUri = FileProviderUtil.getUriForFile(mContext, "com.pajk.bd", new File(path));
                                        if (uploadMessageAboveL != null) {
                                            Uri[] result = new Uri[]{fileUri};
                                            uploadMessageAboveL.onReceiveValue(result);
                                            uploadMessageAboveL = null;
                                        } else if (uploadMessage != null) {
                                            uploadMessage.onReceiveValue(fileUri);
                                            uploadMessage = null;
                                        }
                                    }
                                });
                            }
                        }).start();
            } else {
                // No photo file, as when the camera is cancelled, answers both callbacks with
                // null.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        } else {
            // Any other request code, or a 10000 without an intent, releases both callbacks with
            // null.
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }

    /**
     * 获取拍照文件的路径.
     *
     * @return 返回拍照文件的路径.
     */
    private String getCapturedPhotoPath() {
        // Rebuilds the same path openCamera used, from photoFileName.
        String filePath = getAppDirFilePath(photoFileName + ".jpg");
        return filePath;
    }

    private void scanMediaFile(String path, MediaScannerConnection.OnScanCompletedListener listener) {
        // Scans with the application context and lets the scanner infer the mime type from the
        // file.
        MediaScannerConnection.scanFile(PAHApplication.getInstance(), new String[]{path}, null, listener);
    }

    /**
     * On RESULT_OK, multiple picks fill the array from ClipData, but a non-null data string then
     * replaces it with that single Uri; any other result sends null. Inside the check the callback
     * is answered and cleared.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10000 && uploadMessageAboveL != null) {
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // Example: a pick with a data string and two clip items sends one Uri, the one
                // from the data string.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }

    /**
     * Only a user whose getHasBound() is 1 triggers a fetch of the bound identity.
     */
    @Override
    public void refreshMyInfo() {
        User user = PAHApplication.getInstance().getCurrentUser();
        if (user != null && user.getHasBound() != null && 1 == user.getHasBound()) {
            mineAccountPresenter.fetchBoundIdentity();
        }
    }

    @Override
    public void boundIdentityFails(int errorCode, String errorDesc) {
        ToastUtil2.getInstance().showToast(errorDesc);
    }

    @Override
    public void boundIdentitySuccess(BoundUser boundUser) {
    }

    @Override
    public void setHttpException(String msg) {
        ToastUtil2.getInstance().showToast(msg);
    }

    /**
     * Nulls the field after release; backWebView and interceptBackPressDelayed check for null.
     */
    private void releaseWebView() {
        WebViewHelper.releaseWebView(webView);
        webView = null;
    }

    /**
     * Releases the WebView and cancels a running share capture before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        releaseWebView();
        if (null != shareImageHelper) {
            shareImageHelper.cancel();
        }
        super.onDestroy();
        // The float ball is attached again unless the activity from getLastIndex(0) is a video
        // player or another web page whose last URL contains /news/n/.
        boolean isVideoPlayTop = PAHApplication.getInstance().getLastIndex(0) instanceof VideoPlayContainerActivity;
        boolean isNewsActivity = false;
        if (PAHApplication.getInstance().getLastIndex(0) instanceof BaseRefacTX5WebViewActivity) {
            BaseRefacTX5WebViewActivity x5WebViewActivity = (BaseRefacTX5WebViewActivity) PAHApplication.getInstance().getLastIndex(0);
            String url = x5WebViewActivity.getUpdatedUrl();
            isNewsActivity = TextUtils.isEmpty(url) ? false : url.contains("/news/n/");
        }
        if (!isNewsActivity && !isVideoPlayTop) {
            FloatBallManager2.getInstance().attachWindow();
        }
    }

    public String getUpdatedUrl() {
        return updatedUrl;
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for the file's URI so the saved image is picked up
     * by the media store.
     */
    private void notifyMediaScanner(String fileName) {
        Uri localUri = Uri.fromFile(new File(fileName));
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
        sendBroadcast(localIntent);
    }

    public void setQuerUserAccountInfo(HealthQbOpenInfo accountInfo) {
    }

    /**
     * With non-empty white-list content, the local table is cleared, the JSON parsed into entries,
     * saved on a pool thread, and firstUrl loaded. The save runs in the background, so the load
     * right after may not find the new entries; firstUrl is already set then, so an unmatched URL
     * gets A.
     */
    @Override
    public void getScanUrls(ScanUrlsBean scanUrlsBean) {
        if (null != scanUrlsBean && !TextUtils.isEmpty(scanUrlsBean.getContent())) {
            // The test table is cleared once, then its flag is marked in AppPrefs.
            if (AppPrefs.isTestDbTableWhiteEntityClear()) {
                TestWhiteListDb.getInstance().clear(mContext);
                AppPrefs.markTestDbTableWhiteEntityCleared();
            }
            //先清理原来数据库
            WhiteListManager.clearWhiteList(mContext);
            List<WhiteListEntity> whiteList = JSON.parseArray(scanUrlsBean.getContent(), WhiteListEntity.class);
            // Staging builds add two extra level-A entries to the parsed list.
            if (AppConfig2.isStaging()) {
                WhiteListEntity entity1 = new WhiteListEntity();
                entity1.setAuthLevel("A");
                entity1.setIntroduce("111");
                entity1.setUrl("https://m-stg1.webhost.example");
                WhiteListEntity entity2 = new WhiteListEntity();
                entity2.setAuthLevel("A");
                entity2.setIntroduce("111");
                entity2.setUrl("https://m.webhost.example");
                whiteList.add(entity1);
                whiteList.add(entity2);
            }
            //更新库
            WhiteListSaveTask whiteListSaveTask = new WhiteListSaveTask(whiteList);
            whiteListSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            loadUrl(firstUrl);
        }
    }

    /**
     * Falls back in order to the existing local table, then the test table if its one-time flag is
     * set, then WhiteListDefault.whiteListString. Returning from the test-table branch skips
     * loadUrl(firstUrl); every other path ends by loading it.
     */
    @Override
    public void setScanUrlsException(String errorMes) {
        //数据源失败后，尝试本地库
        List<WhiteListEntity> loadWhiteList = WhiteListManager.loadWhiteList(mContext);
        if (null == loadWhiteList || loadWhiteList.size() == 0) {//本地库没有数据
            if (AppPrefs.isTestDbTableWhiteEntityClear()) {
                List<WhiteListEntity> testWhiteList = TestWhiteListDb.getInstance().queryAll(mContext);
                AppPrefs.markTestDbTableWhiteEntityCleared();
                if (!ListUtil.isEmpty(testWhiteList)) {
                    WhiteListSaveTask whiteListSaveTask = new WhiteListSaveTask(testWhiteList);
                    whiteListSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    return;
                }
            }
            //取本地默认
            String whiteListStr = WhiteListDefault.whiteListString;
            if (!TextUtils.isEmpty(whiteListStr)) {
                List<WhiteListEntity> whiteList = JSON.parseArray(whiteListStr, WhiteListEntity.class);
                //更新库
                WhiteListSaveTask whiteListSaveTask = new WhiteListSaveTask(whiteList);
                whiteListSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        loadUrl(firstUrl);
    }

    /**
     * Matches entries whose urlDomain equals the encoded host, the same encoding WhiteListSaveTask
     * stores, and returns the first one's level. No match gives an empty string and, while
     * firstUrl is empty, also a request; for an unlisted start URL resolveStartUrl and the first
     * loadUrl each send one.
     */
    private String getWhiteListAuthLevel(String url) {
        if (TextUtils.isEmpty(url)) return "";
        List<WhiteListEntity> whiteList = WhiteListManager.queryWhiteList(mContext,
                WhiteListEntityDao.Properties.urlDomain.eq(DensityUtil2.encodeDomain(StringUtil2.extractHost(url))));
        if (null == whiteList || whiteList.size() == 0) {
            if (TextUtils.isEmpty(firstUrl)) {
                //本地库拿不到就发请求拿白名单
                presenter.requestData();
            }
            return "";
        }
        return whiteList.get(0).getAuthLevel();
    }

    /**
     * Reports currentH5Url, not the URL being checked, with the level (empty for a defaulted URL),
     * timed from the previous report.
     */
    private void reportWhiteListStatistics(String authLevel) {
        Map<String, String> map = new HashMap<>();
        map.put("url", currentH5Url);
        map.put("auth", authLevel);
        StatisticsReporter.reportTimedEvent(this, "Base_Webview_whitelist", map, lastWhiteListTime);
        lastWhiteListTime = System.currentTimeMillis();
    }

    /**
     * Changes the passed entries in place on a background thread, then saves the whole list; the
     * Bitmap result type carries nothing and is always null.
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
            return saveWhiteListInBackground(params);
        }

        @Override
        protected void onPostExecute(Bitmap s) {
            onSaveResult(s);
        }

        /**
         * Each non-empty URL gets its encoded host in urlDomain and its own value encrypted; if
         * encryption throws, that entry keeps the plain URL. Entries with an empty URL are saved
         * as they are.
         */
        protected Bitmap saveWhiteListInBackground(Void... params) {
            String url;
            for (int i = 0; i < whiteList.size(); i++) {
                url = whiteList.get(i).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    whiteList.get(i).setUrlDomain(DensityUtil2.encodeDomain(StringUtil2.extractHost(url)));
                    try {
                        whiteList.get(i).setUrl(CryptoUtil.getInstance().encrypt(url));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            WhiteListManager.saveWhiteList(mContext, whiteList);
            return null;
        }

        protected void onSaveResult(Bitmap bitmap) {

        }
    }

    /**
     * Used by the title bar's back button and TextEvent. With no WebView it calls closePage; an
     * intercept hands the press to the page; otherwise history is walked back before closing.
     * Unlike onBackPressed it does not touch the title lists.
     */
    public void backWebView() {
        if (null == webView) {
            closePage();
            return;
        }
        if (interceptBack) {//如果拦截back存在，那么回调，500ms后恢复默认值
            interceptBackPressDelayed();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            closePage();
        }
    }

    /**
     * Calls the page once and keeps interceptBack set for 500 ms, so presses in that window also
     * go to the page instead of navigating.
     */
    private void interceptBackPressDelayed() {
        if (null == webView) {
            interceptBack = false;
            return;
        }
        callJsCallback("interceptBackPressCallBack", "");
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                interceptBack = false;
            }
        }, 500);
    }

    /**
     * Re-applied on every history update, and only when the title bar is shown.
     */
    private void updateLeftFinishButton() {
        if (showWebviewTitle && systemTitle != null)
            systemTitle.setLeftFinishBtn(finishClickListener);
    }

    /**
     * Opens the credit page through HealthCallbackProvider. Join result, navigate and lifecycle
     * end report success, fail and complete to the page's jsCallback; the other four callbacks
     * only record recall clicks, and only for source fromInsure.
     */
    private void openCreditCallback(final String source, String url, final String jsCallback) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(HealthCallbackProvider.class).openCreditPage(this, url, "BaseRefacTX5WebViewActivityJS", new OpenCreditAdapter() {
            @Override
            public void onJoinResult(String result, String reason) {
                reportResult("success");
            }

            @Override
            public void onNavigate(String type, String content) {
                reportResult("fail");
            }

            @Override
            public void onTrack(String name, String content) {
                trackInsureRecall(source, "点击确认身高体重信息按钮");
            }

            @Override
            public void onError(String error) {
                trackInsureRecall(source, "关闭补充身高体重弹窗");
            }

            @Override
            public void onShowDialog(String dialogType) {
                trackInsureRecall(source, "关闭弹窗");
            }

            @Override
            public void onStatusChanged(boolean edit, String type) {
                trackInsureRecall(source, "点击补充完成弹窗操作按钮");
            }

            @Override
            public void onLifecycleEnd(String reason) {
                reportResult("complete");
            }

            // Example: action success calls jsCallback with "success" as a quoted string; nothing
            // is sent when this page is not on top or jsCallback is empty.
            private void reportResult(String action) {
                if (!ActivityUtils.isTopActivity(BaseRefacTX5WebViewActivity.this)) return;
                if (!TextUtils.isEmpty(jsCallback)) {
                    callJsCallback(jsCallback, "\"" + action + "\"");
                }
            }
        });
    }

    /**
     * Starts from the InsuranceProvider's properties object when it has the builder type, so its
     * fields travel along, then adds page title, page URL (when the WebView exists) and button
     * name before tracking cmpl_recall_click.
     */
    private void trackInsureRecall(String from, String name) {
        if (!TextUtils.equals("fromInsure", from)) {
            return;
        }
        Object insuranceInfo = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(InsuranceProvider.class).getInsuranceInfo();
        SensorsPropertiesBuilder builder;
        if (insuranceInfo instanceof SensorsPropertiesBuilder) {
            builder = (SensorsPropertiesBuilder) insuranceInfo;
        } else {
            builder = new SensorsPropertiesBuilder();
        }
        builder.putString("page_title", getClass().getSimpleName());
        if (webView != null) {
            builder.putString("page_url", webView.getUrl());
        }
        builder.putString("button_name", name);
        SensorsTracker.getInstance().track("cmpl_recall_click", builder);
    }

    /**
     * Subclasses return false to keep the right image visible when a page starts or asks to hide
     * the share or search button.
     */
    protected boolean shouldShowRightButton() {
        return true;
    }
}
