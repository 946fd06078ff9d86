/*
 * Shows a privacy checkbox next to an agreement sentence whose privacy, one-account and optional
 * carrier parts are tappable links. The carrier part and most link targets depend on a resource
 * config cached in the provider obtained through ARouter; when it is missing, fetchResourceUrl
 * loads it and the shared licenseType field tells the result callback which step to resume:
 * rebuild the text, open the one-account page, open the carrier contract or open the
 * forgot-password page. The privacy link instead loads health basics when the provider has no
 * value for getLanguage(). The view must be inflated before setLicense, isChecked or the open
 * methods are used.
 */
package com.pa.health.login.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.appointment.LoadingDialog;
import com.health.sp.AppPrefs;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.login.R;
import com.cylevo.app.BaseApplication;
import com.cylevo.bean.HealthBasic;
import com.cylevo.bean.ResourceUrlBean;
import com.cylevo.health.HealthPresenterImpl;
import com.cylevo.health.HealthView;
import com.cylevo.resource.ResourceContract;
import com.cylevo.resource.ResourceUrlPresenterImpl;
import com.cylevo.util.DeviceInfoUtil;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * @ClassName : PrivacyView
 * @Description : 隐私协议
 */
public class PrivacyView extends LinearLayout {

    public PrivacyView(Context context) {
        super(context);
    }

    public PrivacyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivacyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ImageView checkIcon;
    private TextView licenseView;
    private String licenseText;
    private String forgetPwdKey;
    protected AppInterfaceProvider provider;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // May yield null; every use of provider below checks for that and quietly does nothing.
        provider = ARouter.getInstance().navigation(AppInterfaceProvider.class);
        findViews();
    }

    private void findViews() {
        checkIcon = findViewById(R.id.iv_check);
        licenseView = findViewById(R.id.tv_license);
        // The initial state comes from the stored preference; tapping only flips the view's
        // selected state and nothing here writes it back.
        checkIcon.setSelected(AppPrefs.isPrivacyLoginAgree());
        checkIcon.setOnClickListener(v -> {
            CrashTrail.getInstance().onClickEventEnter(v, PrivacyView.class);
            checkIcon.setSelected(!checkIcon.isSelected());
        });
    }

    public boolean isChecked() {
        // Throws if called before onFinishInflate, since checkIcon is only found there.
        return checkIcon.isSelected();
    }

    private PrivacyAgreeListener agreeListener;

    public interface PrivacyAgreeListener {
        void onAgree();
    }

    public void setLicense(String content, PrivacyAgreeListener listener) {
        // The listener is kept before building, so onAgree fires whenever the spans are finally
        // set, which may be later, after an async config fetch.
        this.agreeListener = listener;
        setLicense(content, false);
    }

    public void setLicense(String content) {
        setLicense(content, false);
    }

    /**
     * 设置协议信息
     *
     * @param content 运营商信息
     * @param refresh 是否刷新
     */
    public void setLicense(String content, boolean refresh) {
        // Once a license code is stored, later calls are ignored unless refresh is true:
        // setLicense("CM") then setLicense("CU") keeps CM.
        if (!TextUtils.isEmpty(licenseText) && !refresh) {
            return;
        }

        // Stored before any fetch so the config callback can resolve the carrier name from it
        // again.
        licenseText = content;

        if (TextUtils.isEmpty(content)) {
            // Empty content builds the text without a carrier part and leaves licenseText empty,
            // so the next call is not ignored.
            setupLicenseSpans(null);
            return;
        }

        String contractName = getOperatorName(content);

        //运营商信息未记录请求配置信息
        if (TextUtils.isEmpty(contractName)) {
            // Null here means either the config is not cached or the code is not CM, CU or CT;
            // both paths fetch, and the Default action makes the callback rebuild the text.
            licenseType = LicenseType.Default;
            fetchResourceUrl();
            return;
        }

        setupLicenseSpans(contractName);
    }

    /**
     * 配置信息加载完成后要执行的操作
     */
    private static final class LicenseType {
        static final int Default = 0;
        static final int OnePrivacy = 1;
        static final int Operator = 2;
        static final int ForgetPwd = 3;
    }

    //配置信息加载完成后要执行的操作
    private int licenseType = LicenseType.Default;

    private void setupLicenseSpans(String contractName) {

        Resources resources = getResources();

        //协议主体信息
        String itemOne = resources.getString(R.string.login_software_license_agreement_3);

        //隐私政策
        String itemTwo = resources.getString(R.string.login_talvoro_app_privacy_policy);

        //隐私政策与一账通协议之间的连接文字
        String itemThree = resources.getString(R.string.login_software_he);

        //一账通协议
        String itemFour = resources.getString(R.string.login_software_yizhangtong);

        //运营商协议前的连接文字
        String itemFive = resources.getString(R.string.login_software_and);

        // Text is itemOne + itemTwo + itemThree + itemFour, plus itemFive + carrier name when
        // known; span offsets below rely on this exact order.
        StringBuilder sb = new StringBuilder();

        sb.append(itemOne);
        sb.append(itemTwo);
        sb.append(itemThree);
        sb.append(itemFour);

        //有运营信息
        boolean hasContractName = !TextUtils.isEmpty(contractName);
        if (hasContractName) {
            sb.append(itemFive);
            sb.append(contractName);
        }

        SpannableStringBuilder style = new SpannableStringBuilder(sb.toString());
        //隐私协议位置
        int privacyStart = itemOne.length();
        //一账通协议位置
        int accountStart = privacyStart + itemTwo.length() + itemThree.length();
        int accountEnd = accountStart + itemFour.length();
        style.setSpan(getPrivacyClickSpan(), privacyStart, privacyStart + itemTwo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(getAccountSpan(), accountStart, accountEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (hasContractName) {
            //运营商协议位置
            style.setSpan(getOperatorSpan(), accountEnd + itemFive.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        licenseView.setText(style);
        // ClickableSpan only receives taps when a LinkMovementMethod is set; the transparent
        // highlight stops the tapped link from being tinted.
        licenseView.setMovementMethod(LinkMovementMethod.getInstance());
        licenseView.setHighlightColor(getResources().getColor(android.R.color.transparent));

        //确认隐私政策
        if (null != agreeListener) {
            // Runs on every build, including rebuilds after a config fetch, so onAgree can fire
            // more than once.
            agreeListener.onAgree();
        }
    }

    private void fetchResourceUrl() {
        //获得资源配置信息
        if (resourceUrlPresenter == null) {
            // Created once and reused; each call starts a new load through the same presenter and
            // callback.
            resourceUrlPresenter = new ResourceUrlPresenterImpl(getResourceUrlView(), getContext());
        }
        resourceUrlPresenter.load("10000", null, true);
    }

    private ClickableSpan getPrivacyClickSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                StatisticsInitializer.trackClick("Login_Policy", "Login_Policy");
                // Tracking still happens even when there is no provider to open the page.
                if (provider == null) {
                    return;
                }
                //如果隐私信息未初始化，请求数据
                if (TextUtils.isEmpty(provider.getLanguage())) {
                    if (healthBasicDialog == null) {
                        healthBasicDialog = new HealthPresenterImpl(getHealthBasicView(), getContext());
                    }
                    healthBasicDialog.loadHealthBasic();
                } else {
                    openPrivacyPage();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // All three link spans share this look: blue text without underline.
                ds.setColor(getResources().getColor(R.color.blue_4a90e2));
                ds.setUnderlineText(false);
            }
        };
    }

    private ClickableSpan getAccountSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                StatisticsInitializer.trackClick("Login_yztagreement", "Login_yztagreement");
                //如果配置信息未初始化，请求数据
                if (getResourceUrlBean() == null) {
                    licenseType = LicenseType.OnePrivacy;
                    fetchResourceUrl();
                } else {
                    openOnePrivacyPage();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_4a90e2));
                ds.setUnderlineText(false);
            }
        };
    }


    private ClickableSpan getOperatorSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //如果配置信息未初始化，请求数据
                if (getResourceUrlBean() == null) {
                    licenseType = LicenseType.Operator;
                    fetchResourceUrl();
                } else {
                    openOperatorContract();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_4a90e2));
                ds.setUnderlineText(false);
            }
        };
    }

    private HealthView healthBasicListener;
    private HealthPresenterImpl healthBasicDialog;

    private HealthView getHealthBasicView() {
        // One HealthView is created lazily and reused by every health-basics request.
        if (healthBasicListener == null) {
            healthBasicListener = new HealthView() {
                @Override
                public void showHealthBasic(HealthBasic healthBasic) {
                    if (provider != null) {
                        // The result is handed to the provider first; openPrivacyPage then
                        // rechecks getLanguage() and does nothing if it is still empty.
                        provider.handleResult(healthBasic);
                    }
                    openPrivacyPage();
                }

                @Override
                public void showError2(String errorMsg) {
                    ToastUtil2.getInstance().show(errorMsg);
                }

                // Failures reported through this path and progress end are ignored; only
                // showError2 shows a toast.
                @Override
                public void showError(String errorMsg, int status) {

                }

                @Override
                public void hideProgress() {

                }
            };
        }
        return healthBasicListener;
    }

    /**
     * 资源配置监听
     */
    private ResourceContract.ResourceUrlView resourceUrlListener;
    /**
     * presenter
     */
    private ResourceContract.ResourceUrlPresenter resourceUrlPresenter;

    private ResourceContract.ResourceUrlView getResourceUrlView() {
        if (resourceUrlListener == null) {
            resourceUrlListener = new ResourceContract.ResourceUrlView() {
                @Override
                public void showProgress() {
                    // A blocking loading dialog covers the view for the length of the config
                    // request.
                    LoadingDialog.show(PrivacyView.this.getContext(), "", false, null);
                }

                @Override
                public void hideProgress() {
                    LoadingDialog.dismissIfShowing();
                }

                @Override
                public void showResourceUrl(ResourceUrlBean resourceUrlBean) {
                    if (resourceUrlBean == null) {
                        // A null result leaves the pending licenseType unchanged, so a later fetch
                        // still resumes the same action.
                        return;
                    }

                    if (provider != null) {
                        // Caching the config in the provider lets getResourceUrlBean find it, so
                        // later link taps open pages directly without another fetch.
                        provider.setRecordUnit(resourceUrlBean);
                    }

                    if (LicenseType.OnePrivacy == licenseType) {
                        openOnePrivacyPage();
                    } else if (LicenseType.Operator == licenseType) {
                        openOperatorContract();
                    } else if (LicenseType.ForgetPwd == licenseType) {
                        openWebUrl(forgetPwdKey, resourceUrlBean.getForgetPwdUrl());
                    } else {
                        // Default action: rebuild the sentence, now that the carrier name can be
                        // resolved from the stored code.
                        setupLicenseSpans(getOperatorName(licenseText));
                    }
                }

                @Override
                public void showError(String errorMsg) {
                    ToastUtil2.getInstance().show(errorMsg);
                }
            };
        }

        return resourceUrlListener;
    }

    /**
     * 打开隐私页面
     */
    public void openPrivacyPage() {
        // The getLanguage() value is used as the address passed to openUrlWithTitle, so an empty
        // value means there is nothing to open.
        if (provider == null || TextUtils.isEmpty(provider.getLanguage())) {
            return;
        }
        provider.openUrlWithTitle(getContext(), provider.getLanguage(), "");
    }

    /**
     * 打开一账通隐私协议
     */
    public void openOnePrivacyPage() {
        if (provider == null) {
            return;
        }

        ResourceUrlBean resourceUrlBean = getResourceUrlBean();

        // Silently does nothing until config with a one-account address has been cached.
        if (resourceUrlBean == null || TextUtils.isEmpty(resourceUrlBean.getOnePrivacyUrl())) {
            return;
        }

        provider.openUrl(getContext(), resourceUrlBean.getOnePrivacyUrl());
    }

    /**
     * 打开运营商协议
     */
    public void openOperatorContract() {
        if (provider == null) {
            return;
        }

        // The stored license code picks which carrier contract address to use.
        String urlString = getContractUrl(licenseText);

        if (TextUtils.isEmpty(urlString)) {
            return;
        }

        provider.openUrl(getContext(), urlString);
    }

    /**
     * 获得资源配置信息
     */
    private ResourceUrlBean getResourceUrlBean() {
        if (provider == null) {
            return null;
        }

        // Anything other than a ResourceUrlBean, including null, is treated as no config.
        Object object = provider.getRecordUnit();

        if (object instanceof ResourceUrlBean) {
            return (ResourceUrlBean) object;
        }
        return null;
    }


    /**
     * 运营商
     *
     * @param operatorCode 运营商代码
     * @return 运营商名称
     */
    private String getOperatorName(String operatorCode) {

        // Returns null for an empty code, for missing config, or for any code other than CM, CU or
        // CT; matching ignores case, so "cm" also works. Requiring config means the carrier link
        // only appears once contract addresses can be looked up.
        if (TextUtils.isEmpty(operatorCode)) {
            return null;
        }

        ResourceUrlBean bean = getResourceUrlBean();
        if (bean == null) {
            return null;
        }

        Resources resources = getResources();

        String name = null;
        //移动
        if ("CM".equalsIgnoreCase(operatorCode)) {
            name = resources.getString(R.string.login_software_cm);
        }
        //联通
        else if ("CU".equalsIgnoreCase(operatorCode)) {
            name = resources.getString(R.string.login_software_cu);
        }
        //电信
        else if ("CT".equalsIgnoreCase(operatorCode)) {
            name = resources.getString(R.string.login_software_ct);
        }

        return name;
    }


    /**
     * 运营商合约
     *
     * @param operatorCode 运营商代码
     * @return 运营商协议地址
     */
    private String getContractUrl(String operatorCode) {

        // Same code matching as getOperatorName, but returns the contract address from the cached
        // config instead of a display name.
        if (TextUtils.isEmpty(operatorCode)) {
            return null;
        }

        ResourceUrlBean bean = getResourceUrlBean();
        if (bean == null) {
            return null;
        }

        String url = null;
        //移动
        if ("CM".equalsIgnoreCase(operatorCode)) {
            url = bean.getCmContractUrl();
        }
        //联通
        else if ("CU".equalsIgnoreCase(operatorCode)) {
            url = bean.getCuContractUrl();
        }
        //电信
        else if ("CT".equalsIgnoreCase(operatorCode)) {
            url = bean.getCtContractUrl();
        }

        return url;
    }

    public void startForgetPwd(String jtKey) {
        // Without cached config the key is kept in forgetPwdKey and the ForgetPwd action is
        // resumed by the callback after the fetch.
        ResourceUrlBean urlBean = getResourceUrlBean();
        if (urlBean == null) {
            forgetPwdKey = jtKey;
            licenseType = LicenseType.ForgetPwd;
            fetchResourceUrl();
            return;
        }
        openWebUrl(jtKey, urlBean.getForgetPwdUrl());
    }

    private void openWebUrl(String jtSafeKey, String url) {
        // A missing provider or empty address opens nothing.
        if (provider == null || TextUtils.isEmpty(url)) {
            return;
        }

        // Appends query parameters with "&", giving url + "&deviceId=<id>&deviceType=Android",
        // plus "&jtSafeKey=<key>" only when a key was given.
        StringBuilder sb = new StringBuilder(url);
        sb.append("&deviceId=");
        // The device id is left empty while BaseApplication.isLoadingFirstRequest is true.
        sb.append(BaseApplication.isLoadingFirstRequest ? "" : DeviceInfoUtil.getAndroidId(getContext()));
        sb.append("&deviceType=");
        sb.append("Android");
        if (!TextUtils.isEmpty(jtSafeKey)) {
            sb.append("&jtSafeKey=");
            sb.append(jtSafeKey);
        }

        provider.openUrl(getContext(), sb.toString());
    }
}
