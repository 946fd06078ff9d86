/*
 * Collects the account that a claim payout goes to, then moves the claim on to photo upload.
 * initView asks the presenter for the claim's account settings; setClaimsAccountInfo binds them,
 * decides whether the health-account payout option is offered, and then loads the currency list,
 * whose first entry becomes the default currency. The default currency decides which name field,
 * bank-province field and payee-address field are shown. Bank data comes back from a
 * bank-selection screen, while province and currency come from pickers that are built on first
 * use. The entered details are cached under the customer number on back and on next, so that
 * fillSavedAccount can restore them; a successful submit loads image types and opens the upload
 * screen.
 */
package com.pa.health.comp.service.claimapply.accountinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.base.view.OpenHealthDialog;
import com.health.sp.AppPrefs;
import com.pa.city.CityDataCache;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.insurance.claims.model.entity.BankProvince;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.comp.service.bean.ClaimsAccountBean;
import com.pa.health.comp.service.bean.CurrencyListResp;
import com.pa.health.comp.service.bean.OptionCodeInfo;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.view.ClaimsApplyHeaderView;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.event.EmptyEventIndia;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.bean.PayMethodBean;
import com.cylevo.event.ClaimSubmitEvent;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.ContainsEmojiEditText;
import com.cylevo.widget.PaymentMethodDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's View2, so the presenter calls back into the public set/show methods
 * below with results and errors.
 */
public class ClaimAccountInfoActivity extends BaseActivity<AccountInfoContract.Presenter> implements
        AccountInfoContract.View2 {

    @BindView(R2.id.clv_view)
    ClaimsApplyHeaderView mClaimApplyHeaderView;
    @BindView(R2.id.tv_claim_account_agreement)
    TextView mAccountAgreement;
    @BindView(R2.id.tv_pay_currency_name)
    TextView mPayCurrencyTV;
    @BindView(R2.id.tv_person_name)
    EditText mPersonNameTV;
    @BindView(R2.id.tv_person_name2)
    ContainsEmojiEditText mPersonNameTwo;
    @BindView(R2.id.tv_bank_name)
    TextView mBankNameTV;
    @BindView(R2.id.tv_province_of_bank)
    TextView mBankProvinceTV;
    @BindView(R2.id.tv_bank_claim_account_province)
    TextView mBankClaimAccountProvinceTV;
    @BindView(R2.id.edt_payee_address)
    ContainsEmojiEditText mEtPayeeAddress;
    @BindView(R2.id.tv_payee_address)
    TextView mTvPayeeAddress;
    @BindView(R2.id.tv_bank_card)
    EditText mBankCardTV;
    @BindView(R2.id.btn_next)
    TextView mBtnNext;
    @BindView(R2.id.null_errorview_view)
    NewPageNullOrErrorView mNullOrErrorView;
    @BindView(R2.id.layout_account)
    ScrollView mLayoutAccount;
    @BindView(R2.id.layout_claims_payment)
    LinearLayout mLayoutClaimsPayment;
    @BindView(R2.id.iv_claims_payment_health_tip)
    ImageView mIvClaimsPaymentHealthTip;
    @BindView(R2.id.tv_claims_payment_type)
    TextView mTvClaimsPaymentType;
    @BindView(R2.id.tv_claims_payment_health_tip)
    TextView mTvClaimsPaymentHealthTip;
    @BindView(R2.id.layout_account_old)
    ConstraintLayout mLayoutAccountOld;
    // 是否支持权限开户
    private boolean healthPayEnabled;
    /**
     * Set from the bank-selection result or the saved account, and cleared when the currency
     * switch crosses the default currency; it is sent with the bank name on submit.
     */
    private String bankCode = "";
    private String bankName = "";
    /**
     * Written only by the currency picker; submit and the cache read the currency text view
     * instead.
     */
    private String currencyName = "";
    /**
     * Code of the chosen currency, compared with defaultCurrencyCode throughout to pick fields and
     * rules; it stays empty until the currency list or a saved account fills it.
     */
    private String currencyCode = "";
    /**
     * Written by the province picker; the submit path reads the province text view into a local of
     * the same name instead of using this field.
     */
    private String bankProvinceName = "";
    /**
     * Comes from the launching intent; the screen finishes when it is empty, and every presenter
     * request is keyed by it.
     */
    private String claimsApplyId = "";
    /**
     * Null until loadPayMethod answers; tapping the payment type while it is null fetches it first
     * and opens the dialog on arrival.
     */
    private PayMethodBean payMethod;
    //开户提示信息，多条以|分隔
    private String healthPayTip = "";
    //健康账户开户标志
    private String healthAccountFlag = "";
    /**
     * Built by loadBootPage; openGeneralWeb does nothing while it is empty.
     */
    private String bootPageUrl = "";
    /**
     * "1" means health-account payout and "0" means bank card, set only in updatePaymentType; the
     * next button branches on it.
     */
    private String payMethodType = "";
    /**
     * Tip text shown under the payment type when the health account is selected; an empty value
     * hides the tip.
     */
    private String wordTitle = "";
    /**
     * Built lazily on first show, so the initial selection reflects provinceOptions and
     * savedAccountInfo at that moment.
     */
    private com.bigkoo.pickerview.OptionsPickerView provincePicker;
    private com.bigkoo.pickerview.OptionsPickerView currencyPicker;
    private ArrayList<OptionCodeInfo> pickerOptions = new ArrayList<>();
    private ArrayList<OptionCodeInfo> provinceOptions = new ArrayList<>();
    private ArrayList<OptionCodeInfo> currencyOptions = new ArrayList<>();
    /**
     * Set in initView by getCustomerInfo; its customer number keys the saved-account cache, and a
     * null value or an empty number turns caching off.
     */
    private RelativeCustomerInfo.ContentBean customerInfo;
    private OpenHealthDialog healthAccountDialog;
    /**
     * Last cached account read by hasSavedAccount or fillSavedAccount; the pickers use it to
     * preselect their rows.
     */
    private ClaimDetailInfo.ClaimsAccountInfoBean savedAccountInfo;
    //是否“提示弹框并引导用户开启健康账户”：Y
    private String remindStatus = "";
    /**
     * From the intent; "P" selects a different second-level entrance for the online service
     * button.
     */
    private String claimsType = "";

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_claim_account_info;
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter gets a fresh model and this activity as its view.
        return new AccountInfoPresenterImpl(new AccountInfoModelImpl(), this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Title back goes through onBackPressed so the account is cached and the back event is
        // tracked.
        decodeSystemTitle(getString(R.string.service_pre_claim_online), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        overrideRightImageBtn(R.mipmap.icon_online_service_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickGuard drops rapid repeat taps so the service page is not opened twice.
                if (!ClickGuard.isFastClick()) {
                    trackEvent("Claim_account_service");
                    // Only the value "P" switches the entrance tag; any other claim type uses the
                    // default tag.
                    if (claimsType.equals("P")) {
                        EntranceType.LIPEI.setSecond("YUPEI_ZHXX");
                    } else {
                        EntranceType.LIPEI.setSecond("LIPEI_ZHXX");
                    }
                    OnlineServiceManager.getInstance().openService(ClaimAccountInfoActivity.this, EntranceType.LIPEI,
                            getString(R.string.service_online_service_entrance_claim, getString(R.string.service_title_claim_account_info)), null);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no claim id, so the screen closes; the return keeps the null
        // bundle from being read.
        if (bundle == null) {
            finish();
            return;
        }
        claimsApplyId = bundle.getString("claimsApplyId");
        claimsType = bundle.getString("intent_key_claim_common_claimsType");
        // No return is needed here: loadClaimAccount also skips an empty id, so no request is sent
        // while the screen closes.
        if (TextUtils.isEmpty(claimsApplyId)) {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The account request is sent first; the header, form, next button and error view are
        // hidden until bindClaimInfo or setHttpException shows them.
        trackEvent("Claim_account");
        //加载开户信息
        loadClaimAccount(claimsApplyId);
        //客户信息
        customerInfo = getCustomerInfo();
        setProgressVisible(View.GONE);
        mLayoutAccount.setVisibility(View.GONE);
        mBtnNext.setVisibility(View.GONE);
        mNullOrErrorView.setVisibility(View.GONE);
        // Asking the parent not to intercept lets the address field scroll its own text inside the
        // page; returning false keeps the field's normal touch handling.
        mEtPayeeAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Each call also sets the header to step 2, so the header always shows the account step when
     * it is visible.
     */
    public void setProgressVisible(int visible) {
        mClaimApplyHeaderView.setVisibility(visible);
        mClaimApplyHeaderView.setProgress(2);
    }

    @Override
    public void onBackPressed() {
        // Caches the entered details before super, which may close the screen.
        saveAccountInfo();
        //Claim_account_back
        trackEvent("Claim_account_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        // Same order as onBackPressed: cache first, then track, then leave.
        saveAccountInfo();
        trackEvent("Claim_account_back");
        super.backEvent();
    }

    @OnClick({R2.id.layout_claims_payment_health, R2.id.tv_claims_payment_type, R2.id.tv_pay_currency_name,
            R2.id.tv_bank_name, R2.id.tv_province_of_bank, R2.id.btn_next})
    public void onViewClicked(View view) {
        // Each branch hides the keyboard or returns early on its own; the health tip and the
        // payment type do nothing unless health payout is enabled.
        if (view.getId() == R.id.iv_claims_payment_health_tip) {
            hideSoftKeyBoard();
            if (!healthPayEnabled) {
                return;
            }
            //Claim_Receipt_Payment_Tip
            trackEvent("Claim_Receipt_Payment_Tip");
            // false means only look up the health account; setHealthAccountInfo then shows the
            // tips dialog instead of submitting.
            mPresenter.loadHealthAccountInfo(false);
        } else if (view.getId() == R.id.tv_claims_payment_type) {
            if (!healthPayEnabled) {
                return;
            }
            //Claim_Receipt_Payment_Dialog
            trackEvent("Claim_Receipt_Payment_Dialog");
            SensorsTracker.getInstance().clearProperty("enter_claims_collection");
            if (payMethod == null) {
                // true asks setClaimsPayMethod to open the dialog once the methods arrive.
                mPresenter.loadPayMethod(true);
            } else {
                showPaymentDialog();
            }
        } else if (view.getId() == R.id.tv_pay_currency_name) {
            hideSoftKeyBoard();
            // Cleared so that the list response opens the picker for this tap;
            // setClaimsAccountInfo sets it for its silent initial load.
            currencyPickerPending = false;
            if (currencyOptions.size() > 0) {
                getCurrencyPicker().show();
            } else {
                //获取赔付货币列表
                mPresenter.loadCurrencyList(claimsApplyId);
            }
        } else if (view.getId() == R.id.tv_bank_name) {
            trackEvent("Claim_account_bankname");
            hideSoftKeyBoard();
            // A bank can only be chosen after a currency, because the bank screen is filtered by
            // currencyCode; request code 73 is matched in onActivityResult.
            String currencyName = mPayCurrencyTV.getText().toString();
            if (TextUtils.isEmpty(currencyName)) {
                ToastUtil2.getInstance().show(R.string.service_please_select_pay_currency);
                return;
            }
            ServiceNavigator.startAccountBankForResult(this, 73, "C", currencyCode);
        } else if (view.getId() == R.id.tv_province_of_bank) {
            trackEvent("Claim_account_district");
            hideSoftKeyBoard();
            // Provinces are fetched once; claimsBankProvince fills the options and opens the
            // picker.
            if (provinceOptions.size() > 0) {
                getProvincePicker().show();
            } else {
                mPresenter.loadBankProvinces();
            }
        } else if (view.getId() == R.id.btn_next) {
            hideSoftKeyBoard();
            //选中健康账户收款时，点击之后再请求后台
            if (healthPayEnabled && "1".equals(payMethodType)) {
                //Claim_Receipt_Next
                trackEvent("Claim_Receipt_Next");

                // A flag of "Y", set by an earlier lookup or by the open-success event, lets the
                // health path submit at once with empty bank fields; otherwise the lookup runs
                // with submit true and submits only if the account type is "1".
                if ("Y".equals(healthAccountFlag)) {
                    mPresenter.submitAccountInfo(claimsApplyId, "", "", "", "", "", healthAccountFlag, "", true, currencyCode, mEtPayeeAddress.getText().toString().trim());
                } else {
                    mPresenter.loadHealthAccountInfo(true);
                }
            } else {
                trackEvent("Claim_account_next");
                bankName = mBankNameTV.getText().toString();
                String accountName = "";
                // The name comes from the field that fits the currency: mPersonNameTV for the
                // default currency and mPersonNameTwo otherwise, each falling back to the other
                // field when it is hidden.
                if (TextUtils.equals(currencyCode, defaultCurrencyCode)) {
                    accountName = mPersonNameTV.getVisibility() == View.VISIBLE ? mPersonNameTV.getText().toString().trim() : mPersonNameTwo.getText().toString().trim();
                } else {
                    accountName = mPersonNameTwo.getVisibility() == View.VISIBLE ? mPersonNameTwo.getText().toString().trim() : mPersonNameTV.getText().toString().trim();
                }
                String payCurrency = mPayCurrencyTV.getText().toString().trim();
                String bankProvinceName = mBankProvinceTV.getText().toString().trim();
                String bankCard = mBankCardTV.getText().toString().trim();
                String payeeAddress = mEtPayeeAddress.getText().toString().trim();
                // Checks run in a fixed order and stop at the first empty value with a toast;
                // province is required only for the default currency, and address only while its
                // field is visible.
                if (TextUtils.isEmpty(accountName)) {
                    ToastUtil2.getInstance().show(R.string.service_toast_account_name);
                    return;
                }
                if (TextUtils.isEmpty(payCurrency)) {
                    ToastUtil2.getInstance().show(R.string.service_toast_select_pay_currency);
                    return;
                }
                if (TextUtils.isEmpty(bankName)) {
                    ToastUtil2.getInstance().show(R.string.service_toast_select_bank_name2);
                    return;
                }
                if (TextUtils.equals(currencyCode, defaultCurrencyCode)) {
                    if (TextUtils.isEmpty(bankProvinceName)) {
                        ToastUtil2.getInstance().show(R.string.service_toast_province_of_bank);
                        return;
                    }
                }
                if (TextUtils.isEmpty(bankCard)) {
                    ToastUtil2.getInstance().show(R.string.service_toast_bank_card);
                    return;
                }
                if (mEtPayeeAddress.getVisibility() == View.VISIBLE && TextUtils.isEmpty(payeeAddress)) {
                    ToastUtil2.getInstance().show(R.string.service_please_input_label_payee_address);
                    return;
                }
                // Bank payout sends an empty health flag, so the bank fields carry the account.
                mPresenter.submitAccountInfo(claimsApplyId, accountName, bankName, bankCode, bankProvinceName, bankCard, "", "", true, currencyCode, payeeAddress);
            }
            // Failed checks return before this, so the cache is written only when a submit is
            // sent, which on the health path is always.
            saveAccountInfo();
        }
    }

    @Override
    public void showCurrencyList(CurrencyListResp resp) {
        // The first currency in the list is the default. For example, with a list [A, B] and no
        // saved account, A's code becomes both defaultCurrencyCode and currencyCode, and A's name
        // is shown.
        if (resp == null) {
            return;
        }
        if (ListUtil.isNotEmpty(resp.getCurrencyList())) {
            defaultCurrencyCode = resp.getCurrencyList().get(0).getCurrencyCode();
            defaultCurrencyName = resp.getCurrencyList().get(0).getCurrencyName();
            // A saved account with a bank number restores all fields, including the currency,
            // instead of the default.
            if (hasSavedAccount()) {
                fillSavedAccount();
            } else {
                currencyCode = defaultCurrencyCode;
                updatePersonNameField(false);
                mPayCurrencyTV.setText(resp.getCurrencyList().get(0).getCurrencyName());
            }
            // Options are rebuilt from each response, so repeated loads replace the list and do
            // not append to it.
            currencyOptions.clear();
            for (CurrencyListResp.ContentBean item : resp.getCurrencyList()) {
                OptionCodeInfo optionCodeInfo = new OptionCodeInfo(item.getCurrencyCode(), item.getCurrencyName());
                currencyOptions.add(optionCodeInfo);
            }
            // The picker opens only for a user tap, not for the load started by
            // setClaimsAccountInfo.
            if (!currencyPickerPending) {
                getCurrencyPicker().show();
            }
        }
    }

    @Override
    public void claimsBankProvince(BankProvince info) {
        if (info == null) {
            return;
        }
        provinceOptions.clear();
        for (BankProvince.ContentBean infoBean : info.getContent()) {
            OptionCodeInfo optionCodeInfo = new OptionCodeInfo(infoBean.getAbbrName(), infoBean.getAbbrName());
            provinceOptions.add(optionCodeInfo);
        }
        getProvincePicker().show();
    }

    @Override
    public void commitSuccess(ClaimsAccountBean claimsAccountInfo) {
        // With no body the loading view is closed and the flow stops without tracking a result.
        if (claimsAccountInfo == null) {
            hideLoadingView();
            return;
        }
        trackSubmitAccount(true, "");
        // On success the image types are loaded, and setClaimsImageUploadType continues the flow.
        mPresenter.loadImageUploadTypes(claimsAccountInfo.getClaimsApplyId(), "C");//默认是索赔的图片类型
    }

    @Override
    public void setClaimsImageUploadType(ClaimsImageTypeList resp) {
        if (resp == null) {
            hideLoadingView();
            return;
        }
        // Opens the upload screen with this claim's id, type and image types, then closes the
        // loading view.
        ServiceNavigator.startUploadPhotoData(this, claimsApplyId, claimsType, resp);
        hideLoadingView();
    }

    @Override
    public void setHealthAccountInfo(final HealthQbOpenInfo healthQbOpenInfo, boolean submitInfo) {
        if (healthQbOpenInfo == null) {
            hideLoadingView();
            return;
        }
        if ("1".equals(healthQbOpenInfo.getAccountType())) {
            healthAccountFlag = "Y";
            if (submitInfo) {
                mPresenter.submitAccountInfo(claimsApplyId, "", "", "", "", "", healthAccountFlag, "", false, currencyCode, mEtPayeeAddress.getText().toString().trim());
            } else {
                hideLoadingView();
                if (!TextUtils.isEmpty(healthPayTip)) {
                    // split takes a regex, so the bar is escaped; for example "a|b" gives two tip
                    // lines.
                    String[] list = healthPayTip.split("\\|");
                    showHealthAccountDialog(Arrays.asList(list), true);
                }
            }
        } else if ("2".equals(healthQbOpenInfo.getAccountType())) {
            hideLoadingView();
            healthAccountFlag = "";
            loadBootPage(healthQbOpenInfo.getBootPage());
        } else {
            hideLoadingView();
            healthAccountFlag = "";
            if (!TextUtils.isEmpty(healthQbOpenInfo.getMessage())) {
                ToastUtil2.getInstance().show(healthQbOpenInfo.getMessage());
            }
        }
    }

    /**
     * An empty boot page only shows a toast and leaves bootPageUrl unchanged.
     */
    private void loadBootPage(String bootPage) {
        if (TextUtils.isEmpty(bootPage)) {
            ToastUtil2.getInstance().show(R.string.service_health_url_empty);
            return;
        }
        // The URL is built from the boot page plus the values "native" and
        // "openHealthAccountSuccess".
        bootPageUrl = HealthQbOpenInfo.getBootPage(bootPage, "native", "openHealthAccountSuccess");
        // The dialog is shown only when tips exist and remindStatus is "Y"; it has no cancel
        // button, and confirming opens the web page. Otherwise the page opens directly.
        if (!TextUtils.isEmpty(healthPayTip) && TextUtils.equals("Y", remindStatus)) {
            String[] list = healthPayTip.split("\\|");
            showHealthAccountDialog(Arrays.asList(list), false);
        } else {
            openGeneralWeb();
        }
    }

    /**
     * 开通健康账户二次弹框
     */
    private void showHealthAccountDialog(List<String> tipList, boolean showCancelView) {
        // The dialog is built again on each call, so the tips and cancel setting of this call
        // are used.
        if (healthAccountDialog != null) {
            healthAccountDialog.dismiss();
            healthAccountDialog = null;
        }
        if (healthAccountDialog == null) {
            // Confirm tracks the click, opens the boot page and dismisses the dialog, while cancel
            // only tracks and dismisses; the null checks cover a dialog already replaced by a
            // later call.
            healthAccountDialog = new OpenHealthDialog(this, new OpenHealthDialog.OnOpenHealthListener() {
                @Override
                public void onConfirm() {
                    trackClickHealthPop(getResources().getString(R.string.open_health));
                    openGeneralWeb();
                    if (healthAccountDialog != null) {
                        healthAccountDialog.dismiss();
                    }
                }

                @Override
                public void onCancel() {
                    trackClickHealthPop(getResources().getString(R.string.cancel_health));
                    if (healthAccountDialog != null) {
                        healthAccountDialog.dismiss();
                    }
                }
            }, tipList, showCancelView);
        }
        healthAccountDialog.show();
    }

    private void openGeneralWeb() {
        // Routes to the general web page with the URL as the "urlString" parameter; if appending
        // the parameter throws, the route opens without it.
        if (!TextUtils.isEmpty(bootPageUrl)) {
            Uri p = Uri.parse("/app/generalWeb");
            try {
                p = ComponentUtil.appendParam(p, "urlString", bootPageUrl);
            } catch (Exception e) {
                //ignore
            }
            com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class).openUriWithCallback(p, getBaseContext(), null);
        }
    }

    @Override
    public void setClaimsPayMethod(PayMethodBean payMethod, boolean isShowDialog) {
        if (payMethod == null) {
            return;
        }
        this.payMethod = payMethod;
        // true comes from a tap and false from the preload in bindClaimInfo.
        if (isShowDialog) {
            showPaymentDialog();
        }
    }

    public void showPaymentDialog() {
        // An empty or null method list shows nothing. The dialog is built once and then reused, so
        // it keeps the list and title from the first payMethod it saw.
        if (payMethod.getPayMethodList() != null && payMethod.getPayMethodList().size() > 0) {
            if (paymentDialog == null) {
                paymentDialog = new PaymentMethodDialog(this, payMethod.getPayMethodList(),
                        payMethod.getPayTitle(), new PaymentMethodDialog.OnPaymentSelectedListener() {
                    @Override
                    public void onPaymentSelected(String value, String title) {
                        if ("0".equals(value)) {
                            //Claim_Receipt_Bank
                            trackEvent("Claim_Receipt_Bank");
                        } else if ("1".equals(value)) {
                            //Claim_Receipt_Healthpay
                            trackEvent("Claim_Receipt_Healthpay");
                        }
                        // Value "1" selects the health account and any other value selects the
                        // bank; true shows the arrow on the bank option once the user has chosen
                        // it.
                        updatePaymentType(TextUtils.equals("1", value), true);
                        if (paymentDialog != null) {
                            paymentDialog.dismiss();
                        }
                    }
                });
            }
            paymentDialog.show();
        }
    }

    /**
     * Built on first use by showPaymentDialog and reused after that.
     */
    private PaymentMethodDialog paymentDialog;

    @Override
    public void setClaimsAccountInfo(ClaimCommonInfo claimsAccountInfo) {
        // A null body leaves the screen hidden, and the currency list is not loaded.
        if (claimsAccountInfo == null) {
            return;
        }
        bindClaimInfo(claimsAccountInfo);
        // Marks the next currency-list load as silent so that it fills the defaults without
        // opening the picker.
        currencyPickerPending = true;
        //获取赔付货币列表
        mPresenter.loadCurrencyList(claimsApplyId);
    }

    private void bindClaimInfo(ClaimCommonInfo claimsAccountInfo) {
        // Shows the form, which initView hid.
        setProgressVisible(View.VISIBLE);
        mLayoutAccount.setVisibility(View.VISIBLE);
        mBtnNext.setVisibility(View.VISIBLE);
        mNullOrErrorView.setVisibility(View.GONE);
        // The customer's name becomes the default account holder name, and fillSavedAccount may
        // replace it with a cached name.
        if (customerInfo != null && !TextUtils.isEmpty(customerInfo.getCustomerNo())) {
            customerName = customerInfo.getCustomerName();
        }
        healthPayTip = claimsAccountInfo.getJkbTip();
        wordTitle = claimsAccountInfo.getWordTitle();
        remindStatus = claimsAccountInfo.isRemind;
        //证件类型 certType 为1且 jkbOpen 为Y时才支持健康账户收款
        if ("1".equals(claimsAccountInfo.getCertType())) {
            // Health payout needs both conditions. For example, certType "2" with jkbOpen "Y"
            // gives false.
            healthPayEnabled = "Y".equals(claimsAccountInfo.getJkbOpen());
        } else {
            healthPayEnabled = false;
        }
        // 健康账户支付
        if (healthPayEnabled) {
            //Claim_Receipt_Healthpay
            trackEvent("Claim_Receipt_Healthpay");
            //获取收款方式
            mPresenter.loadPayMethod(false);
        } else {
            //Claim_Receipt_Bank
            trackEvent("Claim_Receipt_Bank");
        }
        // The initial bank mode passes false, so no arrow is shown until the user picks from the
        // dialog.
        updatePaymentType(healthPayEnabled, false);
        //协议文案，|换行展示
        if (!TextUtils.isEmpty(claimsAccountInfo.getAgreement())) {
            // String.replace is literal, so "A|B" shows as two lines.
            mAccountAgreement.setText(claimsAccountInfo.getAgreement().replace("|", "\n"));
        } else {
            mAccountAgreement.setText(getString(R.string.service_hint_claim_account_info));
        }
    }

    /**
     * @param showHealthAccount 是否选择健康账户付款
     * @param showDrawable      银行卡收款时是否显示右侧箭头图标
     */
    private void updatePaymentType(boolean showHealthAccount, boolean showDrawable) {
        // The choose event is tracked on every call, including the initial one from bindClaimInfo.
        // Health mode hides the bank form and shows the tip icon, plus the wordTitle text when one
        // is present.
        if (showHealthAccount) {
            SensorsClaimTracker.trackEvent("choose_collection", "collection_type", getString(R.string.service_claim_payment_health));
            payMethodType = "1";
            mLayoutAccountOld.setVisibility(View.GONE);
            mTvClaimsPaymentType.setText(getResources().getString(R.string.service_claim_payment_health));
            mTvClaimsPaymentType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.service_right_arrow_black, 0);
            mTvClaimsPaymentType.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));
            mIvClaimsPaymentHealthTip.setVisibility(View.VISIBLE);
            //接口返回了提示文案则进行展示
            if (!TextUtils.isEmpty(wordTitle)) {
                mTvClaimsPaymentHealthTip.setVisibility(View.VISIBLE);
                mTvClaimsPaymentHealthTip.setText(wordTitle);
                mTvClaimsPaymentHealthTip.setBackgroundResource(R.drawable.bg_payment_method_tip);
            } else {
                mTvClaimsPaymentHealthTip.setVisibility(View.GONE);
            }
        } else {
            SensorsClaimTracker.trackEvent("choose_collection", "collection_type", getString(R.string.service_claim_payment_bank));
            payMethodType = "0";
            mTvClaimsPaymentType.setText(getResources().getString(R.string.service_claim_payment_bank));
            // In bank mode the arrow and its padding appear only when showDrawable is true.
            mTvClaimsPaymentType.setCompoundDrawablesWithIntrinsicBounds(0, 0, showDrawable ? R.mipmap.service_right_arrow_black : 0, 0);
            mTvClaimsPaymentType.setCompoundDrawablePadding(showDrawable ? DensityUtil.dp2px(this, 5) : 0);
            mIvClaimsPaymentHealthTip.setVisibility(View.GONE);
            mTvClaimsPaymentHealthTip.setVisibility(View.GONE);
            mLayoutAccountOld.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHttpException(int type, String errorMsg) {
        // The three checks are independent, and the toast at the end runs for every type. Type 8
        // shows the error page with a reload that repeats the account request.
        if (8 == type) {//获取开户信息错误提示页面
            setProgressVisible(View.GONE);
            NewPageNullOrErrorView.showError(mNullOrErrorView, "");
            mNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadClaimAccount(claimsApplyId);
                }
            });
        }
        // Records a failed submit together with the server's message.
        if (1 == type) {//提交时的开户信息接口报错
            trackSubmitAccount(false, errorMsg);
        }
        if (3 == type) {
            // Resets the name field without clearing it, because isNeedClear is false.
            updatePersonNameField(false);
        }
        ToastUtil2.getInstance().show(errorMsg);
    }

    /**
     * Built once; later shows reuse the first picker.
     */
    private com.bigkoo.pickerview.OptionsPickerView getProvincePicker() {
        if (provincePicker == null) {
            initProvincePicker();
        }
        return provincePicker;
    }

    private void initProvincePicker() {
        provincePicker = new com.bigkoo.pickerview.OptionsPickerView<>(this);
        provincePicker.setPicker(provinceOptions);
        // A saved province is written to the text view and preselected by matching display names;
        // if nothing matches, the picker keeps its default row.
        if (savedAccountInfo != null && !TextUtils.isEmpty(savedAccountInfo.getBankProvince())) {
            String bankProvinceCode = savedAccountInfo.getBankProvince();
            mBankProvinceTV.setText(bankProvinceCode);
            for (int j = 0; j < provinceOptions.size(); j++) {
                if (TextUtils.equals(bankProvinceCode, provinceOptions.get(j).getDisplayName())) {
                    provincePicker.setSelectOptions(j);
                    break;
                }
            }
        } else {
            provincePicker.setSelectOptions(0);
        }
        provincePicker.setCyclic(false);
        provincePicker.setCancelable(true);
        provincePicker.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The chosen abbreviation fills both the field and the text view that submit
                // reads.
                bankProvinceName = provinceOptions.get(options1).getDisplayName();
                mBankProvinceTV.setText(bankProvinceName);
            }
        });
    }

    /**
     * Stays true until fillSavedAccount finds a cached name. While it is true the
     * non-default-currency name field is left empty, but the default-currency field still gets
     * customerName.
     */
    private boolean accountNameMissing = true;

    private com.bigkoo.pickerview.OptionsPickerView getCurrencyPicker() {
        if (currencyPicker == null) {
            initCurrencyPicker();
        }
        return currencyPicker;
    }

    private void initCurrencyPicker() {
        currencyPicker = new com.bigkoo.pickerview.OptionsPickerView<>(this);
        currencyPicker.setPicker(currencyOptions);
        // Preselection needs both a saved currency and a saved bank number; otherwise the first
        // row is selected.
        if (savedAccountInfo != null && !TextUtils.isEmpty(savedAccountInfo.getPayCurrency())
                && !TextUtils.isEmpty(savedAccountInfo.getBankNo())) {
            String val = savedAccountInfo.getPayCurrency();
            mPayCurrencyTV.setText(val);
            for (int j = 0; j < currencyOptions.size(); j++) {
                if (TextUtils.equals(val, currencyOptions.get(j).getDisplayName())) {
                    currencyPicker.setSelectOptions(j);
                    break;
                }
            }
        } else {
            currencyPicker.setSelectOptions(0);
        }
        currencyPicker.setCyclic(false);
        currencyPicker.setCancelable(true);
        currencyPicker.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Bank fields are cleared only when a switch crosses the default currency. With
                // default D and others A and B: D to A and A to D clear them, while A to B keeps
                // them.
                boolean isDifC2C = TextUtils.equals(currencyCode, defaultCurrencyCode) && !TextUtils.equals(currencyOptions.get(options1).getCode(), defaultCurrencyCode);
                boolean isDiffC2D = !TextUtils.equals(currencyCode, defaultCurrencyCode)
                        && TextUtils.equals(currencyOptions.get(options1).getCode(), defaultCurrencyCode);
                boolean isDiff = isDifC2C || isDiffC2D;
                // isNeedClear is false only when staying on the default currency, so any other
                // pick, even A to A, empties the name field.
                boolean isNeedClear = !(TextUtils.equals(currencyCode, defaultCurrencyCode) && TextUtils.equals(currencyOptions.get(options1).getCode(), defaultCurrencyCode));
                if (!TextUtils.equals(currencyCode, currencyOptions.get(options1).getCode()) && isDiff) {
                    mBankNameTV.setText("");
                    bankCode = "";
                    bankName = "";
                    mBankProvinceTV.setText("");
                    bankProvinceName = "";
                    mBankCardTV.setText("");
                    mEtPayeeAddress.setText("");
                }
                currencyCode = currencyOptions.get(options1).getCode();
                updatePersonNameField(isNeedClear);
                // These visibilities drive the submit checks: a non-default currency hides the
                // province and asks for an address, and the default currency does the reverse.
                if (!TextUtils.equals(currencyCode, defaultCurrencyCode)) {
                    mBankClaimAccountProvinceTV.setVisibility(View.GONE);
                    mBankProvinceTV.setVisibility(View.GONE);
                    mTvPayeeAddress.setVisibility(View.VISIBLE);
                    mEtPayeeAddress.setVisibility(View.VISIBLE);
                } else {
                    mBankClaimAccountProvinceTV.setVisibility(View.VISIBLE);
                    mBankProvinceTV.setVisibility(View.VISIBLE);
                    mTvPayeeAddress.setVisibility(View.GONE);
                    mEtPayeeAddress.setVisibility(View.GONE);
                }
                currencyName = currencyOptions.get(options1).getDisplayName();
                mPayCurrencyTV.setText(currencyName);
            }
        });
    }

    /**
     * The event name is passed as both the id and the label.
     */
    private void trackEvent(String event) {
        StatisticsInitializer.trackClick(event, event);
    }

    @Override
    public void onEventMainThread(Object event) {
        // A finished submit closes this screen. The open-success event sets the flag to "Y" so the
        // next press submits at once, and tracks a successful open.
        if (event instanceof ClaimSubmitEvent) {
            finish();
        } else if (event instanceof EmptyEventIndia) {
            healthAccountFlag = "Y";
            SensorsClaimTracker.trackEventWithResult("open_health_result", true, "");
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * 初始化开户信息
     */
    private void loadClaimAccount(String claimsApplyId) {
        if (!TextUtils.isEmpty(claimsApplyId)) {
            // The city name comes from the cache, or is empty when none is cached; no request is
            // made for an empty id.
            String cityName = CityDataCache.getInstance().getCounProvCity(this) == null ? "" : CityDataCache.getInstance().getCounProvCity(this).getCityName();
            //加载开户信息
            mPresenter.loadClaimAccountInfo(cityName, claimsApplyId);
        }
    }

    /**
     * 自动填充所有的开户信息包括货币
     */
    private void fillSavedAccount() {
        // Reads the cache again. Without a customer number, or without a cached bank number, only
        // the name field is reset.
        if (customerInfo != null && !TextUtils.isEmpty(customerInfo.getCustomerNo())) {
            savedAccountInfo = PhotoAppFacade.getClaimAccount(customerInfo.getCustomerNo());
            if (savedAccountInfo == null || TextUtils.isEmpty(savedAccountInfo.getBankNo())) {
                updatePersonNameField(false);
                return;
            }
            mBankNameTV.setText(savedAccountInfo.getBankName());
            // The cached holder name, when present, replaces the customer's name for later resets
            // too.
            currencyCode = savedAccountInfo.getPayCurrencyCode();
            //开户名从用户填充信息缓存区拿
            if (!TextUtils.isEmpty(savedAccountInfo.getClaimsAccountName())) {
                customerName = savedAccountInfo.getClaimsAccountName();
                accountNameMissing = false;
            } else {
                accountNameMissing = true;
            }
            mPayCurrencyTV.setText(savedAccountInfo.getPayCurrency());
            bankCode = savedAccountInfo.getBankCode();
            mBankProvinceTV.setText(savedAccountInfo.getBankProvince());
            mBankCardTV.setText(savedAccountInfo.getBankNo());
            mEtPayeeAddress.setText(savedAccountInfo.getPayeeAddress());
            // The saved currency is compared by display name with the default name. A mismatch
            // keeps the saved code and shows the address field, while a match forces currencyCode
            // to the default code.
            if (!TextUtils.equals(savedAccountInfo.getPayCurrency(), defaultCurrencyName)) {
                mPersonNameTV.setVisibility(View.GONE);
                mPersonNameTV.setText("");
                mPersonNameTwo.setVisibility(View.VISIBLE);
                if (accountNameMissing || TextUtils.isEmpty(customerName)) {
                    mPersonNameTwo.setText("");
                } else {
                    mPersonNameTwo.setText(customerName);
                }
                mBankClaimAccountProvinceTV.setVisibility(View.GONE);
                mBankProvinceTV.setVisibility(View.GONE);
                mTvPayeeAddress.setVisibility(View.VISIBLE);
                mEtPayeeAddress.setVisibility(View.VISIBLE);
            } else {
                currencyCode = defaultCurrencyCode;
                mPersonNameTV.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(customerName)) {
                    mPersonNameTV.setText(customerName);
                }
                mPersonNameTwo.setVisibility(View.GONE);
                mPersonNameTwo.setText("");
                mBankClaimAccountProvinceTV.setVisibility(View.VISIBLE);
                mBankProvinceTV.setVisibility(View.VISIBLE);
                mTvPayeeAddress.setVisibility(View.GONE);
                mEtPayeeAddress.setVisibility(View.GONE);
            }
        } else {
            updatePersonNameField(false);
        }
    }

    /**
     * Also refreshes savedAccountInfo as a side effect; a cached record counts only if it has a
     * bank number.
     */
    private boolean hasSavedAccount() {
        if (customerInfo != null && !TextUtils.isEmpty(customerInfo.getCustomerNo())) {
            savedAccountInfo = PhotoAppFacade.getClaimAccount(customerInfo.getCustomerNo());
            return savedAccountInfo != null && !TextUtils.isEmpty(savedAccountInfo.getBankNo());
        }
        return false;
    }

    private void updatePersonNameField(boolean isNeedClear) {
        // An empty currencyCode counts as the default. The hidden name field is always emptied,
        // and isNeedClear empties the visible one as well.
        if (!TextUtils.isEmpty(currencyCode) && !TextUtils.equals(defaultCurrencyCode, currencyCode)) {
            mPersonNameTV.setVisibility(View.GONE);
            mPersonNameTV.setText("");
            mPersonNameTwo.setVisibility(View.VISIBLE);
            if (!accountNameMissing && !TextUtils.isEmpty(customerName) && !isNeedClear) {
                mPersonNameTwo.setText(customerName);
            } else {
                mPersonNameTwo.setText("");
            }
        } else {
            mPersonNameTV.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(customerName) && !isNeedClear) {
                mPersonNameTV.setText(customerName);
            } else {
                mPersonNameTV.setText("");
            }
            mPersonNameTwo.setVisibility(View.GONE);
            mPersonNameTwo.setText("");
        }
    }

    /**
     * 保存修改的开户信息，以便下次自动填充
     */
    private void saveAccountInfo() {
        // Nothing is cached without a customer number.
        if (customerInfo == null || TextUtils.isEmpty(customerInfo.getCustomerNo())) {
            return;
        }
        ClaimDetailInfo.ClaimsAccountInfoBean bean = new ClaimDetailInfo.ClaimsAccountInfoBean();
        // Every value is read from the screen, so the cache holds what is displayed, and each save
        // overwrites the previous record for this customer.
        if (TextUtils.equals(currencyCode, defaultCurrencyCode)) {
            bean.setClaimsAccountName(mPersonNameTV.getText().toString());
        } else {
            bean.setClaimsAccountName(mPersonNameTwo.getText().toString());
        }
        bean.setBankCode(bankCode);
        bean.setPayCurrency(mPayCurrencyTV.getText().toString());
        bean.setPayCurrencyCode(currencyCode);
        bean.setBankName(mBankNameTV.getText().toString());
        bean.setBankProvince(mBankProvinceTV.getText().toString());
        bean.setBankNo(mBankCardTV.getText().toString());
        bean.setPayeeAddress(mEtPayeeAddress.getText().toString());
        PhotoAppFacade.setClaimAccount(bean, customerInfo.getCustomerNo());
    }

    /**
     * Default holder name, from the customer info or from the cached account.
     */
    private String customerName = "";
    /**
     * Code of the first currency in the list, set by showCurrencyList.
     */
    private String defaultCurrencyCode = "";
    /**
     * Display name of the default currency, which fillSavedAccount compares with the saved display
     * name.
     */
    private String defaultCurrencyName = "";
    /**
     * true while the currency load started by setClaimsAccountInfo should not open the picker.
     */
    private boolean currencyPickerPending = false;

    private void trackClickHealthPop(String content) {
        SensorsClaimTracker.trackEvent("click_pop_open_health", "button_name", content);
    }

    private void trackSubmitAccount(boolean isSuccess, String failReason) {
        // The collection type is the text currently shown for the payment type.
        SensorsClaimTracker.trackEventWithKeyAndResult("submit_account_information",
                "collection_type", mTvClaimsPaymentType != null ? mTvClaimsPaymentType.getText().toString() : "",
                isSuccess, failReason);
    }

    /**
     * An adult customer is used as is. Otherwise a record is built from the user's real name and
     * the current uid, so the cache is keyed by uid; an empty uid leaves the number unset and
     * turns caching off.
     */
    private RelativeCustomerInfo.ContentBean getCustomerInfo() {
        RelativeCustomerInfo.ContentBean customerInfoTmp = PhotoAppFacade.getCustomerInfo();
        if (customerInfoTmp == null) {
            return null;
        }
        if (TextUtils.equals(customerInfoTmp.getIsAdult(), "Y")) {
            return customerInfoTmp;
        } else {
            RelativeCustomerInfo.ContentBean infoBean = new RelativeCustomerInfo.ContentBean();
            User user = PhotoAppFacade.getUser();
            if (user != null) {
                infoBean.setCustomerName(user.getRealName());
            }
            String uid = AppPrefs.getCurrentUid();
            if (!TextUtils.isEmpty(uid)) {
                infoBean.setCustomerNo(uid);
            }
            return infoBean;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 73, the bank selection, with result 93 is handled, and null data is
        // ignored.
        if (73 == requestCode
                && 93 == resultCode) {
            if (data == null) {
                return;
            }
            // Both values are overwritten even when empty, but the text view changes only for a
            // non-empty name.
            bankCode = data.getStringExtra("bankCode");
            bankName = data.getStringExtra("bankName");
            if (!TextUtils.isEmpty(bankName)) {
                mBankNameTV.setText(bankName);
            }
        }
    }
}
