/*
 * Shows a check box and a tappable agreement sentence. The sentence always links the privacy
 * policy and the service agreement, and adds an operator-contract link when the license code
 * resolves to an operator name. Resolving a name needs a ResourceUrlBean cached in the
 * AppInterfaceProvider. When that bean is absent, the view loads it through a
 * ResourceUrlPresenter, and the callback caches it and then either finishes a pending link action
 * or rebuilds the sentence. The span click handlers and that callback share license and
 * pendingAction, so a click that starts a load records its intent first. interfaceProvider is
 * looked up in onFinishInflate, so the setters and open methods depend on inflation having
 * finished.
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

import androidx.annotation.Nullable;

import com.base.appointment.LoadingDialog;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.login.R;
import com.cylevo.app.BaseApplication;
import com.cylevo.bean.HealthBasic;
import com.cylevo.bean.ResourceUrlBean;
import com.cylevo.health.HealthView;
import com.cylevo.resource.ResourceContract;
import com.cylevo.resource.ResourceUrlPresenterImpl;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DeviceInfoUtil;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class BdPrivacyView extends LinearLayout {
    public interface LicenseListener {
        void onLicenseLoaded();
    }

    private TextView licenseText;
    private ImageView checkIcon;

    private LicenseListener licenseListener;

    /**
     * Last operator code accepted by setLicense; openOperatorContract and the resource callback
     * read it later, after any asynchronous load.
     */
    private String license;
    private ResourceContract.ResourceUrlPresenter licensePresenter;
    private ResourceContract.ResourceUrlView resourceUrlCallback;
    private HealthView healthBasicCallback;
    /**
     * Tells the resource callback what to do once the bean arrives: 0 rebuilds the sentence, 1 and
     * 2 open the matching agreement, and 3 opens the forgot-password URL with extra parameters.
     */
    private int pendingAction = 0;
    protected AppInterfaceProvider interfaceProvider;
    private String safeKey;

    public BdPrivacyView(Context context) {
        super(context);
    }

    public BdPrivacyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BdPrivacyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checkIcon = findViewById(R.id.iv_check);
        licenseText = findViewById(R.id.tv_license);

        // Every use of interfaceProvider below checks it for null first, so a failed lookup turns
        // the links into no-ops instead of crashes.
        interfaceProvider = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppInterfaceProvider.class);

        // Starts unchecked, and each tap flips the selected state that isChecked reports.
        checkIcon.setSelected(false);
        checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BdPrivacyView.class);
                checkIcon.setSelected(!checkIcon.isSelected());
            }
        });
    }

    /**
     * 是否已经选中协议
     */
    public boolean isChecked() {
        return checkIcon.isSelected();
    }

    public void setLicense(String licence, LicenseListener licenseListener) {
        // The listener is stored before delegating, so it fires only when the sentence is actually
        // built, possibly later after a load.
        this.licenseListener = licenseListener;
        setLicense(licence, false);
    }

    public void setLicense(String licence) {
        setLicense(licence, false);
    }

    /**
     * 设置协议文本
     *
     * @param licence 运营商类型（CM/CU/CT），为空时不显示运营商协议
     * @param force   已经显示协议文本，是否还要设置
     */
    public void setLicense(String licence, boolean force) {
        // Once a non-empty code is applied, non-forced calls are ignored; for example,
        // setLicense("CM") followed by setLicense("CU") keeps CM unless force is true.
        if (!TextUtils.isEmpty(license) && !force) {
            return;
        }
        license = licence;
        if (!TextUtils.isEmpty(license)) {
            String operator = getOperatorName(license);
            // The name is empty either because the bean is not cached yet or because the code is
            // not CM, CU or CT. Both cases fetch with pendingAction 0, so the callback rebuilds
            // the sentence, and an unknown code ends up showing the sentence without an operator
            // clause.
            if (TextUtils.isEmpty(operator)) {
                pendingAction = 0;
                //如果获取不到运营商地址就从请求下
                fetchResourceUrl();
            } else {
                showLicenseText(operator);
            }
        } else {
            // An empty code shows the sentence without the operator clause and without any network
            // request.
            showLicenseText(null);
        }
    }

    private void showLicenseText(String operator) {
        Resources resources = getResources();
        String license = resources.getString(R.string.login_software_license_agreement_3);
        String privacy = resources.getString(R.string.login_talvoro_app_privacy_policy);
        String he = resources.getString(R.string.login_software_he);
        String server = resources.getString(R.string.login_talvoro_app_server_policy);
        String and = resources.getString(R.string.login_software_and);

        // Pieces are appended in this fixed order because the span offsets below are sums of the
        // preceding piece lengths.
        StringBuilder licenseBuilder = new StringBuilder();
        licenseBuilder.append(license);
        licenseBuilder.append(privacy);
        licenseBuilder.append(he);
        licenseBuilder.append(server);

        boolean isFlagOn = !TextUtils.isEmpty(operator);
        if (isFlagOn) {
            licenseBuilder.append(and);
            licenseBuilder.append(operator);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(licenseBuilder.toString());
        // Example: with piece lengths 4, 6, 1 and 6, the privacy span covers [4,10), the server
        // span covers [11,17), and the operator span starts at 17 plus the length of the
        // conjunction.
        builder.setSpan(getPrivacyClickSpan(), license.length(), license.length() + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(getServerClickSpan(), license.length() + privacy.length() + he.length(), license.length() + privacy.length() + he.length() + server.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isFlagOn) {
            builder.setSpan(getOperatorSpan(), license.length() + privacy.length() + he.length() + server.length() + and.length(), licenseBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        licenseText.setText(builder);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links do
        // nothing.
        licenseText.setMovementMethod(LinkMovementMethod.getInstance());
        // Clears the tap highlight so pressing a link does not flash a colored background.
        licenseText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Runs every time the sentence is built, including when the rebuild comes from the
        // resource callback.
        if (licenseListener != null) {
            licenseListener.onLicenseLoaded();
        }
    }

    private void fetchResourceUrl() {
        // The presenter is created once and reused, so every load reports to the same callback and
        // the same pendingAction.
        if (licensePresenter == null) {
            licensePresenter = new ResourceUrlPresenterImpl(getResourceUrlView(), getContext());
        }
        // Results arrive asynchronously in the callback from getResourceUrlView.
        licensePresenter.load("10000", null, true);
    }

    /**
     * AppPrivacy
     *
     * @return 点击打开隐私政策的 span
     */
    private ClickableSpan getPrivacyClickSpan() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (interfaceProvider == null) {
                    return;
                }
                openPrivacyPage();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_4a90e2));
                ds.setUnderlineText(false);
            }
        };
        return clickableSpan;
    }


    /**
     * ServerPrivacy
     *
     * @return 点击打开用户服务协议的 span
     */
    private ClickableSpan getServerClickSpan() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (interfaceProvider == null) {
                    return;
                }
                openServerPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_4a90e2));
                ds.setUnderlineText(false);
            }
        };
        return clickableSpan;
    }

    /**
     * 用户账号协议
     *
     * @return 点击打开账号协议的 span
     */
    private ClickableSpan getAccountSpan() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                StatisticsInitializer.trackClick("Login_yztagreement", "Login_yztagreement");
                // With no cached bean, records intent 1 and loads, and the callback then opens the
                // account agreement; otherwise it opens it at once.
                if (getResourceUrlBean() == null) {
                    pendingAction = 1; //1: 显示账号协议
                    fetchResourceUrl();
                } else {
                    openOnePrivacy();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_4a90e2));
                ds.setUnderlineText(false);
            }
        };
        return clickableSpan;
    }

    /**
     * 运营商协议
     *
     * @return 点击打开运营商协议的 span
     */
    private ClickableSpan getOperatorSpan() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same deferral as the account link but with intent 2, so the operator contract
                // opens after the bean is cached.
                if (getResourceUrlBean() == null) {
                    pendingAction = 2; //2: 显示运营商协议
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
        return clickableSpan;
    }


    /**
     * 获取健康基础信息的回调.
     */
    private HealthView getHealthBasicView() {
        // Created once; on success it hands the data to the provider and then opens the privacy
        // page.
        if (healthBasicCallback == null) {
            healthBasicCallback = new HealthView() {
                @Override
                public void showHealthBasic(HealthBasic healthBasic) {
                    if (interfaceProvider != null) {
                        interfaceProvider.handleResult(healthBasic);
                    }
                    openPrivacyPage();
                }

                @Override
                public void showError2(String msg) {
                    ToastUtil2.getInstance().show(msg);
                }

                @Override
                public void showError(String msg, int errcode) {
                }

                @Override
                public void hideProgress() {
                }
            };
        }
        return healthBasicCallback;
    }

    /**
     * 获取资源回调.
     */
    private ResourceContract.ResourceUrlView getResourceUrlView() {
        if (resourceUrlCallback == null) {
            // One callback instance serves every load started by fetchResourceUrl.
            resourceUrlCallback = new ResourceContract.ResourceUrlView() {
                @Override
                public void showProgress() {
                    LoadingDialog.show(getContext(), "", false, null);
                }

                @Override
                public void hideProgress() {
                    LoadingDialog.dismissIfShowing();
                }

                @Override
                public void showResourceUrl(ResourceUrlBean resourceUrlBean) {
                    // A null result leaves both the sentence and pendingAction untouched.
                    if (resourceUrlBean == null) {
                        return;
                    }
                    if (interfaceProvider != null) {
                        // Caching the bean in the provider is what lets getResourceUrlBean,
                        // getOperatorName and the link handlers succeed afterwards, so it must
                        // come before the dispatch below.
                        interfaceProvider.setRecordUnit(resourceUrlBean);
                    }
                    if (1 == pendingAction) {
                        openOnePrivacy();
                    } else if (2 == pendingAction) {
                        openOperatorContract();
                    } else if (3 == pendingAction) {
                        openUrlWithParams(safeKey, resourceUrlBean.getForgetPwdUrl());
                    } else {
                        // Default path for setLicense's fetch: now that the bean is cached,
                        // getOperatorName can return a name for a known code.
                        showLicenseText(getOperatorName(license));
                    }
                }

                @Override
                public void showError(String msg) {
                    ToastUtil2.getInstance().show(msg);
                }
            };
        }
        return resourceUrlCallback;
    }

    /**
     * APP隐私权政策
     */
    public void openPrivacyPage() {
        if (interfaceProvider == null) {
            return;
        }
        interfaceProvider.openUrlWithTitle(getContext(), AppConfig2.getPolicyPageUrl(), "");
    }

    /**
     * 用户服务协议
     */
    public void openServerPolicy() {
        if (interfaceProvider == null) {
            return;
        }
        interfaceProvider.openUrlWithTitle(getContext(), AppConfig2.getAgreementPageUrl(), "");
    }

    /**
     * 账号隐私协议
     */
    public void openOnePrivacy() {
        if (interfaceProvider == null) {
            return;
        }
        ResourceUrlBean resourceUrlBean = getResourceUrlBean();
        // Does nothing when the bean or its URL is missing.
        if (resourceUrlBean == null || TextUtils.isEmpty(resourceUrlBean.getOnePrivacyUrl())) {
        } else {
            interfaceProvider.openUrl(getContext(), resourceUrlBean.getOnePrivacyUrl());
        }
    }

    /**
     * 运营商电子合同
     */
    public void openOperatorContract() {
        if (interfaceProvider == null) {
            return;
        }
        // Uses the stored code (CM/CU/CT), not the displayed name, to pick the contract URL.
        String operatorUrl = getOperatorContractUrl(license);
        if (TextUtils.isEmpty(operatorUrl)) {
            return;
        }
        interfaceProvider.openUrl(getContext(), operatorUrl);
    }


    private ResourceUrlBean getResourceUrlBean() {
        if (interfaceProvider == null) {
            return null;
        }
        // The provider holds an untyped object; anything that is not a ResourceUrlBean counts as
        // not loaded.
        Object unit = interfaceProvider.getRecordUnit();
        if (unit instanceof ResourceUrlBean) {
            return (ResourceUrlBean) unit;
        }
        return null;
    }

    private String getOperatorName(String license) {
        if (TextUtils.isEmpty(license)) {
            return null;
        }

        // Returns null for a valid code while the bean is missing; this is what makes setLicense
        // fetch first and show the operator clause only afterwards.
        if (getResourceUrlBean() == null) {
            return null;
        }

        String operator = null;
        Resources resources = getResources();
        // Matching ignores case, so "cm" and "CM" give the same name.
        if ("CM".equalsIgnoreCase(license)) {
            operator = resources.getString(R.string.login_software_cm);
        } else if ("CU".equalsIgnoreCase(license)) {
            operator = resources.getString(R.string.login_software_cu);
        } else if ("CT".equalsIgnoreCase(license)) {
            operator = resources.getString(R.string.login_software_ct);
        }
        return operator;
    }

    private String getOperatorContractUrl(String license) {
        if (TextUtils.isEmpty(license)) {
            return null;
        }
        ResourceUrlBean resourceUrlBean = getResourceUrlBean();
        if (resourceUrlBean == null) {
            return null;
        }
        String url = null;
        if ("CM".equalsIgnoreCase(license)) {
            url = resourceUrlBean.getCmContractUrl();
        } else if ("CU".equalsIgnoreCase(license)) {
            url = resourceUrlBean.getCuContractUrl();
        } else if ("CT".equalsIgnoreCase(license)) {
            url = resourceUrlBean.getCtContractUrl();
        }
        return url;
    }

    /**
     * Parameters are appended with a leading '&', so the given URL is expected to already carry a
     * query string.
     */
    private void openUrlWithParams(String safeKey, String url) {
        if (interfaceProvider == null || TextUtils.isEmpty(url)) {
            return;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append("&deviceId=");
        // deviceId is appended empty while BaseApplication.isLoadingFirstRequest is true.
        sb.append(BaseApplication.isLoadingFirstRequest ? "" : DeviceInfoUtil.getAndroidId(this.getContext()));
        sb.append("&deviceType=Android");
        // The safe key parameter is added only when the key is non-empty.
        if (!TextUtils.isEmpty(safeKey)) {
            sb.append("&jtSafeKey=");
            sb.append(safeKey);
        }
        interfaceProvider.openUrl(getContext(), sb.toString());
    }
}
